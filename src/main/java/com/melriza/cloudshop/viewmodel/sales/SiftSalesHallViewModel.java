/*
 * An empty subclass of BaseViewModel; it holds no state and defines no behaviour of its own.
 */
package com.melriza.cloudshop.viewmodel.sales;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class SiftSalesHallViewModel extends BaseViewModel {
    public SiftSalesHallViewModel(@NonNull Application application) {
        super(application);
    }
}
