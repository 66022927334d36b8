/*
 * Exposes only a login check: it keeps no state and reads a flag from RangerContext's shared
 * preferences on each call.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;
import com.melriza.cloudshop.RangerContext;

public class GoodsViewModel extends BaseViewModel {
    public GoodsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * True only when HAS_LOGIN_CACHE is stored as true; a missing key counts as false.
     */
    public boolean hasLogin() {
        SharedPreferences sharedPreferences = RangerContext.getInstance().getSharedPreferences();
        return sharedPreferences.getBoolean("HAS_LOGIN_CACHE",false);
    }


}
