/*
 * Fills the shared single-line list rows with business managers, taking each item's userName as
 * its text through CommonListItemAdapter.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;

import com.melriza.cloudshop.entity.SaleManageListResult;

import java.util.List;

/**
 * 业务经理下拉框适配器：每行显示 userName。
 */
public class CommonStringPopupAdapter extends CommonListItemAdapter<SaleManageListResult.DataBean> {

    public CommonStringPopupAdapter(Context context, List<SaleManageListResult.DataBean> listData) {
        super(context, listData);
    }

    @Override
    protected String textOf(SaleManageListResult.DataBean item) {
        return item.userName;
    }
}
