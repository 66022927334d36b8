/*
 * Adds no state or behaviour of its own and only passes the Application to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class HomeViewModel extends BaseViewModel {

    public HomeViewModel(@NonNull Application application) {
        super(application);
    }


}
