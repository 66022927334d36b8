/*
 * Shows sale orders as RecyclerView rows from the sale_common_item data-binding layout and turns
 * taps on them into activity launches. onBindViewHolder fills the name, quantity and price text
 * from the record. setStateShow then sets, from stateZm, which of the two action areas state2Rl
 * and state3Rl are visible and what they say. setStateClick attaches three click handlers, each
 * building an Intent from the bound record. The row opens the order detail, state2Rl opens either
 * the record list or the contract screen, and state3Rl opens the new-goods screen. The
 * constructor's Context starts every one of these activities.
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
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.databinding.SaleCommonItemBinding;
import com.melriza.cloudshop.entity.SaleOrderListResult;
import com.melriza.cloudshop.view.activity.goods.GoodsRecordActivity;
import com.melriza.cloudshop.view.activity.goods.NewGoodsActivity;
import com.melriza.cloudshop.view.activity.order.OrderDetailActivity;
import com.melriza.cloudshop.view.activity.order.SignContractActivity;

import java.util.List;

public class SaleCommonListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SaleOrderListResult.DataBean.RecordsBean> mListData;
    /**
     * One field for the whole adapter, rewritten on every bind, so it holds the value for
     * whichever row was bound last.
     */
    private boolean isShow = false;
    /**
     * Read once from shared preferences at construction, with 0 when the key is absent.
     */
    private int appUserId;

    public SaleCommonListAdapter(Context context, List<SaleOrderListResult.DataBean.RecordsBean> listData) {
        this.mListData = listData;
        this.context = context;
        appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached, because RecyclerView adds the row to the parent itself.
        SaleCommonItemBinding saleCommonItemBinding = DataBindingUtil.inflate((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.sale_common_item, parent, false);
        return new ViewHolder(saleCommonItemBinding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final SaleOrderListResult.DataBean.RecordsBean recordsBean = mListData.get(position);
        viewHolder.binding.setItemViewModel(recordsBean);
        // Joins the non-empty name parts with two spaces: goodsName "A", specName "S" and an empty
        // brandName give "A  S".
        StringBuilder s = new StringBuilder();
        if (!TextUtils.isEmpty(recordsBean.goodsName)) {
            s.append(recordsBean.goodsName);
        }
        if (!TextUtils.isEmpty(recordsBean.specName)) {
            s.append("  ").append(recordsBean.specName);
        }
        if (!TextUtils.isEmpty(recordsBean.brandName)) {
            s.append("  ").append(recordsBean.brandName);
        }
        viewHolder.binding.infoTv.setText(s.toString());
        // With frameContractFlag set, quantity and price show a dash instead of the record's
        // values. Otherwise num and price are concatenated as they are.
        if (recordsBean.frameContractFlag) {
            viewHolder.binding.numberTv.setText("-吨");
            viewHolder.binding.priceTv.setText("-元/吨");
        } else {
            viewHolder.binding.numberTv.setText(recordsBean.num + "吨");
            viewHolder.binding.priceTv.setText(recordsBean.price + "元/吨");
        }
        // state 4, 5, 6 or 7 sets isShow to true, and any other state sets it to false.
        switch (recordsBean.state) {
            case 4:
            case 5:
            case 6:
            case 7:
                isShow = true;
                break;
            default:
                isShow = false;
                break;
        }
        // Visibility and labels come first, then the handlers. Both are redone on each bind, so a
        // recycled row takes the new record's state in full.
        setStateShow(viewHolder, recordsBean);
        setStateClick(viewHolder,recordsBean);
    }

    /**
     * Each handler is new per bind and captures the final recordsBean, so a tap always uses the
     * record from that row's latest bind.
     */
    private void setStateClick(ViewHolder holder, final SaleOrderListResult.DataBean.RecordsBean recordsBean) {
        // The whole row opens OrderDetailActivity, keyed by the order id, contract order id and
        // order code.
        holder.binding.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, OrderDetailActivity.class);
                intent.putExtra("order_id", recordsBean.id);
                intent.putExtra("contract_order_id", recordsBean.contractOrderId);
                intent.putExtra("order_code", recordsBean.orderCode);
                context.startActivity(intent);
            }
        });
        holder.binding.state2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Matches setStateShow: for stateZm 4 to 6 the area is the records button and
                // opens GoodsRecordActivity. setStateShow shows it otherwise only for 1, 3 and 9,
                // which reach SignContractActivity. A hidden view takes no taps.
                if (recordsBean.stateZm == 4 || recordsBean.stateZm == 5 || recordsBean.stateZm == 6) {
                    intent.setClass(context, GoodsRecordActivity.class);
                    intent.putExtra("order_id", recordsBean.id);
                    intent.putExtra("order_code", recordsBean.orderCode);
                    intent.putExtra("order_number", recordsBean.num);
                    intent.putExtra("order_name", recordsBean.cername);
                    // Always false from this list. The remaining extras carry the outstanding
                    // quantity, contract flag and delivery type that the records screen receives.
                    intent.putExtra("order_show", false);
                    intent.putExtra("order_left", recordsBean.leftDeliveryNum);
                    intent.putExtra("order_frameContractFlag", recordsBean.frameContractFlag);
                    intent.putExtra("order_deliveryType", recordsBean.deliveryType);

                } else {
                    // Takes the contract order id and quantity along with the order id and code.
                    intent.setClass(context, SignContractActivity.class);
                    intent.putExtra("order_id", recordsBean.id);
                    intent.putExtra("contract_order_id", recordsBean.contractOrderId);
                    intent.putExtra("order_code", recordsBean.orderCode);
                    intent.putExtra("order_number", recordsBean.num);
                }
                context.startActivity(intent);
            }
        });
        // Reachable only when setStateShow leaves state3Rl visible, which happens for stateZm 4 to
        // 6 with a deliveryType other than 1. The intent opens NewGoodsActivity with the ERP id,
        // owner corp id and transfer flag.
        holder.binding.state3Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, NewGoodsActivity.class);
                intent.putExtra("order_id", recordsBean.id);
                intent.putExtra("erp_id", recordsBean.erpId);
                intent.putExtra("ownerCorp_id", recordsBean.ownerCorpId);
                intent.putExtra("transferRightFlag", recordsBean.transferRightFlag);
                intent.putExtra("order_show", false);
                intent.putExtra("order_left", recordsBean.leftDeliveryNum);
                intent.putExtra("order_frameContractFlag", recordsBean.frameContractFlag);
                context.startActivity(intent);
            }
        });
    }

    /**
     * For stateZm 1, 3 and 9 only the contract button shows. For 4 to 6 the records button shows,
     * and the dispatch button unless deliveryType is 1. Any other value hides both.
     */
    private void setStateShow(ViewHolder holder, SaleOrderListResult.DataBean.RecordsBean recordsBean) {
        switch (recordsBean.stateZm) {
            case 1:
            case 3:
            case 9:
                holder.binding.state2Rl.setVisibility(View.VISIBLE);
                holder.binding.state3Rl.setVisibility(View.GONE);
                // Setting the label here keeps a row recycled from a stateZm 4 to 6 record from
                // keeping its records label.
                holder.binding.state2Tv.setText("签订合同");
                break;
            case 4:
            case 5:
            case 6:
                holder.binding.state2Rl.setVisibility(View.VISIBLE);
                holder.binding.state3Rl.setVisibility(View.VISIBLE);
                // A deliveryType other than 1 or 2 leaves state2Tv's and state3Tv's text as an
                // earlier bind left them.
                if (recordsBean.deliveryType == 1) {// 自提
                    holder.binding.state2Tv.setText("提货记录");
                    holder.binding.state3Rl.setVisibility(View.GONE);
                } else if (recordsBean.deliveryType == 2) {// 送货
                    holder.binding.state2Tv.setText("送货记录");
                    // state3Tv is made visible explicitly because it sits inside state3Rl, and
                    // only this branch labels it.
                    holder.binding.state3Tv.setVisibility(View.VISIBLE);
                    holder.binding.state3Tv.setText("派车");
                }
                break;
            default:
                holder.binding.state2Rl.setVisibility(View.GONE);
                holder.binding.state3Rl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // mListData must not be null, because size() is called on it without a check.
        return mListData.size();
    }

    /**
     * Keeps the binding so the bind and click code can reach the row's views directly.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private SaleCommonItemBinding binding;

        private ViewHolder(SaleCommonItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
