/*
 * Wraps android.util.Log at debug and info level with a fixed tag unless one is passed, and can
 * log its caller's name.
 */
package com.renterix.core.util;

import android.util.Log;

public class LogUtil {

    private static final String Tag = "LogUtil";

    public static void d(String msg) {
        Log.d(Tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(Tag, msg);
    }

    /**
     * Logs the class and method that called it.
     */
    public static void printFunction() {
        // Element 0 is printFunction itself; 1 is its caller.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(Tag, caller.getClassName() + "." + caller.getMethodName());
    }
}
