/*
 * Carries an AccountListener through the handler queue and calls its memberUpdate on the looper
 * thread when the queued message is handled.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import com.qualefen.coreservice.client.account.AccountListener;

public class AccountMessage implements IMsgHandle {

    private AccountListener mListener;

    AccountMessage(AccountListener listener) {
        mListener = listener;
    }

    @Override
    public void handleMessage() {
        mListener.memberUpdate();
    }

}
