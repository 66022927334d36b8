/*
 * Carries no fields or logic beyond a constructor that forwards the application upward.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class PurchaseHallViewModel extends BaseViewModel {


    public PurchaseHallViewModel( @NonNull Application application) {
        super(application);
    }
}
