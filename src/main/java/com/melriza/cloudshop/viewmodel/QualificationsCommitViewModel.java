/*
 * Holds no state or behaviour; its constructor only passes the application to BaseViewModel.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;

public class QualificationsCommitViewModel extends BaseViewModel {
    public QualificationsCommitViewModel( @NonNull Application application) {
        super(application);
    }


}
