/*
 * Callback passed along with an inspection request; it has no methods.
 */
package com.qualefen.coreservice;

interface IInspectCallBack {
}
