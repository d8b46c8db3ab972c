/*
 * Tells the client that the set of persons in view changed.
 */
package com.qualefen.coreservice.listener;

interface IPersonListener {
    void personChanged();
}
