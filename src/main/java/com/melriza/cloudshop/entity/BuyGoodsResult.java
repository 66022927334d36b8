/*
 * Same three status fields as BaseResult, declared separately rather than inherited.
 */
package com.melriza.cloudshop.entity;

public class BuyGoodsResult {

    public int code;
    public boolean success;
    public String message;
}
