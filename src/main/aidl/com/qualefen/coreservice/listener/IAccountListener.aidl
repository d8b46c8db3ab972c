/*
 * Tells the client that the account's member list changed.
 */
package com.qualefen.coreservice.listener;

interface IAccountListener {
    void memberUpdate();
}
