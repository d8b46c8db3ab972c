/*
 * Callback told when the account members have been updated; AccountApi relays the remote
 * notification to every registered AccountListener.
 */
package com.qualefen.coreservice.client.account;

public interface AccountListener {

    void memberUpdate();
}
