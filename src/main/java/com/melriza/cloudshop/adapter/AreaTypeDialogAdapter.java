/*
 * Fills the shared single-line list rows with hot areas, giving CommonListItemAdapter each item's
 * value as its text. Counting, inflation and view reuse all happen in the parent.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;

import com.melriza.cloudshop.entity.EnumFindAllResult;

import java.util.List;

/**
 * 热门区域选择列表：每行显示区域的 value。
 */
public class AreaTypeDialogAdapter extends CommonListItemAdapter<EnumFindAllResult.DataBean.AreaTypeBean> {

    public AreaTypeDialogAdapter(Context context, List<EnumFindAllResult.DataBean.AreaTypeBean> listData) {
        super(context, listData);
    }

    @Override
    protected String textOf(EnumFindAllResult.DataBean.AreaTypeBean item) {
        return item.value;
    }
}
