package com.syrolio.helpers;

import com.syrolio.functional.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * The items that pass predicate, in order; an empty list for a null list.
     */
    public static <T> List<T> filter(List<T> items, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (predicate.test(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
