/*
 * Status-only envelope, with the same fields as BaseResult and BuyGoodsResult but unrelated to
 * them by type.
 */
package com.melriza.cloudshop.entity;

public class PurchaseCommitResult {

    public int code;
    public boolean success;
    public String message;
}
