/*
 * Backs a dialog list of sales entries, showing each entry's phone in the text1 view of
 * common_list_dialog_item. getView reuses a row whose tag holds a ViewHolder and otherwise
 * inflates a new one, so each created row looks up its TextView only once.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.SalesListResult;

import java.util.List;

public class SalesItemPopupAdapter extends BaseAdapter {
    private Context context;
    private List<SalesListResult.DataBean> mListData;
    private LayoutInflater mLayoutInflater;

    public SalesItemPopupAdapter(Context context, List<SalesListResult.DataBean> listData) {
        mListData = listData;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. Otherwise the result equals size(), since the conditional
        // only maps 0 to 0.
        if (mListData == null) {
            return 0;
        } else {
            return mListData.size() > 0 ? mListData.size() : 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // No null or range check; callers pass indexes below getCount.
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row without a tag is inflated fresh, because the cast further down needs a ViewHolder
        // tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mLayoutInflater.inflate(R.layout.common_list_dialog_item, parent, false);
            holder = new SalesItemPopupAdapter.ViewHolder();
            holder.textView1 = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SalesListResult.DataBean item = mListData.get(position);
        holder.textView1.setText(item.phone);
        return convertView;
    }


    private class ViewHolder {
        TextView textView1;
    }

}
