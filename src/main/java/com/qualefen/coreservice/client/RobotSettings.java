/*
 * Reads robot identity and build details from Android system properties, reads and writes text
 * values in Settings.Global, and reads, writes and watches robot settings held by a content
 * provider. System properties go through getSystemProperties, which falls back to a per-call
 * default when the property is missing or empty. Global settings go through getGlobalSettings and
 * storage2SystemSettings. Provider settings go through getRobotString and setRobotString, which
 * select a row by its id column and use its value column, and the typed variants parse or format
 * around them. All listeners share one static map and one ContentObserver, which is registered
 * when the first listener is added and unregistered when the map empties.
 */
package com.qualefen.coreservice.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.coreservice.client.exception.InvalidArgumentException;
import com.qualefen.coreservice.client.exception.NoSuchKeyException;
import com.qualefen.coreservice.client.exception.ValueFormatException;
import com.qualefen.coreservice.client.listener.CommandListener;
import com.qualefen.coreservice.client.robotsetting.RobotSettingListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 常用系统属性类：系统属性配置
 */

@SuppressLint("MissingPermission")
@SuppressWarnings("deprecation")
public class RobotSettings {

    private static final String TAG = RobotSettings.class.getSimpleName();

    // 读取品牌、机型失败时使用的默认值
    private static final String ROBOT_BRAND_NAME = "Orion";
    private static final String ROBOT_MODEL_NAME = "Meissa";

    // 序列号相关的系统属性key
    private static final String SERIAL_NUM_KEY_ROBOT = "ro.serialno.robot";
    /**
     * Read instead of SERIAL_NUM_KEY_ROBOT on SDK 26 and above; see getSystemSn for the fallback
     * order.
     */
    private static final String SERIAL_NUM_KEY_ROBOT_9 = "ro.robot.serialno";
    private static final String SERIAL_NUM_KEY_CHIPSET = "ro.serialno";
    /**
     * A serial that starts with this prefix is treated as unusable, and the next source is read
     * instead.
     */
    private static final String SERIAL_NUM_ERR_CONST = "Error";
    private static final String QUALCOMMSN_KEY_ROBOT = "devid.qualcommSN";
    private static final String AUDIO_APM_VERSION = "sys.audio.apm.version";
    private static final String AUDIO_ELEVOC_VERSION = "sys.audio.elevoc.version";

    //USAGE: 系统属性key常量：品牌，机型，平台，固件版本，发布版本号
    private static final String SERIALNO_KEY_PRODUCTBRAND = "ro.product.brand";
    private static final String SERIALNO_KEY_PRODUCTMODEL = "ro.product.model";
    private static final String SERIALNO_KEY_PRODUCTNAME = "ro.product.name";
    private static final String SERIALNO_KEY_PRODUCTVERSION = "ro.product.version";
    private static final String SERIALNO_KEY_RELEASENUM = "ro.product.releasenum";

    /**
     * Stored as the integer 0 or 1 by closeAutoTimeZone and openAutoTiemZone.
     */
    private static final String SETTINGS_GLOBAL_KEY_AUTO_TIME_ZONE = "auto_time_zone";

    /**
     * Public keys for getGlobalSettings and storage2SystemSettings; only some of them have
     * dedicated getters or setters below, and callers may pass the others directly.
     */
    public static final String SETTINGS_GLOBAL_ROBOT_PROFILE = "robot_profile";
    public static final String SETTINGS_GLOBAL_INTERACTION_MODE = "interaction_mode";
    public static final String SETTINGS_GLOBAL_ROBOT_MODEL = "robot_model";
    public static final String SETTINGS_GLOBAL_ROBOT_UUID = "robot_uuid";
    public static final String SETTINGS_GLOBAL_ROBOT_NAME = "robot_name";
    public static final String SETTINGS_GLOBAL_CORP_UUID = "corp_uuid";
    public static final String SETTINGS_GLOBAL_CORP_NAME = "corp_name";
    public static final String SETTINGS_GLOBAL_VOICE_CORP_ID = "voice_corp_id";
    public static final String SETTINGS_GLOBAL_VOICE_CLIENT_ID = "voice_client_id";
    public static final String SETTINGS_GLOBAL_VOICE_GROUP_ID = "voice_group_id";
    public static final String SETTINGS_GLOBAL_NEED_SAY_HELLO = "need_say_hello";
    public static final String SETTINGS_GLOBAL_NEED_VOICE_REPORT = "voice_report";
    public static final String SETTINGS_GLOBAL_CROP_CONTACTS_MOBILE = "crop_contacts_mobile";
    public static final String SETTINGS_GLOBAL_ENBALE_RGBD = "rgbd";
    public static final String SETTINGS_GLOBAL_ENABLE_RGBD_AVOID_OBS = "rgbd_avoid_obs";
    public static final String SETTINGS_GLOBAL_GUIDE_WAIT = "guide_wait";
    public static final String SETTINGS_GLOBAL_ROBOT_VERSION = "robot_version";
    public static final String SETTINGS_GLOBAL_ROBOT_COORDINATE = "robot_coordinate";
    public static final String SETTINGS_GLOBAL_ROBOT_MODE = "robot_mode";
    public static final String SETTINGS_GLOBAL_ROBOT_SAMPLE = "robot_sample";
    public static final String SETTINGS_GLOBAL_CHAT_TTS_PREVENT_BREAK = "chat_tts_prevent_break";

