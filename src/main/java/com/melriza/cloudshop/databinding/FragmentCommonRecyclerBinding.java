/*
 * Gives typed access to the fragment_common_recycler views (commonFrame, swipeRefreshWidget,
 * recyclerView, noResultRl and resultImg). It also keeps the RecyclerViewModel passed to the
 * subclass's setRecyclerViewModel. The static inflate and bind overloads all resolve to
 * R.layout.fragment_common_recycler through DataBindingUtil and cast the result to this type. The
 * short forms fill in the default DataBindingComponent.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.RecyclerViewModel;

/**
 * Binding for R.layout.fragment_common_recycler, the shared list block: a pull-to-refresh list and,
 * over it, the no-data / error image.
 */
public abstract class FragmentCommonRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout commonFrame;

  @NonNull
  public final RelativeLayout noResultRl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView resultImg;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshWidget;

  /**
   * Last value given to setRecyclerViewModel, which getRecyclerViewModel returns as is. It stays
   * null until set.
   */
  @Bindable
  protected RecyclerViewModel mRecyclerViewModel;

  /**
   * The subclass must pass the views in this parameter order, and _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected FragmentCommonRecyclerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout commonFrame, RelativeLayout noResultRl,
      RecyclerView recyclerView, ImageView resultImg, SwipeRefreshLayout swipeRefreshWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonFrame = commonFrame;
    this.noResultRl = noResultRl;
    this.recyclerView = recyclerView;
    this.resultImg = resultImg;
    this.swipeRefreshWidget = swipeRefreshWidget;
  }

  /**
   * Implemented by the subclass, which decides whether storing the value also schedules a rebind.
   */
  public abstract void setRecyclerViewModel(@Nullable RecyclerViewModel recyclerViewModel);

  @Nullable
  public RecyclerViewModel getRecyclerViewModel() {
    return mRecyclerViewModel;
  }

  /**
   * attachToRoot true adds the inflated tree to root. False uses root only for layout parameters.
   */
  @NonNull
  public static FragmentCommonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentCommonRecyclerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_common_recycler, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCommonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root view.
   */
  @NonNull
  public static FragmentCommonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentCommonRecyclerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_common_recycler, null, false, bindingComponent);
  }

  public static FragmentCommonRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root view of a fragment_common_recycler tree, and the result is cast to this
   * type.
   */
  public static FragmentCommonRecyclerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentCommonRecyclerBinding)bind(bindingComponent, view, R.layout.fragment_common_recycler);
  }
}
