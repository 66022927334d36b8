/*
 * Defines no fields or methods; the constructor only hands the application to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class QuotationInfoListViewModel extends BaseViewModel {


    public QuotationInfoListViewModel( @NonNull Application application) {
        super(application);
    }
}