    /**
     * Reads and writes on the provider both target this URI and select a row by its id column;
     * change notifications carry the changed key as the URI's last path segment.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://com.qualefen.coreservice.robotsettingprovider/setting");
    private static final String AUTHORITY = "com.qualefen.coreservice.robotsettingprovider";
    private static final String PROPERTY_ORIONSTAR_VERSION = "ro.product.orionstaros";

    /**
     * Maps each registered listener to the keys it cares about; the map's size decides when the
     * shared observer is registered or unregistered. Being a ConcurrentHashMap, it can be iterated
     * in onChange while listeners are added or removed on other threads.
     */
    private static Map<RobotSettingListener, List<String>> mListenerAndKeysMap = new ConcurrentHashMap<RobotSettingListener, List<String>>();

    /**
     * 获取系统SN并通过回调返回结果。
     *
     * @param listener 接收结果的回调，可为null
     * @return -1 未获取到SN，否则返回1
     */
    static int getSystemSn(CommandListener listener) {
        String sn = getSystemSn();
        // True when a non-empty SN was read.
        boolean hasSn = !TextUtils.isEmpty(sn);
        if (listener != null) {
            // The listener gets 1 for a found SN and 2 for an empty one, while the return value
            // uses -1 for the empty case.
            int errorCode = hasSn ? 1 : 2;
            listener.onResult(errorCode, sn);
            // Both the two-argument and the three-argument callbacks fire, the latter with an
            // empty extra string.
            listener.onResult(errorCode,sn,"");
        }
        return hasSn ? 1 : -1;
    }

    /**
     * Picks the serial source by SDK level: below 26 it reads the robot property and then the
     * chipset property; from 26 it reads the newer robot property and then Build.SERIAL. The
     * fallback is taken when the first read is empty or starts with SERIAL_NUM_ERR_CONST. Below 26
     * an empty chipset property yields an empty string, because the default passed is empty.
     */
    public static String getSystemSn() {
        String orionSn;
        if (Build.VERSION.SDK_INT < 26) {
            orionSn = getSystemProperties(SERIAL_NUM_KEY_ROBOT, "");
            if (TextUtils.isEmpty(orionSn) || orionSn.startsWith(SERIAL_NUM_ERR_CONST)) {
                orionSn = getSystemProperties(SERIAL_NUM_KEY_CHIPSET, "");
            }
        } else {
            orionSn = getSystemProperties(SERIAL_NUM_KEY_ROBOT_9, "");
            if (TextUtils.isEmpty(orionSn)||orionSn.startsWith(SERIAL_NUM_ERR_CONST)) {
                orionSn = Build.SERIAL;
            }
        }
        return orionSn;
    }

    public static String getProductModel() {
        return getSystemProperties(SERIALNO_KEY_PRODUCTMODEL, ROBOT_MODEL_NAME);
    }

    /**
     * Checks the model string passed in, not the device's own model, against the overseas delivery
     * model.
     */
    public static boolean isModelOverseas(String model) {
        Log.d(TAG, "isModelOverseas:" + model);
        return TextUtils.equals(model, ProductInfo.ProductModel.CM_DELIVERY_OVERSEAS.model);
    }

    public static String getBrand() {
        return getSystemProperties(SERIALNO_KEY_PRODUCTBRAND, ROBOT_BRAND_NAME);
    }

