/*
 * An object kept in a RecyclablePool; recycle clears what it holds before it is reused.
 */
package com.qualefen.coreservice.client.messagedispatcher;

interface IRecyclable {

    void recycle();
}
