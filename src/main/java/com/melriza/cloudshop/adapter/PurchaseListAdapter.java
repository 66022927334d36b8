/*
 * Binds a list of purchase records into RecyclerView rows built from the item_purchase
 * data-binding layout. onCreateViewHolder inflates a binding and wraps it in a ViewHolder.
 * onBindViewHolder hands the row its record as view model, fills the text fields from that record
 * and then calls showState, which picks the status label and whether the state3Tv action shows. A
 * tap on state3Tv is passed to the OnListClickListener given through setOnListClickListener, along
 * with the row's position. The constructor keeps a reference to the list, and each bind and count
 * reads it.
 */
package com.melriza.cloudshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.databinding.ItemPurchaseBinding;
import com.melriza.cloudshop.entity.PurchaseListResult;

import java.util.List;

public class PurchaseListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PurchaseListResult.DataBean.RecordsBean> mListData;
    /**
     * Read once at construction from the shared preferences key, with 0 when the key is absent, so
     * a later change to the stored value is not seen by this adapter.
     */
    private int corpId;

    public PurchaseListAdapter(Context context, List<PurchaseListResult.DataBean.RecordsBean> listData) {
        this.mListData = listData;
        this.context = context;
        corpId = RangerContext.getInstance().getSharedPreferences().getInt("elion_corp_id", 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve against it.
        ItemPurchaseBinding itemPurchaseBinding = DataBindingUtil.inflate((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.item_purchase, parent, false);
        return new ViewHolder(itemPurchaseBinding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        PurchaseListResult.DataBean.RecordsBean recordsBean = mListData.get(position);
        viewHolder.binding.setItemViewModel(recordsBean);
        // Joins the non-empty name parts with " / ": goodsName "A", an empty specName and
        // brandName "B" give "A / B", while an empty goodsName with specName "S" gives " / S".
        StringBuilder s = new StringBuilder();
        if (!TextUtils.isEmpty(recordsBean.goodsName)) {
            s.append(recordsBean.goodsName);
        }
        if (!TextUtils.isEmpty(recordsBean.specName)) {
            s.append(" / ").append(recordsBean.specName);
        }
        if (!TextUtils.isEmpty(recordsBean.brandName)) {
            s.append(" / ").append(recordsBean.brandName);
        }
        viewHolder.binding.infoTv.setText(s.toString());
        // A null num blanks the field rather than showing "null" with the suffix; each field below
        // is set on both branches, so a recycled row never keeps the previous record's text.
        if (recordsBean.num != null)
            viewHolder.binding.numTv.setText(recordsBean.num + "吨");
        else
            viewHolder.binding.numTv.setText("");
        if (!TextUtils.isEmpty(recordsBean.corpName)) {
            viewHolder.binding.cernameTv.setText(recordsBean.corpName);
        } else {
            viewHolder.binding.cernameTv.setText("");
        }
        if (!TextUtils.isEmpty(recordsBean.deliveryDate)) {
            viewHolder.binding.dataTv.setText(recordsBean.deliveryDate);
        } else {
            viewHolder.binding.dataTv.setText("");
        }
        // Only deliveryType 1 and 2 set a label. Any other value clears transferTv.
        if (recordsBean.deliveryType == 1)
            viewHolder.binding.transferTv.setText("自提");
        else if (recordsBean.deliveryType == 2)
            viewHolder.binding.transferTv.setText("送货");
        else
            viewHolder.binding.transferTv.setText("");
        // Runs last, after the text fields, and re-registers the state3Tv click handler for this
        // position.
        showState(viewHolder, position, recordsBean);
    }

    /**
     * A positive orderNum wins over cerState: orderNum 2 with cerState 0 shows the first label and
     * hides state3Tv. Otherwise cerState picks the label, and -1 and 99 share one. With orderNum 0
     * or below and a cerState outside 0, 1, 2, -1 and 99, neither view is set, so both keep what
     * the recycled row showed last.
     */
    private void showState(final ViewHolder viewHolder, final int position, final PurchaseListResult.DataBean.RecordsBean recordsBean) {
        int state = recordsBean.cerState;
        int count = recordsBean.orderNum;
        if (count > 0) {
            viewHolder.binding.stateTv.setText("已供货");
            viewHolder.binding.state3Tv.setVisibility(View.GONE);
        } else if (state == 0) {
            viewHolder.binding.stateTv.setText("审核中");
            viewHolder.binding.state3Tv.setVisibility(View.GONE);
        } else if (state == 1) {
            viewHolder.binding.stateTv.setText("审核通过");
            viewHolder.binding.state3Tv.setVisibility(View.VISIBLE);
        } else if (state == -1 || state == 99) {
            viewHolder.binding.stateTv.setText("报价中");
            viewHolder.binding.state3Tv.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            viewHolder.binding.stateTv.setText("审核拒绝");
            viewHolder.binding.state3Tv.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the old one on every bind, so the position it captures is the
        // one from this row's latest bind.
        viewHolder.binding.state3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, taps on state3Tv do nothing.
                if (mOnListClickListener != null) {
                    mOnListClickListener.onButtonClick(v, position);
                }
            }
        });
    }

    /**
     * Null until setOnListClickListener is called; it is read at tap time, so it can be set after
     * the rows are bound.
     */
    private OnListClickListener mOnListClickListener;

    public void setOnListClickListener(OnListClickListener onListClickListener) {
        mOnListClickListener = onListClickListener;
    }

    public interface OnListClickListener {
        void onButtonClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly.
        return mListData.size();
    }

    /**
     * Holds the row's binding so onBindViewHolder reaches its views without looking them up.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemPurchaseBinding binding;

        private ViewHolder(ItemPurchaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
