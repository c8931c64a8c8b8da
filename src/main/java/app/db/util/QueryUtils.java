/*
 * Small helpers for building SQL text: a shared empty argument array, comma-separated '?'
 * placeholders and a new builder.
 */
package app.db.util;

/**
 * Utility class for generic query building
 */
public abstract class QueryUtils {

    public static final String[] EMPTY_ARGS = new String[0];

    /**
     * Example: 3 appends "?,?,?". Zero or a negative count appends nothing.
     */
    public static void appendPlaceholders(StringBuilder builder, int noOfArgs) {
        for (int index = 0; index < noOfArgs; ++index) {
            builder.append("?");
            if (index < noOfArgs - 1) {
                builder.append(",");
            }
        }
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }
}
