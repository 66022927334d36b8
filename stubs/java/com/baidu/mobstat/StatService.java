/*
 * Stand-in for the Baidu mobile statistics SDK (com.baidu.mobstat), which no registry serves.
 * An analytics service is not rebuilt: start only notes that the app asked for it.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void start(Context context) {
        Log.i("StatService", "analytics stand-in started for " + context.getPackageName());
    }
}
