/*
 * Listener type for surface sharing; it has no callbacks yet.
 */
package com.qualefen.coreservice.client.surfaceshare;

public interface SurfaceShareListener {
}
