/*
 * Defines no state or methods; construction simply forwards the application to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class PurchaseCommonViewModel extends BaseViewModel {



    public PurchaseCommonViewModel( @NonNull Application application) {
        super(application);
    }
}
