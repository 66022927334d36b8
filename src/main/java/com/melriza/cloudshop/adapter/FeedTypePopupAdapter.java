package com.melriza.cloudshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.FeedTypeResult;

import java.util.List;

/**
 * 反馈类型下拉框适配器：每行显示类型名称 name。
 */
public class FeedTypePopupAdapter extends BaseAdapter {
    private Context context;
    private List<FeedTypeResult.DataBean> mListData;
    private LayoutInflater mLayoutInflater;

    public FeedTypePopupAdapter(Context context, List<FeedTypeResult.DataBean> listData) {
        mListData = listData;
        this.context = context;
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
        final FeedTypeResult.DataBean item = mListData.get(position);
        holder.textView1.setText(item.name);
        return convertView;
    }

    private class ViewHolder {
        TextView textView1;
    }

}
