/*
 * Adds no state or behaviour; the constructor only hands the application to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class UpdatePasswordViewModel extends BaseViewModel {

    public UpdatePasswordViewModel( @NonNull Application application) {
        super(application);
    }
}
