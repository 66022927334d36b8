/*
 * Binds the item_home list row layout. It exposes the row's root LinearLayout and four text views
 * as final fields, and it holds one bindable sale-goods record for the concrete subclass to apply.
 * The abstract setItemViewModel leaves it to the subclass to decide how a new record reaches the
 * views. getItemViewModel returns the stored record, which is null until one is set. The static
 * inflate overloads build a row from item_home, either under a given parent or detached, and bind
 * wraps a row already inflated from that layout.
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
import com.melriza.cloudshop.entity.SaleGoodsListResult;

public abstract class ItemHomeBinding extends ViewDataBinding {

    @NonNull
    public final TextView infoTv;
    /**
     * The root view of the row. The concrete subclass passes it in from slot 0 of its mapped view
     * array.
     */
    @NonNull
    public final LinearLayout linear;
    @NonNull
    public final TextView numTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView titleTv1;
    /**
     * Protected so the subclass setter can write it directly. That setter reports each change
     * under BR.itemViewModel.
     */
    @Bindable
    protected SaleGoodsListResult.DataBean.RecordsBean mItemViewModel;

    protected ItemHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView infoTv, LinearLayout linear, TextView numTv, TextView priceTv
        , TextView titleTv1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoTv = infoTv;
        this.linear = linear;
        this.numTv = numTv;
        this.priceTv = priceTv;
        this.titleTv1 = titleTv1;
    }

    public abstract void setItemViewModel(@Nullable SaleGoodsListResult.DataBean.RecordsBean itemViewModel);

    @Nullable
    public SaleGoodsListResult.DataBean.RecordsBean getItemViewModel() {
        return mItemViewModel;
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Passing a parent with attachToRoot false gives the row layout parameters from that
        // parent but does not add the row to it.
        return (ItemHomeBinding) DataBindingUtil.<ItemHomeBinding>inflate(inflater, R.layout.item_home, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ItemHomeBinding) DataBindingUtil.<ItemHomeBinding>inflate(inflater, R.layout.item_home, null, false, component);
    }

    public static ItemHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemHomeBinding) bind(component, view, R.layout.item_home);
    }
}
