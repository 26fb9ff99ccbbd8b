/*
 * Null-tolerant string helpers.
 */
package com.galdaro.commonsdk.utils;

import android.text.TextUtils;

public class StringUtils {


    static int indexOf(CharSequence source,
                 CharSequence target, int fromIndex) {
        return source.toString().indexOf(target.toString(), fromIndex);
    }



    public static boolean contains(
            CharSequence source, CharSequence target) {
        // Null on either side gives false; an empty target is found at index 0, so it gives true.
        return source != null && target != null && indexOf(source, target, 0) >= 0;
    }


    /****
     *
     * @param str1 第一个字符串
     * @param str2 第二个字符串
     * @return true 如果两个字符串相同
     * **/
    public static boolean isEqual(String str1, String str2){
        // A null or empty first string is never equal, even when both strings are empty.
        return !TextUtils.isEmpty(str1) && str1.equals(str2);
    }
}
