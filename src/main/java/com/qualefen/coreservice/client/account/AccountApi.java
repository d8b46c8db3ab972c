/*
 * Client-side facade for the account service. It is a lazily created singleton: once onConnect has
 * fetched the remote IAccountApi from the binder pool, it forwards each call over binder and turns
 * the returned JSON strings into MemberBean or FaceBean lists with one shared Gson. Every public
 * method tests mApi first, so calls made before onConnect succeeds return null or false, or do
 * nothing. Account-change callbacks go from the service into a dispatcher bound to the handler
 * thread's looper, then into one internal relay listener that calls memberUpdate on every
 * registered AccountListener. Command-style calls wrap the caller's listener in an
 * ActionDispatcher on that same looper.
 */
package com.qualefen.coreservice.client.account;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.coreservice.IAccountApi;
import com.qualefen.coreservice.IRobotBinderPool;
import com.qualefen.coreservice.client.BaseSubApi;
import com.qualefen.coreservice.client.listener.ActionListener;
import com.qualefen.coreservice.client.listener.CommandListener;
import com.qualefen.coreservice.client.messagedispatcher.AccountDispatcher;
import com.qualefen.coreservice.client.messagedispatcher.ActionDispatcher;
import com.qualefen.coreservice.client.person.FaceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户相关功能类
 */
public class AccountApi extends BaseSubApi {
    private static final String TAG = AccountApi.class.getSimpleName();
    /**
     * Single shared instance, created on the first getInstance call; the class-level lock on
     * getInstance stops two threads from each building one.
     */
    private static AccountApi instance;
    /**
     * Remote interface. It stays null until onConnect gets a binder, and stays null if that query
     * throws, which is why every method tests it first.
     */
    private IAccountApi mApi;
    /**
     * Caller listeners that receive memberUpdate. The list is also the lock for every read and
     * change of it, including the relay's loop.
     */
    private final ArrayList<AccountListener> mAccountListenerList =
            new ArrayList<>();
    /**
     * Relay listener created on the first registration and kept for the life of the instance; it
     * is the object wrapped into the AccountDispatcher on both register and unregister.
     */
    private AccountListener mAccountListener;
    private Gson mGson;

    public static synchronized AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * Private so that only getInstance builds it; it starts the handler thread whose looper backs
     * every dispatcher later, and creates the Gson shared by all parsing methods.
     */
    private AccountApi() {
        Log.i(TAG, TAG + " create");
        startNewThread(TAG);
        mGson = new Gson();
    }

    @Override
    public void onConnect(IRobotBinderPool binderPool, Context context) {
        Log.i(TAG, TAG + " start connect");
        IBinder binder;
        try {
            // 7: account service binder
            binder = binderPool.queryBinder(7, null);
            mApi = IAccountApi.Stub.asInterface(binder);
            Log.i(TAG, TAG + " connect success");
        } catch (RemoteException e) {
            // On RemoteException mApi keeps its previous value, so a failed first connect leaves
            // every method returning null or false instead of throwing.
            e.printStackTrace();
        }
    }

