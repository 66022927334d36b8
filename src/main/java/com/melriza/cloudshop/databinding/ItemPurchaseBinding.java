/*
 * Binds the item_purchase list row layout. It exposes the row's root LinearLayout and seven text
 * views as final fields, and it holds one bindable purchase-list record that the concrete subclass
 * accepts through setItemViewModel. The static inflate overloads build a row from item_purchase,
 * either under a given parent or detached with a null root. bind wraps a row already inflated from
 * that layout. Overloads without a component fall back to DataBindingUtil's default one, and every
 * result is cast down from the library's general binding type.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.PurchaseListResult;

public abstract class ItemPurchaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView cernameTv;
    @NonNull
    public final TextView dataTv;
    @NonNull
    public final TextView infoTv;
    @NonNull
    public final LinearLayout linear;
    @NonNull
    public final TextView numTv;
    @NonNull
    public final TextView state3Tv;
    @NonNull
    public final TextView stateTv;
    @NonNull
    public final TextView transferTv;
    /**
     * Holds a PurchaseListResult record, not the sale-goods record used by the item_home and
     * footer bindings. getItemViewModel returns it, and it is null until set.
     */
    @Bindable
    protected PurchaseListResult.DataBean.RecordsBean mItemViewModel;

    /**
     * The view parameters follow the alphabetical order of the field names, so a subclass must
     * pass each slot of its mapped view array in that same order.
     */
    protected ItemPurchaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView cernameTv, TextView dataTv, TextView infoTv, LinearLayout linear
        , TextView numTv, TextView state3Tv, TextView stateTv, TextView transferTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cernameTv = cernameTv;
        this.dataTv = dataTv;
        this.infoTv = infoTv;
        this.linear = linear;
        this.numTv = numTv;
        this.state3Tv = state3Tv;
        this.stateTv = stateTv;
        this.transferTv = transferTv;
    }

    public abstract void setItemViewModel(@Nullable PurchaseListResult.DataBean.RecordsBean itemViewModel);

    @Nullable
    public PurchaseListResult.DataBean.RecordsBean getItemViewModel() {
        return mItemViewModel;
    }

    @NonNull
    public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemPurchaseBinding) DataBindingUtil.<ItemPurchaseBinding>inflate(inflater, R.layout.item_purchase, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null root, LayoutInflater creates no layout parameters for the row's root view.
        // The row takes its parameters from whatever parent it is later added to.
        return (ItemPurchaseBinding) DataBindingUtil.<ItemPurchaseBinding>inflate(inflater, R.layout.item_purchase, null, false, component);
    }

    public static ItemPurchaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPurchaseBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemPurchaseBinding) bind(component, view, R.layout.item_purchase);
    }
}
