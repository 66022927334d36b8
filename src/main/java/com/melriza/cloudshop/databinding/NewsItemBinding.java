/*
 * Gives typed access to one news row: the ImageView and the root LinearLayout of
 * R.layout.news_item, plus the RecordsBean the row shows. The static inflate and bind methods call
 * DataBindingUtil with R.layout.news_item and cast the result, so they work only while that layout
 * is wired to this binding class. The overloads without a DataBindingComponent pass the default
 * component. setItemViewModel is left to the subclass, which stores the record and schedules the
 * text update.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.NewsListResult;

/**
 * Binding for R.layout.news_item, one row of NewsListResult.DataBean.RecordsBean.
 */
public abstract class NewsItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout linear;
    /**
     * Holds the last record handed to setItemViewModel, and getItemViewModel returns null until
     * one is set.
     */
    @Bindable
    protected NewsListResult.DataBean.RecordsBean mItemViewModel;

    /**
     * Both views arrive already resolved from the inflated layout, so the fields are final and are
     * never reassigned.
     */
    protected NewsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView image, LinearLayout linear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.linear = linear;
    }

    public abstract void setItemViewModel(@Nullable NewsListResult.DataBean.RecordsBean itemViewModel);

    @Nullable
    public NewsListResult.DataBean.RecordsBean getItemViewModel() {
        return mItemViewModel;
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (NewsItemBinding) DataBindingUtil.<NewsItemBinding>inflate(inflater, R.layout.news_item, root, attachToRoot, component);
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent and attachToRoot false, the row view comes back unattached and the caller
        // must add it to a view group itself.
        return (NewsItemBinding) DataBindingUtil.<NewsItemBinding>inflate(inflater, R.layout.news_item, null, false, component);
    }

    public static NewsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NewsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only if the view is the root of an inflated news_item layout.
        return (NewsItemBinding) bind(component, view, R.layout.news_item);
    }
}
