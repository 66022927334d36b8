/*
 * Factory contract returning an IBuilder, so callers choose which Retrofit setup they get.
 */
package com.melriza.cloudshop.common.network

interface ICreate {
    /**
     * 获取一个retrofit builder
     */
    fun getRetrofit(): IBuilder
}
