/* Stand-in for the maker's core library collection helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static <T, K> T find(List<T> list, K key, Matcher<? super T, ? super K> matcher) {
        if (list != null) {
            for (T item : list) {
                if (matcher.matches(item, key)) return item;
            }
        }
        return null;
    }

    public static <T, K> List<T> filter(List<T> list, K key, Matcher<? super T, ? super K> matcher) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (matcher.matches(item, key)) result.add(item);
            }
        }
        return result;
    }

    /** Copy of the list without null entries; null stays null. */
    public static <T> List<T> normalizeList(List<T> list) {
        if (list == null) return null;
        List<T> result = new ArrayList<>(list.size());
        for (T item : list) {
            if (item != null) result.add(item);
        }
        return result;
    }

    public static <T> List<T> asList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    public static String toString(Collection<?> c) {
        return String.valueOf(c);
    }
}
