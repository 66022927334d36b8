package com.melriza.cloudshop.entity;

// 发送验证码结果
public class SendMessageResult extends BaseResult {
}
