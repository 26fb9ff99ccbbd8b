/*
 * True only for a list that is not null and holds at least one element.
 */
package com.galdaro.commonres.adapter;

import java.util.List;

public class ListUtils {

    public static boolean isNotEmpty(List list) {
        if (list == null || list.isEmpty()) return false;
        return true;
    }
}
