/*
 * Reads and writes named robot settings over a binder fetched from the robot binder pool. All
 * values travel as strings, and the int and float variants only convert to and from text around
 * the two string methods. The single, lazily created instance holds the binder interface, which
 * stays null until onConnect succeeds; until then getters return "" or 0, and setters and
 * registrations do nothing. Each RobotSettingListener is paired with one dispatcher that the
 * listener itself stores, so a repeat registration extends its key set and unregistration needs
 * only the listener.
 */
package com.qualefen.coreservice.client.robotsetting;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.coreservice.IRobotBinderPool;
import com.qualefen.coreservice.IRobotSettingApi;
import com.qualefen.coreservice.client.BaseSubApi;
import com.qualefen.coreservice.client.messagedispatcher.RobotSettingDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 机器人设置API，支持读取和设置机器人的状态变量，例如音量，亮度，速度等机器人当前参数配置。
 */
public class RobotSettingApi extends BaseSubApi{

    public static final String TAG = "RobotSettingApi";

    /**
     * Created lazily by getInstance, so there is one RobotSettingApi per process.
     */
    private static RobotSettingApi instance;

    /**
     * Null until onConnect resolves the binder, and every public method checks it before any
     * remote call. It is never reset here, so a failed query in onConnect leaves the earlier value
     * in place.
     */
    private IRobotSettingApi mApi;

    /**
     * startNewThread is inherited; when it leaves mHandlerThread set, registerRobotSettingListener
     * runs new dispatchers on that thread's looper.
     */
    private RobotSettingApi() {
        startNewThread(TAG);
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each build an instance and
     * start two threads.
     */
    public static synchronized RobotSettingApi getInstance() {
        if (instance == null) {
            instance = new RobotSettingApi();
        }
        return instance;
    }

    @Override
    public void onConnect(IRobotBinderPool robotBinderPool, final Context context) {
        Log.i(TAG, "on connect");
        // A RemoteException only prints its trace, so the caller sees no failure and the API
        // simply stays unconnected.
        try {
            // 4: binder id of the robot setting sub api
            IBinder binder = robotBinderPool.queryBinder(4, null);
            mApi = IRobotSettingApi.Stub.asInterface(binder);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取机器人配置 INT类型
     *
     * @param key KEY值
     */
    public int getRobotInt(String key){
        // Parses whatever getRobotString returns. "42" gives 42, while an empty result (empty key,
        // no connection or a remote failure) and non-integer text such as "1.5" or "abc" all give
        // 0. A stored 0 therefore looks the same as a missing value.
        String result = getRobotString(key);
        try{
            return Integer.valueOf(result);
        } catch (NumberFormatException e){
            return 0;
        }
    }

    /**
     * 读取机器人配置 FLOAT类型
     *
     * @param key KEY值
     */
    public float getRobotFloat(String key){
        // Uses the same fallback as getRobotInt but also prints the trace: "0.75" gives 0.75f and
        // "" gives 0f.
        String result = getRobotString(key);
        try{
            return Float.valueOf(result);
        } catch (NumberFormatException e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 读取机器人配置 字符串
     *
     * @param key KEY值
     */
    public String getRobotString(String key){
        // An empty or null key, or an unconnected API, skips the remote call and yields "". A
        // RemoteException also yields "".
        if (!TextUtils.isEmpty(key) && mApi != null){
            try {
                return mApi.getRobotSetting(key);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 设置机器人配置 INT类型
     *
     * @param key   KEY值
     * @param value 值
     */
    public void setRobotInt(String key, int value){
        // Stored as text via String.valueOf, so 7 becomes "7", which getRobotInt parses back to 7.
        setRobotString(key, String.valueOf(value));
    }

    /**
     * 设置机器人配置 FLOAT类型
     *
     * @param key   KEY值
     * @param value 值
     */
    public void setRobotFloat(String key, float value){
        // String.valueOf(0.5f) is "0.5"; reading such a key with getRobotInt returns 0 because the
        // text is not an integer.
        setRobotString(key, String.valueOf(value));
    }

    /**
     * 设置机器人配置 字符串
     *
     * @param key   KEY值
     * @param value 值
     */
    public void setRobotString(String key, String value){
        // An empty key or missing connection makes this a no-op. The value itself is not checked
        // and is passed on as given.
        if (!TextUtils.isEmpty(key) && mApi != null){
            try {
                mApi.setRobotSetting(key,value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 监听机器人配置
     * @param listener 回调
     * @param key KEY
     */
    public void registerRobotSettingListener(RobotSettingListener listener, String... key){
        // A call with no keys returns before anything changes, so a listener that is already
        // registered keeps its old keys.
        if (listener == null || key.length == 0 || mApi == null) {
            return;
        }
        // Copied into an ArrayList because Arrays.asList is fixed-size and the previous keys may
        // be appended below.
        List<String> keyList = new ArrayList<>(Arrays.asList(key));
        try {
            RobotSettingDispatcher dispatcher;
            // A listener that already holds a dispatcher is registered again with that same
            // dispatcher. Its previous keys are appended after the new ones: old [a, b] plus new
            // [b, c] gives [b, c, a]. Duplicates within the new varargs are kept.
            if (listener.getDispatcher() != null) {
                dispatcher = listener.getDispatcher();
                List<String> oldKeyList = listener.getKeyList();
                for (String s : oldKeyList) {
                    if (!keyList.contains(s)) {
                        keyList.add(s);
                    }
                }
            } else {
                // On first registration the dispatcher uses the looper of the thread started in
                // the constructor if that thread exists, and otherwise the single-argument
                // obtainRobotSettingDispatcher.
                if (mHandlerThread == null) {
                    dispatcher = mMessageDispatcher.obtainRobotSettingDispatcher(listener);
                } else {
                    dispatcher =
                            mMessageDispatcher.obtainRobotSettingDispatcher(
                                    mHandlerThread.getLooper(), listener);
                }
            }
            // The listener stores the dispatcher and merged list before the remote call, and the
            // next registration merges with exactly this list.
            listener.onRegistered(dispatcher, keyList);
            mApi.registerRobotSettingListener(keyList, dispatcher);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消监听机器人配置
     * @param listener 回调
     */
    public void unRegisterRobotSettingListener(RobotSettingListener listener){
        // A listener that was never registered, or was already unregistered, has no dispatcher and
        // is ignored.
        if (listener == null || listener.getDispatcher() == null || mApi == null) {
            return;
        }
        try {
            // The service is told first, and the listener's state is cleared only after that call
            // returns. After a RemoteException the listener still holds its dispatcher, so
            // unregistering can be tried again.
            mApi.unregisterRobotSettingListener(listener.getDispatcher());
            listener.onUnRegistered();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
