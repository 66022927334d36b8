/*
 * An empty view model: its constructor forwards the Application to BaseViewModel and nothing else
 * is added.
 */
package com.melriza.cloudshop.viewmodel.order;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class SignContractViewModel extends BaseViewModel {
    public SignContractViewModel(@NonNull Application application) {
        super(application);
    }
}
