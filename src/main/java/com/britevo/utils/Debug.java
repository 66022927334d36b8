package com.britevo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Holds whether the running app is a debuggable build.
 */
public class Debug {
    public static boolean isDebug;

    public static void init(Context context) {
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
