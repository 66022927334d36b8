/*
 * Holds no fields or logic of its own; construction simply hands the application to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class FeedBackViewModel extends BaseViewModel {


    public FeedBackViewModel(@NonNull Application application) {
        super(application);
    }
}
