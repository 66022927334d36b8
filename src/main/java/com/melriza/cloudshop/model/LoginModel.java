/*
 * Offers appLogin, which accepts a network callback typed to LoginResult.
 */
package com.melriza.cloudshop.model;

import com.britevo.mvvm.network.INetWorkCallback;
import com.melriza.cloudshop.entity.LoginResult;

public class LoginModel {

    public <T> void appLogin(INetWorkCallback<LoginResult> callback){
    }
}
