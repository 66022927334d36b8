/*
 * Adds nothing beyond BaseViewModel; construction just forwards the given application to it.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class QuotationDetailViewModel extends BaseViewModel {

    public QuotationDetailViewModel( @NonNull Application application) {
        super(application);
    }

}
