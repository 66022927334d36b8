/*
 * Lists items in a single-text row layout. getView reuses or inflates a row and sets its text1 to
 * textOf(item), the one method each subclass supplies.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melriza.cloudshop.R;

import java.util.List;

/**
 * 单行文字列表（common_list_dialog_item）的共用适配器：子类只给出每行显示的文字。
 */
public abstract class CommonListItemAdapter<T> extends BaseAdapter {
    private List<T> mListData;
    private LayoutInflater mLayoutInflater;

    public CommonListItemAdapter(Context context, List<T> listData) {
        mListData = listData;
        mLayoutInflater = LayoutInflater.from(context);
    }

    protected abstract String textOf(T item);

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still need a real list.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. The text is overwritten below on every call, so no
        // stale text remains.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.common_list_dialog_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text1)).setText(textOf(mListData.get(position)));
        return convertView;
    }
}
