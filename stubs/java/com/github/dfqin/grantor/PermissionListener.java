/*
 * Stand-in for the grantor library's callback (com.github.dfqin.grantor), which no registry
 * serves: told whether the permissions asked for were granted.
 */
package com.github.dfqin.grantor;

import android.support.annotation.NonNull;

public interface PermissionListener {
    void permissionGranted(@NonNull String[] permissions);

    void permissionDenied(@NonNull String[] permissions);
}
