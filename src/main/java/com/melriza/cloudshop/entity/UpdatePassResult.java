/*
 * Holds only code, success and message, with no data block.
 */
package com.melriza.cloudshop.entity;

// 修改密码结果
public class UpdatePassResult {

    public int code;
    public boolean success;
    public String message;
}
