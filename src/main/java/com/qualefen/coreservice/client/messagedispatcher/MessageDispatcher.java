/*
 * Picks the DispatchHandler on which listener callbacks will run and hands it to the dispatcher
 * factories for each kind of event. Handlers are cached per calling thread in a ThreadLocal, with
 * one shared main-looper handler as the fallback. Each public obtain method resolves the handler
 * first and then delegates to that dispatcher's own obtain. That obtain decides whether a new,
 * pooled or singleton dispatcher is returned.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import android.os.Looper;

import com.qualefen.coreservice.client.StatusListener;
import com.qualefen.coreservice.client.account.AccountListener;
import com.qualefen.coreservice.client.listener.ActionListener;
import com.qualefen.coreservice.client.listener.TextListener;
import com.qualefen.coreservice.client.listener.ToneListener;
import com.qualefen.coreservice.client.permission.PermissionListener;
import com.qualefen.coreservice.client.person.PersonListener;
import com.qualefen.coreservice.client.robotsetting.RobotSettingListener;
import com.qualefen.coreservice.client.surfaceshare.SurfaceShareListener;

public class MessageDispatcher {

    /**
     * Message codes posted together with each dispatcher's message object; each event kind uses
     * its own code.
     */
    static final int MSG_ACTION = 1;
    static final int MSG_STATUS = 2;
    static final int MSG_TEXT = 3;
    static final int MSG_TONE = 4;
    static final int MSG_PERSON = 5;
    static final int MSG_SETTING = 6;
    static final int MSG_ACCOUNT = 7;
    static final int MSG_PERMISSION = 8;
    static final int MSG_SURFACE_SHARE = 9;

    /**
     * The first handler resolved on a thread is reused for every later call from that thread, even
     * when a different looper is passed, because the cache is checked before the looper argument.
     */
    private ThreadLocal<DispatchHandler> mHandlers = new ThreadLocal<>();
    /**
     * Shared by the main thread and by every thread that has no looper.
     */
    private DispatchHandler mMainThreadHandler = new DispatchHandler(Looper.getMainLooper());

    private DispatchHandler getDispatcher(Looper looper) {
        DispatchHandler dispatchHandler = mHandlers.get();
        if (dispatchHandler == null) {
            // An explicit looper only takes effect on the first call from this thread; the new
            // handler is then cached for that thread.
            if (looper != null) {
                dispatchHandler = new DispatchHandler(looper);
                mHandlers.set(dispatchHandler);
            } else {
                // A thread without a looper cannot receive messages, so its callbacks go to the
                // main thread. Nothing is cached, so the check runs again if the thread later
                // prepares a looper.
                if (Looper.myLooper() == null) {
                    dispatchHandler = mMainThreadHandler;
                } else if (Looper.myLooper() == Looper.getMainLooper()) {
                    mHandlers.set(mMainThreadHandler);
                    dispatchHandler = mMainThreadHandler;
                } else {
                    dispatchHandler = new DispatchHandler(Looper.myLooper());
                    mHandlers.set(dispatchHandler);
                }
            }
        }
        return dispatchHandler;
    }

    /**
     * The single-argument forms pass a null looper, so the handler comes from the calling thread
     * as worked out in getDispatcher.
     */
    public ActionDispatcher obtainActionDispatcher(ActionListener listener) {
        return obtainActionDispatcher(null, listener);
    }

    public StatusDispatcher obtainStatusDispatcher(StatusListener listener) {
        return obtainStatusDispatcher(null, listener);
    }

    public TextDispatcher obtainTextDispatcher(TextListener listener) {
        return obtainTextDispatcher(null, listener);
    }

    public ToneDispatcher obtainToneDispatcher(ToneListener listener) {
        return obtainToneDispatcher(null, listener);
    }

    public PersonDispatcher obtainPersonDispatcher(PersonListener listener) {
        return obtainPersonDispatcher(null, listener);
    }

    public PermissionDispatcher obtainPermissionDispatcher(PermissionListener listener) {
        return obtainPermissionDispatcher(null, listener);
    }

    public RobotSettingDispatcher obtainRobotSettingDispatcher(RobotSettingListener listener) {
        return obtainRobotSettingDispatcher(null, listener);
    }

    public SurfaceShareDispatcher obtainSurfaceShareDispatcher(SurfaceShareListener listener) {
        return obtainSurfaceShareDispatcher(null, listener);
    }

    public ActionDispatcher obtainActionDispatcher(Looper looper, ActionListener listener) {
        return ActionDispatcher.obtain(getDispatcher(looper), listener);
    }

    public StatusDispatcher obtainStatusDispatcher(Looper looper, StatusListener listener) {
        return StatusDispatcher.obtain(getDispatcher(looper), listener);
    }

    public TextDispatcher obtainTextDispatcher(Looper looper, TextListener listener) {
        return TextDispatcher.obtain(getDispatcher(looper), listener);
    }

    public ToneDispatcher obtainToneDispatcher(Looper looper, ToneListener listener) {
        return ToneDispatcher.obtain(getDispatcher(looper), listener);
    }

    public PersonDispatcher obtainPersonDispatcher(Looper looper, PersonListener listener) {
        return PersonDispatcher.obtain(getDispatcher(looper), listener);
    }

    public PermissionDispatcher obtainPermissionDispatcher(
            Looper looper, PermissionListener listener) {
        return PermissionDispatcher.obtain(getDispatcher(looper), listener);
    }

    public AccountDispatcher obtainAccountDispatcher(Looper looper, AccountListener listener) {
        return AccountDispatcher.obtain(getDispatcher(looper), listener);
    }

    public RobotSettingDispatcher obtainRobotSettingDispatcher(
            Looper looper, RobotSettingListener listener) {
        return RobotSettingDispatcher.obtain(getDispatcher(looper), listener);
    }

    public SurfaceShareDispatcher obtainSurfaceShareDispatcher(
            Looper looper, SurfaceShareListener listener) {
        return SurfaceShareDispatcher.obtain(getDispatcher(looper), listener);
    }

    /**
     * Delegates by id to StatusDispatcher; this class keeps no registration state of its own.
     */
    public void unregisterStatusDispatcher(String id) {
        StatusDispatcher.unregister(id);
    }

}
