/*
 * Factory that returns a new RetrofitAddCookieBuilder on each call.
 */
package com.melriza.cloudshop.common.network

class RetrofitAddCookieFactory : ICreate {
    override fun getRetrofit(): IBuilder {
        return RetrofitAddCookieBuilder()
    }
}
