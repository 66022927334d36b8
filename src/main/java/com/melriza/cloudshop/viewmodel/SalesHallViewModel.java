/*
 * Holds no fields or logic; construction just passes the application to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class SalesHallViewModel extends BaseViewModel {

    public SalesHallViewModel(@NonNull Application application) {
        super(application);
    }
}
