/*
 * Fills the shared single-line list rows with feedback types, taking each type's name as its text
 * through CommonListItemAdapter.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;

import com.melriza.cloudshop.entity.FeedTypeResult;

import java.util.List;

/**
 * 反馈类型下拉框适配器：每行显示类型名称 name。
 */
public class FeedTypePopupAdapter extends CommonListItemAdapter<FeedTypeResult.DataBean> {

    public FeedTypePopupAdapter(Context context, List<FeedTypeResult.DataBean> listData) {
        super(context, listData);
    }

    @Override
    protected String textOf(FeedTypeResult.DataBean item) {
        return item.name;
    }
}
