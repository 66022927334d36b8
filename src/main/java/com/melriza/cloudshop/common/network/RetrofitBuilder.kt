/*
 * Builds a RetrofitService for the same base URL, with Gson parsing and RxJava 2 adapters. No
 * client is set, so the cookie interceptor and the timeouts of RetrofitAddCookieBuilder do not
 * apply here.
 */
package com.melriza.cloudshop.common.network

import com.melriza.cloudshop.RetrofitService

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuilder : IBuilder {

    override fun createRetrofitService(): RetrofitService {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://app.shop.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retrofit.create(RetrofitService::class.java)
    }
}
