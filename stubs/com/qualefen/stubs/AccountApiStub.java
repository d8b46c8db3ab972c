/*
 * Stand-in for the robot core service's account binder (not on this machine): records each call
 * with its arguments, answers the member, recent-member, token and face queries with the JSON a
 * test puts in, keeps the registered account listeners (once each, as the service's callback list
 * does) so a test can push memberUpdate through them, and answers re-register requests with a
 * result whose JSON is made from the request.
 */
package com.qualefen.stubs;

import com.qualefen.coreservice.IAccountApi;
import com.qualefen.coreservice.listener.IAccountListener;
import com.qualefen.coreservice.listener.IActionListener;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountApiStub extends IAccountApi.Stub {
    public final List<List<Object>> calls = new ArrayList<>();
    public final List<IAccountListener> listeners = new ArrayList<>();
    public String memberList;
    public String recentMember;
    public String token;
    public String faceList;

    public AccountApiStub() {
    }

    private void record(String method, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(method);
        call.addAll(Arrays.asList(args));
        calls.add(call);
    }

    private boolean answer(IActionListener l, String key1, Object value1, String key2,
            Object value2) throws RemoteException {
        try {
            JSONObject json = new JSONObject().put(key1, value1).put(key2, value2);
            l.onResultWithExtraData(0, json.toString(), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public String getMemberList() {
        record("getMemberList");
        return memberList;
    }

    @Override
    public void syncServerDataToLocale(IActionListener listener) {
        record("syncServerDataToLocale");
    }

    @Override
    public String getSystemToken() {
        record("getSystemToken");
        return token;
    }

    @Override
    public String getRecentMember() {
        record("getRecentMember");
        return recentMember;
    }

    @Override
    public String getWholeMemberList() {
        record("getWholeMemberList");
        return memberList;
    }

    @Override
    public void registerAccountListener(IAccountListener listener) {
        record("registerAccountListener", listener);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterAccountListener(IAccountListener listener) {
        record("unregisterAccountListener", listener);
        listeners.remove(listener);
    }

    @Override
    public void recoveryRobot(String userId, String token, IActionListener listener)
            throws RemoteException {
        record("recoveryRobot", userId, token);
        answer(listener, "userId", userId, "token", token);
    }

    @Override
    public String getRegisteredFaceList() {
        record("getRegisteredFaceList");
        return faceList;
    }

    @Override
    public boolean reRegisterWithUserIdById(int oriuserId, String newuserId,
            IActionListener listener) throws RemoteException {
        record("reRegisterWithUserIdById", oriuserId, newuserId);
        return answer(listener, "id", oriuserId, "userId", newuserId);
    }

    @Override
    public boolean reRegisterWithUserIdByPic(String userId, String picPath,
            IActionListener listener) throws RemoteException {
        record("reRegisterWithUserIdByPic", userId, picPath);
        return answer(listener, "userId", userId, "picPath", picPath);
    }
}
