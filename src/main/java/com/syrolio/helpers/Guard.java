/*
 * Static null and emptiness tests for text, collections, maps, arrays and Booleans.
 */
package com.syrolio.helpers;

import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks used before reading values.
 */
public final class Guard {

    private Guard() {
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean notNull(Object value) {
        return value != null;
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        // Only length counts, so a string of spaces is not empty.
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] value) {
        return value == null || value.length == 0;
    }

    public static boolean notNullOrEmpty(CharSequence value) {
        return !isNullOrEmpty(value);
    }

    /**
     * True only when every value is non-null and non-empty.
     */
    public static boolean notNullOrEmpty(CharSequence... values) {
        // A null array gives false. An empty array gives true, since no value fails. For example,
        // ("a", "") gives false.
        if (values == null) {
            return false;
        }
        for (CharSequence value : values) {
            if (isNullOrEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean notNullOrEmpty(Collection<?> value) {
        return !isNullOrEmpty(value);
    }

    public static boolean notNullOrEmpty(Map<?, ?> value) {
        return !isNullOrEmpty(value);
    }

    public static boolean notNullAndEqual(Object value, Object other) {
        // A null value gives false even when other is also null.
        return value != null && value.equals(other);
    }

    public static boolean notNullAndEqualIgnoreCase(String value, String other) {
        return value != null && value.equalsIgnoreCase(other);
    }

    /**
     * A null Boolean counts as false.
     */
    public static boolean toBoolean(Boolean value) {
        // Unboxing is guarded, so null gives false instead of throwing.
        return value != null && value;
    }
}
