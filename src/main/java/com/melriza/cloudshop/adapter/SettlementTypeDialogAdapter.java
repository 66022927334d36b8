/*
 * Backs a dialog list of settlement types, showing each type's value in the text1 view of
 * common_list_dialog_item. getView inflates a row only when no tagged row is offered for reuse and
 * caches the TextView in a tagged ViewHolder, so binding a reused row only sets its text.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.EnumFindAllResult;

import java.util.List;

public class SettlementTypeDialogAdapter extends BaseAdapter {
    private Context context;
    private List<EnumFindAllResult.DataBean.SettlementTypeBean> mListData;
    private LayoutInflater mLayoutInflater;

    public SettlementTypeDialogAdapter(Context context, List<EnumFindAllResult.DataBean.SettlementTypeBean> listData) {
        mListData = listData;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0. A non-null list gives its size, because the ternary
        // returns size() in every case except 0.
        if (mListData == null) {
            return 0;
        } else {
            return mListData.size() > 0 ? mListData.size() : 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Indexes the list directly, so a null list or an index at or above getCount throws.
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the position as the id, so an id follows the row's place and not the item.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Reuse depends on the tag set below, so an untagged convertView is inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mLayoutInflater.inflate(R.layout.common_list_dialog_item, parent, false);
            holder = new ViewHolder();
            holder.textView1 = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EnumFindAllResult.DataBean.SettlementTypeBean item = mListData.get(position);
        holder.textView1.setText(item.value);
        return convertView;
    }


    private class ViewHolder {
        TextView textView1;
    }

}
