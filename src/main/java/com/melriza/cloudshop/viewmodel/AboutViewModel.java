/*
 * Adds no state or behaviour; its constructor only passes the application on to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class AboutViewModel extends BaseViewModel {


    public AboutViewModel(@NonNull Application application) {
        super(application);
    }
}
