/*
 * Lists pick-up orders with data binding and adds a summary line of goods name, spec and brand. It
 * hides the dispatch button for deliveryType 2. Three taps open the order detail, the pick-up
 * record or the new pick-up screen, and each target gets the row's fields as Intent extras under
 * fixed keys, which must match what those activities read.
 */
package com.melriza.cloudshop.adapter;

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
import com.melriza.cloudshop.databinding.GoodsItemBinding;
import com.melriza.cloudshop.entity.OrderListResult;
import com.melriza.cloudshop.view.activity.goods.GoodsRecordActivity;
import com.melriza.cloudshop.view.activity.goods.NewGoodsActivity;
import com.melriza.cloudshop.view.activity.order.OrderDetailActivity;

import java.util.List;

/**
 * 提货订单列表适配器
 */
public class GoodsListAdapter extends RecyclerView.Adapter {
    /**
     * Rows read this list by position, so it must not be null.
     */
    private List<OrderListResult.DataBean.RecordsBean> mListData;
    private Context context;

    public GoodsListAdapter(Context context, List<OrderListResult.DataBean.RecordsBean> mListData) {
        this.mListData = mListData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        GoodsItemBinding binding = DataBindingUtil.inflate(((LayoutInflater) viewGroup.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                , R.layout.goods_item
                , viewGroup
                , false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The bean is taken once and shared by the summary, the button state and the click
        // listeners.
        final OrderListResult.DataBean.RecordsBean recordsBean = mListData.get(position);
        holder.binding.setItemViewModel(recordsBean);
        //商品品名/品种/品牌
        StringBuilder stringBuilder = new StringBuilder();
        // Empty parts are skipped and the rest are joined by two spaces. For example, goodsName
        // "Rice", an empty specName and brandName "Gold" give "Rice  Gold". When goodsName is
        // empty, the line starts with the two spaces.
        if (!TextUtils.isEmpty(recordsBean.goodsName))
            stringBuilder.append(recordsBean.goodsName);
        if (!TextUtils.isEmpty(recordsBean.specName))
            stringBuilder.append("  ").append(recordsBean.specName);
        if (!TextUtils.isEmpty(recordsBean.brandName))
            stringBuilder.append("  ").append(recordsBean.brandName);
        holder.binding.infoTv.setText(stringBuilder.toString());
        // As on the order list (OrderCommonListAdapter), deliveryType 2 gets no dispatch button.
        if (recordsBean.deliveryType == 2) {
            holder.binding.goodsTv.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are recycled. A row hidden for
            // type 2 must be shown again when it is rebound to another type.
            holder.binding.goodsTv.setVisibility(View.VISIBLE);
        }
        setClick(holder, recordsBean);
    }

    /**
     * Listeners are set on every bind, and each captures this row's bean.
     */
    private void setClick(ViewHolder holder, final OrderListResult.DataBean.RecordsBean recordsBean) {
        // Opens the order detail with the order id, contract order id and order code.
        holder.binding.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, OrderDetailActivity.class);
                intent.putExtra("order_id", recordsBean.id);
                intent.putExtra("contract_order_id", recordsBean.contractOrderId);
                intent.putExtra("order_code", recordsBean.orderCode);
                // context must be able to start activities. No FLAG_ACTIVITY_NEW_TASK is added, so
                // it has to be an activity context.
                context.startActivity(intent);
            }
        });
        // 提货记录
        holder.binding.goodsHistoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the pick-up record with the order's id, code, num, cername and remaining
                // quantity, plus order_show set to true.
                intent.setClass(context, GoodsRecordActivity.class);
                intent.putExtra("order_id", recordsBean.id);
                intent.putExtra("order_code", recordsBean.orderCode);
                intent.putExtra("order_number", recordsBean.num);
                intent.putExtra("order_name", recordsBean.cername);
                intent.putExtra("order_show", true);
                intent.putExtra("order_left", recordsBean.leftDeliveryNum);
                context.startActivity(intent);
            }
        });
        // 派车
        holder.binding.goodsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the new pick-up screen with the order id, erp and owner ids,
                // transferRightFlag and the remaining quantity, plus order_show set to true.
                intent.setClass(context, NewGoodsActivity.class);
                intent.putExtra("order_id", recordsBean.id);
                intent.putExtra("erp_id", recordsBean.erpId);
                intent.putExtra("ownerCorp_id", recordsBean.ownerCorpId);
                intent.putExtra("transferRightFlag", recordsBean.transferRightFlag);
                intent.putExtra("order_show", true);
                intent.putExtra("order_left", recordsBean.leftDeliveryNum);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Holds the binding so the summary and setClick reach views without lookups.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private GoodsItemBinding binding;

        private ViewHolder(GoodsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
