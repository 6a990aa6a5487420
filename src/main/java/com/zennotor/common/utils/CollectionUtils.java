package com.zennotor.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe lists.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> values) {
        return !ConvertUtils.isNotEmpty(values);
    }

    /** The list, or an empty one for null. */
    public static <T> List<T> emptyIfNull(List<T> values) {
        return values == null ? new ArrayList<T>() : values;
    }
}
