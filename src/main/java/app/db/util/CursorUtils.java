/*
 * Copies every remaining row of a cursor into an in-memory MatrixCursor and closes the source, and
 * looks up a column index, retrying with the name wrapped in backticks.
 */
package app.db.util;

import android.database.Cursor;
import android.database.MatrixCursor;

/**
 * Utilities for Cursor operations
 */
public abstract class CursorUtils {

    /**
     * Reads forward with moveToNext from the cursor's current position, so a fresh cursor is
     * copied whole. An empty source gives an empty copy with the same columns. The source is
     * closed even when the copy fails.
     */
    public static Cursor copyCursor(Cursor cursor) {
        try {
            final MatrixCursor ret = new MatrixCursor(
                    cursor.getColumnNames(), cursor.getCount());
            while (cursor.moveToNext()) {
                final Object[] values = new Object[cursor.getColumnCount()];
                for (int i = 0; i < cursor.getColumnCount(); ++i) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            values[i] = null;
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            values[i] = cursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            values[i] = cursor.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            values[i] = cursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            values[i] = cursor.getBlob(i);
                            break;
                        default:
                            // An unknown type code aborts the copy, and the finally block still
                            // closes the source.
                            throw new IllegalStateException();
                    }
                }
                ret.addRow(values);
            }
            return ret;
        } finally {
            cursor.close();
        }
    }

    /**
     * Example: for "sure" it tries "sure" first, then "`sure`". If neither exists,
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static int getColumnIndexSafe(Cursor cursor, String columnName) {
        int ret = cursor.getColumnIndex(columnName);
        if (ret >= 0) {
            return ret;
        } else {
            return cursor.getColumnIndexOrThrow("`" + columnName + "`");
        }
    }
}
