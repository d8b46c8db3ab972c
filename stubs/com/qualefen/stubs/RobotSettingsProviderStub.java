/*
 * Stand-in for the robot's settings provider (not on this machine): the content provider at
 * content://com.qualefen.coreservice.robotsettingprovider/setting whose rows have the columns id
 * and value. It keeps the rows a caller puts in rows, answers a query for "id=?" with that row,
 * updates the value of an existing row matched by "id=?" and then notifies CONTENT_URI/<id>, as the
 * real provider does. install registers it under Robolectric.
 */
package com.qualefen.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.Robolectric;

public class RobotSettingsProviderStub extends ContentProvider {
    public static final String AUTHORITY = "com.qualefen.coreservice.robotsettingprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/setting");

    /** The rows, value by id. */
    public final Map<String, String> rows = new ConcurrentHashMap<>();

    public static RobotSettingsProviderStub install() {
        return Robolectric.setupContentProvider(RobotSettingsProviderStub.class, AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "value"});
        String id = selectionArgs[0];
        if (rows.containsKey(id)) {
            cursor.addRow(new Object[]{id, rows.get(id)});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String id = selectionArgs[0];
        if (!rows.containsKey(id)) {
            return 0;
        }
        rows.put(id, values.getAsString("value"));
        getContext().getContentResolver().notifyChange(Uri.withAppendedPath(CONTENT_URI, id), null);
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
