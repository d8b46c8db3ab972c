/*
 * Stand-in for the robot core service's person binder (not on this machine): records each call
 * with its arguments, answers every person/face/body list query with the JSON a test puts in
 * persons, keeps the registered person listeners so a test can push personChanged through
 * them, and answers register/recognize requests with a result whose JSON is made from the
 * request.
 */
package com.qualefen.stubs;

import com.qualefen.coreservice.IPersonApi;
import com.qualefen.coreservice.listener.IActionListener;
import com.qualefen.coreservice.listener.IPersonListener;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonApiStub extends IPersonApi.Stub {
    public final List<List<Object>> calls = new ArrayList<>();
    public final List<IPersonListener> listeners = new ArrayList<>();
    public String persons;

    public PersonApiStub() {
    }

    private String record(String method, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(method);
        call.addAll(Arrays.asList(args));
        calls.add(call);
        return persons;
    }

    private boolean answer(IActionListener l, String key, Object value, String name)
            throws RemoteException {
        try {
            JSONObject json = new JSONObject().put(key, value).put("name", name);
            l.onResultWithExtraData(0, json.toString(), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public boolean setPersonListener(IPersonListener l) {
        record("setPersonListener");
        listeners.add(l);
        return true;
    }

    @Override
    public void releasePersonListener() {
        record("releasePersonListener");
        listeners.clear();
    }

    @Override
    public String getAllPersons() {
        return record("getAllPersons");
    }

    @Override
    public String getAllPersonsByDistance(double d) {
        return record("getAllPersonsByDistance", d);
    }

    @Override
    public String getAllFaceList() {
        return record("getAllFaceList");
    }

    @Override
    public String getAllFaceListByDistance(double d) {
        return record("getAllFaceListByDistance", d);
    }

    @Override
    public String getCompleteFaceList() {
        return record("getCompleteFaceList");
    }

    @Override
    public String getCompleteFaceListByDistance(double d) {
        return record("getCompleteFaceListByDistance", d);
    }

    @Override
    public String getAllBodyList() {
        return record("getAllBodyList");
    }

    @Override
    public String getAllBodyListByDistance(double d) {
        return record("getAllBodyListByDistance", d);
    }

    @Override
    public String getFocusPerson() {
        record("getFocusPerson");
        return null;
    }

    @Override
    public boolean registerById(int id, String name, IActionListener l) throws RemoteException {
        record("registerById", id, name);
        return answer(l, "id", id, name);
    }

    @Override
    public boolean registerByPic(String picPath, String name, IActionListener l)
            throws RemoteException {
        record("registerByPic", picPath, name);
        return answer(l, "picPath", picPath, name);
    }

    @Override
    public boolean recognizeById(int id, IActionListener l) throws RemoteException {
        record("recognizeById", id);
        return answer(l, "id", id, null);
    }

    @Override
    public boolean recognizeByPic(String picPath, IActionListener l) throws RemoteException {
        record("recognizeByPic", picPath);
        return answer(l, "picPath", picPath, null);
    }

    @Override
    public String getMultipleModeInfos(int modeType) {
        record("getMultipleModeInfos", modeType);
        return null;
    }
}
