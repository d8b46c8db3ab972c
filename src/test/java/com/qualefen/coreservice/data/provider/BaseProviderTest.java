/*
 * Tests the content-provider base as an app uses it: a BaseProvider subclass over one SQLiteTable,
 * reached through a BaseDataHelper that inserts, bulk inserts, updates, deletes and queries, and
 * whose CursorLoader loads the rows and hears of later changes.
 */
package com.qualefen.coreservice.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Looper;

import androidx.loader.content.CursorLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseProviderTest {
    private static final String AUTHORITY = "com.qualefen.test.places";
    private static final SQLiteTable PLACES = new SQLiteTable("place", AUTHORITY)
            .addColumn("name", Column.Constraint.UNIQUE, Column.DataType.TEXT)
            .addColumn("floor", Column.DataType.INTEGER);

    /**
     * Public and static, so that Robolectric can construct the provider itself.
     */
    public static class PlaceProvider extends BaseProvider {
        @Override
        public List<SQLiteTable> getTables() {
            return List.of(PLACES);
        }

        @Override
        public SQLiteOpenHelper getDBHelper() {
            // onCreate builds the table on first open. onUpgrade has nothing to do because the
            // version stays 1.
            return new SQLiteOpenHelper(getContext(), "places.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    PLACES.create(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    static class PlaceHelper extends BaseDataHelper {
        PlaceHelper(Context context) {
            super(context);
        }

        @Override
        public Uri getContentUri() {
            return PLACES.getContentUri();
        }
    }

    @Test
    public void dataHelperWritesAndReadsThroughTheProviderAndItsLoader() {
        // Registers the provider under AUTHORITY, so the helper's resolver calls reach it.
        Robolectric.setupContentProvider(PlaceProvider.class, AUTHORITY);
        PlaceHelper places = new PlaceHelper(RuntimeEnvironment.getApplication());

        // Insert returns the new row's URI, and the first row gets id 1.
        assertEquals(Uri.parse("content://" + AUTHORITY + "/place/1"), places.insert(place("Lobby", 1)));
        assertEquals(2, places.bulkInsert(new ContentValues[]{place("Dock", 0), place("Hall", 2)}));
        ContentValues floor = new ContentValues();
        floor.put("floor", 5);
        // Only Dock matches, so one row moves from floor 0 to 5.
        assertEquals(1, places.update(floor, "name=?", new String[]{"Dock"}));
        assertEquals(1, places.delete("name=?", new String[]{"Hall"}));
        try (Cursor cursor = places.query(null, null)) {
            // Hall is deleted, and the rows come back in insert order.
            assertEquals(List.of("Lobby 1", "Dock 5"), rows(cursor));
        }

        CursorLoader loader = places.getCursorLoader();
        // loadInBackground runs the query on the test thread, without starting the loader.
        try (Cursor loaded = loader.loadInBackground()) {
            assertEquals(List.of("Lobby 1", "Dock 5"), rows(loaded));
            // Nothing has changed since the load, so no change is pending.
            assertFalse(loader.takeContentChanged());
            places.insert(place("Roof", 9));
            // The change notice from the insert reaches the loader's observer once the main looper
            // runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(loader.takeContentChanged());
            // An update also sends a change notice, not only an insert.
            places.update(floor, "name=?", new String[]{"Roof"});
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(loader.takeContentChanged());
        }
    }

    private static ContentValues place(String name, int floor) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("floor", floor);
        return values;
    }

    /**
     * Reads from the cursor's current position to its end, so a second call on the same cursor
     * gives an empty list.
     */
    private static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(cursor.getColumnIndexOrThrow("name")) + " "
                    + cursor.getInt(cursor.getColumnIndexOrThrow("floor")));
        }
        return rows;
    }
}
