/*
 * Shows one level of the goods filter in the shared single-line rows. It picks the goods, brand,
 * spec or grade name according to the level fixed at construction.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;

import com.melriza.cloudshop.entity.GoodsInfoResult;

import java.util.List;

/**
 * 商品筛选列表：type 为当前层级，决定每行显示的名称。
 */
public class GoodsInfoListAdapter extends CommonListItemAdapter<GoodsInfoResult.DataBean.ShowListBean> {
    /**
     * Fixed for the adapter's life, so showing another level needs a new adapter.
     */
    private final int type;

    public GoodsInfoListAdapter(Context context, List<GoodsInfoResult.DataBean.ShowListBean> listData, int type) {
        super(context, listData);
        this.type = type;
    }

    @Override
    protected String textOf(GoodsInfoResult.DataBean.ShowListBean item) {
        // 按层级显示：1 商品，2 品牌，3 规格，4 等级
        switch (type) {
            case 1:
                return item.goodsName;
            case 2:
                return item.brandName;
            case 3:
                return item.specName;
            case 4:
                return item.gradeName;
            default:
                // Any level outside 1 to 4 yields rows with empty text.
                return "";
        }
    }
}
