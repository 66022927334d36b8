/*
 * Shows the stored user name and phone. The constructor calls setInfo once, copying both values
 * from RangerContext's shared preferences into observable fields, and hasLogin reads the login
 * flag from the same store.
 */
package com.melriza.cloudshop.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.britevo.mvvm.BaseViewModel;
import com.melriza.cloudshop.RangerContext;

public class PersonalViewModel extends BaseViewModel {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();

    public PersonalViewModel(@NonNull Application application) {
        super(application);
        setInfo();
    }

    /**
     * A missing HAS_LOGIN_CACHE key reads as false.
     */
    public boolean hasLogin() {
        SharedPreferences sharedPreferences = RangerContext.getInstance().getSharedPreferences();
        return sharedPreferences.getBoolean("HAS_LOGIN_CACHE",false);
    }

    public void setInfo(){
        SharedPreferences sharedPreferences = RangerContext.getInstance().getSharedPreferences();

        // A missing key falls back to the text default, which the bound fields then show.
        String userName = sharedPreferences.getString("LOGIN_USERNAME", "default");
        String telephone = sharedPreferences.getString("phone", "default");
        name.set(userName);
        phone.set(telephone);
    }


}
