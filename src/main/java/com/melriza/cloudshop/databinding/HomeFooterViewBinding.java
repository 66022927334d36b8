/*
 * Binds the home_footer_view layout. It exposes the layout's one text view as a final field and
 * holds one bindable sale-goods record, which each concrete subclass accepts through
 * setItemViewModel. The static inflate overloads build the view tree from that layout and return
 * its binding. bind wraps a view that was already inflated from that layout. Overloads without a
 * component argument pass DataBindingUtil's default component, and overloads without a parent
 * inflate with a null root and attachToRoot false.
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
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.SaleGoodsListResult;

/**
 * 列表脚布局
 *
 */
public abstract class HomeFooterViewBinding extends ViewDataBinding {

    /**
     * The subclass constructor passes this in from the mapped view array, so it refers to the view
     * with id footer_tv in this layout.
     */
    @NonNull
    public final TextView footerTv;
    @Bindable
    protected SaleGoodsListResult.DataBean.RecordsBean mItemViewModel;

    protected HomeFooterViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView footerTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerTv = footerTv;
    }

    /**
     * Each concrete binding stores the record in mItemViewModel, and getItemViewModel returns that
     * value, which is null until a record is set.
     */
    public abstract void setItemViewModel(@Nullable SaleGoodsListResult.DataBean.RecordsBean itemViewModel);

    @Nullable
    public SaleGoodsListResult.DataBean.RecordsBean getItemViewModel() {
        return mItemViewModel;
    }

    @NonNull
    public static HomeFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (HomeFooterViewBinding) DataBindingUtil.<HomeFooterViewBinding>inflate(inflater, R.layout.home_footer_view, root, attachToRoot, component);
    }

    @NonNull
    public static HomeFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (HomeFooterViewBinding) DataBindingUtil.<HomeFooterViewBinding>inflate(inflater, R.layout.home_footer_view, null, false, component);
    }

    public static HomeFooterViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeFooterViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Calls the inherited static bind with this layout's id for a view already inflated from
        // home_footer_view, and the cast narrows the general binding type to this class.
        return (HomeFooterViewBinding) bind(component, view, R.layout.home_footer_view);
    }
}
