/*
 * Adds nothing to BaseViewModel; the constructor only hands it the given application.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class PurchaseDetailViewModel extends BaseViewModel {
    public PurchaseDetailViewModel(@NonNull Application application) {
        super(application);
    }


}
