/*
 * Holds one action callback (result, error or status) with its code, text and extra data, so it
 * can travel through a handler queue and be replayed on the listener's thread. Instances come from
 * and return to a static pool. obtain overwrites every field of a reused instance, and
 * handleMessage returns the instance to the pool after delivery, so nothing may touch it once it
 * has been handled.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import android.os.RemoteException;

import com.qualefen.coreservice.client.listener.ActionListener;

class ActionMessage implements IMsgHandle, IRecyclable {

    /**
     * Selects which pair of listener overloads handleMessage invokes.
     */
    static enum MsgType {
        result,
        error,
        status
    }

    int msgCode;
    String msgStr;
    String extraData;
    MsgType msgType;
    ActionListener msgListener;

    private static RecyclablePool<ActionMessage> sPool = new RecyclablePool<>();

    private ActionMessage(ActionListener listener,
                          MsgType msgType,
                          String msgStr, int msgCode,
                          String extraData) {
        this.msgCode = msgCode;
        this.msgStr = msgStr;
        this.extraData = extraData;
        this.msgType = msgType;
        this.msgListener = listener;
    }

    static ActionMessage obtain(ActionListener listener,
                                MsgType msgType,
                                String msgStr, int msgCode,
                                String extraData) {
        ActionMessage actionMessage = sPool.obtain();
        if (actionMessage == null) {
            actionMessage =
                    new ActionMessage(listener, msgType, msgStr, msgCode, extraData);
        } else {
            actionMessage.msgType = msgType;
            actionMessage.msgStr = msgStr;
            actionMessage.msgCode = msgCode;
            actionMessage.extraData = extraData;
            actionMessage.msgListener = listener;
        }
        return actionMessage;
    }

    @Override
    public void recycle() {
        // Only reference fields are cleared, so the pool does not keep the listener or strings
        // alive. msgType and msgCode are left for obtain to overwrite.
        msgStr = null;
        extraData = null;
        msgListener = null;
    }

    @Override
    public void handleMessage() {
        // A RemoteException from the listener is swallowed so execution still reaches the recycle
        // step below.
        try {
            // 同时回调带 extraData 与不带 extraData 的两个接口
            switch (msgType) {
                case result:
                    msgListener.onResult(msgCode, msgStr, extraData);
                    msgListener.onResult(msgCode, msgStr);
                    break;
                case error:
                    msgListener.onError(msgCode, msgStr, extraData);
                    msgListener.onError(msgCode, msgStr);
                    break;
                case status:
                    msgListener.onStatusUpdate(msgCode, msgStr, extraData);
                    msgListener.onStatusUpdate(msgCode, msgStr);
                    break;
                default:
                    break;
            }
        } catch (RemoteException e) {
        }
        // From here on, a later obtain may hand this instance out again, so the handler must keep
        // no reference to it.
        sPool.recycle(this);
    }
}
