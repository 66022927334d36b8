package com.melriza.cloudshop.adapter;

import com.melriza.cloudshop.entity.BaseResult;

// 意见反馈提交结果
public class FeedSaveResult extends BaseResult {
}
