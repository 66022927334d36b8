/*
 * OkHttp interceptor that rebuilds each outgoing request with its Cookie header set to an empty
 * value, keeping the original method and body.
 */
package com.melriza.cloudshop.common.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class AddCookiesInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response {
        val original = chain!!.request()
        // header() replaces every existing Cookie value rather than adding another one.
        val requestBuilder = original.newBuilder()
            .header("Cookie", "")
            .method(original.method(), original.body())
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
