/*
 * Lists orders in a RecyclerView, binding each record and building a two-space-joined goods line.
 * setStateShow uses stateZm to choose which of the two action buttons and the remaining-quantity
 * block are visible, and what the buttons say. setStateClick then wires the row and both buttons
 * to screens picked by the same stateZm values. Both run on every bind because holders are
 * recycled.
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
import com.melriza.cloudshop.databinding.OrderCommonItemBinding;
import com.melriza.cloudshop.entity.OrderListResult;
import com.melriza.cloudshop.view.activity.goods.GoodsRecordActivity;
import com.melriza.cloudshop.view.activity.goods.NewGoodsActivity;
import com.melriza.cloudshop.view.activity.order.OrderDetailActivity;
import com.melriza.cloudshop.view.activity.order.SignContractActivity;

import java.util.List;

/**
 * 公用的订单列表适配器
 */
public class OrderCommonListAdapter extends RecyclerView.Adapter {
    private List<OrderListResult.DataBean.RecordsBean> mListData;
    private Context context;
    /**
     * Shared by all rows and overwritten on each bind, so it only reflects the record bound last.
     */
    private boolean isShow = false;

    public OrderCommonListAdapter(Context context, List<OrderListResult.DataBean.RecordsBean> mListData) {
        this.mListData = mListData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        OrderCommonItemBinding binding = DataBindingUtil.inflate(((LayoutInflater) viewGroup.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                , R.layout.order_common_item
                , viewGroup
                , false);
        return new ViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final OrderListResult.DataBean.RecordsBean recordsBean = mListData.get(position);
        holder.binding.setItemViewModel(recordsBean);
        //商品品名/品种/品牌
        StringBuilder stringBuilder = new StringBuilder();
        // Non-empty parts are joined with two spaces: "A", "B" and "C" give "A  B  C", and an
        // empty name with a spec present leaves two leading spaces.
        if (!TextUtils.isEmpty(recordsBean.goodsName))
            stringBuilder.append(recordsBean.goodsName);
        if (!TextUtils.isEmpty(recordsBean.specName))
        stringBuilder.append("  ").append(recordsBean.specName);
        if (!TextUtils.isEmpty(recordsBean.brandName))
        stringBuilder.append("  ").append(recordsBean.brandName);
        holder.binding.infoTv.setText(stringBuilder.toString());

        // Maps state to isShow: true for 4, 5, 6 and 7, and false for 1, 3, 9 and any other value.
        switch (recordsBean.state) {
            case 1:
                isShow = false;
                break;
            case 3:
                isShow = false;
                break;
            case 4:
                isShow = true;
                break;
            case 5:
                isShow = true;
                break;
            case 6:
                isShow = true;
                break;
            case 7:
                isShow = true;
                break;
            case 9:
                isShow = false;
                break;
            default:
                isShow = false;
                break;
        }
        setStateShow(holder, recordsBean);
        setStateClick(holder, recordsBean);
    }

    /**
     * Replaces all three click listeners so that a recycled holder acts on its current record.
     */
    private void setStateClick(ViewHolder holder, final OrderListResult.DataBean.RecordsBean recordsBean) {
        holder.binding.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, OrderDetailActivity.class);
                intent.putExtra("order_id", recordsBean.id);
                intent.putExtra("contract_order_id", recordsBean.contractOrderId);
                intent.putExtra("order_code", recordsBean.orderCode);
                context.startActivity(intent);
            }
        });
        // Matches the labels from setStateShow: stateZm 4, 5 or 6 (labelled 提货记录) opens
        // GoodsRecordActivity with quantity, name and remaining delivery, and any other value
        // (labelled 签订合同 for 1, 3 and 9) opens SignContractActivity. For 7 and unknown states the
        // button is hidden.
        holder.binding.state2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (recordsBean.stateZm == 4 || recordsBean.stateZm == 5 || recordsBean.stateZm == 6) {
                    intent.setClass(context, GoodsRecordActivity.class);
                    intent.putExtra("order_id", recordsBean.id);
                    intent.putExtra("order_code", recordsBean.orderCode);
                    intent.putExtra("order_number", recordsBean.num);
                    intent.putExtra("order_name", recordsBean.cername);
                    intent.putExtra("order_show", true);
                    intent.putExtra("order_left", recordsBean.leftDeliveryNum);
                } else {
                    intent.setClass(context, SignContractActivity.class);
                    intent.putExtra("order_id", recordsBean.id);
                    intent.putExtra("contract_order_id", recordsBean.contractOrderId);
                    intent.putExtra("order_code", recordsBean.orderCode);
                    intent.putExtra("order_number", recordsBean.num);
                }
                context.startActivity(intent);
            }
        });
        // Reachable only when setStateShow makes the button visible: stateZm 4 to 6 with
        // deliveryType other than 2.
        holder.binding.state3Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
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

    /**
     * Every branch sets the visibility of state2Rl, state3Rl and leftLl, so a recycled row never
     * keeps the buttons of its previous order. state2Tv text is set only in branches that show
     * state2Rl.
     */
    private void setStateShow(ViewHolder holder, OrderListResult.DataBean.RecordsBean recordsBean) {
        switch (recordsBean.stateZm) {
            case 1://待确认
            case 9://待签收
            case 3:
                holder.binding.state2Rl.setVisibility(View.VISIBLE);
                holder.binding.state3Rl.setVisibility(View.GONE);
                holder.binding.state2Tv.setText("签订合同");
                holder.binding.leftLl.setVisibility(View.GONE);
                break;
            case 4://待发货
            case 5://待收货
            case 6://疑似缺货
                holder.binding.state2Rl.setVisibility(View.VISIBLE);
                holder.binding.state2Tv.setText("提货记录");
                holder.binding.leftLl.setVisibility(View.VISIBLE);
                // deliveryType 2 hides the dispatch button, and every other type shows it labelled
                // 派车.
                if (recordsBean.deliveryType == 2) {//到仓自提
                    holder.binding.state3Rl.setVisibility(View.GONE);
                } else {
                    holder.binding.state3Rl.setVisibility(View.VISIBLE);
                    holder.binding.state3Tv.setText("派车");
                }
                break;
            // Completed orders keep the remaining-quantity block but show no action buttons.
            case 7://已完成
                holder.binding.leftLl.setVisibility(View.VISIBLE);
                holder.binding.state2Rl.setVisibility(View.GONE);
                holder.binding.state3Rl.setVisibility(View.GONE);
                break;
            default:
                holder.binding.leftLl.setVisibility(View.GONE);
                holder.binding.state2Rl.setVisibility(View.GONE);
                holder.binding.state3Rl.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return mListData.size();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private OrderCommonItemBinding binding;

        private ViewHolder(OrderCommonItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
