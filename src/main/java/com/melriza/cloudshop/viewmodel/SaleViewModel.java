/*
 * Adds no state or behaviour; the constructor only forwards the application to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class SaleViewModel extends BaseViewModel {



    public SaleViewModel(@NonNull Application application) {
        super(application);
    }
}
