/*
 * Client-side facade that binds to the core robot service and turns typed calls into requests on
 * one remote IModuleRegistry. connectServer binds the service, and apiConnection then fetches the
 * registry proxy, which almost every other method checks for null before use, and replays any
 * callback saved earlier. Most public methods build either a Gson-serialised bean or a CommandBean
 * holding a command-type string, then go through startAction or stopAction. Those two log the call
 * and forward it with an integer action id and an optional listener, which is wrapped so callbacks
 * run on the response thread when one is set. The synchronous getters instead call getRobotInfo
 * with a numeric key and parse the string it returns. Most failures come back as negative codes,
 * false, null or default values rather than as exceptions.
 */
package com.qualefen.coreservice.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.base.OrionBase;
import com.qualefen.coreservice.IModuleRegistry;
import com.qualefen.coreservice.IRobotBinderPool;
import com.qualefen.coreservice.bean.Task;
import com.qualefen.coreservice.client.account.AccountApi;
import com.qualefen.coreservice.client.actionbean.AngleResetBean;
import com.qualefen.coreservice.client.actionbean.AutoChargeBean;
import com.qualefen.coreservice.client.actionbean.BodyFollowBean;
import com.qualefen.coreservice.client.actionbean.CheckObstacleBean;
import com.qualefen.coreservice.client.actionbean.CommandBean;
import com.qualefen.coreservice.client.actionbean.CruiseParams;
import com.qualefen.coreservice.client.actionbean.CruiseRouteBean;
import com.qualefen.coreservice.client.actionbean.FaceTrackBean;
import com.qualefen.coreservice.client.actionbean.FocusFollowBean;
import com.qualefen.coreservice.client.actionbean.GoPositionBean;
import com.qualefen.coreservice.client.actionbean.GongFuBean;
import com.qualefen.coreservice.client.actionbean.HeadTurnBean;
import com.qualefen.coreservice.client.actionbean.InspectActionBean;
import com.qualefen.coreservice.client.actionbean.LeadingParams;
import com.qualefen.coreservice.client.actionbean.LedLightBean;
import com.qualefen.coreservice.client.actionbean.NaviCmdTimeOutBean;
import com.qualefen.coreservice.client.actionbean.NavigationBean;
import com.qualefen.coreservice.client.actionbean.PictureInfo;
import com.qualefen.coreservice.client.actionbean.PlaceBean;
import com.qualefen.coreservice.client.actionbean.Pose;
import com.qualefen.coreservice.client.actionbean.PushReportBean;
import com.qualefen.coreservice.client.actionbean.RegisterBean;
import com.qualefen.coreservice.client.actionbean.ResetEstimateParams;
import com.qualefen.coreservice.client.actionbean.RobotStandbyBean;
import com.qualefen.coreservice.client.actionbean.SearchPersonBean;
import com.qualefen.coreservice.client.actionbean.StopCreateMapBean;
import com.qualefen.coreservice.client.actionbean.UnRegisterBean;
import com.qualefen.coreservice.client.actionbean.WakeUpBean;
import com.qualefen.coreservice.client.listener.ActionListener;
import com.qualefen.coreservice.client.listener.CommandListener;
import com.qualefen.coreservice.client.listener.Person;
import com.qualefen.coreservice.client.listener.PersonInfoListener;
import com.qualefen.coreservice.client.log.RLog;
import com.qualefen.coreservice.client.messagedispatcher.ActionDispatcher;
import com.qualefen.coreservice.client.messagedispatcher.StatusDispatcher;
import com.qualefen.coreservice.client.module.ModuleCallbackApi;
import com.qualefen.coreservice.client.permission.PermissionApi;
import com.qualefen.coreservice.client.person.PersonApi;
import com.qualefen.coreservice.client.robotsetting.RobotSettingApi;
import com.qualefen.coreservice.client.surfaceshare.SurfaceShareApi;
import com.qualefen.coreservice.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton: the constructor is private and one static instance serves every caller. As a result,
 * all callers share one registry proxy, one pending-callback slot and one person-info subscriber
 * list, so state set by one part of the app is seen by all the others.
 */
public class RobotApi extends BaseApi {
    private static final String TAG = "RobotApi";
    /**
     * Created eagerly when the class loads; getInstance only builds a new one if this field has
     * somehow become null.
     */
    private static RobotApi instance = new RobotApi();
    /**
     * One Gson shared by all calls; every bean, CommandBean and list is serialised with it before
     * it crosses the binder, and the synchronous getters decode with it too.
     */
    private static Gson mGson = new Gson();
    /**
     * Optional thread whose Looper receives listener and status callbacks. While it is null,
     * startAction and the status methods ask mMessageDispatcher for its default dispatcher
     * instead.
     */
    private HandlerThread mResponseThread;
    /**
     * The latest callback handed to setCallback; onServiceConnected replays it each time the proxy
     * becomes available.
     */
    private ModuleCallbackApi mCallback;
    /**
     * Remote proxy, set in onServiceConnected and cleared in onServiceDisconnected. Nearly every
     * method tests it first and returns -1, false, null or a default value while it is absent.
     */
    private IModuleRegistry mModuleRegistry = null;
    private static final String DETECT = "detect";
    private static final String DETECT_FACE = "face";
    private static final String DETECT_BODY = "body";
    /**
     * Marker sent as the params of one map-list request; the listener for that request then treats
     * the result string as a file path. See getCloudMapListInfo.
     */
    private static final String FILE_BACK = "file_back";

    /**
     * Returned when a request cannot be built locally, for example on a JSON failure or when no
     * Context is known yet, and by the direct calls whose comments say so. Callers of the other
     * calls can tell it apart from the -1 used for a missing connection.
     */
    public static final int ERROR_REMOTE_VISITOR = -101;

    /**
     * Every PersonInfoListener currently subscribed to the person stream. The list itself is the
     * lock for adding, removing and iterating, because API calls and incoming callbacks may run on
     * different threads.
     */
    private final ArrayList<PersonInfoListener> mAllPersonInfoListener =
            new ArrayList<>();
    /**
     * Single listener shared by every startGetAllPersonInfo call; it is built on the first call
     * and copies each event to all entries of mAllPersonInfoListener.
     */
    private ActionListener mPersonListener;

    /**
     * Kept so that disconnectApi can remove exactly the listener that connectServer added.
     */
    private ApiListener apiListener = null;

