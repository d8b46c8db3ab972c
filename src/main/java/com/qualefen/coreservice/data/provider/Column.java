/*
 * One column of a SQLiteTable: its name, an optional constraint and its SQLite type. SQLiteTable
 * writes the type with name() and the constraint with toString(), so each Constraint carries the
 * SQL text it stands for.
 */
package com.qualefen.coreservice.data.provider;

public class Column {

    public enum DataType {
        INTEGER, TEXT, REAL, BLOB
    }

    public enum Constraint {
        /**
         * Only valid on an INTEGER column; makes it the table's row id key.
         */
        AUTO_INCREMENT("PRIMARY KEY AUTOINCREMENT"),
        UNIQUE("UNIQUE"),
        NOT_NULL("NOT NULL");

        private final String sql;

        Constraint(String sql) {
            this.sql = sql;
        }

        @Override
        public String toString() {
            return sql;
        }
    }

    private final String mColumnName;
    private final Constraint mConstraint;
    private final DataType mDataType;

    /**
     * @param constraint may be null for a column without a constraint
     */
    public Column(String columnName, Constraint constraint, DataType dataType) {
        mColumnName = columnName;
        mConstraint = constraint;
        mDataType = dataType;
    }

    public String getColumnName() {
        return mColumnName;
    }

    public Constraint getConstraint() {
        return mConstraint;
    }

    public DataType getDataType() {
        return mDataType;
    }
}
