/*
 * Backs a ContentProvider with one SQLite database whose tables come from the subclass. Each table
 * in getTables is matched by authority and table name and mapped to its list position, which every
 * operation turns back into a table name. Queries and writes all run under one static lock, so
 * they are serialized across every provider instance in the process, and each write runs in its
 * own transaction. After a write the resolver is notified on the request URI unless the caller
 * passes notifyChange false.
 */
package com.qualefen.coreservice.data.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseProvider extends ContentProvider {
    private static final String TAG = BaseProvider.class.getSimpleName();
    protected SQLiteOpenHelper mDBHelper;
    /**
     * Match codes are list indices: the table at position 0 gets code 0, and so on. An unknown URI
     * matches NO_MATCH (-1), which has no entry in mTables, so lookups return null.
     */
    private final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private final Map<Integer, SQLiteTable> mTables = new ConcurrentHashMap<Integer, SQLiteTable>();


    public BaseProvider() {
        // getTables is called from this constructor, before any subclass field initializers run,
        // so an override must build its list without relying on subclass instance fields.
        List<SQLiteTable> tables = getTables();
        if (tables != null) {
            for (int i = 0; i < tables.size(); i++) {
                SQLiteTable table = tables.get(i);
                mUriMatcher.addURI(table.getAuthority(), table.getTableName(), i);
                mTables.put(i, table);
            }
        }
    }

    public abstract List<SQLiteTable> getTables();

    public abstract SQLiteOpenHelper getDBHelper();

    @Override
    public boolean onCreate() {
        // The helper is obtained here, so mDBHelper is null until onCreate runs, and every
        // operation below depends on it.
        mDBHelper = getDBHelper();
        return false;
    }

    @Override
    public String getType(Uri uri) {
        int id = mUriMatcher.match(uri);
        SQLiteTable table = mTables.get(id);
        if(table != null) {
            return table.getContentType();
        }
        return null;
    }

    protected String matchTable(Uri uri) {
        int id = mUriMatcher.match(uri);
        SQLiteTable table = mTables.get(id);
        if (table != null) {
            return table.getTableName();
        }
        return null;
    }

    /**
     * Static, so it is shared by all subclasses and instances in the process, and holding it for
     * each whole method keeps database access serialized.
     */
    static final Object DBLock = new Object();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        synchronized (DBLock) {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables(matchTable(uri));
            SQLiteDatabase db = mDBHelper.getReadableDatabase();
            Cursor cursor = qb.query(db, projection, selection, selectionArgs, null,
                    null, sortOrder);
            // Tell the cursor what uri to watch, so it knows when its source data changes
            if (getContext() == null) {
                return null;
            }
            // Registering the request URI lets a CursorLoader or other observer reload when a
            // later write notifies that URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return insert(uri, values, true);
    }

    public Uri insert(Uri uri, ContentValues values, boolean notifyChange) throws SQLException {
        synchronized (DBLock) {
            String table = matchTable(uri);
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            long rowId = 0;
            db.beginTransaction();
            try {
                // CONFLICT_REPLACE deletes any row that clashes on a unique key and inserts the
                // new one, so the call acts as an upsert.
                rowId = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }finally {
                db.endTransaction();
            }

            if (rowId > 0) {
                Uri newUri = ContentUris.withAppendedId(uri, rowId);
                if (getContext() == null) {
                    return null;
                }
                if (notifyChange) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return newUri;
            } else {
                throw new SQLException("Failed to insert row into " + uri);
            }
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] value) {
        return bulkInsert(uri, value, true);
    }

    public int bulkInsert(Uri uri, ContentValues[] values, boolean notifyChange) {
        synchronized (DBLock) {
            String table = matchTable(uri);
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (ContentValues value : values) {
                    // CONFLICT_IGNORE skips clashing rows instead of failing the batch, and the
                    // whole loop commits or rolls back as one transaction.
                    db.insertWithOnConflict(table, "_id", value, SQLiteDatabase.CONFLICT_IGNORE);
                }
                db.setTransactionSuccessful();

                // setTransactionSuccessful has already run, so with a missing context the batch
                // still commits while -1 is reported.
                if (getContext() == null) {
                    return -1;
                }
                if (notifyChange) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                // The count is the number of values passed in, not the rows actually written,
                // since ignored rows are still counted.
                return values.length;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                db.endTransaction();
            }
            // Only reached when something in the try threw. If that happened before
            // setTransactionSuccessful, the batch is rolled back.
            throw new SQLException("Failed to insert row into " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return delete(uri, selection, selectionArgs, true);
    }

    public int delete(Uri uri, String selection, String[] selectionArgs, boolean notifyChange) {
        synchronized (DBLock) {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            int result = -1;
            String table = matchTable(uri);
            db.beginTransaction();
            try {
                result = db.delete(table, selection, selectionArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            if (getContext() == null) {
                return -1;
            }
            if (notifyChange) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return result;
        }
    }

    /**
     * Notifies observers like insert and delete do; the overload with a notifyChange flag can
     * skip that.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (DBLock) {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            int count = -1;
            String table = matchTable(uri);

            db.beginTransaction();
            try {
                count = db.update(table, values, selection, selectionArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            if (getContext() == null) {
                return -1;
            }
            getContext().getContentResolver().notifyChange(uri, null);
            return count;
        }
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs, boolean notifyChange) {
        synchronized (DBLock) {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            int count = -1;
            String table = matchTable(uri);

            db.beginTransaction();
            try {
                count = db.update(table, values, selection, selectionArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            if (getContext() == null) {
                return -1;
            }
            if (notifyChange) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return count;
        }
    }
}
