/*
 * Factory that returns a new RetrofitBuilder on each call, the variant without the cookie
 * interceptor.
 */
package com.melriza.cloudshop.common.network

class RetrofitFactory : ICreate {
    override fun getRetrofit(): IBuilder {
        return RetrofitBuilder()
    }
}
