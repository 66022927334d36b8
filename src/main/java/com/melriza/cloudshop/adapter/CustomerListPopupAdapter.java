/*
 * Fills the shared single-line list rows with customer companies, taking each record's name as its
 * text through CommonListItemAdapter.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;

import com.melriza.cloudshop.entity.CustomerListResult;

import java.util.List;

/**
 * 客户公司选择列表：每行显示公司名称 name。
 */
public class CustomerListPopupAdapter extends CommonListItemAdapter<CustomerListResult.DataBean.RecordsBean> {

    public CustomerListPopupAdapter(Context context, List<CustomerListResult.DataBean.RecordsBean> listData) {
        super(context, listData);
    }

    @Override
    protected String textOf(CustomerListResult.DataBean.RecordsBean item) {
        return item.name;
    }
}
