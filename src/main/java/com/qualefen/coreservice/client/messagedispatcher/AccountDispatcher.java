/*
 * Receives account member updates on the binder stub and reposts them to a DispatchHandler, so the
 * AccountListener runs on that handler's looper thread. One process-wide instance is kept: obtain
 * creates it on first use and afterwards only swaps the listener.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import com.qualefen.coreservice.client.account.AccountListener;
import com.qualefen.coreservice.listener.IAccountListener;

public class AccountDispatcher extends IAccountListener.Stub {

    private static AccountDispatcher mAccountDispatcher;

    private DispatchHandler mDispatchHandler;
    private AccountListener mListener;

    private AccountDispatcher(DispatchHandler dispatchHandler, AccountListener listener) {
        mDispatchHandler = dispatchHandler;
        mListener = listener;
    }

    private void changeListener(AccountListener listener) {
        mListener = listener;
    }

    /**
     * Later calls replace the listener but keep the handler from the first call, so the
     * dispatchHandler argument is ignored once the instance exists.
     */
    static synchronized AccountDispatcher obtain(
            DispatchHandler dispatchHandler, AccountListener listener) {
        if (mAccountDispatcher == null) {
            mAccountDispatcher = new AccountDispatcher(dispatchHandler, listener);
        } else {
            mAccountDispatcher.changeListener(listener);
        }
        return mAccountDispatcher;
    }

    @Override
    public void memberUpdate() {
        // Fields are copied to locals so that the null check and the posting use the same values
        // even if obtain swaps the listener from another thread.
        AccountListener localListener = mListener;
        DispatchHandler localDispatchHandler = mDispatchHandler;
        if (localListener != null && localDispatchHandler != null) {
            localDispatchHandler.sendMessage(
                    localDispatchHandler.obtainMessage(MessageDispatcher.MSG_ACCOUNT,
                            new AccountMessage(localListener)));
        }
    }
}
