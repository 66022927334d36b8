package com.melriza.cloudshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.GoodsInfoResult;

import java.util.List;

/**
 * 商品筛选列表：type 为当前层级，决定每行显示的名称。
 */
public class GoodsInfoListAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsInfoResult.DataBean.ShowListBean> mListData;
    private LayoutInflater mLayoutInflater;
    private int type;

    public GoodsInfoListAdapter(Context context, List<GoodsInfoResult.DataBean.ShowListBean> listData, int type) {
        mListData = listData;
        this.context = context;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (mListData == null) {
            return 0;
        } else {
            return mListData.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = mLayoutInflater.inflate(R.layout.common_list_dialog_item, parent, false);
            holder = new ViewHolder();
            holder.textView1 = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsInfoResult.DataBean.ShowListBean item = mListData.get(position);
        // 按层级显示：1 商品，2 品牌，3 规格，4 等级
        switch (type) {
            case 1:
                holder.textView1.setText(item.goodsName);
                break;
            case 2:
                holder.textView1.setText(item.brandName);
                break;
            case 3:
                holder.textView1.setText(item.specName);
                break;
            case 4:
                holder.textView1.setText(item.gradeName);
                break;
            default:
                holder.textView1.setText("");
                break;
        }
        return convertView;
    }

    private class ViewHolder {
        TextView textView1;
    }

}
