/*
 * Reports the result of a speech server check: success code, error, or delay.
 */
package com.qualefen.coreservice;

interface ISkillServerCheckListener {
    void onSuccess(int code);
    void onError(String e);
    void onDelay(int delay);
}
