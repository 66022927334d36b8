/*
 * Exposes the order detail screen's two included layouts, the order detail section and the
 * toolbar, as child bindings, and holds the OrderDetailViewModel the layout binds to. The
 * constructor registers both children through setContainedBinding, so they are tied to this
 * binding before anything else touches them. Every inflate and bind overload resolves through
 * DataBindingUtil with R.layout.order_detail_activity, using the default component when none is
 * passed.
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

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.OrderDetailViewModel;

public abstract class OrderDetailActivityBinding extends ViewDataBinding {
  /**
   * Each child binding comes from an included layout; as a final field it stays the same object
   * for the life of this binding.
   */
  @NonNull
  public final OrderDetailIncludeBinding orderDetailInclude;

  @NonNull
  public final ElionToolbarBinding toolbar;

  @Bindable
  protected OrderDetailViewModel mViewModel;

  protected OrderDetailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, OrderDetailIncludeBinding orderDetailInclude,
      ElionToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderDetailInclude = orderDetailInclude;
    // setContainedBinding makes this binding the container of the child, so a rebind the child
    // requests is forwarded to this binding instead of being scheduled on its own.
    setContainedBinding(this.orderDetailInclude);
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

  /**
   * This returns mViewModel as last stored, or null if no model has been set.
   */
  @Nullable
  public OrderDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (OrderDetailActivityBinding)DataBindingUtil.<OrderDetailActivityBinding>inflate(inflater, R.layout.order_detail_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root view gets no parent layout params and is not attached anywhere.
    return (OrderDetailActivityBinding)DataBindingUtil.<OrderDetailActivityBinding>inflate(inflater, R.layout.order_detail_activity, null, false, bindingComponent);
  }

  /**
   * This wraps a view already inflated from order_detail_activity instead of inflating a new one.
   */
  public static OrderDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OrderDetailActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (OrderDetailActivityBinding)bind(bindingComponent, view, R.layout.order_detail_activity);
  }
}
