/*
 * Defines nothing beyond BaseViewModel; its only constructor passes the given application straight
 * up to it.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class ForgetPassword2ViewModel extends BaseViewModel {

    public ForgetPassword2ViewModel(@NonNull Application application) {
        super(application);
    }
}
