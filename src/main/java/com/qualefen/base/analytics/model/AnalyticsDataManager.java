/*
 * Process-wide bridge between the report manager and the encoded file cache of FileDataManager: init
 * binds it to a Context; put trims an overfull cache and stores one event; getCountFile reads a batch
 * for upload and deleteCountFile removes it afterwards; deleteExpired drops files older than the
 * expiry in KSupportEnv; get builds the upload body of a single event.
 */
package com.qualefen.base.analytics.model;

import android.content.Context;

import com.qualefen.base.analytics.utils.KSupportUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsDataManager {
    private static final AnalyticsDataManager INSTANCE = new AnalyticsDataManager();

    /**
     * Default settings, the same FileDataManager uses, so both name the same directory.
     */
    private final KSupportEnv mEnv = new KSupportEnv();
    private volatile Context mContext;
    private volatile FileDataManager mFileDataManager;

    private AnalyticsDataManager() {
    }

    public static AnalyticsDataManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        mFileDataManager = new FileDataManager(context);
    }

    public FileData getCountFile(int count) {
        return mFileDataManager.getCountFile(count);
    }

    /**
     * Deletes the cache files written longer ago than the expiry; a file whose name holds no write
     * time counts as written at 0 and goes too.
     */
    public void deleteExpired() {
        File dir = KSupportUtil.getExisted_CACHE_DIR(mContext, mEnv.getEnv().getCacheDirectoryName());
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - mEnv.getEnv().getExpiredTime();
        for (File file : files) {
            if (file.isFile() && FileDataManager.getCreateTime(file.getName()) < oldest) {
                file.delete();
            }
        }
    }

    public void put(Event event) {
        mFileDataManager.removeOvermuchCache();
        mFileDataManager.saveCache(event);
    }

    /**
     * @return the upload body of one event, shaped like a batch (a JSON array); null when the
     * content is no JSON object, which the cache would drop as well
     */
    public String get(Event event) {
        try {
            return new JSONArray().put(new JSONObject(event.getContent())).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteCountFile(List<String> fileNames) {
        mFileDataManager.delete(fileNames);
    }
}
