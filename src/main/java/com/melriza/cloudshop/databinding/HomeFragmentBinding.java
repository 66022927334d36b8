/*
 * Binds the home_fragment layout. It exposes a banner, two image views, a search field, a
 * swipe-refresh container and a header-capable recycler list as final fields. It also holds one
 * bindable HomeViewModel, which the concrete subclass sets. The subclass constructor fills these
 * fields once, and nothing reassigns them. The static inflate overloads build the view tree from
 * home_fragment and return its binding, and bind wraps a view already inflated from that layout.
 * Overloads without a component use DataBindingUtil's default one.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.view.widgets.RightPicClickEditText;
import com.melriza.cloudshop.view.widgets.recycler.HeaderRecyclerView;
import com.melriza.cloudshop.viewmodel.HomeViewModel;
import com.youth.banner.Banner;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView purchaseImg;
    @NonNull
    public final HeaderRecyclerView recycler;
    @NonNull
    public final ImageView saleImg;
    @NonNull
    public final RightPicClickEditText searchEditText;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshWidget;
    /**
     * Read through getViewModel. It stays null until the subclass setter stores a value.
     */
    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields this binding watches. The concrete
     * subclass passes 0.
     */
    protected HomeFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Banner banner, ImageView purchaseImg, HeaderRecyclerView recycler, ImageView saleImg
        , RightPicClickEditText searchEditText, SwipeRefreshLayout swipeRefreshWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.purchaseImg = purchaseImg;
        this.recycler = recycler;
        this.saleImg = saleImg;
        this.searchEditText = searchEditText;
        this.swipeRefreshWidget = swipeRefreshWidget;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters for the new view's root.
        return (HomeFragmentBinding) DataBindingUtil.<HomeFragmentBinding>inflate(inflater, R.layout.home_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (HomeFragmentBinding) DataBindingUtil.<HomeFragmentBinding>inflate(inflater, R.layout.home_fragment, null, false, component);
    }

    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Calls the inherited static bind with this layout's id, and the cast narrows the returned
        // binding to this class.
        return (HomeFragmentBinding) bind(component, view, R.layout.home_fragment);
    }
}
