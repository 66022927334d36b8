/*
 * Shows the storefront goods list in a RecyclerView. Each row binds a record, then sets a joined
 * name/spec/brand line, a tonnage text and a price text that falls back to a negotiable label. A
 * tap on the row opens GoodsInfoDetailActivity with the whole record as an extra. The list is held
 * by reference, so the caller changes it and notifies the adapter.
 */
package com.melriza.cloudshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.databinding.ItemHomeBinding;
import com.melriza.cloudshop.entity.SaleGoodsListResult;
import com.melriza.cloudshop.view.activity.GoodsInfoDetailActivity;

import java.util.List;

/**
 * 云店首页-商品列表适配器
 */

public class HomeListAdapter extends RecyclerView.Adapter {
    private List<SaleGoodsListResult.DataBean.RecordsBean> mListData;
    private Context context;

    public HomeListAdapter(Context context, List<SaleGoodsListResult.DataBean.RecordsBean> mListData) {
        this.mListData = mListData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemHomeBinding binding = DataBindingUtil.inflate(((LayoutInflater) viewGroup.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                , R.layout.item_home
                , viewGroup
                , false);
        return new ViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final SaleGoodsListResult.DataBean.RecordsBean recordsBean = mListData.get(position);
        holder.binding.setItemViewModel(recordsBean);
        //商品品名/品种/品牌
        StringBuilder stringBuilder = new StringBuilder();
        // Only non-empty parts are joined with " / ". A name "A", an empty spec and a brand "C"
        // give "A / C". An empty name with a spec present makes the text start with " / ".
        if (!TextUtils.isEmpty(recordsBean.goodsName))
            stringBuilder.append(recordsBean.goodsName);
        if (!TextUtils.isEmpty(recordsBean.specName))
        stringBuilder.append(" / ").append(recordsBean.specName);
        if (!TextUtils.isEmpty(recordsBean.brandName))
        stringBuilder.append(" / ").append(recordsBean.brandName);
        holder.binding.infoTv.setText(stringBuilder.toString());
        // numTv shows num with 吨 appended: 32 gives "32吨". A null num empties it, so a recycled
        // row does not keep the tonnage of the item it showed before.
        if (null != recordsBean.num)
        holder.binding.numTv.setText(recordsBean.num + "吨");
        else holder.binding.numTv.setText("");

        // A null price or one equal to 0.0 shows 面议 (negotiable). Any other price shows its string
        // form, so 1500.5 shows "1500.5". Because the check goes through doubleValue, a value such
        // as 0.00 also counts as zero.
        if (null != recordsBean.price) {
            if (recordsBean.price.doubleValue() == 0.0){
                holder.binding.priceTv.setText("面议");
            }else{
                holder.binding.priceTv.setText("" + recordsBean.price);
            }
        }else{
            holder.binding.priceTv.setText("面议");
        }

        // The record is passed as the "record_bean" extra, which for putExtra needs it to be
        // Serializable or Parcelable.
        holder.binding.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, GoodsInfoDetailActivity.class);
                intent.putExtra("record_bean",recordsBean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemHomeBinding binding;

        private ViewHolder(ItemHomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
