/*
 * Gives a subclass one content URI and routes every query, insert, update, delete and loader
 * through the ContentResolver at that URI, so the provider registered for it does the storage
 * work. Subclasses only supply getContentUri; the Context passed in is kept and reused for every
 * call.
 */
package com.qualefen.coreservice.data.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

public abstract class BaseDataHelper {

    private Context mContext;

    public BaseDataHelper(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract Uri getContentUri();

    public void notifyChange() {
        mContext.getContentResolver().notifyChange(getContentUri(), null);
    }

    /**
     * With an id, the notification goes to the child URI, e.g. base/42, which reaches its
     * observers and those of base that registered for descendants. A null or empty id falls back
     * to the whole base URI.
     */
    public void notifyChange(String contentId) {
        if (TextUtils.isEmpty(contentId)) {
            notifyChange();
            return;
        }

        Uri dataUri = Uri.withAppendedPath(getContentUri(), contentId);
        mContext.getContentResolver().notifyChange(dataUri, null);
    }

    protected final Cursor query(String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return mContext.getContentResolver().query(getContentUri(), projection, selection,
                selectionArgs, sortOrder);
    }

    public final Cursor query(String selection, String[] selectionArgs) {
        return query(null, selection, selectionArgs, null);
    }

    public final Uri insert(ContentValues values) {
        return mContext.getContentResolver().insert(getContentUri(), values);
    }

    /**
     * Any exception from the resolver, such as an SQLException raised by the provider when the
     * insert fails, is swallowed and reported as -1 instead of a row count.
     */
    public final int bulkInsert(ContentValues[] values) {
        try {
            return mContext.getContentResolver().bulkInsert(getContentUri(), values);
        } catch (Exception e) {
            return -1;
        }
    }

    public final int update(ContentValues values, String selection, String[] selectionArgs) {
        return mContext.getContentResolver().update(getContentUri(), values, selection, selectionArgs);
    }

    public final int delete(String selection, String[] selectionArgs) {
        return mContext.getContentResolver().delete(getContentUri(), selection, selectionArgs);
    }

    protected final Cursor getList(String[] projection, String selection,
                                String[] selectionArgs, String sortOrder) {
        return mContext.getContentResolver().query(getContentUri(), projection, selection,
                selectionArgs, sortOrder);
    }

    /**
     * Builds a loader over every column and row of the content URI, with no ordering. It reloads
     * when the provider's cursor is notified on that URI.
     */
    public CursorLoader getCursorLoader() {
        return getCursorLoader(null, null, null, null);
    }

    public final CursorLoader getCursorLoader(String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return new CursorLoader(getContext(), getContentUri(), projection, selection, selectionArgs,
                sortOrder);
    }
}
