/*
 * Contract for objects that build a RetrofitService; each factory in this package returns one.
 */
package com.melriza.cloudshop.common.network

import com.melriza.cloudshop.RetrofitService

interface IBuilder {
    /**
     *创建 一个RetrofitService
     */
    fun createRetrofitService(): RetrofitService
}
