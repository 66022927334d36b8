/*
 * Carries no state or methods beyond a constructor that forwards the application to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class ForgetPassword1ViewModel extends BaseViewModel {



    public ForgetPassword1ViewModel(@NonNull Application application) {
        super(application);
    }
}
