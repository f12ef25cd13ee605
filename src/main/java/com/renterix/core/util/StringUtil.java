/*
 * Null-tolerant string helpers built on Android's TextUtils; length reports 0 for null or empty.
 */
package com.renterix.core.util;

import android.text.TextUtils;

public class StringUtil {

    public static int length(String str) {
        return isEmpty(str) ? 0 : str.length();
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
