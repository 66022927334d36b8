package com.britevo.utils;

import android.util.Log;

/**
 * Wrapper over android.util.Log that drops messages below the set level (the android.util.Log
 * priorities, VERBOSE 2 to ASSERT 7). Everything is printed until setLevel raises the level.
 */
public class ELog {
    private static int sLevel = Log.VERBOSE;

    public static void setLevel(int level) {
        sLevel = level;
    }

    public static void d(String tag, String msg) {
        if (sLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sLevel <= Log.ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
