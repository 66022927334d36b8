/*
 * Shows the delivery drivers of a pick-up detail as read-only rows. Each row is a data-bound
 * goods_detail_item, and binding a row only hands its bean to the binding.
 */
package com.melriza.cloudshop.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.databinding.GoodsDetailItemBinding;
import com.melriza.cloudshop.entity.RecordDetailResult;

import java.util.List;

/**
 * 提货详情的司机列表适配器
 */
public class GoodsDetailListAdapter extends RecyclerView.Adapter {
    private List<RecordDetailResult.DataBean.ListOrderDeliveryInfoBean> mListData;
    private Context context;

    public GoodsDetailListAdapter(Context context, List<RecordDetailResult.DataBean.ListOrderDeliveryInfoBean> mListData) {
        this.mListData = mListData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed for layout params only. attachToRoot stays false because
        // RecyclerView attaches rows itself.
        GoodsDetailItemBinding binding = DataBindingUtil.inflate(((LayoutInflater) viewGroup.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                , R.layout.goods_detail_item
                , viewGroup
                , false);
        return new ViewHolder(binding);
    }

    /**
     * No listeners are set, so binding is the only per-row work. The cast holds because
     * onCreateViewHolder only makes this ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((ViewHolder) viewHolder).binding.setItemViewModel(mListData.get(position));
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return mListData.size();
    }

    /**
     * Keeps the binding so rebinds skip view lookups.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private GoodsDetailItemBinding binding;

        private ViewHolder(GoodsDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
