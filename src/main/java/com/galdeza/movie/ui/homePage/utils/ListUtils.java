/*
 * Null-safe emptiness test: a null list counts as empty, like a list of size zero.
 */
package com.galdeza.movie.ui.homePage.utils;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List coll) {
        return coll == null || coll.size() == 0;
    }
}