    /**
     * Receives the bind result; every registry-based call stays inert until onServiceConnected has
     * run successfully.
     */
    protected ServiceConnection apiConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The pool binder is stored in the inherited mRobotBinderPool; the registry itself
            // comes from queryBinder with index 1 and the caller's package name, wrapped by the
            // AIDL stub.
            mRobotBinderPool = IRobotBinderPool.Stub.asInterface(service);
            try {
                mModuleRegistry = IModuleRegistry.Stub
                        .asInterface(mRobotBinderPool
                                .queryBinder(1, ctx.getPackageName()));
                // The connected flag and the event are set only after the registry is assigned, so
                // a listener reacting to the connect event can already issue calls.
                mIsServiceConnected = true;
                notifyEventApiConnected();
                // Replays the latest callback given to setCallback. By now mModuleRegistry is set,
                // so setCallback also forwards it to the service.
                if (mCallback != null) {
                    setCallback(mCallback);
                }
            } catch (RemoteException | NullPointerException e) {
                // A failure here, for example a missing Context, leaves the connected flag
                // unchanged and fires no connect event, so the API stays unusable until the
                // service connects again.
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            // The flag and the event come before the proxy is dropped, so disconnect listeners
            // still see the old mModuleRegistry. After that, every call reports failure until a
            // new connection arrives.
            mIsServiceConnected = false;
            notifyEventApiDisconnected();
            mModuleRegistry = null;
        }
    };

    @Override
    public boolean isApiConnectedService() {
        return super.isApiConnectedService();
    }

    /**
     * Adds the sub-APIs to the inherited mSubApiList in a fixed order. Because the constructor is
     * private, this runs only for the singleton, so the list is filled once.
     */
    private RobotApi() {
        mSubApiList.add(PersonApi.getInstance());
        mSubApiList.add(RobotSettingApi.getInstance());
        mSubApiList.add(AccountApi.getInstance());
        mSubApiList.add(PermissionApi.getInstance());
        mSubApiList.add(SurfaceShareApi.getInstance());
    }

    public static RobotApi getInstance(){
        // The field is set when the class loads, so this branch only runs if something has cleared
        // it.
        if (instance == null){
            instance = new RobotApi();
        }
        return instance;
    }

    /**
     * 连接server服务
     * @param ctx
     */
    public void connectServer(Context ctx, ApiListener apiListener) {
        // Stores the listener and the Context before binding, because onServiceConnected reads
        // ctx.getPackageName() and disconnectApi later needs the same listener. The logging layers
        // are started first so that logApi, called by every request, finds them ready instead of
        // taking its uninitialised path.
        this.apiListener = apiListener;
        this.ctx = ctx;
        OrionBase.start(ctx,null);
        RLog.initRLog(ctx);
        addApiEventListener(apiListener);
        // IntentUtil builds the explicit bind intent from the core service action and the
        // binder-pool interface name. The extra tells the service which package is binding.
        // BIND_AUTO_CREATE starts the service if it is not running, and the result arrives
        // asynchronously in apiConnection.
        Intent intent = IntentUtil.createExplicitIntent("com.qualefen.coreservice.service.CoreService", IRobotBinderPool.class.getName());
        intent.putExtra("client_package_name",ctx.getPackageName());//增加客户端包名
        ctx.bindService(intent, apiConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * api断开服务
     */
    @Override
    public void disconnectApi() {
        // Removes the listener added in connectServer, then unbinds. Throwable is caught because
        // unbindService throws when this connection was never bound; without a Context, the unbind
        // step is skipped entirely.
        try {
            Log.d(TAG, "disconnectApi removeApiEventListener : " + removeApiEventListener(apiListener));
            if (ctx != null){
                Log.d(TAG, "unbindService apiConnection ");
                ctx.unbindService(apiConnection);
            }
        } catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    public void setCallback(ModuleCallbackApi callback) {
        // The callback is kept in mCallback for onServiceConnected to replay on every connect.
        // While connected, it also goes straight to the registry.
        mCallback = callback;
        if (mModuleRegistry != null) {
            try {
                mModuleRegistry.setCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 判断模块当前是否为唤醒状态
     * @return true: 当前模块为唤醒状态 ; false: 当前模块不是唤醒状态
     */
    public boolean isActive() {
        // false covers both a missing connection and a failed remote call, so callers cannot tell
        // those cases apart from a module that is simply inactive.
        if (mModuleRegistry != null) {
            try {
                return mModuleRegistry.isActive();
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    public void disableEmergency() {
        // The enable/disable methods below and resetSystemStatus share this shape: with no
        // registry they only log and return, and a RemoteException is printed rather than
        // reported. The caller gets no signal of success or failure.
        try {
            if (mModuleRegistry == null) {
                Log.d(TAG, "Disable emergency failed, mModuleRegistry is null");
                return;
            }
            mModuleRegistry.disableEmergency();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void enableEmergency() {
        try {
            if (mModuleRegistry == null) {
                Log.d(TAG, "enable emergency failed, mModuleRegistry is null");
                return;
            }
            mModuleRegistry.enableEmergency();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void disableBattery() {
        try {
            if (mModuleRegistry == null) {
                Log.d(TAG, "Disable battery failed, mModuleRegistry is null");
                return;
            }
            mModuleRegistry.disableBattery();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void enableBattery() {
        try {
            if (mModuleRegistry == null) {
                Log.d(TAG, "Disable battery failed, mModuleRegistry is null");
                return;
            }
            mModuleRegistry.enableBattery();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void resetSystemStatus() {
        try {
            if (mModuleRegistry == null) {
                Log.d(TAG, "Reset system status failed, mModuleRegistry is null");
                return;
            }
            mModuleRegistry.resetSystemStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 for a null bean without contacting the service. Otherwise it writes reqId into
     * the bean so the serialised JSON carries it, then sends it on action 27, the id that
     * stopPlayAction stops with hardware reset.
     */
    public int startPlayAction(int reqId, GongFuBean action, ActionListener listener) {
        if(action == null) return -1;
        action.setReqId(reqId);
        return startAction(reqId, 27, mGson.toJson(action), listener);
    }

    public int stopPlayAction(int reqId) {
        return stopAction(reqId, 27, true);
    }

    /**动作播放控制*/
    public int startHeadAction(int reqId, GongFuBean action, ActionListener listener) {
        // Same pattern as startPlayAction but on action 324. The bean is mutated, so reusing one
        // GongFuBean across requests overwrites its reqId each time.
        if(action == null) return -1;
        action.setReqId(reqId);
        return startAction(reqId, 324, mGson.toJson(action), listener);
    }

    public int stopHeadAction(int reqId) {
        return stopAction(reqId, 324, true);
    }

    public int startLead(int reqId, LeadingParams params, ActionListener listener) {
        // Returns -1 for null params. Otherwise reqId is copied into the params before
        // serialisation and the request goes out on action 12. stopLead lets the caller choose
        // whether hardware is reset.
        if (params == null)
            return -1;

        params.setReqId(reqId);
        return startAction(reqId, 12, mGson.toJson(params), listener);
    }

    public int stopLead(int reqId, boolean isResetHW) {
        return stopAction(reqId, 12, isResetHW);
    }

    /**启动Body Follow
     * 调用该接口时使用默认的激活时长和参数
     * @param reqId       请求ID
     * @param personID    要跟随的目标ID
     * @param l           接口回调监听
     * @return            0,请求成功
     * @throws
     */
    public int startBodyFollowAction(int reqId, int personID, ActionListener l){
        // Short form: zero lost time and track time, 1 m distance, and float literals for the
        // speeds. Those literals widen to the doubles 0.699999988079071 and 1.2000000476837158,
        // not exactly 0.7 and 1.2.
        return startBodyFollowAction(reqId,personID,0L,
                0L,0.7f,1.2f,1,   // 设置默认激活时长和跟随参数
                l);
    }

    /**启动Body Follow
     * 调用该接口时按输入的参数激活Body Follow
     * @param reqId       请求ID
     * @param personID    要跟随的目标ID
     * @param lostTime    断开连接的超时时间  单位ms
     * @param setTrackTime      跟随时限  单位ms
     * @param linearSpeed       线速度 单位m/s
     * @param angularSpeed      角速度，单位弧度/s
     * @param distanceR2P       机器人与人之间的保持的距离 m
     * @param l           接口回调监听
     * @return            0,请求成功
     * @throws
     */
    public int startBodyFollowAction(int reqId, int personID, long lostTime, long setTrackTime,
                                     double linearSpeed, double angularSpeed, double distanceR2P,
                                     ActionListener l){

        // All arguments are copied into a fresh BodyFollowBean without validation. Action 35 is
        // also the id that stopBodyFollowAction stops, with hardware reset.
        BodyFollowBean action = new BodyFollowBean();
        action.setReqId(reqId);
        action.setPersonID(personID);
        action.setLostTime(lostTime);
        action.setSetTrackTime(setTrackTime);
        action.setLinearSpeed(linearSpeed);
        action.setAngularSpeed(angularSpeed);
        action.setDistanceR2P(distanceR2P);

        return startAction(reqId, 35, mGson.toJson(action), l);
    }

    /**
     * 停止Body Follow
     * @param reqId       请求ID
     * @return            0,请求成功
     * @throws
     */
    public int stopBodyFollowAction(int reqId){
        return stopAction(reqId, 35, true);
    }

    /**
     * 开始跟随
     * @deprecated  替换为 {@link #startFaceTrack(int, FaceTrackBean, ActionListener)}
     */
    @Deprecated
    public int startFocusFollow(int reqId, int personId, long lostTimer, float maxDistance,
                                ActionListener listener) {
        // Delegates with allowMoveBody true.
        return startFocusFollow(reqId, personId, lostTimer, maxDistance, true, listener);
    }

    /**
     * 开始跟随
     * @deprecated  替换为 {@link #startFaceTrack(int, FaceTrackBean, ActionListener)}
     */
    @Deprecated
    public int startFocusFollow(int reqId, int personId, long lostTimer, float maxDistance, boolean allowMoveBody,
                                ActionListener listener) {
        // Action 17. Both stop overloads reach the same id; the one-argument stop passes isResetHW
        // false, unlike most stops in this class.
        FocusFollowBean params = new FocusFollowBean();
        params.setReqId(reqId);
        params.setPersonId(personId);
        params.setLostTimer(lostTimer);
        params.setMaxDistance(maxDistance);
        params.setAllowMoveBody(allowMoveBody);
        return startAction(reqId, 17, mGson.toJson(params), listener);
    }

    /**
     * 停止跟随
     * @deprecated  替换为 {@link #stopFaceTrack(int)}
     */
    @Deprecated
    public int stopFocusFollow(int reqId) {
        return stopAction(reqId, 17, false);
    }

    /**
     * 停止跟随
     * @deprecated  替换为 {@link #stopFaceTrack(int)}
     */
    @Deprecated
    public int stopFocusFollow(int reqId, boolean isResetHW) {
        return stopAction(reqId, 17, isResetHW);
    }

    /**
     * 启动人脸跟随
     * @param reqId     请求ID
     * @param bean      参数
     * @param listener  接口回调监听
     * @return          0,请求成功，异步结果在回调里返回
     * @throws
     */
    public int startFaceTrack(int reqId, FaceTrackBean bean, ActionListener listener) {
        // A null bean is replaced by a default FaceTrackBean, so passing null starts tracking with
        // that bean's own defaults. reqId is not written into the bean; it travels only as the
        // startAction argument.
        if(bean == null){
            bean = new FaceTrackBean();
        }
        return startAction(reqId, 43, mGson.toJson(bean), listener);
    }

    /**
     * 结束人脸跟随
     * @param reqId     请求ID
     * @return          0,请求成功
     * @throws
     */
    public int stopFaceTrack(int reqId) {
        // Stops action 43 without resetting hardware, matching the pairing with startFaceTrack.
        return stopAction(reqId, 43, false);
    }

    /**
     * Each overload in this chain fills in one more default and calls the next one. In order they
     * add: 0.7/1.2 float speeds, adjustAngle false, destination range 0, retry count 0, wait time
     * 0, priority 0, and finally zero accelerations. Only the last overload builds the request.
     */
    public int startNavigation(int reqId, String destination, double coordinateDeviation,
                               long time, ActionListener listener) {
        return startNavigation(reqId, destination, coordinateDeviation, time,
                0.7f,
                1.2f, listener);
    }

    public int startNavigation(int reqId, String destination, double coordinateDeviation,
                               long time, double linearSpeed, double angularSpeed,
                               ActionListener listener) {
        return startNavigation(reqId, destination, coordinateDeviation, time,
                linearSpeed, angularSpeed, false, listener);
    }

    public int startNavigation(int reqId, String destination, double coordinateDeviation,
                               long time, double linearSpeed, double angularSpeed, boolean adjustAngle,
                               ActionListener listener) {
        return startNavigation(reqId, destination, coordinateDeviation, time,
                linearSpeed, angularSpeed, adjustAngle,
                0,listener);
    }

    public int startNavigation(int reqId, String destination, double coordinateDeviation,
                               long time, double linearSpeed, double angularSpeed, boolean adjustAngle,
                               double destinationRange, ActionListener listener) {
        return startNavigation(reqId, destination, coordinateDeviation, time,
                linearSpeed, angularSpeed, adjustAngle, destinationRange,
                0, listener);
    }

    public int startNavigation(int reqId, String destination, double coordinateDeviation,
                               long time, double linearSpeed, double angularSpeed, boolean adjustAngle,
                               double destinationRange, int wheelOverCurrentRetryCount, ActionListener listener) {
        return startNavigation(reqId, destination, coordinateDeviation, time,
                linearSpeed, angularSpeed, adjustAngle, destinationRange,
                wheelOverCurrentRetryCount, 0, listener);
    }

    public int startNavigation(int reqId, String destination, double coordinateDeviation,
                               long time, double linearSpeed, double angularSpeed, boolean adjustAngle,
                               double destinationRange, int wheelOverCurrentRetryCount, long multipleWaitTime, ActionListener listener) {
        return startNavigation(reqId, destination, coordinateDeviation, time,
                linearSpeed, angularSpeed, adjustAngle, destinationRange,
                wheelOverCurrentRetryCount, multipleWaitTime, 0, listener);
    }

    public int startNavigation(int reqId, String destination, double coordinateDeviation,
                               long time, double linearSpeed, double angularSpeed, boolean adjustAngle,
                               double destinationRange, int wheelOverCurrentRetryCount, long multipleWaitTime, int priority, ActionListener listener) {
        return startNavigation(reqId, destination, coordinateDeviation, time,
                linearSpeed, angularSpeed, adjustAngle, destinationRange,
                wheelOverCurrentRetryCount, multipleWaitTime, priority, 0, 0, listener);
    }

    public int startNavigation(int reqId, String destination, double coordinateDeviation,
                               long time, double linearSpeed, double angularSpeed, boolean adjustAngle,
                               double destinationRange, int wheelOverCurrentRetryCount, long multipleWaitTime,
                               int priority, double linearAcceleration, double angularAcceleration, ActionListener listener) {
        // Every value lands in one NavigationBean sent on action 14. stopNavigation stops this
        // action together with the Pose-based action 34.
        NavigationBean params = new NavigationBean();
        params.setReqId(reqId);
        params.setDestination(destination);
        params.setTime(time);
        params.setCoordinateDeviation(coordinateDeviation);
        params.setLinearSpeed(linearSpeed);
        params.setAngularSpeed(angularSpeed);
        params.setAdjustAngle(adjustAngle);
        params.setDestinationRange(destinationRange);
        params.setWheelOverCurrentRetryCount(wheelOverCurrentRetryCount);
        params.setMultipleWaitTime(multipleWaitTime);
        params.setPriority(priority);
        params.setLinearAcceleration(linearAcceleration);
        params.setAngularAcceleration(angularAcceleration);
        return startAction(reqId, 14, mGson.toJson(params), listener);
    }

    /**
     * 前往指定空间的pose
     *
     * @param reqId
     * @param pose
     * @param coordinateDeviation
     * @param time
     * @param listener
     * @return
     */
    public int startNavigation(int reqId, Pose pose, double coordinateDeviation, long time, ActionListener listener) {
        // The Pose overloads form a separate chain. This one uses adjustAngle false, 0.7/1.2
        // speeds and retry count 0. No Pose overload carries a destination range or a wait time.
        return startNavigation(reqId, pose, coordinateDeviation,false, time,
                0.7f,
                1.2f, 0, listener);
    }

    public int startNavigation(int reqId, Pose pose, double coordinateDeviation, long time,
                               double linearSpeed, double angularSpeed, ActionListener listener) {
        return startNavigation(reqId, pose, coordinateDeviation, false, time,
                linearSpeed, angularSpeed, listener);
    }

    public int startNavigation(int reqId, Pose pose, double coordinateDeviation, boolean adjustAngle, long time,
                               double linearSpeed, double angularSpeed, ActionListener listener) {
        return startNavigation(reqId, pose, coordinateDeviation, adjustAngle, time,
                linearSpeed, angularSpeed, 0, listener);
    }

    public int startNavigation(int reqId, Pose pose, double coordinateDeviation, boolean adjustAngle, long time,
                               double linearSpeed, double angularSpeed, int wheelOverCurrentRetryCount, ActionListener listener) {
        return startNavigation(reqId, pose, coordinateDeviation, adjustAngle, time,
                linearSpeed, angularSpeed, wheelOverCurrentRetryCount, 0, listener);
    }

    public int startNavigation(int reqId, Pose pose, double coordinateDeviation, boolean adjustAngle, long time,
                               double linearSpeed, double angularSpeed, int wheelOverCurrentRetryCount, int priority, ActionListener listener) {
        return startNavigation(reqId, pose, coordinateDeviation, adjustAngle, time,
                linearSpeed, angularSpeed, wheelOverCurrentRetryCount, priority, 0, 0, listener);
    }

    public int startNavigation(int reqId, Pose pose, double coordinateDeviation, boolean adjustAngle, long time,
                               double linearSpeed, double angularSpeed, int wheelOverCurrentRetryCount, int priority, double linearAcceleration, double angularAcceleration, ActionListener listener) {
        // Builds a GoPositionBean, not a NavigationBean, and sends it on action 34. Name-based and
        // Pose-based navigation are therefore separate actions, which is why stopNavigation stops
        // both.
        GoPositionBean goPositionBean = new GoPositionBean();
        goPositionBean.setReqId(reqId);
        goPositionBean.setPose(pose);
        goPositionBean.setTime(time);
        goPositionBean.setCoordinateDeviation(coordinateDeviation);
        goPositionBean.setIsAdjustAngle(adjustAngle);
        goPositionBean.setLinearSpeed(linearSpeed);
        goPositionBean.setAngularSpeed(angularSpeed);
        goPositionBean.setWheelOverCurrentRetryCount(wheelOverCurrentRetryCount);
        goPositionBean.setPriority(priority);
        goPositionBean.setLinearAcceleration(linearAcceleration);
        goPositionBean.setAngularAcceleration(angularAcceleration);
        return startAction(reqId, 34, mGson.toJson(goPositionBean), listener);
    }

    /**
     * Uses a NavigationBean like startNavigation, but sends action 31 with needRotate set.
     * stopPoseNavigation stops it; stopNavigation does not touch action 31.
     */
    public int startPoseNavigation(int reqId, String destination, double coordinateDeviation,
                                   long time, double linearSpeed, double angularSpeed, boolean needRotate, ActionListener listener) {
        NavigationBean params = new NavigationBean();
        params.setReqId(reqId);
        params.setDestination(destination);
        params.setTime(time);
        params.setCoordinateDeviation(coordinateDeviation);
        params.setLinearSpeed(linearSpeed);
        params.setAngularSpeed(angularSpeed);
        params.setmNeedRotate(needRotate);

        return startAction(reqId, 31, mGson.toJson(params), listener);
    }

    public int stopPoseNavigation(int reqId) {
        return stopAction(reqId, 31, true);
    }

    /**
     * The result of the first stop is discarded and the method returns the code for action 14. A
     * caller that navigated by Pose therefore only sees the result of the name-based stop.
     */
    public int stopNavigation(int reqId) {
        //强制 停止目的地和空间位置
        stopAction(reqId, 34, true);
        return stopAction(reqId, 14, true);
    }

    /**
     * Short form: defaults the speeds to 0.7/1.2, and the next overload sets a wait time of 0
     * before the full overload builds CruiseParams.
     */
    public int startCruise(int reqId, List<Pose> route, int startPoint, List<Integer> dockingPoints,
                           ActionListener listener) {
        return startCruise(reqId, route, startPoint, dockingPoints,
                0.7f,
                1.2f, listener);
    }

    public int startCruise(int reqId, List<Pose> route, int startPoint, List<Integer> dockingPoints,
                           double linearSpeed, double angularSpeed, ActionListener listener) {
        return startCruise(reqId, route, startPoint, dockingPoints,linearSpeed, angularSpeed,0,listener);
    }

    public int startCruise(int reqId, List<Pose> route, int startPoint, List<Integer> dockingPoints,
                           double linearSpeed, double angularSpeed, long multipleWaitTime, ActionListener listener) {
        // route, startPoint and dockingPoints are passed through unchecked, so a startPoint
        // outside the route is left for the service to reject. stopCruise stops action 23 with
        // hardware reset.
        CruiseParams params = new CruiseParams();
        params.setReqId(reqId);
        params.setDockingPoints(dockingPoints);
        params.setRoute(route);
        params.setStartPoint(startPoint);
        params.setLinearSpeed(linearSpeed);
        params.setAngularSpeed(angularSpeed);
        params.setMultipleWaitTime(multipleWaitTime);
        return startAction(reqId, 23, mGson.toJson(params), listener);
    }

    public int stopCruise(int reqId) {
        return stopAction(reqId, 23, true);
    }

    public int startRegister(int reqId, String personName, long time, int count,
                             long secondDelay, ActionListener listener) {
        // Registration and detection share action 15 and RegisterBean, and stopRegister stops
        // either one. The person name is logged before sending.
        Log.d(TAG, "startRegister reqID : " + reqId + ", personName : " + personName);
        RegisterBean registerBean = new RegisterBean();
        registerBean.setReqId(reqId);
        registerBean.setPersonName(personName);
        registerBean.setTime(time);
        registerBean.setCount(count);
        registerBean.setSecondDelay(secondDelay);
        //1为普通注册入口，2为地接注册入口
        registerBean.setRemoteType(1);
        return startAction(reqId, 15, mGson.toJson(registerBean), listener);
    }

    public int startDetect(int reqId, long timeout, int tryCount, long secondDelay,
                           ActionListener listener) {
        Log.d(TAG, "startDetect reqId : " + reqId + ", timeout : " + timeout + ", tryCount : " +
                tryCount + ", secondDelay : " + secondDelay + ", ActionListener : " + listener);
        // Reuses the registration bean with an empty person name. timeout and tryCount fill the
        // same time and count fields that startRegister fills from its own arguments.
        RegisterBean registerBean = new RegisterBean();
        registerBean.setReqId(reqId);
        registerBean.setPersonName("");
        registerBean.setTime(timeout);
        registerBean.setCount(tryCount);
        registerBean.setSecondDelay(secondDelay);
        //1为普通注册入口，2为地接注册入口
        registerBean.setRemoteType(2);
        return startAction(reqId, 15, mGson.toJson(registerBean), listener);
    }

    public int stopRegister(int reqId) {
        return stopAction(reqId, 15, true);
    }

    public int startUnRegister(int reqId, String name, ActionListener listener) {
        UnRegisterBean params = new UnRegisterBean();
        params.setReqId(reqId);
        params.setName(name);
        return startAction(reqId, 16, mGson.toJson(params), listener);
    }

    public int wakeUp(int reqId, float angle, ActionListener listener) {
        // Delegates with needMoveHead true.
        return wakeUp(reqId, angle, true, listener);
    }

    public int wakeUp(int reqId, float angle, boolean needMoveHead, ActionListener listener) {
        // Action 18, stopped by stopWakeUp with hardware reset; the angle is sent as given, with
        // no unit conversion, unlike turnLeft and turnRight.
        WakeUpBean params = new WakeUpBean();
        params.setReqId(reqId);
        params.setAngle(angle);
        params.setNeedMoveHead(needMoveHead);
        return startAction(reqId, 18, mGson.toJson(params), listener);
    }

    public int stopWakeUp(int reqId) {
        return stopAction(reqId, 18, true);
    }

    public int startSearchPerson(int reqId, int cameraType, String personName,
                                 long searchTimeout, ActionListener listener) {
        // Action 19, stopped by stopSearchPerson with hardware reset. cameraType and searchTimeout
        // are copied into the bean unchecked.
        SearchPersonBean params = new SearchPersonBean();
        params.setReqId(reqId);
        params.setCameraType(cameraType);
        params.setPersonName(personName);
        params.setSearchTimeout(searchTimeout);
        return startAction(reqId, 19, mGson.toJson(params), listener);
    }

    public int stopSearchPerson(int reqId) {
        return stopAction(reqId, 19, true);
    }

    /**
     * Delegates with isNeedInvalidPerson false.
     */
    @Deprecated
    public int startGetAllPersonInfo(int reqId, PersonInfoListener listener) {
        return startGetAllPersonInfo(reqId, listener, false);
    }

    /**
     * Subscribes listener to a shared, continuous person stream on action 141. Each call adds the
     * listener at most once and sends the request again, but every event comes back through the
     * single mPersonListener, which copies it to all subscribers.
     */
    @Deprecated
    public int startGetAllPersonInfo(int reqId, PersonInfoListener listener, final boolean isNeedInvalidPerson) {
        synchronized (mAllPersonInfoListener) {
            // The contains check stops a listener from being added twice, so repeated starts do
            // not produce duplicate callbacks to the same object.
            if (!mAllPersonInfoListener.contains(listener)) {
                mAllPersonInfoListener.add(listener);
            }
        }
        final String jsonParams;
        try {
            JSONObject jsonObject = new JSONObject();
            // looper continuous together with setContinue(true) asks for a stream instead of a
            // single answer. The flag becomes 1 or 0; for example, true gives
            // {"looper":"continuous","isNeedInvalidPerson":1}.
            jsonObject.put("looper", "continuous");
            jsonObject.put("isNeedInvalidPerson", isNeedInvalidPerson? 1 : 0);
            jsonParams = jsonObject.toString();
        } catch (JSONException e) {
            // On a JSON failure the listener stays subscribed, -101 is returned and nothing is
            // sent.
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
        CommandBean params = new CommandBean();
        params.setCmdType("cmd_head_get_all_person_infos");
        params.setReqId(reqId);
        params.setParams(jsonParams);
        params.setContinue(true);
        final String param = mGson.toJson(params);

        // Gson needs the full generic type to decode the JSON array into List<Person>; a plain
        // List.class would give untyped maps.
        final Type type = new TypeToken<List<Person>>() {
        }.getType();
        // Once built, mPersonListener is reused, so later calls only resend the request. The reqId
        // and param captured inside it, used by the restart in onError, are the ones from the
        // first call.
        if (mPersonListener != null) {
            return startAction(reqId, 141, param,
                    mPersonListener);
        } else {
            mPersonListener = new ActionListener() {
                @Override
                public void onResult(int resultCode, String resultData)
                        throws RemoteException {
                    // Result code -1 is dropped entirely: subscribers are not told and the base
                    // handler is not called.
                    if (resultCode == -1) {
                        return;
                    }
                    // Subscribers are notified first, under the list lock, and the base
                    // ActionListener handler runs afterwards.
                    synchronized (mAllPersonInfoListener) {
                        for (PersonInfoListener listener : mAllPersonInfoListener) {
                            listener.onResult(resultCode, resultData);
                        }
                    }
                    super.onResult(resultCode, resultData);
                }

                @Override
                public void onError(int errorCode, String errorString)
                        throws RemoteException {
                    Log.e(TAG, "Get all person onError errorCode: "
                            + errorCode + ", errorString: " + errorString);
                    // Error -119 restarts the stream with the captured reqId and request, but only
                    // while someone is still subscribed. Every other error code is only logged.
                    if (errorCode == -119
                            && mAllPersonInfoListener.size() > 0) {
                        Log.d(TAG, "Get all person restart");
                        startAction(reqId, 141,
                                param, mPersonListener);
                    }
                }

                @Override
                public void onStatusUpdate(int status, String data)
                        throws RemoteException {
                    List<Person> personList;
                    // Malformed data yields an empty list instead of an exception, so subscribers
                    // still receive an onData call.
                    try {
                        personList = mGson.fromJson(data, type);
                    } catch (Exception e) {
                        personList = new ArrayList<>();
                    }
                    List<Person> list = new ArrayList<>();
                    if (personList != null) {
                        for (Person person : personList) {
                            // Each person is stamped with the local receive time, read separately
                            // for each person, so entries in one batch can differ by a
                            // millisecond.
                            person.setTimestamp(System.currentTimeMillis());
                            list.add(person);
                        }
                    }
                    // Subscribers receive the stamped list; only the base handler receives the raw
                    // JSON string.
                    synchronized (mAllPersonInfoListener) {
                        for (PersonInfoListener listener : mAllPersonInfoListener) {
                            listener.onData(status, list);
                        }
                    }
                    super.onStatusUpdate(status, data);
                }
            };
            return startAction(reqId, 141, param,
                    mPersonListener);
        }
    }

    @Deprecated
    public int stopGetAllPersonInfo(int reqId, PersonInfoListener listener) {
        // The service request stops only when the last subscriber leaves. With two subscribers,
        // removing one returns 1 and the stream keeps running. Removing an unknown listener
        // behaves the same way, returning the remaining count.
        Log.d(TAG, "Stop all person info : " + mAllPersonInfoListener.size());
        synchronized (mAllPersonInfoListener) {
            if (mAllPersonInfoListener.contains(listener)) {
                mAllPersonInfoListener.remove(listener);
            }
            if (mAllPersonInfoListener.size() > 0) {
                return mAllPersonInfoListener.size();
            }
        }
        Log.d(TAG, "Stop all person info ###");
        // Reached only with an empty subscriber list; the stop carries hardware reset.
        return stopAction(reqId, 141, true);
    }

    /**
     * Shared stop path. It logs the stop even when not connected, then asks the registry to stop
     * the given action with the caller's reqId. It returns the service's code, or -1 when there is
     * no registry or on a RemoteException.
     */
    private int stopAction(int reqId, int action, boolean isResetHW) {
        try {
            // The map feeds only the log line; its keys reqId, isResetHW and stopAction appear in
            // no fixed order.
            Map<String, Object> map = new HashMap<>(3);
            map.put("reqId", reqId);
            map.put("isResetHW", isResetHW);
            map.put("stopAction", true);
            logApi(action, getParamJsonObjectString(map));
            if (mModuleRegistry != null) {
                return mModuleRegistry.stopAction(reqId, action, isResetHW);
            } else {
                Log.d(TAG, "Stop action failed : " + action);
                return -1;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 记录本体调API信息
     *
     * @param action
     * @param param
     */
    private void logApi(int action, String param) {
        // An IllegalStateException means the logging layer was not started by connectServer. It is
        // swallowed, so API calls still proceed, just unlogged.
        try {
            OrionBase.logApi(1, String.valueOf(action), param);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.d(TAG, "OrionBase not initialize");
        }
    }

    /**
     * 调用异步类接口后，当处理完成时需要调用此接口
     *
     * @param reqID     请求ID
     * @param isSuccess 任务是否成功
     * @return 是否成功
     */
    public boolean finishModuleParser(int reqID, boolean isSuccess) {
        // false means either no registry or a remote failure; otherwise the service's true or
        // false is passed through unchanged.
        if (mModuleRegistry == null) {
            return false;
        }
        try {
            return mModuleRegistry.finishModuleParser(reqID, isSuccess);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 调用异步类接口后，当处理完成时需要调用此接口，需返回处理结果
     *
     * @param reqID        请求ID
     * @param isSuccess    任务是否成功
     * @param responseData 结果数据
     * @return 是否成功
     */
    public boolean finishModuleParser(int reqID, boolean isSuccess, String responseData) {
        // Same as the two-argument form, but responseData is also handed to the service through
        // finishModuleWithResponse.
        if (mModuleRegistry == null) {
            return false;
        }
        try {
            return mModuleRegistry.finishModuleWithResponse(reqID, isSuccess, responseData);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 以指定的线速度后退行走
     *
     * @param reqID       取消参数使用
     * @param speed       m/s
     * @param l  行走结果
     * @return 是否成功
     */
    public int goBackward(int reqID, float speed, CommandListener l) {
        // Float.MAX_VALUE is the sentinel for no distance limit and is carried into the distance
        // field as is.
        return goBackward(reqID, speed, Float.MAX_VALUE, l);
    }

    /**
     * 以指定的线速度后退行走指定的距离
     *
     * @param reqID       取消参数使用
     * @param speed       m/s
     * @param distance    单位 m
     * @param l  行走结果
     * @return 是否成功
     */
    public int goBackward(int reqID, float speed, float distance, CommandListener l) {
        // Direction backward; the speed stays in m/s, and the avoidance flag falls back to false
        // in the shorter motionLine.
        return motionLine(reqID, "backward", speed, distance, l);
    }

    /**
     * 以指定的线速度前进行走
     *
     * @param reqID       取消参数使用
     * @param speed       m/s
     * @param l  行走结果
     * @return 是否成功
     */
    public int goForward(int reqID, float speed, CommandListener l) {
        // Unbounded forward motion via the Float.MAX_VALUE sentinel distance.
        return goForward(reqID, speed, Float.MAX_VALUE, l);
    }

    /**
     * 以指定的线速度前进行走指定的距离
     *
     * @param reqID       取消参数使用
     * @param speed       m/s
     * @param distance    单位 m
     * @param l  行走结果
     * @return 是否成功
     */
    public int goForward(int reqID, float speed, float distance, CommandListener l) {
        // Obstacle avoidance is off by default.
        return goForward(reqID, speed, distance, false, l);
    }

    /**
     * 以指定的线速度前进行走指定的距离
     *
     * @param reqID       取消参数使用
     * @param speed       m/s
     * @param distance    单位 m
     * @param forwardAvoid  前进避障参数
     * @param l  行走结果
     * @return 是否成功
     */
    public int goForward(int reqID, float speed, float distance, boolean forwardAvoid, CommandListener l) {
        // Only this forward overload can set json_navi_forward_avoid; every other direction goes
        // through the five-argument motionLine, which sends false.
        return motionLine(reqID, "forward", speed, distance, forwardAvoid, l);
    }

    /**
     * 以指定的角度速度向左旋转
     *
     * @param reqID       取消参数使用
     * @param speed       °/s
     * @param l  行走结果
     * @return 是否成功
     */
    public int turnLeft(int reqID, float speed, CommandListener l) {
        // Here the speed is in degrees per second and is converted in motionAngle; the sentinel
        // keeps the turn unbounded.
        return turnLeft(reqID, speed, Float.MAX_VALUE, l);
    }

    /**
     * 以指定的角度速度向左旋转指定的角度
     *
     * @param reqID       取消参数使用
     * @param speed       °/s
     * @param delta       °
     * @param l  行走结果
     * @return 是否成功
     */
    public int turnLeft(int reqID, float speed, float delta, CommandListener l) {
        // motionAngle converts both the speed and the angle to radians before the shared motion
        // request is built.
        return motionAngle(reqID, "turn_left", speed, delta, l);
    }

    /**
     * 以指定的角度速度向右旋转
     *
     * @param reqID       取消参数使用
     * @param speed       °/s
     * @param l  行走结果
     * @return 是否成功
     */
    public int turnRight(int reqID, float speed, CommandListener l) {
        return turnRight(reqID, speed, Float.MAX_VALUE, l);
    }

    /**
     * 以指定的角度速度向右旋转指定的角度
     *
     * @param reqID       取消参数使用
     * @param speed       °/s
     * @param delta       °
     * @param l  行走结果
     * @return 是否成功
     */
    public int turnRight(int reqID, float speed, float delta, CommandListener l) {
        // Mirror of turnLeft, with direction turn_right.
        return motionAngle(reqID, "turn_right", speed, delta, l);
    }

    /**
     * 以指定的角度速度旋转180度
     *
     * @param reqID       取消参数使用
     * @param speed       °/s
     * @param l  行走结果
     * @return 是否成功
     */
    public int turnBack(int reqID, float speed, CommandListener l) {
        // The 180 degrees becomes about 3.1416 radians in motionAngle, and the direction string is
        // turn_back rather than left or right.
        return motionAngle(reqID, "turn_back", speed, 180f, l);
    }

    /**
     * 以指定的角速度旋转，机器人本地体的中心为中心旋转
     *
     * @param reqID       取消参数使用
     * @param speed       °/s
     * @param l  行走结果
     * @return 是否成功
     */
    public int rotate(int reqID, float speed, CommandListener l) {
        // The sentinel makes the rotation unbounded; the speed is still converted to radians.
        return motionAngle(reqID, "rotate", speed, Float.MAX_VALUE, l);
    }

    /**
     * Converts the speed from degrees to radians, and the angle too unless it is the
     * Float.MAX_VALUE sentinel. For example, speed 90 and delta 45 become about 1.5708 and 0.7854.
     * The converted speed still travels under the linear_speed key in motionLine.
     */
    private int motionAngle(int reqID, String direction, float speed, float delta, CommandListener l) {
        speed = (float) Math.toRadians(speed);

        // Leaving the sentinel unconverted keeps it equal to Float.MAX_VALUE, the same value the
        // linear calls send for no limit; converting it would give a large finite angle instead.
        if (delta != Float.MAX_VALUE) {
            delta = (float) Math.toRadians(delta);
        }
        return motionLine(reqID, direction, speed, delta, l);
    }

    /**
     * Used by every caller except goForward's avoidance overload; it always sends forwardAvoid
     * false.
     */
    private int motionLine(int reqID, String direction, float speed, float delta,
                           CommandListener l) {
        return motionLine(reqID, direction, speed, delta, false, l);
    }

    /**
     * Builds one cmd_navi_move_direction CommandBean on action 110 and returns the service's code.
     * It returns -3 when the JSON cannot be built, which org.json does for NaN or infinite
     * numbers, for example a NaN speed.
     */
    private int motionLine(int reqID, String direction, float speed, float delta, boolean forwardAvoid,
                           CommandListener l) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("direction", direction);
            // Float.MAX_VALUE widens to a finite double, so put accepts the unbounded sentinel.
            obj.put("distance", delta);
            obj.put("linear_speed", speed);
            obj.put("json_navi_forward_avoid", forwardAvoid);

            CommandBean params = new CommandBean();
            // setContinue(false) makes this a one-shot command, unlike the person stream in
            // startGetAllPersonInfo.
            params.setContinue(false);

            params.setParams(obj.toString());
            params.setCmdType("cmd_navi_move_direction");
            return startAction(reqID, 110, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 机器人以线速度、角速度组合移动
     *
     * @param reqID       取消参数使用
     * @param speed       m/s
     * @param angle       角速度
     * @param l  行走结果
     * @return 是否成功
     */
    public int motionArc(int reqID, float speed, float angle, CommandListener l) {
        // Unlike turnLeft, both speeds go out exactly as given; angle gets no degree-to-radian
        // conversion. Action 111, or -3 if either value is NaN or infinite.
        try {
            JSONObject obj = new JSONObject();
            obj.put("linear_speed", speed);
            obj.put("angular_speed", angle);

            CommandBean params = new CommandBean();
            params.setContinue(false);
            params.setCmdType("cmd_navi_move_direction_angle");
            params.setParams(obj.toString());

            return startAction(reqID, 111, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 机器人以线速度、角速度组合移动-启用避障
     * @param reqID       取消参数使用
     * @param speed       m/s
     * @param angle       角速度
     * @param l  行走结果
     * @return 是否成功
     */
    public int motionArcWithObstacles(int reqID, float speed, float angle, CommandListener l){
        // Same payload as motionArc, but with its own command type and action 345.
        try {
            JSONObject obj = new JSONObject();
            obj.put("linear_speed", speed);
            obj.put("angular_speed", angle);

            CommandBean params = new CommandBean();
            params.setContinue(false);
            params.setCmdType("cmd_navi_move_direction_angle_obstacles");
            params.setParams(obj.toString());

            return startAction(reqID, 345, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 停止移动操作
     *
     * @param reqID 取消参数使用
     * @param l     行走结果
     * @return 是否成功
     */
    public int stopMove(int reqID, CommandListener l) {
        // Uses startAction with its own command on action 113 rather than stopAction, so no action
        // id is cancelled by this call.
        CommandBean params = new CommandBean("cmd_navi_stop_move", "", false);
        return startAction(reqID, 113, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 设置机器人的位置(机器人空间)
     *
     * @param reqID   取消参数使用
     * @param pose      机器人的位姿信息
     * @param l 传递结果
     * @return 是否成功
     */
    public int setLocation(int reqID, String pose, CommandListener l) {
        // pose is passed as the raw params string without parsing. The other single-string
        // navigation commands below pass their argument through the same way.
        CommandBean params = new CommandBean("cmd_navi_set_location", pose, false);
        return startAction(reqID, 107, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 重置当前机器人位姿信息
     *
     * @param reqID   取消参数使用
     * @param pose    机器人的位姿信息
     * @param l 传递结果
     * @return 是否成功
     */
    public int setPoseLocation(int reqID, String pose, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_set_pose_location", pose, false);
        return startAction(reqID, 123, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 设置当前地图
     *
     * @param reqID 取消参数使用
     * @param map   地图信息
     * @param l     传递结果
     * @return 是否成功
     */
    public int setCurrentMap(int reqID, String map, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_switch_current_map", map, false);
        // Action 26 with cmd_navi_switch_current_map; switchMap further down uses a different
        // command on action 127.
        return startAction(reqID, 26, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取机器人自检状态
     *
     * @param reqID 取消参数使用
     * @param l     传递结果
     * @return 是否成功
     */
    public int getFullCheckStatus(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_full_check_status", "", false);
        return startAction(reqID, 28, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 重置当前SLAM校正数据
     *
     * @param reqID   取消参数使用
     * @param pose    机器人的位姿信息
     * @param l 传递结果
     * @return 是否成功
     */
    public int setPoseEstimate(int reqID, String pose, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_set_pose_estimate", pose, false);
        return startAction(reqID, 124, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 设置固定的SLAM校正数据
     *
     * @param reqID   取消参数使用
     * @param pose    机器人的位姿信息
     * @param l 传递结果
     * @return 是否成功
     */
    public int setFixedEstimate(int reqID, String pose, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_set_fixed_estimate", pose, false);
        // Passes l directly; because parseCommand returns its argument unchanged, this behaves the
        // same as the calls that wrap it.
        return startAction(reqID, 234, mGson.toJson(params), l);
    }

    /**
     * 更改当前行走校正值
     *
     * @param reqID   取消参数使用
     * @param config  配置信息
     * @param l 传递结果
     * @return 是否成功
     */
    public int setNavigationConfig(int reqID, String config, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_set_config", config, false);
        return startAction(reqID, 207, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取行走校正值
     *
     * @param reqID   取消参数使用
     * @param l 传递结果
     * @return 是否成功
     */
    public int getNavigationConfig(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_config", "", false);
        return startAction(reqID, 208, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 开始记录地图
     * {@link #startCreatingMap(int, Definition.MapType, CommandListener)}
     *
     * @param reqID       取消参数使用
     * @param l 返回结果
     * @return 是否成功
     */
    public int startCreatingMap(int reqID, CommandListener l) {
        // Defaults to Definition.MapType.TYPE_NORMAL.
        return startCreatingMap(reqID, Definition.MapType.TYPE_NORMAL, l);
    }

    /**
     * 开始记录地图
     *
     * @param reqID       取消参数使用
     * @param type        地图类型
     * @param l 返回结果
     * @return 是否成功
     */
    public int startCreatingMap(int reqID, Definition.MapType type, CommandListener l) {
        try {
            // The map type is sent as its getValue() under mapType. The method returns -1 only if
            // that small JSON object cannot be built.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mapType", type.getValue());
            String param = jsonObject.toString();
            CommandBean params = new CommandBean("cmd_navi_start_creating_map", param, false);
            return startAction(reqID, 125, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 关闭记录地图
     *
     * @param reqID       取消参数使用
     * @param mapName     地图名字
     * @param l 返回结果
     * @return 是否成功
     */
    public int stopCreatingMap(int reqID, String mapName, CommandListener l) {
        // Uses StopCreateMapBean rather than a CommandBean and sets its reqId; both stop overloads
        // share action 126.
        StopCreateMapBean params = new StopCreateMapBean();
        params.setReqId(reqID);
        params.setMapName(mapName);
        return startAction(reqID, 126, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 关闭记录地图
     *
     * @param reqID       取消参数使用
     * @param mapName     地图名字
     * @param l 返回结果
     * @return 是否成功
     */
    public int stopCreatingMap(int reqID, String mapName, String mapLanguage, int mapType,
                               int finishState, CommandListener l) {
        // The fuller form also carries language, type and finish state; the shorter overload
        // leaves those at the bean's defaults.
        StopCreateMapBean params = new StopCreateMapBean();
        params.setReqId(reqID);
        params.setMapName(mapName);
        params.setMapLanguage(mapLanguage);
        params.setMapType(mapType);
        params.setFinishState(finishState);
        return startAction(reqID, 126, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 切换当前的地图
     *
     * @param reqID       取消参数使用
     * @param map         更换后地图的信息
     * @param l 返回结果
     * @return 是否成功
     */
    public int switchMap(int reqID, String map, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_switch_map", map, false);
        return startAction(reqID, 127, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 删除地图
     *
     * @param reqID       取消参数使用
     * @param map         要删除的地图信息
     * @param l 返回结果
     * @return 是否成功
     */
    public int removeMap(int reqID, String map, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_remove_map", map, false);
        return startAction(reqID, 165, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 刷新地图的Md5信息
     *
     * @param reqID       取消参数使用
     * @param map         地图的信息
     * @param l 返回结果
     * @return 是否成功
     */
    @Deprecated
    public int refreshMd5(int reqID, String map, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_refresh_md5", map, false);
        return startAction(reqID, 219, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 删除地图上的位置
     *
     * @param reqID       取消参数使用
     * @param map         删除位置的信息
     * @param l 返回结果
     * @return 是否成功
     */
    public int removeLocation(int reqID, String map, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_remove_location", map, false);
        return startAction(reqID, 166, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取当前地图上存在的位置
     *
     * @param reqID   取消参数使用
     * @param l 返回位置列表
     * @return 是否成功
     */
    public int getPlaceList(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_place_list", "", false);
        return startAction(reqID, 129, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取当前地图上存在的带有名字和位置的位置集合
     *
     * @param reqID   取消参数使用
     * @param l 返回位置列表
     * @return 是否成功
     */
    public int getPlaceListWithName(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_place_list_with_name", "", false);
        return startAction(reqID, 211, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 根据地图名字获取指定地图上存在的位置
     *
     * @param reqID       取消参数使用
     * @param map         地图信息
     * @param l 返回位置列表
     * @return 是否成功
     */
    public int getPlaceListByMapName(int reqID, String map, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_placelist_by_mapname", map, false);
        return startAction(reqID, 240, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取指定位置集合的数据
     *
     * @param reqID   取消参数使用
     * @param nameList 位置集合
     * @param l 返回位置列表
     * @return 是否成功
     */
    public int getPlaceListWithNameList(int reqID, String nameList, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_placelist_with_namelist", nameList, false);
        return startAction(reqID, 212, mGson.toJson(params), parseCommand(l));
    }

    /**获取国际化的点位列表*/
    public int getInternationalPlaceList(int reqID, String language, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_international_place_list", language, false);
        return startAction(reqID, 332, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 根据指定的位置信息获取位置名字
     *
     * @param reqID       取消参数使用
     * @param pose        位置的位姿信息
     * @param l 返回位置信息
     * @return 是否成功
     */
    public int getPlace(int reqID, String pose, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_place_name", pose, false);
        return startAction(reqID, 128, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 根据当前位置名字的位置
     *
     * @param reqID     取消参数使用
     * @param placeName 位置名字
     * @param l   返回结果
     * @return 是否成功
     */
    public int goPosition(int reqID, String placeName, boolean adjustAngle, CommandListener l) {
        // Passes a null speedParam, which makes the full overload use the 0.7/1.2 speed defaults.
        return goPosition(reqID, placeName, null, adjustAngle, l);
    }

    /**
     * 根据当前位置名字的位置去除调整角度参数, 使用json中的文件参数
     *
     * @param reqID     取消参数使用
     * @param placeName 位置名字
     * @param l   返回结果
     * @return 是否成功
     */
    public int goPosition(int reqID, String placeName, String speed, CommandListener l) {
        // adjustAngle false. speed is a JSON string from which linear_speed and angular_speed are
        // read.
        return goPosition(reqID, placeName, speed, false, l);
    }

    /**
     * 根据当前位置名字的位置去除调整角度参数
     *
     * @param reqID      取消参数使用
     * @param placeName  位置名字
     * @param speedParam 速度参数
     * @param l    返回结果
     * @return 是否成功
     */
    public int goPosition(int reqID, String placeName, String speedParam, boolean adjustAngle, CommandListener l) {
        // destinationRange defaults to 0.
        return goPosition(reqID,placeName,speedParam,adjustAngle,0,l);
    }

    /**
     * 根据当前位置名字的位置去除调整角度参数
     *
     * @param reqID      取消参数使用
     * @param placeName  位置名字
     * @param speedParam 速度参数
     * @param destinationRange 目的地范围
     * @param l    返回结果
     * @return 是否成功
     */
    public int goPosition(int reqID, String placeName, String speedParam, boolean adjustAngle, double destinationRange, CommandListener l) {
        // taskPriority defaults to 0.
        return goPosition(reqID,placeName,speedParam,adjustAngle,destinationRange,0,l);
    }

    /**
     * 转到某个目的地
     * @param reqID             请求Id
     * @param placeName         目的地名称
     * @param speedParam        速度参数
     * @param adjustAngle       是否调整角度
     * @param destinationRange  到目的地距离
     * @param taskPriority      优先级
     * @param l
     * @return
     */
    public int goPosition(int reqID, String placeName, String speedParam, boolean adjustAngle, double destinationRange, int taskPriority, CommandListener l) {
        // placeName must itself be a JSON object string. It is parsed, extended with speed, angle,
        // range and priority fields, and the enlarged object is sent on action 131. An empty or
        // non-JSON placeName leaves param null, and the command is still sent with null params.
        String param = null;
        JSONObject obj;
        try {
            if (!TextUtils.isEmpty(placeName)) {
                obj = new JSONObject(placeName);
                double linearSpeed = 0.7f;
                double angularSpeed = 1.2f;
                // Missing speed keys keep the defaults. For example, speedParam
                // {"linear_speed":0.5} yields 0.5 linear and the 1.2 default angular speed.
                if (!TextUtils.isEmpty(speedParam)) {
                    JSONObject speedObj = new JSONObject(speedParam);
                    if (speedObj.has("linear_speed")) {
                        // optDouble gives NaN for a non-numeric value. Putting NaN then throws,
                        // which jumps to the catch and leaves param null.
                        linearSpeed = speedObj.optDouble("linear_speed");
                    }
                    if (speedObj.has("angular_speed")) {
                        angularSpeed = speedObj.optDouble("angular_speed");
                    }
                }
                obj.put("linear_speed", linearSpeed);
                obj.put("angular_speed", angularSpeed);
                obj.put("adjust_angle", adjustAngle);
                obj.put("destination_range", destinationRange);
                obj.put("taskPriority", taskPriority);
                param = obj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CommandBean params = new CommandBean("cmd_navi_go_position", param, false);

        return startAction(reqID, 131, mGson.toJson(params), parseCommand(l));
    }

    /**
     * @param goal        目的地的位姿信息，目前只使用x,y,theta
     * @param speed_line  设置调整线速度接口速度
     * @param speed_angle 设置调整角度接口速度
     * @param isLeft      调整方向是否需要向左
     */
    public int turnToTargetDirection(int reqID, Pose goal, double speed_line, double speed_angle,
                                     boolean isLeft, CommandListener l) {
        // Only x, y and theta of the goal are sent, as px, py and theta. A zero speed means use
        // the 0.7/1.2 default, so zero itself cannot be requested. A null goal sends the command
        // with null params.
        String param = null;
        JSONObject obj;
        try {
            if (goal != null) {
                obj = new JSONObject();
                obj.put("px", goal.getX());
                obj.put("py", goal.getY());
                obj.put("theta", goal.getTheta());
                obj.put("linear_speed", speed_line == 0 ? 0.7f : speed_line);
                obj.put("angular_speed", speed_angle == 0 ? 1.2f : speed_angle);
                obj.put("left_or_right", isLeft);
                param = obj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CommandBean params = new CommandBean("cmd_navi_turn_by_navigation", param, false);

        return startAction(reqID, 315, mGson.toJson(params), parseCommand(l));
    }

    /**停止turnToTargetDirection*/
    public int stopTurnToTargetDirection(int reqID) {
        return stopAction(reqID, 315, true);
    }

    /**
     * 前往指定位置
     */
    public int goPosition(int reqID, String placeName, CommandListener l) {
        // The null resolves to the String-speed overload, which gives default speeds and
        // adjustAngle false.
        return goPosition(reqID, placeName, null, l);
    }

    /**
     * 以指定速度前往指定位置
     */
    public int goPosition(int reqID, String goal, double speedLine, double speedAngle, CommandListener l) {
        // destinationRange defaults to 0.
        return goPosition(reqID, goal, speedLine, speedAngle,0,l);
    }

    /**
     * 以指定速度和目的地范围前往指定位置
     */
    public int goPosition(int reqID, String goal, double speedLine, double speedAngle, double destinationRange, CommandListener l) {
        // Unlike the placeName form, the speeds are written exactly as given, with no defaulting,
        // and no adjust_angle or taskPriority field is added. Empty or invalid goal JSON again
        // leaves params null.
        String param = null;
        JSONObject obj;
        try {
            if (!TextUtils.isEmpty(goal)) {
                obj = new JSONObject(goal);
                obj.put("linear_speed", speedLine);
                obj.put("angular_speed", speedAngle);
                obj.put("destination_range",destinationRange);
                param = obj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandBean params = new CommandBean("cmd_navi_go_position", param, false);

        return startAction(reqID, 131, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 停止位置移动
     *
     * @param reqID 取消参数使用
     * @return 是否成功
     */
    public int stopGoPosition(int reqID) {
        //强制 停止目的地和空间位置
        stopAction(reqID, 131, true);
        // After the stop on action 131, a separate stop-navigation command goes out on action 100
        // with no listener. The first result is ignored; only the command's return code comes
        // back.
        CommandBean params = new CommandBean("cmd_navi_stop_navigation", null, false);
        return startAction(reqID, 100, mGson.toJson(params), null);
    }

    /**
     * 获取指定位置的信息
     *
     * @param reqID     取消参数使用
     * @param placeName 位置名字
     * @param l   返回结果
     * @return 是否成功
     */
    public int getLocation(int reqID, String placeName, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_location", placeName, false);
        return startAction(reqID, 108, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 判断当前位置是否在指定的位置集合内
     *
     * @param reqID   取消参数使用
     * @param nameList 位置集合
     * @param l 返回结果
     * @return 是否成功
     */
    public int isRobotInlocations(int reqID, String nameList, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_is_in_location", nameList, false);
        return startAction(reqID, 109, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 判断当前位置是否已经初始化成功
     *
     * @param reqID   取消参数使用
     * @param l 返回结果
     * @return 是否成功
     */
    public int isRobotEstimate(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_is_estimate", "", false);
        return startAction(reqID, 133, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 保存当前的机器人的位置到校正文件，用于下次开机恢复使用
     *
     * @param reqID   取消参数使用
     * @param l 返回结果
     * @return 是否成功
     */
    public int saveRobotEstimate(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_save_estimate", "", false);
        return startAction(reqID, 134, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 确定机器人是否处于移动状态
     *
     * @param reqID   取消参数使用
     * @param l 返回结果
     * @return 是否成功
     */
    public int isInNavigation(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_is_in_navigation", null, false);
        return startAction(reqID, 106, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 切换 机器人的自动回充模式
     *
     * @param reqID 取消参数使用
     * @return 结果
     */
    public int switchChargeMode(int reqID) {
        CommandBean params = new CommandBean("cmd_navi_switch_auto_charge_mode", null, false);
        // No listener, so the outcome is not reported; the caller sees only the immediate return
        // code.
        return startAction(reqID, 175, mGson.toJson(params), null);
    }

    /**
     * 按scene中的angle原地旋转
     *
     * @param reqID    取消参数使用
     * @param nowScene 未使用
     * @param scene    包含旋转角度angle的json
     * @return 是否成功
     */
    public int navMoveRotation(int reqID, String nowScene, String scene, CommandListener l) {
        try {
            // The sign of angle picks the direction, and its absolute value becomes the distance
            // in radians. For example, angle -90 gives turn_left with about 1.5708, and 0 falls to
            // turn_left with distance 0. A missing angle key throws JSONException and returns -3.
            float angle = Float.valueOf(new JSONObject(scene).get("angle").toString());
            String direction;
            if (angle > 0) {
                direction = "turn_right";
            } else {
                direction = "turn_left";
            }
            JSONObject obj = new JSONObject();
            obj.put("direction", direction);
            obj.put("distance", (float) Math.toRadians(Math.abs(angle)));
            // A fixed 0.8 is sent under linear_speed, with no conversion from degrees, and
            // acceleration is disabled through no_need_acceleration.
            obj.put("linear_speed", 0.8f);
            obj.put("no_need_acceleration", true);

            CommandBean params = new CommandBean();
            params.setContinue(false);

            params.setParams(obj.toString());
            params.setCmdType("cmd_navi_move_direction");
            return startAction(reqID, 110, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 切换机器人HEAD的摄像机
     * @param requestId      请求ID
     * @param strLoc         摄像头位置
     * @param listener       结果回调
     * @return               0，成功
     * @throws
     */
    public int switchCamera(int requestId, String strLoc, CommandListener listener) {
        try {
            // strLoc goes under location. A JSON failure returns -1, not the -3 used by the motion
            // calls.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("location", strLoc);
            CommandBean params = new CommandBean("cmd_head_switch_camera", jsonObject.toString(), false);
            return startAction(requestId, 139, mGson.toJson(params), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 开始记录人脸数据
     */
    private int startRecordFaceData() {
        // Start and stop share action 222, request id 0 and no listener; only the command type
        // differs.
        CommandBean params = new CommandBean("cmd_head_record_face_start","",false);
        return startAction(0, 222, mGson.toJson(params), null);
    }

    /**
     * 结束记录人脸数据
     */
    private int stopRecordFaceData() {
        CommandBean params = new CommandBean("cmd_head_record_face_stop","",false);
        return startAction(0, 222, mGson.toJson(params), null);
    }

    /**
     * 将idel切换为avatar静态界面
     */
    private int enableAvatarFaceData() {
        // Enable and disable share action 316 in the same way, again with request id 0 and no
        // listener.
        CommandBean params = new CommandBean("cmd_head_enable_avatar_face","",false);
        return startAction(0, 316, mGson.toJson(params), null);
    }

    /**
     * 取消avatar
     */
    private int disableAvatarFaceData() {
        CommandBean params = new CommandBean("cmd_head_disable_avatar_face","",false);
        return startAction(0, 316, mGson.toJson(params), null);
    }

    /**
     * 机器人的头部回到初始位置
     *
     * @param reqID   取消参数使用
     * @param l 返回结果
     * @return 是否成功
     */
    public int resetHead(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_head_reset_head", "", false);
        return startAction(reqID, 354, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 机器人的头部回到指定的绝对角度
     *
     * @param reqID       取消参数使用
     * @param tmp         未使用
     * @param angle       包含vertical和horizontal角度的json
     * @param l 返回结果
     * @return 是否成功
     */
    public int resetHeadAngle(int reqID, String tmp, String angle, CommandListener l) {
        // Missing keys or bad JSON leave both angles at 0, so the head is sent to absolute 0,0
        // rather than the call failing.
        int vertical = 0;
        int hori = 0;
        try {
            JSONObject obj = new JSONObject(angle);
            vertical = obj.optInt("vertical");
            hori = obj.optInt("horizontal");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // moveHead takes the horizontal angle before the vertical one, the reverse of the order
        // parsed above.
        return moveHead(reqID, "absolute", "absolute", hori, vertical, l);
    }

    /**
     * 控制头部水平和垂直方向转动
     *
     * @param reqID 取消参数使用
     * @param l     返回结果
     * @return 是否成功
     */
    public int moveHead(int reqID, String horiAngleStr, String verticalAngleStr,
                        int horiAngle, int verticalAngle, CommandListener l) {
        HeadTurnBean bean = new HeadTurnBean();
        // Only the exact string relative selects relative mode; anything else, null included,
        // means absolute. Speeds stay at HeadTurnBean's defaults in this overload.
        bean.setVerticalMode("relative".equals(verticalAngleStr) ?
                HeadTurnBean.HeadTurnMode.relative : HeadTurnBean.HeadTurnMode.absolute);
        bean.setHorizontalMode("relative".equals(horiAngleStr) ?
                HeadTurnBean.HeadTurnMode.relative : HeadTurnBean.HeadTurnMode.absolute);
        bean.setVerticalAngle(verticalAngle);
        bean.setHorizontalAngle(horiAngle);
        return turnHead(reqID, bean, l);
    }

    /**
     * 控制头部水平和垂直方向转动
     *
     * @param requestId                请求ID
     * @param horiAngleStr             relative：相对  其他：绝对
     * @param verticalAngleStr         relative：相对  其他：绝对
     * @param horiAngle                水平角度
     * @param verticalAngle            垂直角度
     * @param horizontalSpeed          水平速度
     * @param verticalSpeed            垂直速度
     * @param commandListener          回调
     * @return 0 请求成功
     * @throws
     */
    public int moveHead(int requestId, String horiAngleStr, String verticalAngleStr, int horiAngle,
                        int verticalAngle, int horizontalSpeed, int verticalSpeed, CommandListener commandListener) {
        // Same mode mapping as the shorter moveHead, plus per-axis maximum speeds copied
        // unchecked.
        HeadTurnBean bean = new HeadTurnBean();
        bean.setVerticalMode("relative".equals(verticalAngleStr) ?
                HeadTurnBean.HeadTurnMode.relative : HeadTurnBean.HeadTurnMode.absolute);
        bean.setHorizontalMode("relative".equals(horiAngleStr) ?
                HeadTurnBean.HeadTurnMode.relative : HeadTurnBean.HeadTurnMode.absolute);
        bean.setVerticalAngle(verticalAngle);
        bean.setHorizontalAngle(horiAngle);
        bean.setHorizontalMaxSpeed(horizontalSpeed);
        bean.setVerticalMaxSpeed(verticalSpeed);
        return turnHead(requestId, bean, commandListener);
    }

    /**控制头部移动速度接口*/
    public int turnHead(int requestId, HeadTurnBean bean, CommandListener l){
        // Both moveHead overloads end here on action 266, with the bean serialised directly as the
        // request rather than wrapped in a CommandBean.
        return startAction(requestId, 266,
                mGson.toJson(bean), parseCommand(l));
    }

    /**停止headTurn*/
    public int stopTurnHead(int requestId, CommandListener l) {
        // Stops by sending a freshly constructed HeadTurnBean on the same action 266, relying on
        // that bean's default values rather than on stopAction.
        return startAction(requestId, 266,
                mGson.toJson(new HeadTurnBean()), parseCommand(l));
    }

    /**
     * 机器人的头部当前状态的是否在初始的位置
     *
     * @param reqID   取消参数使用
     * @param l 返回结果
     * @return 是否成功
     */
    public int getHeadStatus(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_head_get_status", null, false);
        return startAction(reqID, 162, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 设置跟随的目标
     *
     * @param reqID     取消参数使用
     * @param name      目标名字
     * @param id        目标ID
     * @param trackMode {@link com.qualefen.coreservice.client.Definition.TrackMode}
     * @return 是否设置成功
     */
    public int setTrackTarget(int reqID, String name, int id, Definition.TrackMode trackMode, CommandListener listener) {
        // trackMode.getValue() goes under mode, with control set to start. The method returns -1
        // only for a JSON failure.
        try {
            JSONObject obj = new JSONObject();
            obj.put("name", name);
            obj.put("id", id);
            obj.put("mode", trackMode.getValue());
            obj.put("control", "start");
            CommandBean params = new CommandBean("cmd_head_set_track_target", obj.toString(), false);
            return startAction(reqID, 140, mGson.toJson(params), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 切换到跟随人列表中的下一个人
     *
     * @param reqID       取消参数使用
     * @param checkDegree 确认角度
     * @return 是否设置成功
     */
    public int switchTrackTarget(int reqID, int checkDegree, CommandListener listener) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("angle", checkDegree);
            CommandBean params = new CommandBean("cmd_head_switch_track_target", obj.toString(), false);
            return startAction(reqID, 251, mGson.toJson(params),
                    parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 停止跟随目标
     *
     * @param reqID 取消参数使用
     * @return 是否设置成功
     */
    public int stopTrack(int reqID, CommandListener listener) {
        try {
            // Sends a fixed stop payload (empty name, id -1, mode 3) on action 169, rather than
            // reusing setTrackTarget's action 140.
            JSONObject obj = new JSONObject();
            obj.put("control", "stop");
            obj.put("name", "");
            obj.put("id", -1);
            obj.put("mode", 3);
            CommandBean params = new CommandBean("cmd_head_stop_track_target", obj.toString(), false);
            return startAction(reqID, 169, mGson.toJson(params), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 开始人数统计
     *
     * @param reqId    请求ID
     * @param interval 统计间隔
     * @param l        返回结果
     * @return 是否成功
     */
    public int startGetHeadCount(int reqId, double interval, CommandListener l) {
        // interval is sent unchecked. A NaN interval makes put throw, which returns -101 rather
        // than -1 or -3.
        String jsonParams;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("interval", interval);
            jsonParams = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return ERROR_REMOTE_VISITOR;
        }
        CommandBean params = new CommandBean();
        params.setCmdType("cmd_head_start_head_count");
        params.setReqId(reqId);
        params.setParams(jsonParams);
        params.setContinue(false);
        return startAction(reqId, 306, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 停止人数统计
     *
     * @param reqId 请求ID
     * @param l     返回结果
     * @return 是否成功
     */
    public int stopGetHeadCount(int reqId, CommandListener l) {
        Log.d(TAG, "Stop all head count ###");
        // Stop and get send an empty JSON object as params, on actions 307 and 329 respectively.
        String jsonParams = new JSONObject().toString();
        CommandBean params = new CommandBean();
        params.setCmdType("cmd_head_stop_head_count");
        params.setReqId(reqId);
        params.setParams(jsonParams);
        params.setContinue(false);
        return startAction(reqId, 307, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取人数统计结果
     *
     * @param reqId 请求ID
     * @param l     返回结果
     * @return 是否成功
     */
    public int getHeadCount(int reqId, CommandListener l) {
        Log.d(TAG, "get head count ###");
        String jsonParams = new JSONObject().toString();
        CommandBean params = new CommandBean();
        params.setCmdType("cmd_head_get_head_count");
        params.setReqId(reqId);
        params.setParams(jsonParams);
        params.setContinue(false);
        return startAction(reqId, 329, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 更新图片上报配置
     *
     * @param reqId  请求ID
     * @param config 配置信息
     * @param l      返回结果
     * @return 是否成功
     */
    public int updatePictureReportConfig(int reqId, String config, CommandListener l) {
        Log.d(TAG, "updatePictureReportConfig config: " + config);
        // config is stored as a string value, so a JSON config ends up escaped inside the outer
        // object rather than nested. Returns -1 on JSON failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("config", config);
            String jsonParams = jsonObject.toString();
            CommandBean params = new CommandBean();
            params.setCmdType("cmd_head_picture_report_config");
            params.setReqId(reqId);
            params.setParams(jsonParams);
            params.setContinue(false);
            return startAction(reqId, 326, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 头部是否已连接
     *
     * @param reqId 请求ID
     * @param l     返回结果
     * @return 是否成功
     */
    public int isHeaderConnected(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_head_is_header_connected", null, false);
        return startAction(reqId, 148, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 根据id获取图片
     *
     * @param reqId 请求ID
     * @param id    目标ID
     * @param count 数量
     * @param l     返回结果
     * @return 是否成功
     */
    public int getPictureById(int reqId, int id, int count, CommandListener l) {
        // id and count go into the params object; -1 on JSON failure.
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            obj.put("count", count);
            CommandBean params = new CommandBean("cmd_head_get_picture_by_id", obj.toString(), false);
            return startAction(reqId, 145, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取手势信息
     *
     * @param reqId  请求ID
     * @param looper 获取方式
     * @param l      返回结果
     * @return 是否成功
     */
    public int getGestureInfos(int reqId, String looper, CommandListener l) {
        // looper is passed as given. stopGestureInfos stops action 157 with hardware reset.
        try {
            JSONObject obj = new JSONObject();
            obj.put("looper", looper);
            CommandBean params = new CommandBean("cmd_head_get_gesture_infos", obj.toString(), false);
            return startAction(reqId, 157, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**停止获取手势信息*/
    public int stopGestureInfos(int reqId, CommandListener l) {
        return stopAction(reqId, 157, true);
    }

    /**
     * 合并接口，空实现
     */
    public int getSpeechToken(int reqId, CommandListener l) {
        // Never contacts the service. It prints a stack trace, reports -1 through both onError
        // overloads and returns -1. l must be non-null, because it is dereferenced.
        new RuntimeException("合并接口，空实现").printStackTrace();
        try {
            l.onError(-1, "不支持");
            l.onError(-1, "不支持", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Central send path for nearly every request: log, wrap the listener, then forward to the
     * registry. A null listener stays null, which makes the request fire-and-forget. Returns the
     * service's code, or -1 when there is no registry or the remote call fails.
     */
    private int startAction(int requestId, int action, String request, ActionListener l) {
        // Logging happens before the connection check, so even requests that fail locally are
        // recorded.
        logApi(action, request);

        ActionDispatcher actionListener = null;
        try {
            // 设定回调消息分发队列
            if (l != null) {
                // With a response thread set, callbacks are delivered on its Looper; otherwise
                // mMessageDispatcher, inherited from BaseApi, supplies its default dispatcher.
                if (mResponseThread != null){
                    Looper looper = mResponseThread.getLooper();
                    actionListener = mMessageDispatcher.obtainActionDispatcher(looper,l);
                } else {
                    actionListener = mMessageDispatcher.obtainActionDispatcher(l);
                }
            }
            // Checked after wrapping. With no registry, the listener is never called, and -1 is
            // the only signal the caller gets.
            if(mModuleRegistry == null) {
                Log.d(TAG, "Start action failed : " + action + "  " + request);
                return -1;
            }
            return mModuleRegistry.startAction(requestId, action, request, actionListener);

        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Sends an empty JSON object as params on action 130.
     */
    public int startPptControlPipe(int reqId, CommandListener commandListener) {
        Log.d("FC_", "RobotApi getPptMqttPipe");
        JsonObject param = new JsonObject();
        CommandBean params = new CommandBean("cmd_remote_ppt_mqtt_pipe", param.toString(), false);
        return startAction(reqId, 130, mGson.toJson(params), parseCommand
                (commandListener));
    }

    /**
     * action and commandIndex are both sent as strings. There is no listener, so only the
     * immediate return code reports anything.
     */
    public int sendPptControlAction(int reqId, String action, String commandIndex) {
        JsonObject actionParams = new JsonObject();
        actionParams.addProperty("action", action);
        actionParams.addProperty("command_index", commandIndex);
        CommandBean params =new CommandBean("cmd_remote_ppt_mqtt_action", actionParams.toString(), false);
        return startAction(reqId, 132,mGson.toJson(params), null);
    }

    /**
     * 地接远程注册:用于地接APP使用图片进行注册
     * @param reqID     取消参数使用
     * @param name      在服务器进行注册的名称
     * @param pictures  远程图片的本地地址
     * @param l         返回数据
     * @return 是否调用成功
     */
    public int remoteRegister(int reqID, String name, List<String> pictures, CommandListener l) {
        // The PictureInfo is serialised to JSON and nested as the params string, so the final
        // request contains it as an escaped string inside the CommandBean JSON.
        PictureInfo bean = new PictureInfo();
        bean.setName(name);
        bean.setPictures(pictures);
        CommandBean params = new CommandBean("cmd_remote_register", mGson.toJson(bean), false);
        return startAction(reqID, 167, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 地接图片识别:用于地接APP使用图片进行识别
     * @param reqID     取消参数使用
     * @param id        只进行单人的识别 使用该ID
     * @param pictures  远程图片的本地地址
     * @param l         返回数据
     * @return 是否调用成功
     */
    public int remoteDetect(int reqID, String id, List<String> pictures, CommandListener l) {
        PictureInfo bean = new PictureInfo();
        bean.setId(id);
        bean.setPictures(pictures);
        CommandBean params = new CommandBean("cmd_remote_detect", mGson.toJson(bean), false);
        return startAction(reqID, 168, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 修改检测人脸的人名
     * @param reqID   取消参数使用
     * @param id      人脸ID
     * @param fullName  人名
     * @param l         result
     * @return 错误信息
     */
    public int remoteModifyDetectName(int reqID, String id, String fullName, CommandListener l) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", id);
            jsonObject.put("full_name", fullName);
            CommandBean params = new CommandBean("cmd_remote_modify_detect_name", jsonObject.toString(), false);
            Log.d("RegisterRemote", "remoteModifyDetectName json : " + jsonObject.toString()  + ", mGson toString : " + mGson.toJson(params));
            return startAction(reqID, 241, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 本地注册的图片或检测的图片匹配后把服务器的信息返回:用于地接APP使用图片进行识别后获取信息
     * @param reqID     取消参数使用
     * @param id        只进行单人的识别 使用该ID
     * @param pictures  远程图片的本地地址
     * @param l         返回数据
     * @return 是否调用成功
     */
    public int getPersonInfoFromNet(int reqID, String id, List<String> pictures, CommandListener l) {
        PictureInfo bean = new PictureInfo();
        bean.setId(id);
        bean.setPictures(pictures);
        CommandBean params = new CommandBean("cmd_remote_get_person_info", mGson.toJson(bean), false);
        return startAction(reqID, 224, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 往远程地图服务器上传一个地图
     *
     * @param reqID 取消参数使用
     * @return 是否设置成功
     */
    public int uploadMapToServer(int reqID, String mapName, CommandListener listener) {
        CommandBean params = new CommandBean("cmd_remote_upload_map_to_server", mapName, false);
        return startAction(reqID, 218, mGson.toJson(params), parseCommand(listener));
    }

    /**
     * 加载当前设置的地图
     *
     * @param reqID     取消参数使用
     * @param listener  结果
     * @return 状态码
     */
    public int loadCurrentMap(int reqID, CommandListener listener) {
        // Passes listener without parseCommand; see parseCommand for why that is equivalent.
        CommandBean params = new CommandBean("cmd_navi_load_current_map", null, false);
        return startAction(reqID, 225, mGson.toJson(params), listener);
    }

    /**
     * 清除当前地图
     *
     * @param reqID     取消参数使用
     * @param listener  结果
     * @return 状态码
     */
    public int clearCurNaviMap(int reqID, CommandListener listener) {
        CommandBean params = new CommandBean("cmd_navi_clear_cur_navi_map", null, false);
        return startAction(reqID, 238, mGson.toJson(params), listener);
    }

    /**
     * The CheckObstacleBean carries reqId and the pose, and is nested as JSON params on action
     * 317.
     */
    public int checkIfHasObstacle(int reqId, double x, double y, double theta, CommandListener listener) {
        CheckObstacleBean checkObstacleBean = new CheckObstacleBean(x, y, theta);
        checkObstacleBean.setReqId(reqId);
        CommandBean param = new CommandBean("cmd_navi_check_obstacle", mGson.toJson(checkObstacleBean), false);
        return startAction(reqId, 317, mGson.toJson(param), listener);
    }

    public int editPlace(int reqId, String placeBeanList, CommandListener listener) {
        CommandBean params = new CommandBean("cmd_navi_edit_place", placeBeanList, false);
        return startAction(reqId, 239, mGson.toJson(params),
                listener);
    }

    /**
     * The full path is dir + separator + file; for example, dir /data/a and file b.mp3 give
     * /data/a/b.mp3. A file that does not exist yet passes the check.
     */
    public int textToMp3(int reqID, String text, String dirName, String fileName, CommandListener l) {
        // 文件已存在且不可写时返回-1
        String fileFullName = dirName + File.separator + fileName;
        File file = new File(fileFullName);
        if (file.exists() && !file.canWrite()) {
            return -1;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("text", text);
            obj.put("fileName", fileFullName);

            CommandBean params = new CommandBean("cmd_remote_text_to_mp3", obj.toString(), false);
            Log.d(TAG, "text to mp3 json is " + obj.toString());
            return startAction(reqID, 253, mGson.toJson(params), l);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 安装apk
     *
     * @param requestId 请求id
     * @param filePath  文件路径
     * @param taskId    任务id
     * @return 是否成功
     */
    public boolean installApk(int requestId, String filePath, String taskId) {
        // Not routed through startAction: it calls installPatch directly with a Bundle keyed
        // filePath and task_id. Nothing is logged, and false covers both a missing connection and
        // a remote failure.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("task_id", taskId);
        try {
            if (mModuleRegistry == null) {
                return false;
            }
            return mModuleRegistry.installPatch(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 手动开始自动充电
     *
     * @param reqID 取消参数使用
     * @return  请求结果
     */
    public int startCharge(int reqID) {
        // Fire-and-forget on action 172. stopCharge sends its own command on action 173 rather
        // than using stopAction.
        CommandBean params = new CommandBean("cmd_can_auto_charge_start", null, false);
        return startAction(reqID, 172, mGson.toJson(params), null);
    }

    /**
     * 停止自动回充功能
     *
     * @param reqID 取消参数使用
     * @return  请求结果
     */
    public int stopCharge(int reqID) {
        CommandBean params = new CommandBean("cmd_can_auto_charge_end", null, false);
        return startAction(reqID, 173, mGson.toJson(params), null);
    }

    /**
     * 获取当前充电状态
     *
     * @param reqID 取消参数使用
     * @return  请求结果
     */
    public int getChargeStatus(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_charge_status", null, false);
        return startAction(reqID, 174, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 触发回充点设置功能
     *
     * @param reqId          请求ID
     * @param timeoutMs      任务超时时间
     * @param chargeMode     回充模式
     * @param mapLanguage    回充点位置所在的地图的语言
     * @param listener       回调
     * @return               请求结果
     * @throws
     */
    public int setStartChargePoseAction(int reqId, long timeoutMs, int chargeMode, String mapLanguage, ActionListener listener){
        // Action 22, which stopSetChargePileAction stops. chargeMode and mapLanguage are set only
        // by this overload.
        AutoChargeBean bean = new AutoChargeBean();
        bean.setReqId(reqId);
        bean.setTimeout(timeoutMs);
        bean.setChargeMode(chargeMode);
        bean.setMapLanguage(mapLanguage);
        return startAction(reqId, 22, mGson.toJson(bean), listener);
    }

    /**
     * 触发回充点设置功能
     * @param reqId          请求ID
     * @param timeout        任务超时时间
     * @return               请求结果
     * @throws
     */
    @Deprecated
    public int setStartChargePoseAction(int reqId, long timeout, ActionListener listener){
        AutoChargeBean bean = new AutoChargeBean();
        bean.setReqId(reqId);
        bean.setTimeout(timeout);
        return startAction(reqId, 22, mGson.toJson(bean), listener);
    }

    /**
     * 前往某个点进行回充
     * @param reqId          请求ID
     * @param timeout        任务超时时间
     * @param listener       回调
     * @return               请求结果
     * @throws
     */
    public int startNaviToAutoChargeAction(int reqId, long timeout, ActionListener listener){
        // Only this overload sets chargeType 1; the avoid-distance overloads leave it at the
        // bean's default. All three use action 21, which stopAutoChargeAction stops.
        AutoChargeBean bean = new AutoChargeBean();
        bean.setReqId(reqId);
        bean.setTimeout(timeout);
        bean.setChargeType(1);
        return startAction(reqId, 21, mGson.toJson(bean), listener);
    }

    /**
     * 前往某个点进行回充
     * @param reqId          请求ID
     * @param timeout        任务超时时间
     * @param avoidDistance  主动避障距离  单位m
     * @param avoidTimeout   避障超时时间  单位ms
     * @param listener       回调
     * @return               请求结果
     * @throws
     */
    public int startNaviToAutoChargeAction(int reqId, long timeout, double avoidDistance, long avoidTimeout, ActionListener listener){

        AutoChargeBean bean = new AutoChargeBean();
        bean.setReqId(reqId);
        bean.setTimeout(timeout);
        bean.setAvoidDistance(avoidDistance);
        bean.setAvoidTimeout(avoidTimeout);
        return startAction(reqId, 21, mGson.toJson(bean), listener);
    }

    public int startNaviToAutoChargeAction(int reqId, long timeout, double avoidDistance, long avoidTimeout, long multipleWaitTime, ActionListener listener){

        AutoChargeBean bean = new AutoChargeBean();
        bean.setReqId(reqId);
        bean.setTimeout(timeout);
        bean.setAvoidDistance(avoidDistance);
        bean.setAvoidTimeout(avoidTimeout);
        bean.setMultipleWaitTime(multipleWaitTime);

        return startAction(reqId, 21, mGson.toJson(bean), listener);
    }

    /**停止前往回充的行动*/
    public int stopAutoChargeAction(int reqId, boolean resetHw) {
       return stopAction(reqId, 21, resetHw);
    }

    public int stopSetChargePileAction(int reqId, boolean resetHw) {
        return stopAction(reqId, 22, resetHw);
    }

    /**发送广播使机器人停止充电*/
    public int stopChargingByApp() {
        // Needs only the Context from connectServer, not the service connection. 0 means the
        // broadcast was sent, not that charging stopped; -101 means no Context is known yet.
        if (ctx != null){
            ctx.sendBroadcast(new Intent("action_stop_charging_by_app"));
            return 0;
        }
        return ERROR_REMOTE_VISITOR;
    }

    /**
     * 获取当前急停按键状态
     *
     * @param reqID 取消参数使用
     * @return   请求结果
     */
    public int getEmergencyStatus(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_emergency_status", null, false);
        return startAction(reqID, 184, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 设置机器人灯光的颜色
     * @param r 三原色的值
     * @param g 三原色的值
     * @param b 三原色的值
     */
    @Deprecated
    public int setLambColor(int r, int g, int b){
        // Calls the registry directly, so it bypasses startAction's logging and listener dispatch.
        if(mModuleRegistry == null) {
            Log.d(TAG, "Set lamb color failed");
            return -1;
        }
        try {
            return mModuleRegistry.setLambColor(r, g, b);
        } catch (RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 设置灯光动画效果，参数原样下发
     */
    @Deprecated
    public int setLambAnimation(int value0, int value1, int value2, int value3, int value4, int value5,
                                int value6, int value7, int value8){
        if(mModuleRegistry == null) {
            Log.d(TAG, "Set lamb animation failed");
            return -1;
        }
        try {
            return mModuleRegistry.setLambAnimation(value0, value1, value2, value3, value4, value5,
                    value6, value7, value8);
        } catch (RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 设置模块的相关属性信息
     * @param moduleName 模块名字
     * @param action     动作类型
     * @param callback   配置属性
     * @deprecated  {@link #setCallback(ModuleCallbackApi callback)} 替换
     */
    @Deprecated
    public void registerModule(String moduleName, List<String> action, ModuleCallbackApi callback){
        // moduleName and action are ignored; only the callback reaches setCallback.
        setCallback(callback);

    }

    /**
     * 注册状态监听器
     * @param statusInfo   状态参数
     * @param statusListener   更新状态监听器
     * @return String     id 监听器id
     */
    public String registerStatusListener(String statusInfo, StatusListener statusListener) {
        // The dispatcher is created first so it can be handed to the registry; the id the registry
        // returns is then recorded with register(id). Returns null when the listener is null, the
        // registry is missing or the call fails.
        try {
            if (statusListener != null && mModuleRegistry != null) {
                StatusDispatcher statusDispatcher;
                if (mResponseThread != null){
                    Looper looper = mResponseThread.getLooper();
                    statusDispatcher = mMessageDispatcher.obtainStatusDispatcher(looper,statusListener);
                } else {
                    statusDispatcher = mMessageDispatcher.obtainStatusDispatcher(statusListener);
                }
                String id = mModuleRegistry.registerStatusListener(statusInfo, statusDispatcher);
                statusDispatcher.register(id);
                return id;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 取消注册状态监听器
     * @param      statusListener 更新状态监听器
     * @return boolean  取消注册的结果
     */
    public boolean unregisterStatusListener(StatusListener statusListener) {
        try {
            if (statusListener != null && mModuleRegistry != null) {
                // Relies on the id carried by statusListener. The local dispatcher is removed
                // after the remote call, and only the remote result is returned.
                String id = statusListener.getId();
                boolean result = mModuleRegistry.unregisterStatusListener(id);
                mMessageDispatcher.unregisterStatusDispatcher(id);
                return result;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 启动状态订阅socket连接
     * @param      ip 状态订阅ip地址   port  状态订阅端口
     * @return boolean  启动结果
     */
    public boolean startStatusSocket(String ip, int port) {
        // Returns false with a log line when disconnected; otherwise passes the service's answer
        // through.
        if(mModuleRegistry == null) {
            Log.d(TAG, "Start status socket failed : " + ip + "  " + port);
            return false;
        }
        try {
            return mModuleRegistry.startStatusSocket(ip, port);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 关闭状态订阅socket连接
     * @param      ip 状态订阅ip地址   port  状态订阅端口
     * @return boolean  关闭结果
     */
    public boolean closeStatusSocket(String ip, int port) {
        if(mModuleRegistry == null) {
            Log.d(TAG, "Close status socket failed : " + ip + "  " + port);
            return false;
        }
        try {
            return mModuleRegistry.closeStatusSocket(ip, port);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发送状态回报
     * @param statusName  状态名
     * @param statusData  状态数据
     */
    public void sendStatusReport(String statusName, String statusData) {
        // Dropped with only a log line when disconnected; a remote failure is printed and
        // otherwise ignored.
        if(mModuleRegistry == null) {
            Log.d(TAG, "Send status report failed : " + statusName + "  " + statusData);
            return;
        }
        try {
            mModuleRegistry.sendStatusReport(statusName, statusData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行检测,强制更新
     * @param reqId     请求ID
     * @param timeout   超时时间
     * @param forceInspect 是否强制检测
     * @param listener  异步接口监听器
     * @return          0,请求成功，实际结果由ActionListener的回调返回
     */
    @Deprecated
    public int startInspection(int reqId, long timeout, boolean forceInspect, ActionListener listener) {
        // When force is false and a cached result exists, the listener receives it synchronously
        // through both onResult overloads with code 0, and no request is sent. Otherwise a fresh
        // inspection starts. getInspectResult is queried first even when force is true.
        String inspectResult = getInspectResult();
        if (!forceInspect && inspectResult != null) {
            try {
                listener.onResult(0, inspectResult);
                listener.onResult(0, inspectResult, "");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            return startInspection(reqId, timeout, listener);
        }
        return 0;
    }

    /**
     * 执行检测
     * @param reqId     请求ID
     * @param timeout   超时时间
     * @param listener  异步接口监听器
     * @return          0,请求成功，实际结果由ActionListener的回调返回
     */
    public int startInspection(int reqId, long timeout, ActionListener listener){
        // Action 20, with the timeout carried in InspectActionBean; stopInspection targets the
        // same id.
        InspectActionBean inspectActionBean = new InspectActionBean();
        inspectActionBean.setReqId(reqId);
        inspectActionBean.setTimeOut(timeout);
        return startAction(reqId, 20,
                mGson.toJson(inspectActionBean), listener);
    }

    /**
     * 结束检测
     * @param reqId     请求ID
     * @param isResetHW 是否恢复硬件
     * @return          0,请求成功
     */
    public int stopInspection(int reqId, boolean isResetHW){
        return stopAction(reqId, 20, isResetHW);
    }

    /**
     * 获取硬件直接状态
     * @param reqId     请求ID
     * @return          硬件状态
     */
    public int getHWStatus(int reqId) throws RemoteException {
        // Calls the registry directly and lets RemoteException reach the caller, unlike the other
        // methods here.
        return mModuleRegistry.getHWStatus(reqId);
    }

    /**
     * 获取头部版本
     *
     * @param reqId 取消参数使用
     * @return 头部版本号
     */
    public int getHeadVersion(int reqId, CommandListener l) {
        // The version and serial-number getters below share this shape: a fixed command with null
        // params, with the actual value delivered only through l.
        CommandBean params = new CommandBean("cmd_head_get_version", null, false);
        return startAction(reqId, 155, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取Navigation版本
     *
     * @param reqId 取消参数使用
     * @return Navigation版本号
     */
    public int getNavigationVersion(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_version", null, false);
        return startAction(reqId, 103, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取更新参数
     *
     * @param reqId 取消参数使用
     * @return 更新参数
     */
    public int getNavigationUpdateParams(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_update_params", null, false);
        return startAction(reqId, 195, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取底盘SerialNumber
     *
     * @param reqId 取消参数使用
     * @return 状态结果
     */
    public int getNavigationSerialNumber(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_serial_number", null, false);
        return startAction(reqId, 205, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取头部更新参数
     *
     * @param reqId 取消参数使用
     * @return 头部更新参数
     */
    public int getHeadUpdateParams(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_head_get_update_params", null, false);
        return startAction(reqId, 156, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取头部的序列号
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int getHeadSerialNumber(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_head_get_serial_number", null, false);
        return startAction(reqId, 204, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取轮速左电机的版本号
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int getCanWheelLeftVersion(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_wheel_l_version", null, false);
        return startAction(reqId, 246, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取轮速右电机的版本号
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int getCanWheelRightVersion(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_wheel_r_version", null, false);
        return startAction(reqId, 247, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取水平电机的版本号
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int getCanMotorHorizontalVersion(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_motor_h_version", null, false);
        return startAction(reqId, 196, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取垂直电机的版本号
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int getCanMotorVerticalVersion(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_motor_v_version", null, false);
        return startAction(reqId, 197, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取电源管理板（PSB）的版本号
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int getCanPsbVersion(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_psb_version", null, false);
        return startAction(reqId, 198, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取自动充电单片机的版本号
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int getCanAutoChargeVersion(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_auto_charge_version", null, false);
        return startAction(reqId, 214, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取电池CAN通信模块的版本号
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int getCanBatteryVersion(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_battery_version", null, false);
        return startAction(reqId, 215, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 校准特殊点位的朝向
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int resumeSpecialPlaceTheta(int reqId, String params, CommandListener l) {
        // Action 216, the same id that stopResumeSpecialPlaceThetaAction stops with hardware
        // reset; params are passed through as a raw string.
        CommandBean cbParams = new CommandBean("cmd_navi_resume_special_place_theta", params, false);
        return startAction(reqId, 216, mGson.toJson(cbParams), parseCommand(l));
    }

    /**
     * 停止校准动作
     *
     * @param reqId 取消参数使用
     * @return 是否停止成功
     */
    public int stopResumeSpecialPlaceThetaAction(int reqId) {
        return stopAction(reqId, 216, true);
    }

    /******底层CAN板控制接口****/
    /**
     * 机器重启
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int canRobotReboot(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_robot_reboot", null, false);
        return startAction(reqId, 199, mGson.toJson(params), parseCommand(l));
    }
    /**头相关接口信息*/
    /**
     * 获取摄像头的状态
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 是否在运行
     */
    public int getHeadCameraStatus(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_head_get_camera_status", null, false);
        return startAction(reqId, 164, mGson.toJson(params), parseCommand(l));
    }

    /**底盘属性信息接口*/
    /**
     * 获取当前地图名字
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return //状态
     */
    public int getMapName(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_map_name", null, false);
        return startAction(reqId, 170, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取当前地图位置
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return  //状态
     */
    public int getPosition(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_position", null, false);
        return startAction(reqId, 171, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 更新地图里面的信息
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态
     */
    public int setMapInfo(int reqId, String params, CommandListener l) {
        CommandBean cmdParams = new CommandBean("cmd_navi_set_map_info", params, false);
        return startAction(reqId, 176, mGson.toJson(cmdParams), parseCommand(l));
    }

    /****与服务器交互接口****/
    /**
     * 获取与服务器交互中pad显示二维码的方法
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态
     */
    public int remoteRequestQrcode(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_remote_qrcode", null, false);
        return startAction(reqId, 177, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取与服务器交互中机器人上的验证码
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态
     */
    public int remoteCheckVerify(int reqId, String checkCode, CommandListener l) {
        CommandBean params = new CommandBean("cmd_remote_verify", checkCode, false);
        return startAction(reqId, 178, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取与服务器交互中机器人上的短信验证码
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态
     */
    public int remoteCheckPhoneVerify(int reqId, String params, CommandListener l) {
        // Shares action 178 with remoteCheckVerify; the command type tells the two apart.
        CommandBean checkVerify = new CommandBean("cmd_remote_phone_verify", params, false);
        return startAction(reqId, 178, mGson.toJson(checkVerify), parseCommand(l));
    }

    /****服务器交互中获取一些技能回馈****/
    public int remoteRequestSkill(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_remote_skill", null, false);
        return startAction(reqId, 179, mGson.toJson(params), parseCommand(l));
    }

    /**本地技能上传给服务器上去**/
    public int remotePostMsg(int reqId, String skillId, String status, CommandListener l) {
        // skillId is sent under the key taskId, alongside status.
        JsonObject skill = new JsonObject();
        skill.addProperty("taskId", skillId);
        skill.addProperty("status", status);
        CommandBean params = new CommandBean("cmd_remote_postmsg", skill.toString(), false);
        return startAction(reqId, 180, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 上报紧急情况给服务器
     *
     * @param reqId     取消参数使用
     * @param emergency 紧急状态
     * @return 是否成功
     */
    public int remotePostEmergencyMsg(int reqId, String emergency) {
        // No listener, so the report's outcome is visible only through the return code.
        JsonObject em = new JsonObject();
        em.addProperty("emergency", emergency);
        CommandBean params = new CommandBean("cmd_remote_post_emergency_msg", em.toString(), false);
        return startAction(reqId, 187, mGson.toJson(params), null);
    }

    /****获取某个访客的信息****/
    public int remoteRequestGuestInfo(int reqId, String visiterId, String type, String btime, String etime, CommandListener l) {
        JsonObject guestInfo = new JsonObject();
        guestInfo.addProperty("visitor_id", visiterId);
        guestInfo.addProperty("type", type);
        guestInfo.addProperty("btime", btime);
        guestInfo.addProperty("etime", etime);
        CommandBean params = new CommandBean("cmd_remote_guestinfo", guestInfo.toString(), false);
        return startAction(reqId, 181, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 远程注册:用于地接APP使用图片进行注册
     *
     * @param reqId 取消参数使用
     * @param name  在服务器进行注册的名称
     * @param id    只进行单人的识别 使用该ID
     * @param pics  远程图片的本地地址
     * @param l     返回数据
     * @return 是否调用成功
     */
    public int remoteRegister(int reqId, String name, String id, List<String> pics, CommandListener l) {
        // Uses the same command and action 182 as receptionRegister, but with a PictureInfo
        // payload.
        PictureInfo info = new PictureInfo();
        try {
            info.setId(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        info.setName(name);
        info.setPictures(pics);
        CommandBean params = new CommandBean("cmd_remote_register_tempid", mGson.toJson(info), false);
        return startAction(reqId, 182, mGson.toJson(params), parseCommand(l));
    }

    /* 判断机器人的绑定状态
    *
    * @param l 回调函数
    * @return */
    public int remoteBindStatus(int reqId, CommandListener l) {
        // Sends an empty JSON object as params.
        CommandBean params = new CommandBean("cmd_remote_check_bind_status", new JsonObject().toString(), false);
        return startAction(reqId, 183, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 从服务器获取当前地图的id
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 是否成功
     */
    public int remoteGetMapId(int reqId, CommandListener l) {
        JsonObject obj = new JsonObject();
        CommandBean params = new CommandBean("cmd_remote_get_map_id", obj.toString(), false);
        Log.d("FC_", "RobotApi remoteGetMapId ");
        return startAction(reqId, 221, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 上报唤醒词次数给服务器
     *
     * @param reqId 取消参数使用
     * @return 是否成功
     */
    public int remoteWakeUpTimes(int reqId, CommandListener l) {
        JsonObject remoteObj = new JsonObject();
        remoteObj.addProperty("wakeup", 1);
        CommandBean params = new CommandBean("cmd_remote_wakeup_times", remoteObj.toString(), false);
        return startAction(reqId, 188, mGson.toJson(params), parseCommand(l));
    }

    /****判断机器人的电池剩余时间****/
    public int getBatteryTimeRemaining(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_battery_time_remain", null, false);
        return startAction(reqId, 189, mGson.toJson(params), parseCommand(l));
    }

    /**判断机器人的回充剩余时间**/
    public int getChargeTimeRemaining(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_charge_time_remain", null, false);
        return startAction(reqId, 190, mGson.toJson(params), parseCommand(l));
    }

    /**上报电池剩余时间到服务器**/
    public int sendBatteryTimeRemaining(int reqId, String time) {
        JsonObject remoteObj = new JsonObject();
        // time is parsed to a long so the JSON holds a number; for example, "3600" becomes
        // {"battery":3600} rather than a quoted string.
        remoteObj.addProperty("battery", Long.valueOf(time));
        CommandBean params = new CommandBean("cmd_remote_post_battery_time_remain", remoteObj.toString(), false);
        return startAction(reqId, 191, mGson.toJson(params), null);
    }

    /**上报当前回充剩余时间到服务器**/
    public int sendChargingTimeRemaining(int reqId, String time) {
        JsonObject remoteObj = new JsonObject();
        remoteObj.addProperty("charging", Long.valueOf(time));
        CommandBean params = new CommandBean("cmd_remote_post_charge_time_remain", remoteObj.toString(), false);
        return startAction(reqId, 192, mGson.toJson(params), null);
    }

    /**
     * 获取deep摄像头的状态
     *
     * @param reqId    取消参数使用
     * @param id       目标ID
     * @param count    数量
     * @param l        返回结果
     * @return 头部摄像头的状态
     */
    public int getDepthCameraStatus(int reqId, int id, int count, CommandListener l) {
        // id and count go into the params; -3 on JSON failure.
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("count", count);
            CommandBean params = new CommandBean();
            params.setCmdType("cmd_head_get_depth_status");
            params.setParams(obj.toString());
            params.setContinue(false);
            return startAction(reqId, 193, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 上报巡航状态
     *
     * @param reqId    取消参数使用
     * @param taskId   巡航状态信息
     * @return 是否成功成功
     */
    public int postCruiseStatus(int reqId, String taskId) {
        CommandBean params = new CommandBean("cmd_remote_post_cruise_status", taskId, false);
        return startAction(reqId, 220, mGson.toJson(params), null);
    }

    /**
     * 获取FOV相机状态
     * @param reqId    取消参数使用
     * @param id 目标ID
     * @param count 数量
     * @param l    返回结果
     * @return 是否成功
     */
    public int getFovCameraStatus(int reqId, int id, int count, CommandListener l) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            obj.put("count", count);
            CommandBean params = new CommandBean();
            params.setCmdType("cmd_head_get_fov_status");
            params.setParams(obj.toString());
            params.setContinue(false);
            return startAction(reqId, 194, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /****校准start****/
    /**
     * 更新视觉信息，消除SLAM误差
     *
     * @param reqId         取消参数使用
     * @param calibrateTime 重试次数
     * @param l             返回结果
     * @return 是否成功
     */
    public int locateVision(int reqId, int calibrateTime, CommandListener l) {
        // locateVision and resetEstimate both use ResetEstimateParams with the retry count; only
        // the action id, 25 versus 24, separates them.
        ResetEstimateParams params = new ResetEstimateParams();
        params.setReqId(reqId);
        params.setRetryCount(calibrateTime);
        return startAction(reqId, 25, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 校准slam位置信息
     *
     * @param reqId         取消参数使用
     * @param calibrateTime 重试次数
     * @param l             返回结果
     * @return 是否成功
     */
    public int resetEstimate(int reqId, int calibrateTime, CommandListener l) {
        ResetEstimateParams params = new ResetEstimateParams();
        params.setReqId(reqId);
        params.setRetryCount(calibrateTime);
        return startAction(reqId, 24, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 上传准备状态
     *
     * @param reqId 取消参数使用
     * @param l     未使用
     * @return 是否成功
     */
    public int remotePostPrepared(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_remote_post_prepared", null, false);
        return startAction(reqId, 203, mGson.toJson(params), null);
    }

    /**重新设置地点到服务器**/
    public int postSetPlaceToServer(int reqId,String res) {
        CommandBean params = new CommandBean("cmd_remote_post_set_place", res, false);
        return startAction(reqId, 206, mGson.toJson(params), null);
    }

    /**
     * 打开TX1电源
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 是否成功
     */
    public int enableTX1(int reqId, CommandListener l) {
        try {
            // Enable and disable send the same command on action 213, differing only in
            // switch_type 1 or 0.
            JSONObject obj = new JSONObject();
            obj.put("switch_type", 1);
            CommandBean params = new CommandBean("cmd_head_master_switch", obj.toString(), false);
            return startAction(reqId, 213, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 关闭TX1电源
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 是否成功
     */
    public int disableTX1(int reqId, CommandListener l) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("switch_type", 0);
            CommandBean params = new CommandBean("cmd_head_master_switch", obj.toString(), false);
            return startAction(reqId, 213, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 小程序远程回充点设置
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 是否成功
     */
    public int remoteChargePile(int reqId, String status, String data, boolean ret, CommandListener l) {
        // Wraps status, a fixed name, and either a position or a message into a set_charging_pile
        // result object. Any failure, including a parse exception on malformed data, is caught and
        // returns ERROR_REMOTE_VISITOR.
        Log.d("FC_core", "remote setChargePile status : " + status + ", msg : " + data + " , result : " + ret);

        try {
            JsonObject jsonObjectValue = new JsonObject();
            jsonObjectValue.addProperty("status", status);
            jsonObjectValue.addProperty("name", "回充点");
            if (!TextUtils.isEmpty(data)) {
                // 能解析为json对象时作为位置信息，否则作为消息
                JsonElement json = new JsonParser().parse(data);
                // JsonParser is lenient: {"x":1} becomes a position object, while a bare word such
                // as done parses to a primitive and goes under msg.
                if (json != null && json.isJsonObject()) {
                    jsonObjectValue.add("position", json);
                } else {
                    jsonObjectValue.addProperty("msg", data);
                }
            }

            JsonObject result = new JsonObject();
            result.addProperty("type", "set_charging_pile");
            result.add("value", jsonObjectValue);
            result.addProperty("result", ret);
            CommandBean params = new CommandBean("cmd_remote_charge_pile", mGson.toJson(result), false);
            Log.d("FC_core", "FCApi remoteChargePile　reqId = " + reqId);

            return startAction(reqId, 202, mGson.toJson(params), parseCommand(l));
        } catch (Throwable e) {
            Log.e("FC_core", "FCApi remoteChargePile e : " + e.getLocalizedMessage());
            return ERROR_REMOTE_VISITOR;
        }
    }

    /**小程序远程首次充电
     * @param reqId 取消参数使用
     * @param l     返回结果*/
    public int remoteFirstCharge(int reqId, String status, boolean result, CommandListener l) {
        // Same envelope as remoteChargePile, with type first_recharging and only the status inside
        // value; failures also return ERROR_REMOTE_VISITOR.
        Log.d("FC_core", "remote first charge status : " + status + " , result : " + result);
        try {
            JsonObject jsonObjectValue = new JsonObject();
            jsonObjectValue.addProperty("status", status);

            JsonObject res = new JsonObject();
            res.addProperty("type", "first_recharging");
            res.add("value", jsonObjectValue);
            res.addProperty("result", result);

            CommandBean params = new CommandBean("cmd_remote_first_charging", mGson.toJson(res),
                    false);

            Log.d("FC_core", "FCApi remoteFirstCharge　reqId = " + reqId);
            return startAction(reqId, 201, mGson.toJson(params), parseCommand(l));
        } catch (Throwable e) {
            Log.e("FC_core", "remoteFirstCharge e : " + e.getLocalizedMessage());
            return ERROR_REMOTE_VISITOR;
        }
    }


    /**
     * 触发机器进入运输模式
     *
     * @param reqId
     * @param l
     * @return
     */
    public int setShippingMode(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_shipping_mode", null, false);
        return startAction(reqId, 217, mGson.toJson(params),
                parseCommand(l));
    }

    /**地接注册:用于地接APP使用图片进行注册
     * @param reqId         取消参数使用
     * @param detection     是否进行检测
     * @param image         人头像图片base64
     * @param name          新注册或者检测成功后需要修改的名称
     * @param taskId        本次人脸注册任务id
     * @param l             返回数据
     * @return 是否调用成功*/
    public int receptionRegister(int reqId, int detection, String image, String name, String taskId, CommandListener l) {
        // Builds the payload with a JsonObject rather than PictureInfo; image is the base64
        // string, sent as is.
        JsonObject uploadInfo = new JsonObject();
        uploadInfo.addProperty("detection", detection);
        uploadInfo.addProperty("image", image);
        uploadInfo.addProperty("name", name);
        uploadInfo.addProperty("task_id", taskId);
        CommandBean params = new CommandBean("cmd_remote_register_tempid", mGson.toJson(uploadInfo), false);
        return startAction(reqId, 182, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 是否可以旋转头部
     *
     * @param reqId
     * @param l
     * @return
     */
    public int getCanRotateSupport(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_rotate_support", null, false);
        return startAction(reqId, 223, mGson.toJson(params), parseCommand(l));
    }

    /*
     * 上传地图包
     * @param reqId             取消参数使用
     * @param mapPkgInfo        地图包信息
     * */
    public int uploadMapPkg(int reqId, String mapPkgInfo, CommandListener l) {
        CommandBean params = new CommandBean("cmd_remote_upload_map_pkg", mapPkgInfo, false);
        return startAction(reqId, 226, mGson.toJson(params), parseCommand(l));
    }

    /***
     * 上传一张地图的地点列表按照地图名字
     * @param reqId     取消参数使用
     * @param mapName   地图名
     * **/
    public int uploadMapPlaceList(int reqId, String mapName, CommandListener l) {
        CommandBean params = new CommandBean("cmd_remote_upload_place_list", mapName, false);
        return startAction(reqId, 227, mGson.toJson(params), parseCommand(l));
    }

    /**删除服务器的位置列表
     * @param reqId     取消参数使用
     * @param srvMapID  要删除的地图id*/
    public int deleteCloudMapPlaceList(int reqId, String srvMapID, CommandListener l){
        CommandBean params = new CommandBean("cmd_remote_delete_place_list", srvMapID, false);
        return startAction(reqId, 354, mGson.toJson(params), parseCommand(l));
    }

    /**获取一张地图在云端的地点列表
     * @param reqId     取消参数使用
     * @param mapID  要查询的地图id*/
    public int getCloudMapPlaceList(int reqId, String mapID, CommandListener l){
        CommandBean params = new CommandBean("cmd_remote_get_place_list", mapID, false);
        return startAction(reqId, 355, mGson.toJson(params), parseCommand(l));
    }

    /**删除云端的地图
     * @param reqId     取消参数使用
     * @param srvMapId  要删除的地图id*/
    public int deleteCloudMap(int reqId, String srvMapId, CommandListener l){
        CommandBean params = new CommandBean("cmd_remote_delete_map", srvMapId, false);
        return startAction(reqId, 228, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 上传当前场景的切换信息
     * @param reqId     取消参数使用
     * @param upload    上传内容
     * **/
    public int uploadSwitchInfo(int reqId, String upload,  CommandListener l) {
        CommandBean params = new CommandBean("cmd_remote_switch_map_info", upload, false);
        return startAction(reqId, 229, mGson.toJson(params), parseCommand(l));
    }

    /**下载地图列表信息，结果通过文件返回后读取内容并删除文件
     * @param reqId 取消参数使用
     * */
    public int getCloudMapListInfo(int reqId, final CommandListener l) {
        // Wraps l so the caller receives file contents rather than a path: the result is read, the
        // file is deleted, and the text is forwarded through both onResult overloads. Only
        // onResult is overridden, so errors and status updates stay with backListener's inherited
        // handlers and never reach l.
        CommandListener backListener = new CommandListener() {
            @Override
            public void onResult(int status, String result) {
                // The read must come before the delete; in the other order the data would be gone.
                String data = Utils.getFileContent(result);
                Utils.removeFileFromSDCard(result);
                l.onResult(status, data);
                l.onResult(status, data, "");
            }
        };

        CommandBean params = new CommandBean("cmd_remote_get_map_list_info", FILE_BACK, false);
        return startAction(reqId, 230, mGson.toJson(params), parseCommand(backListener));
    }

    /**下载地图列表信息
     * @param reqId 取消参数使用
     * */
    public int getCloudMapListInfo(int reqId, String filter, final CommandListener l) {

        // This form sends the caller's filter instead of FILE_BACK and hands l the raw result,
        // with no file handling.
        CommandBean params = new CommandBean("cmd_remote_get_map_list_info", filter, false);
        return startAction(reqId, 230, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 下载地图包
     * @param reqId             取消参数使用
     * @param currentMapName 当前下载的地图名称
     * **/
    public int downLoadMapPkg(int reqId, String currentMapName, CommandListener l) {
        CommandBean params = new CommandBean("cmd_remote_download_map_pkg", currentMapName, false);
        return startAction(reqId, 231, mGson.toJson(params), parseCommand(l));
    }


    /**
     * 将下载的地点列表解析属性文件
     * @param reqId             取消参数使用
     * @param currentMapName 当前下载的地图名称
     * **/
    public int parseDownloadMapPlaceListToNaviProp(int reqId, String currentMapName, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_parse_place_list", currentMapName, false);
        return startAction(reqId, 232, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 另存为场景后，保存点位列表到配置文件
     */
    public int savePlaceListToPlaceFile(int reqId, String sceneName, CommandListener l){
        CommandBean params = new CommandBean("cmd_navi_save_place_list", sceneName, false);
        return startAction(reqId, 331, mGson.toJson(params), parseCommand(l));
    }

    /**上传操作日志到服务器**/
    public int uploadOperationLog(int reqId, String module, String operation, String state, String msg, String jsonLog, CommandListener l){
        // jsonLog is sent under the key name, next to module, operation, state and msg.
        JsonObject mapLogInfo = new JsonObject();

        mapLogInfo.addProperty("module", module);
        mapLogInfo.addProperty("operation", operation);
        mapLogInfo.addProperty("state", state);
        mapLogInfo.addProperty("msg", msg);
        mapLogInfo.addProperty("name", jsonLog);

        CommandBean params = new CommandBean("cmd_remote_upload_oper_log", mGson.toJson(mapLogInfo), false);
        return startAction(reqId, 233, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 巡航线路保存
     * @param reqId             取消参数使用
     *@param profile
     * **/
    public int setNaviCruiseRoute(int reqId, String profile, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_set_cruise_route", profile, false);
        return startAction(reqId, 236, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取巡航线路保存
     * @param reqId             取消参数使用
     * @param jsonData
     * **/
    public int getNaviCruiseRoute(int reqId, String jsonData , CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_get_cruise_route", jsonData, false);
        return startAction(reqId, 237, mGson.toJson(params), parseCommand(l));
    }

    /**
     * Affects only listeners wrapped after this call. HandlerThread.getLooper returns null for a
     * thread that has not been started, so pass a started thread.
     */
    public void setResponseThread(HandlerThread responseThread){
        this.mResponseThread = responseThread;
    }

    public int naviTimeOutCmdReport(int reqId, long timestamp, String taskId,
                                    String cmd, String cmdId, final CommandListener l){
        Log.i(TAG,"tag_navi_log_report  type : "+cmd);

        NaviCmdTimeOutBean cmdTimeOutBean = new NaviCmdTimeOutBean(timestamp, taskId, reqId,
                cmd, cmdId);
        // A separate Gson instance serialises the bean; the outer CommandBean still uses mGson.
        Gson gson = new Gson();
        CommandBean params = new CommandBean("cmd_navi_time_out_report", gson.toJson(cmdTimeOutBean), false);
        return startAction(reqId, 256, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 制作导览任务时，对导览点位，名称，图片，md5进行评分
     * @param reqId             取消参数使用
     * @param jsonString
     * **/
    public int scoreRecordingTask(int reqId, String jsonString , CommandListener l) {
        CommandBean params = new CommandBean("cmd_guide_score", jsonString, false);
        return startAction(reqId, 260, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 设置灯光
     * @param lightId 灯id
     * @param light_info json格式灯光信息
     */
    public int setLight(int lightId, String light_info, ActionListener listener){
        // Goes straight to the registry with lightId and the JSON string; the caller gets only the
        // return value.
        if(mModuleRegistry == null) {
            Log.d(TAG, "set light, mModuleRegistry is null");
            return -1;
        }
        try {
            return mModuleRegistry.setLight(lightId, light_info);
        } catch (RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 设置机器人灯光的颜色
     * @param ledLightBean  灯光参数
     */
    public int setLedLight(int reqId, LedLightBean ledLightBean){
        // The connection check comes before the null check, so a null bean while disconnected
        // returns -1, not -2.
        if(mModuleRegistry == null) {
            Log.d(TAG, "Set led light failed");
            return -1;
        }

        if (ledLightBean == null){
            return -2;
        }
        try {
            return mModuleRegistry.setLedLight(reqId, mGson.toJson(ledLightBean));
        } catch (RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 机器重启
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    @Deprecated
    public int robotReboot(int reqId, CommandListener l) {
        return canRobotReboot(reqId, l);
    }

    /**
     * 获取SN码
     * @param commandListener
     * @return
     */
    public int getRobotSn(CommandListener commandListener){
        // Both getters delegate to RobotSettings rather than to the registry.
        return RobotSettings.getSystemSn(commandListener);
    }

    /**
     * 获取Version
     * @return
     */
    public String getRobotVersion(){
        return RobotSettings.getVersion();
    }


    /**
     * 重命名地图
     * @param reqId
     * @param oldName
     * @param newName
     * @param l
     * @return
     */
    public int renameMap(int reqId, String oldName, String newName, CommandListener l){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("old_map_name", oldName);
        jsonObject.addProperty("new_map_name", newName);
        CommandBean params = new CommandBean("cmd_navi_rename_map", mGson.toJson(jsonObject), false);
        return startAction(reqId, 261, mGson.toJson(params), l);
    }

    /**
     * 清除巡航线路数据
     * @param reqId             取消参数使用
     * @param jsonData
     * **/
    public int clearNaviCruiseRoute(int reqId, String jsonData , CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_clear_cruise_route", jsonData, false);
        return startAction(reqId, 262, mGson.toJson(params), parseCommand(l));
    }


    /**
     * 通过计算pose与地点的距离判断机器人是否距离某个地点太近
     * @param reqId             取消参数使用
     * @param pose
     * **/
    public int checkRobotPosePosition(int reqId, String pose , CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_check_pose_position", pose, false);
        return startAction(reqId, 265, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 回到上一个位置接口
     *
     * @param reqID       取消参数使用
     * @param destination "id"，以字符串形式保存
     * @param listener    返回结果
     * @return 是否成功
     */
    public int startNavigationBack(int reqID, String destination, ActionListener listener) {
        // Defaults the speeds to 0.7/1.2.
        return startNavigationBack(reqID, destination, 0.7f,
                1.2f, listener);
    }

    /**
     * 回到上一个位置接口
     *
     * @param reqID       取消参数使用
     * @param destination "id"，以字符串形式保存
     * @param lineSpeed   线速度
     * @param angleSpeed  角速度
     * @param listener    返回结果
     * @return 是否成功
     */
    public int startNavigationBack(int reqID, String destination, double lineSpeed,
                                   double angleSpeed, ActionListener listener) {
        // Only destination and speeds are set in the NavigationBean; the other navigation fields
        // keep the bean's defaults. Action 32.
        NavigationBean params = new NavigationBean();
        params.setReqId(reqID);
        params.setDestination(destination);
        params.setLinearSpeed(lineSpeed);
        params.setAngularSpeed(angleSpeed);
        return startAction(reqID, 32, mGson.toJson(params),
                listener);
    }

    /**
     * 停止回到上一个位置
     *
     * @param reqID 取消参数使用
     * @return 是否成功
     */
    public int stopNavigationBack(int reqID) {
        return stopAction(reqID, 32, true);
    }

    /**
     * 直接停掉所有类型
     * @param reqID         取消参数使用
     * @return 是否成功
     */
    public int stopAllAction(int reqID) {
        // Passes 65535 as the action id, with hardware reset, through the normal stop path.
        return stopAction(reqID, 65535, true);
    }

    /**
     * 开启角度回正
     *
     * @param reqID         取消参数使用
     * @param destination   "id"，以字符串形式保存
     * @param poseJson      坐标位置
     * @param listener      返回结果
     * @return 是否成功
     */
    public int startAngleResetAction(int reqID, String destination, String poseJson,
                                     ActionListener listener) {
        AngleResetBean angleResetBean = new AngleResetBean();
        angleResetBean.setReqId(reqID);
        // Empty strings are treated like null and leave the bean field at its default; the request
        // goes out on action 33.
        if (!TextUtils.isEmpty(destination)){
            angleResetBean.setDestination(destination);
        }
        if (!TextUtils.isEmpty(poseJson)) {
            angleResetBean.setPoseJson(poseJson);
        }
        return startAction(reqID, 33, mGson.toJson(angleResetBean),
                listener);
    }

    /**
     * 停止角度回正
     *
     * @param reqID 取消参数使用
     * @return 是否成功
     */
    public int stopAngleResetAction(int reqID) {
        return stopAction(reqID, 33, true);
    }

    /**
     * 从服务器拉取问路列表
     *
     * @param reqID     取消参数使用
     * @param l         返回结果
     * @return  地点列表
     */
    public int getAskWayList(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_remote_get_ask_way_list", null , false);
        return startAction(reqID, 267, mGson.toJson(params), parseCommand(l));
    }

    private static String getParamJsonObjectString(Map<String, Object> paramMap){
        // Copies each map entry into a JSONObject. Any failure yields an empty string, so logging
        // never breaks a stop.
        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public int updateRnInstallStatus(int reqId, String rnId, int status, String message, CommandListener l) {
        // The id, status and message go under json_rn_install_* keys; -1 on JSON failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("json_rn_install_id", rnId);
            jsonObject.put("json_rn_install_status", status);
            jsonObject.put("json_rn_install_message", message);

            CommandBean params = new CommandBean("cmd_remote_rn_install_status", jsonObject.toString(), false);
            return startAction(reqId, 268, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 合并接口，空实现
     *
     * @param requestId       请求ID
     * @param interval        上报间隔
     * @param commandListener 回调
     * @return 返回-1表示不支持
     * @throws
     */
    public int startPictureReport(int requestId, double interval, CommandListener commandListener) {
        // Like getSpeechToken, the report methods below never contact the service: they report -1
        // twice through onError and return -1, so commandListener must be non-null.
        new RuntimeException("合并接口，空实现").printStackTrace();
        try {
            commandListener.onError(-1, "不支持");
            commandListener.onError(-1, "不支持", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 合并接口，空实现
     *
     * @param requestId       请求ID
     * @param commandListener 回调
     * @throws
     */
    public int stopPictureReport(int requestId, CommandListener commandListener) {
        new RuntimeException("合并接口，空实现").printStackTrace();
        try {
            commandListener.onError(-1, "不支持");
            commandListener.onError(-1, "不支持", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 合并接口，空实现
     */
    public int startBodyReport(int requestId, double interval, CommandListener commandListener) {
        new RuntimeException("合并接口，空实现").printStackTrace();
        try {
            commandListener.onError(-1, "不支持");
            commandListener.onError(-1, "不支持", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 合并接口，空实现
     */
    public int stopBodyReport(int requestId, CommandListener commandListener) {
        new RuntimeException("合并接口，空实现").printStackTrace();
        try {
            commandListener.onError(-1, "不支持");
            commandListener.onError(-1, "不支持", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 开启特征提取
     *
     * @param requestId       请求ID
     * @param commandListener 回调
     * @throws
     */
    public int startVision(int requestId, CommandListener commandListener) {
        // Start and stop use their own actions, 304 and 305, with null params.
        CommandBean params = new CommandBean("cmd_head_start_vision", null, false);
        return startAction(requestId, 304, mGson.toJson(params),
                parseCommand(commandListener));
    }

    /**
     * 停止特征提取
     *
     * @param requestId       请求ID
     * @param commandListener 回调
     * @throws
     */
    public int stopVision(int requestId, CommandListener commandListener) {
        CommandBean params = new CommandBean("cmd_head_stop_vision", null, false);
        return startAction(requestId, 305, mGson.toJson(params),
                parseCommand(commandListener));
    }

    /**
     * 开启纯特征提取后台
     *
     * @param requestId       请求ID
     * @param commandListener 回调
     * @throws
     */
    @Deprecated
    public int startBackupVision(int requestId, CommandListener commandListener) {
        // Action 100 carries many different command types in this class; the cmdType string inside
        // the CommandBean is what tells them apart.
        Log.d(TAG, "startBackupVision");
        CommandBean params = new CommandBean("cmd_backup_start_vision", null, false);
        return startAction(requestId, 100,
                mGson.toJson(params), parseCommand(commandListener));
    }

    /**
     * 停止纯特征提取后台
     *
     * @param requestId       请求ID
     * @param commandListener 回调
     * @throws
     */
    @Deprecated
    public int stopBackupVision(int requestId, CommandListener commandListener) {
        Log.d(TAG, "stopBackupVision");
        CommandBean params = new CommandBean("cmd_backup_stop_vision", null, false);
        return startAction(requestId, 100,
                mGson.toJson(params), parseCommand(commandListener));
    }

    /**
     * 修改待命状态
     *
     * @param isStart 是否启动待命，true：开始待命，false：取消待命
     * @param params  待命参数，携带到系统状态中
     * @return true修改成功，false修改失败
     */
    public boolean updateStandbyStatus(boolean isStart, String params) {
        // Merges the standby flag into the caller's JSON. For example, params {"a":1} with isStart
        // true becomes {"a":1.0,"standby_status":"start"}, because Gson reads numbers into
        // Map<String,Object> as doubles. null or empty params start from an empty map.
        try {
            Map<String, Object> map = mGson.fromJson(params,
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("standby_status", isStart ? "start" : "stop");
            return mModuleRegistry.updateSystemStatus("system_standby", mGson.toJson(map));
        } catch (Exception e) {
            // Any exception, including malformed params or a missing registry, yields false.
            e.printStackTrace();
            return false;
        }
    }
    /***
     * 标准待命
     * @param requestId       请求ID
     * @param listener        回调
     */
    public int robotStandby(int requestId, CommandListener listener) {
        // Uses a default RobotStandbyBean.
        return robotStandby(requestId, new RobotStandbyBean(), listener);
    }
    /***
     * 标准待命
     * @param requestId       请求ID
     * @param listener        回调
     */
    public int robotStandby(int requestId, RobotStandbyBean bean, CommandListener listener) {
        // The caller's bean is mutated with requestId. Action 42 is ended by robotStandbyEnd
        // without hardware reset.
        bean.setReqId(requestId);
        return startAction(requestId, 42, mGson.toJson(bean), listener);
    }
    /**
     * 标准待命退出
     * @param requestId   请求ID
     */
    public int robotStandbyEnd(int requestId) {
        return stopAction(requestId, 42, false);
    }

    /**
     * 停止水平旋转头部
     * @param requestId       请求ID
     */
    public int stopHorizontalTurnHead(int requestId) {
        // Calls the registry directly rather than through stopAction, so nothing is logged, and a
        // RemoteException or a missing connection returns ERROR_REMOTE_VISITOR instead of -1.
        try {
            return mModuleRegistry.stopAction(requestId, 40, true);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return ERROR_REMOTE_VISITOR;
    }

    /**
     * skill_data_report,仅限服务器专用
     * @return
     */
    public int skillDataReport(int reqId, String dataInfo, CommandListener listener) {
        CommandBean params = new CommandBean("cmd_remote_skill_data_report", dataInfo, false);
        return startAction(reqId, 314, mGson.toJson(params), parseCommand(listener));
    }

    /**
     * @return true 表示在充电  false 表示不在充电
     */
    @SuppressWarnings("all")
    public boolean getChargeStatus(){
        // Boolean.parseBoolean ignores case and treats null or any other text as false, so false
        // also covers a failed call. The other boolean getters below read their keys the same way.
        boolean isCharging = false;
        try {
            String charging = mModuleRegistry.getRobotInfo(101, null);
            isCharging =Boolean.parseBoolean(charging);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return isCharging;
    }

    /**
     * 查询电池电量
     * @return
     */
    public int getBatteryLevel(){
        // An empty or null string from getRobotInfo, or a failed call, gives 0; otherwise the text
        // is parsed as an int.
        String batteryLevel = "";
        try {
            batteryLevel = mModuleRegistry.getRobotInfo(102, null);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(batteryLevel)){
            return Integer.parseInt(batteryLevel);
        }
        return 0;
    }

   /** 设置门锁状态的接口
    * @param reqId      请求ID
    * @param doorType   门类型
    * @param board      板子
    * @param lockEnable 锁定门还是解锁
    * */
    public int setLockEnable(int reqId, int doorType, int board, boolean lockEnable){
        // No listener is attached; -3 on JSON failure.
        try {
            JSONObject obj = new JSONObject();
            obj.put("door_type", doorType);
            obj.put("board", board);
            obj.put("lock_enable", lockEnable);
            CommandBean params = new CommandBean("cmd_can_set_lock_enable", obj.toString(), false);
            return startAction(reqId, 321, mGson.toJson(params), null);
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 获取门锁状态的接口
     * @param reqId      请求ID
     * @param doorType   门类型
     * @param commandListener  回调
     * */
    public int getDoorStatus(int reqId, int doorType, CommandListener commandListener){
        try {
            JSONObject obj = new JSONObject();
            obj.put("door_type", doorType);
            CommandBean params = new CommandBean("cmd_can_get_door_status", obj.toString(), false);
            return startAction(reqId, 322, mGson.toJson(params), parseCommand(commandListener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 获取可用语言列表
     * @param reqID
     * @return
     */
    public int getLanguageList(int reqID, CommandListener listener) {
        CommandBean params = new CommandBean("cmd_remote_get_language_list", null, false);
        return startAction(reqID, 100, mGson.toJson(params), parseCommand(listener));
    }

    /**
     * 同步获取开机自检的结果
     */
    @SuppressWarnings("all")
    public String getInspectResult(){
        // null when the call fails; startInspection treats null as no cached result.
        String result = null;
        try {
            result = mModuleRegistry.getRobotInfo(103, null);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取系统版本
     * @return
     */
    public String getVersion(){
        return RobotSettings.getVersion();
    }

    /**
     * 查询获取初始化完成
     * @return
     */
    public boolean isRobotEstimate(){
        boolean isEstimated = false;
        try {
            String isEstimate = mModuleRegistry.getRobotInfo(105, null);
            isEstimated =Boolean.parseBoolean(isEstimate);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return isEstimated;
    }


    /**
     * 检测充电点是否存在
     * @return  true 表示充电点存在
     *          false 表示 充电点不存在
     */
    public boolean isChargePileExits(){
        boolean isChargePileExits = false;
        try {
            String isExits = mModuleRegistry.getRobotInfo(106, null);
            isChargePileExits =Boolean.parseBoolean(isExits);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return isChargePileExits;
    }

    /**
     * 是否支持头部翻转
     */
    public boolean isSupportHeadReverse(){
        boolean isSupport = false;
        try {
            String support = mModuleRegistry.getRobotInfo(107, null);
            isSupport =Boolean.parseBoolean(support);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return isSupport;
    }


    /**
     * 判断当前位置是否在地点列表内？
     * @param nameList 需要判断的地点名
     * @param range  判定范围
     * @return
     */
    public boolean isRobotInlocations(String nameList,double range){
        // The name list and range are packed into JSON as the query argument for key 108. JSON or
        // remote failures leave the result false.
        boolean inLocations = false;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", nameList);
            jsonObject.put("range", range);
            String isInLocation = mModuleRegistry.getRobotInfo(108, jsonObject.toString());
            inLocations =Boolean.parseBoolean(isInLocation);
        }catch(JSONException | RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return inLocations;
    }

    /**
     * 判断当前位置是否在迎宾位置
     * @return
     */
    public boolean isInReceptionLocation(){
        boolean inReception = false;
        try {
            String reception = mModuleRegistry.getRobotInfo(109, null);
            inReception =Boolean.parseBoolean(reception);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return inReception;
    }

    /**
     * 获取 两个地点之间的距离
     * @return
     */
    public double getPlaceDistance(String placeNames){
        // Returns 0 when the remote call fails.
        double distance = 0d;
        try {
            String subDistance = mModuleRegistry.getRobotInfo(110, placeNames);
            distance =Double.parseDouble(subDistance);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return distance;
    }

    public List<Pose> getPlaceList(){
        // Decodes a JSON array of poses with a TypeToken; null when the call fails or the service
        // returns null.
        List<Pose> result = null;
        try {
            String poses = mModuleRegistry.getRobotInfo(115, null);
            result =mGson.fromJson(poses, new TypeToken<List<Pose>>() {}.getType());
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    public Pose getSpecialPose(String placeName){
        // Decodes a single Pose; null when the call fails or the service returns null.
        Pose result = null;
        try {
            String pose = mModuleRegistry.getRobotInfo(111,
                    placeName);
            result =mGson.fromJson(pose, Pose.class);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    public Pose getCurrentPose(){
        Pose result = null;
        try {
            String pose = mModuleRegistry.getRobotInfo(112, null);
            result =mGson.fromJson(pose, Pose.class);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    public CruiseRouteBean getNaviCruiseRoute(){
        CruiseRouteBean cruiseRouteBean = null;
        try {
            String param = mModuleRegistry.getRobotInfo(113, null);
            cruiseRouteBean = mGson.fromJson(param, CruiseRouteBean.class);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return cruiseRouteBean;
    }

    public String getMapName(){
        // Empty string if the remote call fails; otherwise whatever string the service returns.
        String mapName = "";
        try {
            mapName = mModuleRegistry.getRobotInfo(114, null);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return mapName;
    }

    /**
     * Like registerStatusListener, but no id is recorded in the dispatcher and nothing is
     * returned; the status is requested through this dispatcher.
     */
    public void getRobotStatus(String statusName,StatusListener listener){
        try{
            if (listener != null && mModuleRegistry != null){
                StatusDispatcher dispatcher;
                if(mResponseThread != null){
                    Looper looper = mResponseThread.getLooper();
                    dispatcher = mMessageDispatcher.obtainStatusDispatcher(looper,listener);
                } else {
                    dispatcher = mMessageDispatcher.obtainStatusDispatcher(listener);
                }
                mModuleRegistry.getRobotStatus(statusName,dispatcher);
            }
        } catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * 截屏
     * @param reqID             取消参数使用
     * @param screenDisplayType 显示类型
     * @param listener 返回结果
     * @return 是否成功
     */
    public int capScreen(int reqID, int screenDisplayType, final CommandListener listener) {
        // screenDisplayType goes under screen_display_type; -1 on JSON failure.
        JSONObject obj = new JSONObject();
        try {
            obj.put("screen_display_type", screenDisplayType);
            CommandBean params = new CommandBean("cmd_can_cap_screen", obj.toString(), false);
            return startAction(reqID, 325, mGson.toJson(params), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取当前SOC板子的温度
     *
     * @param reqID
     * @param listener
     * @return
     */
    public int getCpuTemperature(int reqID, final CommandListener listener){
        JSONObject obj = new JSONObject();
        CommandBean params = new CommandBean("cmd_can_get_cpu_temperature", obj.toString(), false);
        return startAction(reqID, 330, mGson.toJson(params), parseCommand(listener));
    }


    /**
     * 获取管道名称
     * @return
     */
    public String getPipeInfo(){
        String pipe = null;
        try {
            pipe = mModuleRegistry.getRobotInfo(116, null);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return pipe;
    }

    /**
     * 获取Mqtt通道
     * @return
     */
    public String getMqttInfo(){
        String mqtt = null;
        try {
            mqtt = mModuleRegistry.getRobotInfo(117, null);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return mqtt;
    }

    /**
     * 获取地图列表
     * @return
     */
    public String getMapList(){
        String mapList = null;
        try {
            mapList = mModuleRegistry.getRobotInfo(119, null);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return mapList;
    }

    /***
     * 获取传感器状态以及故障码
     * @return
     */
    public int getSensorStatus(int reqId, final CommandListener commandListener){
        JSONObject obj = new JSONObject();
        CommandBean params = new CommandBean("cmd_navi_get_sensor_status", obj.toString(), false);
        return startAction(reqId, 341, mGson.toJson(params), parseCommand(commandListener));
    }

    /**
     * 配置 激光雷达 监听开关  true 为打开 反之关闭
     * @param reqID
     * @param enableListener
     * @param listener
     * @return
     */
    public int updateRadarStatus(int reqID, boolean enableListener, final CommandListener listener) {
        // Sends openRadar with the flag on action 263; queryRadarStatus reads it back on 264.
        try {
            JSONObject obj = new JSONObject();
            obj.put("openRadar", enableListener);
            CommandBean params = new CommandBean("cmd_navi_set_radar_status", obj.toString(), false);
            return startAction(reqID, 263, mGson.toJson(params), listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 查询当前激光雷达当前开关情况
     * @param reqID
     * @param listener
     * @return
     */
    public int queryRadarStatus(int reqID, final CommandListener listener){
        try {
            CommandBean params = new CommandBean("cmd_navi_query_radar_status", "",false);
            return startAction(reqID, 264, mGson.toJson(params), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取navi连接底层的状态
     * @param reqID
     * @param listener
     * @return
     */
    public int getNaviConnectStatus(int reqID, final CommandListener listener){
        JSONObject obj = new JSONObject();
        CommandBean params = new CommandBean("cmd_navi_connect_status", obj.toString(), false);
        return startAction(reqID, 342, mGson.toJson(params), parseCommand(listener));
    }

    /**
     * 与小程序交互获取二维码
     * @param reqID
     * @param listener
     * @return
     */
    public int remoteRequestQrcodeMini(int reqID, final CommandListener listener){
        CommandBean params = new CommandBean("cmd_remote_qrcode_mini", null, false);
        return startAction(reqID, 100, mGson.toJson(params), parseCommand(listener));
    }


    /**
     * 与小程序交互查看人机绑定状态
     * @param reqID
     * @param listener
     * @return
     */
    public int remoteBindStatusMini(int reqID, String verifyCode, final CommandListener listener){
        CommandBean params = new CommandBean("cmd_remote_check_bind_status_mini", verifyCode, false);
        return startAction(reqID, 100, mGson.toJson(params), parseCommand(listener));
    }

    /**
     * 设置机器人与所有障碍物的最小可运行安全距离
     *
     * @param reqID
     * @param l 返回结果
     * @return 是否成功
     */
    public int setObstaclesSafeDistance(int reqID, double minObstacleDistance, CommandListener l) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("min_obstacles_distance", minObstacleDistance);

            CommandBean params = new CommandBean();
            params.setContinue(false);
            params.setCmdType("cmd_navi_set_min_obstacles_distance");
            params.setParams(obj.toString());

            return startAction(reqID, 344,
                    mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
            return -3;
        }
    }

    /**
     * 小程序指令通道
     * @param reqID
     * @param cardCmd
     * @return
     */
    public int executeCardCmd(int reqID, String cardCmd, final CommandListener listener){
        CommandBean params = new CommandBean("cmd_card_indicate_cmd_channel", cardCmd, false);
        return startAction(reqID, 100, mGson.toJson(params), parseCommand(listener));
    }

    /**
     *
     * 重置机器人与所有障碍物的最小可运行安全距离
     *
     * @param reqID
     * @param l 返回结果
     * @return 是否成功
     */
    public int resetObstaclesSafeDistance(int reqID, final CommandListener l) {
        try {
            CommandBean params = new CommandBean("cmd_navi_reset_min_obstacles_distance", "", false);
            return startAction(reqID, 346, mGson.toJson(params), l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 更新机器人工作状态
     *
     * @param status
     * @return
     */
    public boolean updateRobotStatus(int status){
        // Direct registry call; false on a remote failure.
        try {
            return mModuleRegistry.updateRobotStatus(status);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 切换屏幕内容显示
     *
     * @param on
     * @return
     */
    public boolean switchScreen(boolean on){
        boolean isSwitchSuccess = false;
        try {
            isSwitchSuccess = mModuleRegistry.switchScreen(on);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return isSwitchSuccess;
    }

    /**
     * 切换语言
     *
     * @param lang 语言
     */
    public void setLanguage(String lang) {
        try {
            mModuleRegistry.setLanguage(lang);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取FOV相机参数
     *
     * @param reqId 取消参数使用
     * @param l     返回结果
     * @return 状态结果
     */
    public int getFovCameraInfo(int reqId, final CommandListener l) {
        CommandBean params = new CommandBean("cmd_head_get_fov_camera_info", null, false);
        return startAction(reqId, 334, mGson.toJson(params), l);
    }

    /**
     * 更新地点列表
     *
     * @param reqID
     * @param placeBeanList
     * @param l
     * @return
     */
    public int updatePlaceList(int reqID, List<PlaceBean> placeBeanList, final CommandListener l) {
        // The whole list is serialised with Gson into the params string.
        CommandBean params = new CommandBean("cmd_navi_update_place_list", mGson.toJson(placeBeanList), false);
        return startAction(reqID, 333, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 记录当前位置
     *
     * @param reqID
     * @param poseMapTag
     * @param l
     * @return
     */
    public int saveMappingPose(int reqID, Pose poseMapTag, CommandListener l) {
        // The pose serialises itself through toJson; action 336.
        CommandBean params = new CommandBean("cmd_navi_add_mapping_pose", poseMapTag.toJson(), false);
        return startAction(reqID, 336, mGson.toJson(params), l);
    }

    /**
     * 删除所有记录 或者 单个记录
     *
     * @param reqID     //取消参数使用
     * @param poseName
     * @param commandListener
     * @return
     */
    public int deleteMappingPose(int reqID, String poseName, final CommandListener commandListener) {
        CommandBean params = new CommandBean("cmd_navi_delete_mapping_pose", poseName, false);
        return startAction(reqID, 337,
                mGson.toJson(params), commandListener);
    }

    /**
     * 重命名记录的位置
     *
     * @param reqID   //取消参数使用
     * @param param   重命名参数
     * @param l       结果返回器
     * @return
     */
    public int renameMappingPose(int reqID, String param, final CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_rename_mapping_pose", param, false);
        return startAction(reqID, 340, mGson.toJson(params), l);
    }

    /**
     * 重命名记录的位置
     *
     * @param reqID       //取消参数使用
     * @param newPoseName 新的位置名称
     * @param oldPosName  旧的位置名称
     * @param l           结果返回器
     * @return
     */
    public int renameMappingPose(int reqID, String newPoseName, String oldPosName, final CommandListener l) {
        // Same command and action 340 as the raw-string overload; this one builds old_posename and
        // new_posename itself.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("old_posename", oldPosName);
            jsonObject.put("new_posename", newPoseName);
            CommandBean params = new CommandBean("cmd_navi_rename_mapping_pose", jsonObject.toString(), false);
            return startAction(reqID, 340, mGson.toJson(params), l);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * @param reqID      请求id
     * @param result     返回结果
     * @param l          返回监听器
     * @return 操作错误码
     */
    public int answerAppResult(int reqID, String result, final CommandListener l) {
        CommandBean params = new CommandBean("cmd_video_app_answer", result, false);
        return startAction(reqID, 100, mGson.toJson(params), l);
    }

    /**
     * 获取当前云端所有视频用户列表
     *
     * @param reqID
     * @param compileId
     * @param commandListener
     * @return
     */
    public int getUserListWithVideo(int reqID, String compileId, final CommandListener commandListener) {
        CommandBean params = new CommandBean("cmd_video_user_list", compileId, false);
        return startAction(reqID, 100, mGson.toJson(params), commandListener);
    }


    /**
     * 邀请访客或电话进行视频通话
     *
     * @param reqID     //取消参数使用
     * @param type      邀请类型
     * @param listener
     * @return 请求结果
     */
    public int inviteCallApp(int reqID, String type, CommandListener listener) {
        CommandBean params = new CommandBean("cmd_video_invite_call", type, false);
        return startAction(reqID, 100, mGson.toJson(params), listener);
    }

    public int startExtendMap(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_start_extend_map", "", false);
        return startAction(reqId, 349,
                mGson.toJson(params), parseCommand(l));
    }

    public int reloadMap(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_reload_map", "", false);
        return startAction(reqId, 350,
                mGson.toJson(params), parseCommand(l));
    }

    public int loadMap(int reqId, String mapPath, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_load_map", mapPath, false);
        return startAction(reqId, 351,
                mGson.toJson(params), parseCommand(l));
    }

    public int cancelCreateMap(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_cancel_create_map", "", false);
        return startAction(reqId, 352,
                mGson.toJson(params), parseCommand(l));
    }

    /**
     * 获取视觉分辨率接口
     * @param reqID
     * @param listener
     * @return
     */
    public int getVisionResolution(int reqID, CommandListener listener) {
        JSONObject obj = new JSONObject();
        CommandBean params = new CommandBean("cmd_vision_get_resolution", obj.toString(), false);
        return startAction(reqID, 100, mGson.toJson(params), parseCommand(listener));
    }

    /**
     * 离开充电桩
     *
     * @param reqId
     * @param speed
     * @param distance
     * @return
     */
    public int leaveChargingPile(int reqId, float speed, float distance, final CommandListener l) {
        // Unlike most calls, the JSON goes out directly without a CommandBean wrapper. Both
        // numbers are sent as strings; for example, speed 0.2 becomes "0.2". A put failure is only
        // printed, and the request still goes out.
        JSONObject posObject = new JSONObject();
        try {
            posObject.put("distance", distance + "");
            posObject.put("speed", speed + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return startAction(reqId, 50, posObject.toString(), l);
    }

    /*
     * 获取视觉模式接口
     * @param reqID
     * @param listener
     * */
    public int getVisionMode(int reqID, CommandListener listener) {
        JSONObject obj = new JSONObject();
        CommandBean params = new CommandBean("cmd_vision_get_vision_mode", obj.toString(), false);
        return startAction(reqID, 100, mGson.toJson(params), parseCommand(listener));
    }

    /**
     *          判断当前是否在充电桩
     * @param reqId
     * @param coordinateDeviation  偏差值
     * */
    public int judgeInChargingPile(int reqId, float coordinateDeviation, final CommandListener l) {
        // Also sent raw on action 51, with the deviation as a string.
        JSONObject posObject = new JSONObject();
        try {
            posObject.put("coordinateDeviation", String.valueOf(coordinateDeviation));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return startAction(reqId, 51, posObject.toString(), l);
    }

    /**
     *  用户手动设置初始位置
     * @param reqId
     * @param relocationType  重定位类型
     * @param pose
     * @param l
     * @return
     */
    public int setChassisRelocation(int reqId, int relocationType, Pose pose, final CommandListener l ) {
        // relocation_pose is added only for a non-null pose; the type is always sent.
        try {
            JSONObject posObject = new JSONObject();
            if (pose != null) {
                posObject.put("relocation_pose", pose.toJsonObject());
            }
            posObject.put("relocation_type", relocationType);
            CommandBean params = new CommandBean("cmd_navi_set_relocation", posObject.toString(), false);
            return startAction(reqId, 353, mGson.toJson(params), parseCommand(l));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** 获取服务器默认欢迎tts
     * @param reqId
     * @param l
     * @return
     */
    public int getDefWelcomeTTS(int reqId, final CommandListener l) {
        CommandBean params = new CommandBean("cmd_remote_get_default_welcome_tts", null, false);
        return startAction(reqId, 100, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 机器人执行特殊任务上报接口
     * @param reqID
     * @param listener
     * @return
     */
    public int taskModeReport(int reqID, String task_id, String task_mode, int task_result,
                              CommandListener listener) {
        // JSON errors are only printed, and whatever fields were added before the failure are
        // still sent. The two report methods below behave the same way.
        JSONObject obj = new JSONObject();
        try {
            obj.put("task_id", task_id);
            obj.put("task_mode", task_mode);
            obj.put("task_result", task_result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandBean params = new CommandBean("cmd_remote_task_mode_report", obj.toString(), false);
        return startAction(reqID, 100, mGson.toJson(params), parseCommand(listener));
    }


    /**
     * 任务执行上报接口
     * @param reqID
     * @param listener
     * @return
     */
    public int taskExecReport(int reqID, String task_id, String task_type, String exec_result, String exec_data,
                              CommandListener listener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("task_id", task_id);
            obj.put("task_type", task_type);
            obj.put("exec_result", exec_result);
            obj.put("exec_data", exec_data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandBean params = new CommandBean("cmd_remote_task_exec_report", obj.toString(), false);
        return startAction(reqID, 100, mGson.toJson(params), parseCommand(listener));
    }

    /**
     * 命令执行上报接口
     * @param reqID
     * @param listener
     * @return
     */
    public int taskCommandReport(int reqID, String cmd_id, String cmd_type, String exec_result,
                                 String exec_data, CommandListener listener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cmd_id", cmd_id);
            obj.put("cmd_type", cmd_type);
            obj.put("exec_result", exec_result);
            obj.put("exec_data", exec_data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandBean params = new CommandBean("cmd_remote_command_exec_report", obj.toString(), false);
        return startAction(reqID, 100, mGson.toJson(params), parseCommand(listener));
    }

    /** 获取特色菜标签
     * @param reqId
     * @param l
     * @return
     */
    public int getSpecialDishLabels(int reqId, final CommandListener l) {
        JSONObject obj = new JSONObject();
        CommandBean params = new CommandBean("cmd_remote_get_special_dish_labels", obj.toString(), false);
        return startAction(reqId, 100, mGson.toJson(params), parseCommand(l));
    }

    /** 获取app_token
     * @param reqId
     * @param app_type
     * @param app_name
     * @param app_version
     * @param l
     * @return
     */
    public int getAppToken(int reqId, String app_type, String app_name, String app_version, final CommandListener l) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("app_type", app_type);
            obj.put("app_name", app_name);
            obj.put("app_version", app_version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandBean params = new CommandBean("cmd_remote_get_app_token", obj.toString(), false);
        return startAction(reqId, 100, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 当前地图是否有视觉
     * @param reqID
     * @param l
     * @return
     */
    public int isRobotHasVision(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_is_has_vision", "", false);
        return startAction(reqID, 100, mGson.toJson(params), l);
    }

    /**
     * 重置当前机器人位姿估计
     * @param reqID
     * @param l
     * @return
     */
    public int resetPoseEstimate(int reqID, CommandListener l) {
        CommandBean params = new CommandBean("cmd_navi_reset_estimate", "", false);
        return startAction(reqID, 100, mGson.toJson(params), l);
    }

    /** 获取多功能开关状态
     * @param reqId
     * @param l
     * @return
     */
    public int getMultiFunctionSwitchState(int reqId, final CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_multi_func_switch_state", "", false);
        return startAction(reqId, 100, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 拍照
     * @param reqID
     * @param id
     * @param l
     * @return
     */
    public int takePicture(int reqID, String id, CommandListener l) {
        // Delegates to getFovCameraStatus with id -1 and count 0.
        return getFovCameraStatus(reqID, -1, 0, l);
    }

    /**
     * 上传巡航图片信息
     * @param reqID
     * @param param
     * @param l
     * @return
     */
    public int uploadCruisePicture(int reqID, String param, CommandListener l) {
        CommandBean commandBean = new CommandBean("cmd_upload_cruise_picture", param, false);
        return startAction(reqID, 100, mGson.toJson(commandBean), parseCommand(l));
    }

    /**查询多场景匹配状态
     * @param reqId
     * @param l
     * @return
     */
    public int queryMultipleMapMatchStatus(int reqId, final CommandListener l){
        try {
            CommandBean params = new CommandBean("cmd_navi_query_multiple_map_status",
                    null, false);
            return startAction(reqId, 356,
                    mGson.toJson(params), parseCommand(l));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -3;
    }

    /**
     * 获取地图信息
     *
     * @param requestId 请求id
     * @param mapName 地图名
     * @param listener
     * @return
     */
    public int getMapInfo(int requestId, String mapName, CommandListener listener) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("mapName", mapName);
            CommandBean params = new CommandBean("cmd_navi_get_map_info", obj.toString(), false);
            return startAction(requestId, 365, mGson.toJson(params),
                    listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置地图同步云端状态
     *
     * @param requestId 请求id
     * @param mapName 地图名
     * @param syncState 同步状态
     * @param listener
     * @return
     */
    public int setMapSyncState(int requestId, String mapName, int syncState, CommandListener listener) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("mapName", mapName);
            obj.put("syncState", syncState);
            CommandBean params = new CommandBean("cmd_navi_set_map_sync_state", obj.toString(), false);
            return startAction(requestId, 366, mGson.toJson(params),
                    listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置地图完成状态
     *
     * @param requestId 请求id
     * @param mapName 地图名
     * @param finishState 完成状态
     * @param listener
     * @return
     */
    public int setMapFinishState(int requestId, String mapName, int finishState, CommandListener listener) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("mapName", mapName);
            obj.put("finishState", finishState);
            CommandBean params = new CommandBean("cmd_navi_set_map_finish_state", obj.toString(),
                    false);
            return startAction(requestId, 368, mGson.toJson(params),
                    listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置地图禁行线标志
     *
     * @param requestId 请求id
     * @param mapName 地图名
     * @param forbidLine 禁行线标志位
     * @param listener
     * @return
     */
    public int setMapForbidLineFlag(int requestId, String mapName, int forbidLine, CommandListener listener) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("mapName", mapName);
            obj.put("forbidLine", forbidLine);
            CommandBean params = new CommandBean("cmd_navi_set_map_forbid_line", obj.toString(),
                    false);
            return startAction(requestId, 370, mGson.toJson(params),
                    listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置地图更新时间
     *
     * @param requestId 请求id
     * @param mapName 地图名
     * @param updateTime 地图更新时间
     * @param listener
     * @return
     */
    public int setMapUpdateTime(int requestId, String mapName, long updateTime, CommandListener listener) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("mapName", mapName);
            obj.put("updateTime", updateTime);
            CommandBean params = new CommandBean("cmd_navi_set_map_update_time", obj.toString(),
                    false);
            return startAction(requestId, 369, mGson.toJson(params),
                    listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 禁用物理按钮
     */
    public void disableFunctionKey() {
        try {
            if (mModuleRegistry == null) {
                Log.d(TAG, "Disable function key failed, mModuleRegistry is null");
                return;
            }
            mModuleRegistry.disableFunctionKey();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使能物理按钮
     */
    public void enableFunctionKey() {
        try {
            if (mModuleRegistry == null) {
                Log.d(TAG, "enable function key failed, mModuleRegistry is null");
                return;
            }
            mModuleRegistry.enableFunctionKey();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报client端的task到server端
     * param task : 要添加的task
     *
     * @return id
     */
    public String reportTask(TaskProxy task) {
        // A null task gives null. Otherwise the proxy builds a Task and the id returned by the
        // registry is passed back.
        if (task == null) {
            return null;
        }
        try {
            return mModuleRegistry.reportTask(task.generateTask());
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上报client端的当前消息到server端
     * param taskEvent : 要添加的event
     */
    public void reportTaskEvent(TaskEventProxy taskEvent) {
        if (taskEvent == null) {
            return;
        }
        try {
            mModuleRegistry.reportTaskEvent(taskEvent.generateTaskEvent());
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Sever端目前所有的Task
     *
     * @return
     */
    public List<Task> getCurrentTasks() {
        // Returns an empty list on remote failure, so callers cannot tell a failure from having no
        // tasks.
        try {
            return mModuleRegistry.getCurrentTask();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public int moduleCodeConfigUpload(int reqId, String module_code, String config_desp,
                                      String config_json_name, String config_json, CommandListener l) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("module_code", module_code);
            obj.put("description", config_desp);
            obj.put("config_name", config_json_name);
            obj.put("config_json", config_json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommandBean params = new CommandBean("cmd_remote_module_code_config_upload", obj.toString(), false);
        return startAction(reqId, 100, mGson.toJson(params), parseCommand(l));
    }

    public int getCanPsbMotorVersion(int reqId, CommandListener l) {
        CommandBean params = new CommandBean("cmd_can_get_psb_s_version", null, false);
        return startAction(reqId, 100, mGson.toJson(params), parseCommand(l));
    }

    /**
     * 可以设置是否开启低功耗模式
     * @param reqId
     * @param powerLpm
     * @return
     */
    public int setPowerLpm(int reqId, String powerLpm) {
        try {
            CommandBean params = new CommandBean("cmd_can_set_power_lpm", powerLpm, false);
            return startAction(reqId, 100, mGson.toJson(params), null);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 推送上报(后台)
     *
     * @param requestId 请求id
     * @param infos  需要上报的信息集合
     * @param listener
     * @return
     */
    public int pushTaskReport(int requestId, List<PushReportBean> infos, CommandListener listener) {
        // A null or empty list returns -1 before anything is sent.
        if (infos == null || infos.size() <= 0) {
            return -1;
        }
        try {
            CommandBean params = new CommandBean("cmd_remote_push_task_report",
                    mGson.toJson(infos), false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch(Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 解析当前地图的chassisMapData
     *
     * @param requestId 请求id
     * @param mapName       地图名
     * @param dataType   解析类型
     * @param listener
     * @return
     */
    public int parseChassisMapData(int requestId, String mapName, String dataType, CommandListener listener) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("mapName", mapName);
            obj.put("dataType", dataType);
            CommandBean params = new CommandBean("cmd_navi_parse_map_data", obj.toString(), false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch(Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 设置lora配置
     *
     * @param requestId 请求id
     * @param params    lora配置json
     * @param listener
     * @return
     */
    public int setLoraSettingConfig(int requestId, String params, CommandListener listener) {
        try {
            CommandBean cmdParams = new CommandBean("cmd_navi_set_lora_config",
                    params, false);
            return startAction(requestId, 100, mGson.toJson(cmdParams), listener);
        } catch(Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取本地和服务器都支持的语言
     *
     * @return 语言列表
     */
    public String getLocalAndServerSupportLanguageList() {
        // Empty string when disconnected or when the call fails.
        String result = "";
        try {
            if (mModuleRegistry == null) {
                Log.d(TAG, "Get language failed, mModuleRegistry is null");
                return result;
            }
            result = mModuleRegistry.getRobotInfo(120, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 定义任务组队列数组
     *
     * @param allowTaskType
     * @param taskGroupTypeList
     * @return
     */
    public int taskGroupQueue(int requestId, final String allowTaskType, String taskGroupTypeList,
                              CommandListener listener) {
        // Building and sending are wrapped separately: a JSON failure still sends a partly filled
        // object, while a send failure returns -1. The task methods below share this shape.
        JSONObject obj = new JSONObject();
        try {
            obj.put("allow_task_type", allowTaskType);
            obj.put("task_group_type_list", taskGroupTypeList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            CommandBean params = new CommandBean("remote_task_group_queue", obj.toString(), false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int taskCreate(int requestId, final String parentTaskId, String taskType, String taskList,
                          CommandListener listener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("parent_task_outid", parentTaskId);
            obj.put("task_type", taskType);
            obj.put("task_list", taskList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            CommandBean params = new CommandBean("remote_task_create", obj.toString(), false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int taskTake(int requestId, final String taskId, CommandListener listener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("task_id", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            CommandBean params = new CommandBean("remote_task_take", obj.toString(), false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int taskManual(int requestId, final String taskId, CommandListener listener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("task_id", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            CommandBean params = new CommandBean("remote_task_manual", obj.toString(), false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int getLoraSettingConfig(int requestId, CommandListener listener) {
        try {
            CommandBean cmdParams = new CommandBean("cmd_navi_get_lora_config",
                    null, false);
            return startAction(requestId, 100, mGson.toJson(cmdParams), listener);
        } catch(Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int taskCancel(int requestId, final String taskId, final String cancelReason,
                          CommandListener listener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("task_id", taskId);
            obj.put("cancel_result", cancelReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            CommandBean params = new CommandBean("remote_task_cancel", obj.toString(), false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int taskSucc(int requestId, final String taskId, CommandListener listener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("task_id", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            CommandBean params = new CommandBean("remote_task_succ", obj.toString(), false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int sendLoraMessage(int requestId, String message,
                               CommandListener listener) {
        try {
            CommandBean params = new CommandBean("cmd_navi_send_lora_message",
                    message, false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int taskPosQrcode(int requestId, final String qrCodeType, final String posName,
                             CommandListener listener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("qrcode_type", qrCodeType);
            obj.put("pos_name", posName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            CommandBean params = new CommandBean("remote_task_pos_qrcode", obj.toString(), false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 手动切换轮控模式
     *
     * @param requestId 请求ID
     * @param mode 轮控模式
     */
    public int switchWheelControlMode(int requestId, Definition.WheelControlMode mode) {
        // mode.getValue() goes under wheel_mode; no listener is attached.
        JSONObject param = new JSONObject();
        try {
            param.put("wheel_mode", mode.getValue());
            CommandBean params = new CommandBean("cmd_navi_set_wheel_control_mode", param.toString(), false);
            return startAction(requestId, 100, mGson.toJson(params), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取当前的行走路径
     *
     * @param requestId 请求id
     * @param startPose 起始点
     * @param endPose   终点
     */
    public int getNaviPathInfo(int requestId, Pose startPose, Pose endPose, CommandListener listener) {
        // Only x, y and theta of each pose are sent, under start_pose and end_pose.
        JSONObject paramJson = new JSONObject();
        JSONObject startJson = new JSONObject();
        JSONObject endJson = new JSONObject();
        try {
            startJson.put("x", startPose.getX());
            startJson.put("y", startPose.getY());
            startJson.put("theta", startPose.getTheta());

            endJson.put("x", endPose.getX());
            endJson.put("y", endPose.getY());
            endJson.put("theta", endPose.getTheta());

            paramJson.put("start_pose", startJson);
            paramJson.put("end_pose", endJson);
            CommandBean params = new CommandBean("cmd_navi_get_navi_path_info", paramJson.toString(), false);
            return startAction(requestId, 100, mGson.toJson(params), listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取到多个目的地的路径信息
     *
     * @param requestId 请求id
     * @param goalsName    目的地名字
     */
    public int getNaviPathInfoToGoals(int requestId, List<String> goalsName, CommandListener listener) {
        // A null or empty list returns -1. Names become objects in order; for example, ["A","B"]
        // gives [{"name":"A"},{"name":"B"}].
        if (goalsName == null || goalsName.size() == 0) {
            return -1;
        }
        JSONArray jsonArray = new JSONArray();
        for (String goalName : goalsName) {
            JSONObject paramJson = new JSONObject();
            try {
                paramJson.put("name", goalName);
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }
            jsonArray.put(paramJson);
        }
        CommandBean cmdBean = new CommandBean("cmd_navi_get_navi_path_info_to_goals", jsonArray.toString(), false);
        return startAction(requestId, 100, mGson.toJson(cmdBean), listener);
    }

    /**
     * 根据id获取头部口罩信息
     *
     * @param requestId 请求ID
     * @param maskId    全局ID
     * @param listener  结果监听器
     * @return 请求结果，数据在listener中返回
     */
    public int getMaskInfoById(int requestId, int maskId, CommandListener listener) {
        // count is fixed at 1 and the request goes on action 376.
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", maskId);
            obj.put("count", 1);
            CommandBean params = new CommandBean("cmd_head_get_mask_info_by_id",
                    obj.toString(), false);
            return startAction(requestId, 376,
                    mGson.toJson(params), parseCommand(listener));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns its argument unchanged, with null staying null, so calls with and without it behave
     * the same; a CommandListener is already an ActionListener.
     */
    private ActionListener parseCommand(final CommandListener l) {
        return l == null ? null : l;
    }

    /**
     * Always true; the service is not consulted.
     */
    public boolean isNavigationReady() {
        return true;
    }

    public void unregisterModule(String moduleName) {
    }


}
