/*
 * Client-side singleton that sends person-detection queries and face registration and recognition
 * requests to a remote person service over Binder. onConnect fetches the IPersonApi proxy from the
 * binder pool. Until that has happened, every query returns null and every command returns false.
 * Query results arrive as JSON strings, which Gson decodes into Person objects. Change
 * notifications go through one shared proxy listener that fans out to a local list, and
 * onDisconnect flags a reconnect so the next onConnect registers that proxy with the service
 * again.
 */
package com.qualefen.coreservice.client.person;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.coreservice.IPersonApi;
import com.qualefen.coreservice.IRobotBinderPool;
import com.qualefen.coreservice.client.BaseSubApi;
import com.qualefen.coreservice.client.listener.CommandListener;
import com.qualefen.coreservice.client.listener.Person;
import com.qualefen.coreservice.client.messagedispatcher.ActionDispatcher;
import com.qualefen.coreservice.client.messagedispatcher.PersonDispatcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PersonApi extends BaseSubApi{
    private static final String TAG = PersonApi.class.getSimpleName();
    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static PersonApi instance;
    /**
     * Remote proxy, null until onConnect succeeds. Public methods copy it into a local first, so
     * the null check and the remote call use the same reference.
     */
    private IPersonApi mApi = null;
    /**
     * Local listeners that the single fan-out listener notifies. It also serves as the lock for
     * every access to itself and for every remote listener registration.
     */
    private final ArrayList<PersonListener> mPersonListenerList =
            new ArrayList<PersonListener>();
    /**
     * Fan-out listener built on the first registerPersonListener call and reused afterwards. It is
     * the only listener the service is ever given, wrapped in a dispatcher.
     */
    private PersonListener mPersonListener;
    /**
     * Set by onDisconnect and cleared by the next onConnect after it has re-registered listeners.
     */
    private boolean mIsReconnect = false;
    private Gson mGson = new Gson();
    
    /**
     * startNewThread runs once here, before any dispatcher is obtained from mHandlerThread's
     * looper.
     */
    private PersonApi() {
        startNewThread(TAG);
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances.
     */
    public static synchronized PersonApi getInstance() {
        if (instance == null) {
            instance = new PersonApi();
        }
        return instance;
    }

    @Override
    public void onConnect(IRobotBinderPool pool, Context context) {
        try {
            // binder type 3 is the person service
            mApi = IPersonApi.Stub.asInterface(pool.queryBinder(3, context.getPackageName()));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // After a reconnect the fan-out listener is registered again, but only if local listeners
        // remain, since the newly fetched proxy has not been given it.
        if (mIsReconnect) {
            synchronized(mPersonListenerList) {
                if (mPersonListenerList.size() > 0) {
                    try {
                        Log.d(TAG, "register person listener");
                        // A new dispatcher wraps the existing fan-out listener, so listeners added
                        // before the drop keep receiving personChanged without registering again.
                        PersonDispatcher personDispatcher = mMessageDispatcher.obtainPersonDispatcher(mHandlerThread.getLooper(), mPersonListener);
                        mApi.setPersonListener(personDispatcher);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            mIsReconnect = false;
        }
    }

    @Override
    public void onDisconnect() {
        // Only marks the state; mApi is kept until onConnect replaces it.
        mIsReconnect = true;
    }

    /**
     * Returns false when not connected or when listener is null. A listener already in the list
     * returns true at once with no remote call. Otherwise it returns the service's result from
     * setPersonListener, or false if the remote call fails. Example: registering A and then B
     * calls setPersonListener twice, each time with a new dispatcher around the same fan-out
     * listener.
     */
    public boolean registerPersonListener(final PersonListener listener) {
        if (mApi == null || listener == null) {
            return false;
        }
        if (mPersonListener == null) {
            mPersonListener = new PersonListener() {
                @Override
                public void personChanged() {
                    // Callbacks run while this thread holds the list lock, so register and
                    // unregister calls from other threads wait until every listener has been
                    // notified. A copy is walked, so a listener may register or unregister from
                    // inside its own callback.
                    synchronized (mPersonListenerList) {
                        for (PersonListener listener : new ArrayList<>(mPersonListenerList)) {
                            listener.personChanged();
                        }
                    }
                }
            };
        }
        synchronized(mPersonListenerList) {
            if (mPersonListenerList.contains(listener)) {
                return true;
            } else {
                // The listener is added before the remote call, so it stays in the list even when
                // setPersonListener fails.
                mPersonListenerList.add(listener);
                try {
                    Log.d(TAG, "register person listener");
                    PersonDispatcher personDispatcher = mMessageDispatcher.obtainPersonDispatcher(mHandlerThread.getLooper(), mPersonListener);
                    return mApi.setPersonListener(personDispatcher);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    
    /**
     * Null or unknown listeners are ignored. The service-side listener is released only when the
     * removed listener was the last one. Example: with A and B registered, removing A keeps
     * notifications on, and removing B then calls releasePersonListener.
     */
    public void unregisterPersonListener(PersonListener listener) {
        if (mApi == null || listener == null) {
            return;
        }
        synchronized(mPersonListenerList) {
            if (mPersonListenerList.remove(listener) && mPersonListenerList.size() == 0) {
                try {
                    Log.d(TAG, "unregister person listener");
                    mApi.releasePersonListener();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when not connected, when the remote call fails, or when the service returns an
     * empty string. Otherwise it returns the decoded list, which is empty if the JSON is "[]".
     */
    public List<Person> getAllPersons() {
        IPersonApi api = mApi;
        if (api == null) {
            return null;
        }
        try {
            return getPersonListFromString(api.getAllPersons());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The distance filter is applied by the service through getAllPersonsByDistance, not locally;
     * null rules are the same as for getAllPersons().
     */
    public List<Person> getAllPersons(double distance) {
        IPersonApi api = mApi;
        if (api == null) {
            return null;
        }
        try {
            return getPersonListFromString(api.getAllPersonsByDistance(distance));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Face, complete-face and body queries below follow the same null rules as getAllPersons; only
     * the remote method called differs.
     */
    public List<Person> getAllFaceList() {
        IPersonApi api = mApi;
        if (api == null) {
            return null;
        }
        try {
            return getPersonListFromString(api.getAllFaceList());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Person> getAllFaceList(double distance) {
        IPersonApi api = mApi;
        if (api == null) {
            return null;
        }
        try {
            return getPersonListFromString(api.getAllFaceListByDistance(distance));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Person> getCompleteFaceList() {
        IPersonApi api = mApi;
        if (api == null) {
            return null;
        }
        try {
            return getPersonListFromString(api.getCompleteFaceList());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Person> getCompleteFaceList(double distance) {
        IPersonApi api = mApi;
        if (api == null) {
            return null;
        }
        try {
            return getPersonListFromString(api.getCompleteFaceListByDistance(distance));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Person> getAllBodyList() {
        IPersonApi api = mApi;
        if (api == null) {
            return null;
        }
        try {
            return getPersonListFromString(api.getAllBodyList());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Person> getAllBodyList(double distance) {
        IPersonApi api = mApi;
        if (api == null) {
            return null;
        }
        try {
            return getPersonListFromString(api.getAllBodyListByDistance(distance));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decoded as a single Person rather than a list, and null under the same conditions as the
     * list queries.
     */
    public Person getFocusPerson() {
        IPersonApi api = mApi;
        if (api == null) {
            return null;
        }
        try {
            return getPersonFromString(api.getFocusPerson());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call obtains a new ActionDispatcher that routes the service's result for this request
     * to listener. The boolean only tells whether the service accepted the request; it is false if
     * not connected or if the remote call fails.
     */
    public boolean registerById(int id, String name,
                                CommandListener listener) {
        if (mApi == null) {
            return false;
        }
        try {
            ActionDispatcher actionDispatcher = mMessageDispatcher.obtainActionDispatcher(mHandlerThread.getLooper(), listener);
            return mApi.registerById(id, name, actionDispatcher);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern as registerById; picPath is passed to the service unchanged.
     */
    public boolean registerByPic(String picPath, String name, CommandListener listener) {
        if (mApi == null) {
            return false;
        }
        try {
            ActionDispatcher actionDispatcher = mMessageDispatcher.obtainActionDispatcher(mHandlerThread.getLooper(), listener);
            return mApi.registerByPic(picPath, name, actionDispatcher);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern as registerById: a fresh dispatcher per request, and false when not connected
     * or when the remote call fails.
     */
    public boolean recognizeById(int id, CommandListener listener) {
        if (mApi == null) {
            return false;
        }
        try {
            ActionDispatcher actionDispatcher = mMessageDispatcher.obtainActionDispatcher(mHandlerThread.getLooper(), listener);
            return mApi.recognizeById(id, actionDispatcher);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean recognizeByPic(String picPath, CommandListener listener) {
        if (mApi == null) {
            return false;
        }
        try {
            ActionDispatcher actionDispatcher = mMessageDispatcher.obtainActionDispatcher(mHandlerThread.getLooper(), listener);
            return mApi.recognizeByPic(picPath, actionDispatcher);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the service's raw string without decoding. It is null when not connected or when the
     * remote call fails, and that failure is not logged.
     */
    public String getMultipleModeInfos(int modeType) {
        IPersonApi api = mApi;
        if (api == null) {
            return null;
        }
        try {
            return api.getMultipleModeInfos(modeType);
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * The anonymous TypeToken subclass captures the target type for Gson, and an empty or null
     * string gives null. A malformed string makes Gson throw JsonSyntaxException, which is
     * unchecked and not caught here, so it reaches the caller.
     */
    private Person getPersonFromString(String resultStr) {
        if (TextUtils.isEmpty(resultStr)) {
            return null;
        }
        Type type = new TypeToken<Person>(){}.getType();
        return mGson.fromJson(resultStr, type);
    }

    private List<Person> getPersonListFromString(String resultStr) {
        if (TextUtils.isEmpty(resultStr)) {
            return null;
        }
        // List.class would lose the element type to erasure. The TypeToken is what lets Gson build
        // Person elements.
        Type type = new TypeToken<List<Person>>(){}.getType();
        return mGson.fromJson(resultStr, type);
    }
}
