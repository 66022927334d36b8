/*
 * Stand-in for the grantor library's transparent activity (com.github.dfqin.grantor), which no
 * registry serves: it asks the system for the permissions in its intent and reports the answer
 * to the waiting PermissionListener. Declared in the manifest with a translucent theme.
 */
package com.github.dfqin.grantor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class PermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_KEY = "key";
    private static final int REQUEST_CODE = 64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (savedInstanceState == null && permissions != null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        } else if (permissions == null) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        PermissionListener listener = PermissionsUtil.LISTENERS.remove(getIntent().getStringExtra(EXTRA_KEY));
        if (listener != null) {
            if (granted) {
                listener.permissionGranted(permissions);
            } else {
                listener.permissionDenied(permissions);
            }
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
