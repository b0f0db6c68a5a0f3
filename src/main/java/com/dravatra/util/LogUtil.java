package com.dravatra.util;

import android.util.Log;

/**
 * Logging through android.util.Log. A null message is logged as "null" instead of failing.
 */
public class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