    public static String getPlatform() {
        return getSystemProperties(SERIALNO_KEY_PRODUCTNAME, "");
    }

    public static String getRomVersion() {
        // Returns an empty string when the property is missing or empty.
        String romVersion = getSystemProperties(SERIALNO_KEY_PRODUCTVERSION, "");
        if (!TextUtils.isEmpty(romVersion)) {
            return romVersion;
        }
        return "";
    }

    public static String getAndroidVersion() {
        // Maps the SDK level to a coarse label. Any level outside KitKat through N_MR1, e.g. SDK
        // 26, falls through to "Android XX".
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.KITKAT:
            case Build.VERSION_CODES.KITKAT_WATCH:
                return "Android 4.0";

            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                return "Android 5.0";

            case Build.VERSION_CODES.M:
                return "Android 6.0";

            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1:
                return "Android 7.0";
        }
        return "Android XX";

    }

    public static String getIMEI(Context context) {
        // Returns null when no telephony service exists. getDeviceId is deprecated and needs
        // READ_PHONE_STATE, whose lint check is suppressed for the whole class.
        TelephonyManager oTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != oTelephonyManager) {
            return oTelephonyManager.getDeviceId();
        } else {
            return null;
        }
    }

    public static String getVersion() {
        // Returns "1.100.0" when the release number property is missing or empty.
        return getSystemProperties(SERIALNO_KEY_RELEASENUM, "1.100.0");
    }

    public static String getOrionStarPropertyVersion() {
        // Returns "6.8" when the property is missing or empty.
        String version = getSystemProperties(PROPERTY_ORIONSTAR_VERSION, "6.8");
        return version;
    }

    public static String getQualcommSn() {
        return getSystemProperties(QUALCOMMSN_KEY_ROBOT, "");
    }

    // 通过反射读取android.os.SystemProperties，读取失败或为空时返回默认值
    @SuppressLint("PrivateApi")
    private static String getSystemProperties(String property, String defaultValue) {
        try {
            // SystemProperties is a hidden platform class, so it is reached through reflection.
            // Any failure in lookup or invoke is caught, printed as a stack trace, and turned into
            // defaultValue.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String value = (String) get.invoke(null, property);
            // Null and empty both count as missing, so a property set to an empty string still
            // yields the default; e.g. getBrand returns ROBOT_BRAND_NAME when ro.product.brand is
            // empty.
            if (value != null) {
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


    /**
     * 获取UUID
     *
     * @param context 传入context
     */
    public static String getRobotUUID(Context context) {
        // Empty when the entry is unset or empty, or when context is null.
        return getGlobalSettings(context, SETTINGS_GLOBAL_ROBOT_UUID, "");
    }

    /**
     * 在Settings.Global中记录UUID
     *
     * @param context 需要对UUID进行记录的APP Context
     * @param uuid    需要记录的UUID
     */
    public static void putRobotUUID(Context context, String uuid) {
        storage2SystemSettings(context, SETTINGS_GLOBAL_ROBOT_UUID, uuid);
    }

    /**
     * 清除UUID
     */
    public static void cleanRobotUUID(Context context) {
        // Clearing stores an empty string rather than deleting the entry, and getRobotUUID reports
        // that as empty through its default.
        storage2SystemSettings(context, SETTINGS_GLOBAL_ROBOT_UUID, "");
    }

    public static String getRobotName(Context context) {
        return getGlobalSettings(context, SETTINGS_GLOBAL_ROBOT_NAME, "");
    }

    public static String getCorpUUID(Context context) {
        return getGlobalSettings(context, SETTINGS_GLOBAL_CORP_UUID, "");
    }

    public static String getVoiceCorpId(Context context) {
        return getGlobalSettings(context, SETTINGS_GLOBAL_VOICE_CORP_ID, "");
    }

    /**
     * 清除商户UUID
     */
    public static void cleanCorpUUID(Context context) {
        // Same clearing rule as cleanRobotUUID, and subject to the permission check in
        // storage2SystemSettings.
        storage2SystemSettings(context, SETTINGS_GLOBAL_CORP_UUID, "");
    }

    public static String getCorpName(Context context) {
        return getGlobalSettings(context, SETTINGS_GLOBAL_CORP_NAME, "");
    }

    public static String getApmVersion() {
        // Returns "apm" when the property is missing or empty; getElevocVersion follows the same
        // rule with "elevoc".
        return getSystemProperties(AUDIO_APM_VERSION, "apm");
    }

    public static String getElevocVersion() {
        return getSystemProperties(AUDIO_ELEVOC_VERSION, "elevoc");
    }

    public static String getProfile(Context context) {
        return getGlobalSettings(context, SETTINGS_GLOBAL_ROBOT_PROFILE, "");
    }

    public static void setProfile(Context context, String profile) {
        storage2SystemSettings(context, SETTINGS_GLOBAL_ROBOT_PROFILE, profile);
    }

    public static void closeAutoTimeZone(Context context) {
        // Writes Settings.Global directly, without the permission check done in
        // storage2SystemSettings, so a missing permission surfaces as the platform's
        // SecurityException.
        Settings.Global.putInt(context.getContentResolver(),
                SETTINGS_GLOBAL_KEY_AUTO_TIME_ZONE, 0);
    }

    public static void openAutoTiemZone(Context context) {
        Settings.Global.putInt(context.getContentResolver(),
                SETTINGS_GLOBAL_KEY_AUTO_TIME_ZONE, 1);
    }

    /**
     * 读取系统设置，key不存在时，返回defaultValue
     *
     * @param context      传入context
     * @param key          传入key
     * @param defaultValue 传入默认值
     */
    public static String getGlobalSettings(Context context, String key, String defaultValue) {
        // Starts from defaultValue and replaces it only with a non-empty stored value, so a null
        // context, an empty key, a missing entry and an empty entry all give defaultValue.
        String value = defaultValue;
        if (!TextUtils.isEmpty(key) && null != context) {
            String systemSettings = Settings.Global.getString(context.getContentResolver(), key);
            if (!TextUtils.isEmpty(systemSettings)) {
                value = systemSettings;
            }
        }
        return value;
    }

    /**
     * 写入Settings.Global，需要WRITE_SETTINGS和WRITE_SECURE_SETTINGS权限
     *
     * @param context 传入context
     * @param key     传入key
     * @param value   传入写入值
     */
    public static void storage2SystemSettings(Context context, String key, String value) {
        // An empty key, a null context or a missing permission writes nothing and only logs, so
        // callers get no failure signal.
        if (!TextUtils.isEmpty(key) && null != context) {
            // Both WRITE_SETTINGS and WRITE_SECURE_SETTINGS must be granted to the caller or to
            // this app.
            if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED
                    && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                boolean success =
                        Settings.Global.putString(context.getContentResolver(), key, value);
                // putString returns false when the write fails; the key and value are logged.
                if (!success) {
                    Log.w(TAG, "Settings.Global put error! key: " + key + ", value: " + value);
                }
            } else {
                Log.e(TAG, "This app have no WRITE_SETTINGS or WRITE_SECURE_SETTINGS permission!");
            }
        } else {
            Log.w(TAG, "can't put system.settings a empty key or null context!");
        }
    }

    /**
     * 读取机器人属性接口
     */
    public static int getRobotInt(Context context, String key)
            throws InvalidArgumentException, NoSuchKeyException, ValueFormatException {
        // Failures from getRobotString propagate unchanged. Text that parseInt rejects, e.g. "1.5"
        // or null, becomes ValueFormatException carrying the raw text.
        String value = getRobotString(context, key);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ValueFormatException(value);
        }
    }

    public static float getRobotFloat(Context context, String key)
            throws InvalidArgumentException, NoSuchKeyException, ValueFormatException {
        String value = getRobotString(context, key);
        try {
            // Accepts what Float.parseFloat accepts, e.g. "1.5" or "2"; non-numeric text becomes
            // ValueFormatException.
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            throw new ValueFormatException(value);
        }
    }

    public static String getRobotString(Context context, String key)
            throws InvalidArgumentException, NoSuchKeyException {
        if (context == null) {
            throw new InvalidArgumentException("context null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new InvalidArgumentException("key null");
        }
        // Asks the provider for the row whose id equals key, passing no projection, so all columns
        // come back.
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, null,
                "id=?", new String[]{key}, null);
        try {
            // Only the first row is read. A null cursor and an empty result both mean the provider
            // has no such key.
            if (null != cursor && cursor.moveToNext()) {
                String value = cursor
                        .getString(cursor.getColumnIndex("value"));
                return value;
            } else {
                throw new NoSuchKeyException("not support");
            }
        } finally {
            // Runs on every path, including the NoSuchKeyException throw, so the cursor is never
            // left open.
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 写入机器人属性接口
     */
    public static boolean setRobotInt(Context context, String key, int value)
            throws InvalidArgumentException {
        // Values are stored as text; e.g. 3 becomes "3", which getRobotInt parses back.
        return setRobotString(context, key, String.valueOf(value));
    }

    public static boolean setRobotFloat(Context context, String key, float value)
            throws InvalidArgumentException {
        // String.valueOf(float) gives text such as "0.5", which getRobotFloat reads back.
        return setRobotString(context, key, String.valueOf(value));
    }

    public static boolean setRobotString(Context context, String key, String value)
            throws InvalidArgumentException {
        if (context == null) {
            throw new InvalidArgumentException("context null");
        }
        if (TextUtils.isEmpty(key)) {
            throw new InvalidArgumentException("key null");
        }
        ContentValues values = new ContentValues();
        values.put("value", value);
        // Only updates an existing row matched by id. For a key the provider has no row for, 0
        // rows change and false is returned; nothing is inserted.
        int num = context.getContentResolver().update(CONTENT_URI, values,
                "id=?", new String[]{key});
        return num > 0 ? true : false;
    }

    public static void registerRobotSettingListener(Context context, RobotSettingListener listener,
                                                    String... keys)
            throws InvalidArgumentException {
        if (context == null) {
            throw new InvalidArgumentException("context null");
        }
        if (listener == null) {
            throw new InvalidArgumentException("listener null");
        }
        // keys is varargs, so a call with no keys arrives as an empty array and is rejected here.
        if (keys.length <= 0) {
            throw new InvalidArgumentException("key must has one at least");
        }
        // Copying into a new list means later changes to the caller's array are not seen through
        // the map.
        List<String> keyList = new ArrayList<String>(Arrays.<String>asList(keys));
        if (keyList.size() <= 0) {
            throw new InvalidArgumentException("key must has one at least");
        }
        addListener(context, listener, keyList);
    }

    public static void unRegisterRobotSettingListener(Context context, RobotSettingListener
            listener)
            throws InvalidArgumentException {
        if (context == null) {
            throw new InvalidArgumentException("context null");
        }
        if (listener == null) {
            throw new InvalidArgumentException("listener null");
        }
        // Unregistering stops notifications for this listener; when it was the last one, the
        // shared observer is also removed.
        removeListener(context, listener);
    }

    /**
     * One observer serves all listeners. It is built with a null Handler, so onChange runs on a
     * binder thread, and listener callbacks run there too.
     */
    static ContentObserver observer = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // The key is the URI's last path segment; e.g. a change to CONTENT_URI/foo notifies
            // only listeners whose key list contains foo.
            String key = uri.getLastPathSegment();
            Log.d(TAG, "robots settings changed uri:" + uri + ", key: " + key);
            for (RobotSettingListener listener : mListenerAndKeysMap.keySet()) {
                List<String> keys = mListenerAndKeysMap.get(listener);
                if (null != keys) {
                    if (keys.contains(key)) {
                        listener.onRobotSettingChanged(key);
                    }
                }
            }
        }
    };

    private static synchronized void addListener(Context context, RobotSettingListener listener, List<String>
            keys) {
        Log.d(TAG,
                "robots settings add listener:" + listener.toString() + ", size: " + mListenerAndKeysMap.size());
        // The observer is registered only when the map is empty before the put, that is, for the
        // first listener. notifyForDescendants is true, so changes to child paths of CONTENT_URI
        // are delivered.
        if (mListenerAndKeysMap.size() <= 0) {
            context.getContentResolver().registerContentObserver(CONTENT_URI, true, observer);
        }
        // Putting a listener that is already present replaces its key list and does not register
        // again.
        mListenerAndKeysMap.put(listener, keys);
    }

    /**
     * 移除listener，如果是最后一个listener，注销ContentObserver
     */
    private static synchronized void removeListener(Context context, RobotSettingListener listener) {
        Log.d(TAG, "robots settings remove listener:" + listener.toString() + ", size: " +
                mListenerAndKeysMap.size());
        // Removing a listener that was never added changes nothing, but if the map is empty
        // afterwards the observer is still unregistered.
        mListenerAndKeysMap.remove(listener);
        if (mListenerAndKeysMap.size() <= 0) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }
}
