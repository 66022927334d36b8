/*
 * Feeds a popup list of grades, one text row per entry showing its ccheckstatename. getView reuses
 * recycled rows through a tag-stored holder, so each row's TextView is looked up only once. A null
 * list counts as empty.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.GoodsDetailResult;

import java.util.List;

/**
 * 等级下拉框适配器
 */

public class GradePopupAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<GoodsDetailResult.DataBean.ShowGradeListBean> mListData;
    private Context context;

    public GradePopupAdapter(Context context, List<GoodsDetailResult.DataBean.ShowGradeListBean> mListData) {
        this.mListData = mListData;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so the adapter can exist before data arrives. Otherwise the
        // size itself is returned, because the ternary yields size in both cases.
        if (mListData == null)
            return 0;
        else
            return mListData.size()>0?mListData.size():0;
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GradePopupAdapter.ViewHolder holder;
        // A recycled view without a holder tag is inflated afresh rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mLayoutInflater.inflate(R.layout.common_list_dialog_item, parent, false);
            holder = new GradePopupAdapter.ViewHolder();
            holder.textView1 = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else
            holder = (GradePopupAdapter.ViewHolder) convertView.getTag();
        // The grade name is set on every call, overwriting whatever the recycled row showed.
        holder.textView1.setText(mListData.get(position).ccheckstatename);
        return convertView;
    }

    private class ViewHolder {
        TextView textView1;
    }


}
