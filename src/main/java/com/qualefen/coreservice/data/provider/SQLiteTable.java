/*
 * Describes one SQLite table by name, authority and an ordered list of columns. It turns that
 * description into a CREATE TABLE statement, a DROP statement, and the content URI and MIME type a
 * provider reports. Columns are added by chained addColumn calls and are emitted in insertion
 * order.
 */
package com.qualefen.coreservice.data.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SQLiteTable {
    private ArrayList<Column> mColumnsDefinitions = new ArrayList<Column>();
    private String mTableName;
    private String mAuthority;

    public SQLiteTable(String tableName, String authority) {
        this(tableName, authority, true);
    }

    public SQLiteTable(String tableName, String authority, boolean needId) {
        mTableName = tableName;
        mAuthority = authority;
        // When needId is true, the _id column is always first, since it is added before any
        // addColumn call a caller can make.
        if (needId) {
            addColumn("_id", Column.Constraint.AUTO_INCREMENT, Column.DataType.INTEGER);
        }
    }

    public String getAuthority() {
        return mAuthority;
    }

    public Uri getContentUri() {
        return Uri.parse("content://" + mAuthority + "/" + mTableName);
    }

    public String getContentType() {
        return "vnd.android.cursor.dir/" + mTableName;
    }

    public String getTableName() {
        return mTableName;
    }

    public void create(SQLiteDatabase database) {
        database.execSQL(getCreateString());
    }

    /**
     * Both update and importData are empty here; they have an effect only when a subclass
     * overrides them.
     */
    public void update(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public void delete(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + mTableName);
    }

    private List<Column> getColumns() {
        return mColumnsDefinitions;
    }

    public SQLiteTable addColumn(String name, Column.DataType dataType) {
        mColumnsDefinitions.add(new Column(name, null, dataType));
        return this;
    }

    public SQLiteTable addColumn(String name, Column.Constraint constraint, Column.DataType dataType) {
        mColumnsDefinitions.add(new Column(name, constraint, dataType));
        return this;
    }

    public String getCreateString() {
        StringBuilder result = new StringBuilder();
        result.append("CREATE TABLE IF NOT EXISTS ").append(mTableName).append("(");
        int max =  getColumns().size();
        int index = 0;
        for (Column column : getColumns()) {
            result.append((column.getColumnName()));
            result.append(String.format(" %s", column.getDataType().name()));
            Column.Constraint constraint = column.getConstraint();
            if (constraint != null) {
                result.append(String.format(" %s", constraint.toString()));
            }
            // Commas go only between columns: with three columns, indexes 0 and 1 get one and
            // index 2 (max - 1) does not, so no comma comes before ");".
            if (index < max - 1) {
                result.append(",");
            }
            index++;
        }
        result.append(");");
        return result.toString();
    }

    public void importData(Context context, SQLiteDatabase database) {

    }

}
