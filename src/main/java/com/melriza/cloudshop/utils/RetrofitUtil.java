package com.melriza.cloudshop.utils;

import com.melriza.cloudshop.RetrofitService;
import com.melriza.cloudshop.common.network.RetrofitAddCookieFactory;

/**
 * One RetrofitService for the whole app, built once by the cookie builder of common/network
 * (timeouts, cookie interceptor, Gson and the RxJava2 call adapter).
 */
public class RetrofitUtil {

    private static RetrofitUtil instance;

    private final RetrofitService retrofitService;

    private RetrofitUtil() {
        retrofitService = new RetrofitAddCookieFactory().getRetrofit().createRetrofitService();
    }

    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