    /**
     * 获取会员列表
     *
     * @return 会员列表
     */
    public List<MemberBean> getMemberList() {
        if (mApi == null) {
            return null;
        }
        try {
            // Gson parses the JSON array into a list of MemberBean; a null string from the service
            // yields null rather than an empty list, and a RemoteException also yields null.
            return mGson.fromJson(mApi.getMemberList(),
                    new TypeToken<List<MemberBean>>() {
                    }.getType());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取租户全部会员列表信息
     *
     * @return 会员列表
     */
    public List<MemberBean> getWholeMemberList() {
        if (mApi == null) {
            return null;
        }
        try {
            // Same parsing and null rules as getMemberList, applied to the service's whole-tenant
            // list.
            return mGson.fromJson(mApi.getWholeMemberList(),
                    new TypeToken<List<MemberBean>>() {
                    }.getType());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取最近一次出现的会员
     *
     * @return 会员对象
     */
    public MemberBean getRecentMember() {
        if (mApi == null) {
            return null;
        }
        try {
            String result = mApi.getRecentMember();
            // Empty and null results both mean no recent member and return null before Gson sees
            // them.
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            return mGson.fromJson(result, MemberBean.class);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getSystemToken() {
        if (mApi == null) {
            return null;
        }
        try {
            // Returned as received with no parsing; null means either that the API is not
            // connected or that a RemoteException occurred.
            return mApi.getSystemToken();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 注册账户相关变化监听器
     *
     * @param listener 账户信息监听器
     */
    public void registerAccountListener(AccountListener listener) {
        if (mApi == null || listener == null) {
            return;
        }
        // The relay is built only once, and later registrations reuse it, so the service always
        // delivers callbacks into the same object.
        if (mAccountListener == null) {
            mAccountListener = new AccountListener() {

                @Override
                public void memberUpdate() {
                    synchronized (mAccountListenerList) {
                        for (AccountListener listener :
                                mAccountListenerList) {
                            listener.memberUpdate();
                        }
                    }
                }

            };
        }
        synchronized (mAccountListenerList) {
            // A listener already in the list is ignored, so registering it twice neither
            // duplicates its callbacks nor calls the service again.
            if (!mAccountListenerList.contains(listener)) {
                mAccountListenerList.add(listener);
                try {
                    Log.d(TAG, "register account listener");
                    // Each newly added listener obtains a dispatcher for the shared relay on the
                    // handler thread's looper and registers it with the service; on a
                    // RemoteException the trace is printed and the listener stays in the list.
                    AccountDispatcher dispatcher = mMessageDispatcher.obtainAccountDispatcher(mHandlerThread.getLooper(), mAccountListener);
                    mApi.registerAccountListener(dispatcher);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 取消注册账户相关变化监听器
     *
     * @param listener 账户信息监听器
     */
    public void unregisterAccountListener(AccountListener listener) {
        // A null mAccountListener means nothing was ever registered, so there is nothing to
        // remove.
        if (mApi == null || listener == null || mAccountListener == null) {
            return;
        }
        synchronized (mAccountListenerList) {
            if (mAccountListenerList.remove(listener)) {
                // The service registration is withdrawn only when the last local listener leaves.
                // For example, with A and B registered, removing A only shrinks the list and B
                // keeps receiving memberUpdate.
                if (mAccountListenerList.size() == 0) {
                    try {
                        Log.d(TAG, "unregister account listener");
                        AccountDispatcher dispatcher = mMessageDispatcher.obtainAccountDispatcher(mHandlerThread.getLooper(), mAccountListener);
                        mApi.unregisterAccountListener(dispatcher);

                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 重新注册会员ID，根据ID获取会员图像，重新进行注册
     *
     * @param id
     * @param newId
     * @param listener
     * @return true 添加订阅成功 / false 添加订阅失败
     */
    public boolean reRegisterWithUserIdById(int id, String newId, CommandListener listener) {
        if (mApi == null) {
            return false;
        }
        try {
            // The caller's CommandListener is wrapped in a dispatcher on the handler thread's
            // looper, so its callbacks arrive on that thread. The returned value is the service's
            // immediate boolean, and false also covers not connected and RemoteException.
            ActionDispatcher dispatcher = mMessageDispatcher.obtainActionDispatcher(mHandlerThread.getLooper(),
                    listener);
            return mApi.reRegisterWithUserIdById(id, newId, dispatcher);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 重新注册会员ID，根据图片路径获取图像，重新进行注册
     *
     * @param picURL
     * @param newId
     * @param listener
     * @return  true 添加订阅成功 / false 添加订阅失败
     */
    public boolean reRegisterWithUserIdByPic(String picURL, String newId, CommandListener listener) {
        if (mApi == null) {
            return false;
        }
        try {
            // Same dispatcher wrapping and false-on-failure rules as reRegisterWithUserIdById.
            ActionDispatcher dispatcher = mMessageDispatcher.obtainActionDispatcher(mHandlerThread.getLooper(),
                    listener);
            return mApi.reRegisterWithUserIdByPic(newId, picURL, dispatcher);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses a JSON array into FaceBean objects; null or empty input returns null.
     */
    private List<FaceBean> getFaceListFromString(String stringData) {
        if (TextUtils.isEmpty(stringData)) {
            return null;
        }
        return mGson.fromJson(stringData,
                new TypeToken<List<FaceBean>>() {
                }.getType());
    }

    /**
     * 机器恢复出厂设置
     *
     * @param maptype
     * @param mapaddress
     * @param listener
     */
    public void recoveryRobot(String maptype, String mapaddress, ActionListener listener) {
        if (mApi == null) {
            return;
        }
        try {
            // Nothing is returned, so the outcome reaches the caller only through the
            // ActionListener; that listener is not handed to the service when mApi is null or the
            // remote call throws.
            ActionDispatcher dispatcher = mMessageDispatcher.obtainActionDispatcher(mHandlerThread.getLooper(),
                    listener);
            mApi.recoveryRobot(maptype, mapaddress, dispatcher);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public List<FaceBean> getRegisteredFaceList() {
        if (mApi ==null) {
            return null;
        }
        try {
            // Parsing goes through getFaceListFromString, so an empty reply from the service and a
            // RemoteException both give null.
            return getFaceListFromString(mApi.getRegisteredFaceList());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

}
