/*
 * Reports whether a login has been recorded by reading the "HAS_LOGIN_CACHE" flag from the app's
 * shared preferences. A flag that is absent counts as not logged in.
 */
package com.melriza.cloudshop.viewmodel.order;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;
import com.melriza.cloudshop.RangerContext;

public class OrderAllViewModel extends BaseViewModel {
    public OrderAllViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean hasLogin() {
        return RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);
    }
}
