/*
 * Bare status envelope of code, success flag and message, with no payload.
 */
package com.melriza.cloudshop.entity;

/**
 * 返回数据包装类
 */
public class BaseResult {

    public int code;
    public boolean success;
    public String message;
}
