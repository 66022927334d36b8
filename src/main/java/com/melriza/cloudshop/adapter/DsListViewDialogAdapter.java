/*
 * Fills the shared single-line list rows with related orders, taking each order's orderNo as its
 * text through CommonListItemAdapter.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;

import com.melriza.cloudshop.entity.GoodsDetailResult;

import java.util.List;

/**
 * 关联订单选择列表：每行显示订单编号 orderNo。
 */
public class DsListViewDialogAdapter extends CommonListItemAdapter<GoodsDetailResult.DataBean.DsOrderList> {

    public DsListViewDialogAdapter(Context context, List<GoodsDetailResult.DataBean.DsOrderList> listData) {
        super(context, listData);
    }

    @Override
    protected String textOf(GoodsDetailResult.DataBean.DsOrderList item) {
        return item.orderNo;
    }
}
