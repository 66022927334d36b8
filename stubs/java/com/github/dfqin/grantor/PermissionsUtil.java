/*
 * Stand-in for the grantor library's PermissionsUtil (com.github.dfqin.grantor), which no registry
 * serves. Only the members the app calls: permissions are checked with ContextCompat; those not
 * yet granted are asked for through PermissionActivity, which reports back to the listener.
 */
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class PermissionsUtil {

    /** Listeners waiting for PermissionActivity, by the key passed in its intent. */
    static final Map<String, PermissionListener> LISTENERS = new HashMap<>();

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        String key = String.valueOf(System.nanoTime());
        LISTENERS.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, permissions);
        intent.putExtra(PermissionActivity.EXTRA_KEY, key);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
