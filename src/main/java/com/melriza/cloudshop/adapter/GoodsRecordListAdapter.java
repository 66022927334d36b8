/*
 * Lists pickup records in a RecyclerView, binding each record to a data-bound row through its
 * ViewHolder. Each row's status line is built from the record's per-flag counts followed by its
 * state name, and two flags decide whether the confirm button and the transfer label appear. A tap
 * on the confirm button goes to the listener registered through setOnListClickListener, and a tap
 * on the row opens RecordDetailActivity. After a confirmation, updateData edits the shared record
 * in place and rebinds the rows.
 */
package com.melriza.cloudshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.databinding.GoodsRecordItemBinding;
import com.melriza.cloudshop.entity.GoodsRecordResult;
import com.melriza.cloudshop.view.activity.goods.RecordDetailActivity;

import java.util.List;

/**
 * 提货记录列表适配器
 */

public class GoodsRecordListAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference, not copied, so updateData's edits to its elements are also visible to
     * whoever passed the list in.
     */
    private List<GoodsRecordResult.DataBean.ListBean.RecordsBean> mListData;
    private Context context;
    /**
     * Null until setOnListClickListener is called, and confirm clicks are ignored while it is
     * null.
     */
    private OnListClickListener mOnListClickListener;


    public GoodsRecordListAdapter(Context context, List<GoodsRecordResult.DataBean.ListBean.RecordsBean> mListData) {
        this.mListData = mListData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout params but not attached (false), since RecyclerView
        // attaches the row itself.
        GoodsRecordItemBinding binding = DataBindingUtil.inflate(((LayoutInflater) viewGroup.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                , R.layout.goods_record_item
                , viewGroup
                , false);
        return new ViewHolder(binding);
    }

    /**
     * Sets the received state text and showReceiveFlag 0, which onBindViewHolder reads to hide the
     * confirm button. The position must be a valid index, or get throws IndexOutOfBoundsException.
     * notifyDataSetChanged then rebinds every row.
     */
    public void updateData(int position) {
        mListData.get(position).showStateCn = "已收货";
        mListData.get(position).showReceiveFlag = 0;
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The click listener below captures this bind-time position, and the rebind done by
        // updateData refreshes it.
        final ViewHolder holder = (ViewHolder) viewHolder;
        final GoodsRecordResult.DataBean.ListBean.RecordsBean recordsBean = mListData.get(position);
        holder.binding.setItemViewModel(recordsBean);
        // A showReceiveFlag of 0 hides the confirm button, and any other value shows it.
        if (recordsBean.showReceiveFlag == 0)
            holder.binding.queryTv.setVisibility(View.GONE);
        else
            holder.binding.queryTv.setVisibility(View.VISIBLE);
        if (recordsBean.transferRightFlag)
            //显示过户
            holder.binding.transferTv.setVisibility(View.VISIBLE);
        else
            holder.binding.transferTv.setVisibility(View.GONE);
        //拼接状态：待开单 6/待收货 4/疑似缺货 1/已收货  转EO单中
        StringBuilder stringBuilder = new StringBuilder();
        // Each entry adds "name count / ", so two entries with counts 6 and 4 give "name1 6 /
        // name2 4 / " followed by showStateCn. A null or empty list leaves only showStateCn.
        if (recordsBean.erpActFlagCountList != null && recordsBean.erpActFlagCountList.size() > 0) {
            for (int i = 0; i < recordsBean.erpActFlagCountList.size(); i++) {
                stringBuilder.append(recordsBean.erpActFlagCountList.get(i).actFlagName)
                        .append(" ")
                        .append(recordsBean.erpActFlagCountList.get(i).n).append(" / ");
            }
        }
        stringBuilder.append(recordsBean.showStateCn);
        holder.binding.goodsStateTv.setText(stringBuilder.toString());
        // Listeners are set again on every bind because holders are recycled between records.
        holder.binding.queryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确认收货
                if (mOnListClickListener != null){
                    mOnListClickListener.onButtonClick(v,position);
                }
            }
        });
        holder.binding.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the record id and signPathDelivery under the extras
                // "record_id" and "record_signPathDelivery".
                Intent intent = new Intent();
                intent.setClass(context, RecordDetailActivity.class);
                intent.putExtra("record_id", recordsBean.id);
                intent.putExtra("record_signPathDelivery", recordsBean.signPathDelivery);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Keeps the generated binding so that binding can reach the row's views without lookups.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private GoodsRecordItemBinding binding;

        private ViewHolder(GoodsRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    public void setOnListClickListener(OnListClickListener mOnListClickListener) {
        this.mOnListClickListener = mOnListClickListener;
    }
    /**
     * Callback for the confirm button, given the clicked view and the adapter position captured at
     * bind time.
     */
    public interface OnListClickListener {

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        void onButtonClick(View v, int position);
    }


}
