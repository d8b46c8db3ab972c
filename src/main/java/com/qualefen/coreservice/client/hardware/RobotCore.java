/*
 * Static client for the robot core service. init records the application context, queues the
 * sub-API singletons and binds to the core service's binder pool. When the binding connects,
 * RobotConnection fetches the IRobotCore binder, hands the pool to every sub-API, notifies the
 * InitListener on the first connection only, and registers every stored HWService. On disconnect
 * it tells the sub-APIs and binds again. The remaining static methods forward to sRobotCore, catch
 * RemoteException and fall back to -2, null or false, so they need a completed connection.
 */
package com.qualefen.coreservice.client.hardware;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.coreservice.IRobotBinderPool;
import com.qualefen.coreservice.IRobotCore;
import com.qualefen.coreservice.client.BaseSubApi;
import com.qualefen.coreservice.client.IntentUtil;
import com.qualefen.coreservice.client.StatusListener;
import com.qualefen.coreservice.client.account.AccountApi;
import com.qualefen.coreservice.client.listener.CommandListener;
import com.qualefen.coreservice.client.listener.InitListener;
import com.qualefen.coreservice.client.log.RLog;
import com.qualefen.coreservice.client.permission.PermissionApi;
import com.qualefen.coreservice.client.person.PersonApi;
import com.qualefen.coreservice.client.robotsetting.RobotSettingApi;
import com.qualefen.coreservice.listener.IActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RobotCore {

    private static final String TAG = "RobotCore";

    /**
     * Maps component id to HWService and is kept so every service can be registered again after
     * each connection. A repeated id replaces the earlier service.
     */
    private static final Map<String, HWService> sHWServices = new HashMap<>();
    /**
     * Sub-APIs that get onConnect with the binder pool and onDisconnect. Each init call appends
     * the four singletons again.
     */
    private static ArrayList<BaseSubApi> mSubApiList = new ArrayList<>();

    private static Context sContext;
    private static InitListener sInitListener;
    private static IRobotCore sRobotCore;
    private static IRobotBinderPool mRobotBinderPool = null;

    /**
     * Cleared by init and set by reconnect. This makes the InitListener fire for the first
     * connection after init but not after a rebind.
     */
    private static boolean isReconnect = false;

    /**
     * One connection instance serves both the first bind and every rebind.
     */
    private static final RobotConnection CONNECTION = new RobotConnection();

    private RobotCore() {
    }

    public static void init(Context context) {
        RobotCore.init(context, null);
    }

    public static void init(Context context, InitListener listener) {
        // The application context is kept instead of the passed one because it is held in a static
        // field for the life of the process.
        RobotCore.sContext = context.getApplicationContext();
        RobotCore.sInitListener = listener;
        isReconnect = false;

        RLog.initRLog(sContext);

        mSubApiList.add(RobotSettingApi.getInstance());
        mSubApiList.add(PermissionApi.getInstance());
        mSubApiList.add(AccountApi.getInstance());
        mSubApiList.add(PersonApi.getInstance());

        connect();
    }

    private static void connect() {
        final Intent intent = IntentUtil.createExplicitIntent(
                "com.qualefen.coreservice.service.CoreService",
                IRobotBinderPool.class.getName());
        // Flags 0 leave out BIND_AUTO_CREATE, so this bind does not create the core service
        // itself.
        sContext.bindService(intent, CONNECTION, 0);
    }

    private static void reconnect() {
        Log.d(TAG, "Reconnect to core server : " + sContext.getPackageName());
        isReconnect = true;
        connect();
    }

    private static void registerHWServices() {
        try {
            // One RemoteException ends the loop, so entries after the failing one are not
            // registered in that pass.
            for (Map.Entry<String, HWService> entry : sHWServices.entrySet()) {
                sRobotCore.registerHWCallback(entry.getKey(), entry.getValue());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void registerHWService(String componentId, HWService hwService) {
        // Stored before the connection check, so a service added while disconnected is registered
        // later by registerHWServices once the connection comes up.
        sHWServices.put(componentId, hwService);
        try {
            if (isConnected()) {
                sRobotCore.registerHWCallback(componentId, hwService);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean isConnected() {
        // pingBinder returns false once the core process has died. This matters because sRobotCore
        // is not cleared on disconnect.
        return sRobotCore != null && sRobotCore.asBinder().pingBinder();
    }

    /**
     * @return -2 if the request type is empty or the call fails
     */
    public static int sendRequest(String reqType, String requestText, String reqParam) {
        if (TextUtils.isEmpty(reqType)) {
            return -2;
        }
        // Only RemoteException is caught. sRobotCore is null until the first onServiceConnected,
        // so call this only after the InitListener reports completion.
        try {
            return sRobotCore.sendRequest(reqType, requestText, reqParam);
        } catch (RemoteException e) {
            Log.d(TAG, "sendRequest failed reqType: " + reqType + ", requestText: " + requestText + ", reqParam: " + reqParam);
            e.printStackTrace();
        }
        return -2;
    }

    /**
     * @return -2 if the command type is empty or the call fails
     */
    public static int sendCommand(String cmdType, String params, boolean isContinue,
                                  final CommandListener listener) {
        if (TextUtils.isEmpty(cmdType)) {
            return -2;
        }
        try {
            // Wraps the CommandListener in a Binder stub that the core service calls back across
            // processes. Each callback forwards to the listener and is ignored when the listener
            // is null. The extra-data callbacks map onto the listener's three-argument overloads.
            return sRobotCore.sendCommand(cmdType, params, isContinue, new IActionListener.Stub() {
                @Override
                public void onResult(int status, String responseString) {
                    if (listener != null) {
                        listener.onResult(status, responseString);
                    }
                }

                @Override
                public void onStatusUpdate(int status, String data) {
                    if (listener != null) {
                        listener.onStatusUpdate(status, data);
                    }
                }

                @Override
                public void onError(int errorCode, String errorString) {
                    if (listener != null) {
                        try {
                            listener.onError(errorCode, errorString);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onResultWithExtraData(int status, String responseString,
                                                  String extraData) throws RemoteException {
                    if (listener != null) {
                        listener.onResult(status, responseString, extraData);
                    }
                }

                @Override
                public void onErrorWithExtraData(int errorCode, String errorString,
                                                 String extraData) throws RemoteException {
                    if (listener != null) {
                        try {
                            listener.onError(errorCode, errorString, extraData);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStatusUpdateWithExtraData(int status, String data,
                                                        String extraData) throws RemoteException {
                    if (listener != null) {
                        listener.onStatusUpdate(status, data, extraData);
                    }
                }
            });
        } catch (RemoteException e) {
            Log.d(TAG, "sendCommand failed cmdType: " + cmdType + ", params: " + params + ", isContinue: " + isContinue);
            e.printStackTrace();
        }
        // Reached only when the remote call threw, which gives the same -2 as an empty type.
        return -2;
    }

    public static void sendAsyncResponse(String commandId, int errorCode, String paramJsonData) {
        try {
            sRobotCore.sendAsyncResponse(commandId, errorCode, paramJsonData);
        } catch (RemoteException e) {
            Log.d(TAG, "Send async response failed : " + commandId + "  " + paramJsonData);
            e.printStackTrace();
        }
    }

    public static void sendAsyncResponse(String commandId, int errorCode, String paramJsonData,
                                         String extraData) {
        try {
            // Both values are stored as JSON strings. For paramJsonData {"a":1} and extraData x,
            // the payload becomes {"command_extra_data":"x","command_result":"{\"a\":1}"}. A null
            // value leaves its key out, because org.json put removes a key set to null.
            JSONObject data = new JSONObject();
            data.put("command_extra_data", extraData);
            data.put("command_result", paramJsonData);
            sRobotCore.sendAsyncResponse(commandId, errorCode, data.toString());
        } catch (RemoteException e) {
            Log.d(TAG, "Send async response with extra data failed : " + commandId + "  " + paramJsonData);
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendAsyncStatus(String commandId, String paramJsonData) {
        try {
            sRobotCore.sendAsyncStatus(commandId, paramJsonData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void sendAsyncStatus(String commandId, String paramJsonData, String extraData) {
        try {
            JSONObject data = new JSONObject();
            data.put("command_extra_data", extraData);
            // Uses the same envelope as the extra-data response, with the status under
            // "command_status" instead of "command_result".
            data.put("command_status", paramJsonData);
            sRobotCore.sendAsyncStatus(commandId, data.toString());
        } catch (RemoteException e) {
            Log.d(TAG, "Send async status with extra data failed : " + commandId);
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendStatusReport(String moduleId, String eventType, String paramJsonData) {
        try {
            sRobotCore.sendStatusReport(moduleId, eventType, paramJsonData);
        } catch (RemoteException e) {
            Log.d(TAG, "Send status report failed : " + eventType + "  " + paramJsonData);
            e.printStackTrace();
        }
    }

    public static void sendExceptionReport(String moduleId, String errorType, String paramJsonData) {
        try {
            sRobotCore.sendExceptionReport(moduleId, errorType, paramJsonData);
        } catch (RemoteException e) {
            Log.d(TAG, "Send exception report failed : " + errorType + "  " + paramJsonData);
            e.printStackTrace();
        }
    }

    public static String registerStatusListener(String type, StatusListener listener) {
        try {
            // Returns the id the core service assigns, which unregisterStatusListener later takes.
            // null signals that the call failed.
            return sRobotCore.registerStatusListener(type, listener);
        } catch (RemoteException e) {
            Log.d(TAG, "registerStatusListener failed type: " + type);
            e.printStackTrace();
            return null;
        }
    }

    public static boolean unregisterStatusListener(String id) {
        try {
            return sRobotCore.unregisterStatusListener(id);
        } catch (RemoteException e) {
            Log.d(TAG, "unregisterStatusListener failed id: " + id);
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startStatusSocket(String socketId, int socketPort) {
        try {
            return sRobotCore.startStatusSocket(socketId, socketPort);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean closeStatusSocket(String socketId, int socketPort) {
        try {
            return sRobotCore.closeStatusSocket(socketId, socketPort);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Binding callbacks for the core service. Android runs them on the main thread, and they drive
     * all the static state of RobotCore.
     */
    static class RobotConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Core server is connected : " + sContext.getPackageName());
            mRobotBinderPool = IRobotBinderPool.Stub.asInterface(service);
            try {
                // sRobotCore is replaced on every connection, so calls after a rebind go to the
                // new binder.
                sRobotCore = IRobotCore.Stub.asInterface(
                        mRobotBinderPool.queryBinder(6, sContext.getPackageName()));

                // Sub-APIs get the pool before the InitListener runs, so they can be used from
                // onFinish.
                for (BaseSubApi api : mSubApiList) {
                    api.onConnect(mRobotBinderPool, sContext);
                }

                if (!isReconnect && sInitListener != null) {
                    sInitListener.onFinish();
                }
                // Also runs on reconnects, registering every stored HWService again with the new
                // core binder.
                registerHWServices();

            } catch (RemoteException | NullPointerException e) {
                // NullPointerException is caught along with RemoteException. A failure at any step
                // skips the steps after it, including onFinish and HW service registration, and
                // only a stack trace is printed.
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Sub-APIs are told first. Then reconnect binds again with isReconnect set, so the
            // InitListener is not called a second time. sRobotCore keeps the dead binder until the
            // next connection.
            for (BaseSubApi api : mSubApiList) {
                api.onDisconnect();
            }
            reconnect();
        }
    }
}
