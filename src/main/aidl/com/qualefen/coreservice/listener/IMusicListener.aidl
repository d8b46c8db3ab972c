/*
 * Listener handed on with a music playback request; it has no callbacks.
 */
package com.qualefen.coreservice.listener;

interface IMusicListener {
}
