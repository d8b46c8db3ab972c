/*
 * Person service: person and face lists as JSON, the focus person, registration and recognition
 * by id or picture, and a listener for person changes.
 */
package com.qualefen.coreservice;

import com.qualefen.coreservice.listener.IActionListener;
import com.qualefen.coreservice.listener.IPersonListener;

interface IPersonApi {
    boolean setPersonListener(IPersonListener l);
    void releasePersonListener();
    String getAllPersons();
    String getAllPersonsByDistance(double distance);
    String getAllFaceList();
    String getAllFaceListByDistance(double distance);
    String getCompleteFaceList();
    String getCompleteFaceListByDistance(double distance);
    String getAllBodyList();
    String getAllBodyListByDistance(double distance);
    String getFocusPerson();
    boolean registerById(int id, String name, IActionListener l);
    boolean registerByPic(String picPath, String name, IActionListener l);
    boolean recognizeById(int id, IActionListener l);
    boolean recognizeByPic(String picPath, IActionListener l);
    String getMultipleModeInfos(int modeType);
}
