/*
 * Holds no fields or logic; its constructor only passes the application to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class OrderViewModel extends BaseViewModel {
    public OrderViewModel( @NonNull Application application) {
        super(application);
    }



}
