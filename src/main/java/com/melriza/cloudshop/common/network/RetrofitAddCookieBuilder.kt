/*
 * Builds a RetrofitService on an OkHttp client with connect, write and read timeouts of
 * RetrofitService.DEFAULT_TIMEOUT seconds and an AddCookiesInterceptor, so every call goes out
 * with an emptied Cookie header. Responses are parsed with Gson, and service methods can return
 * RxJava 2 types.
 */
package com.melriza.cloudshop.common.network

import com.melriza.cloudshop.RetrofitService

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitAddCookieBuilder : IBuilder {
    override fun createRetrofitService(): RetrofitService {
        val okHttpBuilder = OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(RetrofitService.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(RetrofitService.DEFAULT_TIMEOUT,TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(RetrofitService.DEFAULT_TIMEOUT,TimeUnit.SECONDS)
        // The interceptor and timeouts only take effect because this client is passed to Retrofit
        // below; without client(), Retrofit would use its own default client.
        val client = okHttpBuilder.addInterceptor(AddCookiesInterceptor()).build()

        val retrofit = Retrofit.Builder()
            .baseUrl("https://app.shop.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
        return retrofit.create(RetrofitService::class.java)
    }
}
