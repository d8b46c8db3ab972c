/*
 * Speech callbacks: volume, recognition start and stop, parsed and raw results, query end, errors,
 * VAD mute time, and the multiple-mode info request.
 */
package com.qualefen.coreservice;

interface ISkillCallback {
    void onVolumeChange(int vol);
    void onStart();
    void onStop();
    void onSpeechParResult(String query);
    void onQueryEnded(int status);
    String onGetMultipleModeInfos(int userNum);
    void onError(String errorId, int errCode, String message);
    void onQueryAsrResult(String data);
    void onVadMuteTime(int time);
}
