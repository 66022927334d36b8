/*
 * Gives typed access to the views of the order_all_fragment layout and to the order view model
 * bound to it. The static inflate and bind methods go through DataBindingUtil and cast the result
 * to this type; when the caller gives no component, they pass the default one.
 * OrderAllFragmentBindingImpl is the concrete subclass: it fills the view fields from the mapped
 * layout and implements setViewModel.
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
import android.widget.Button;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.order.OrderAllViewModel;

/**
 * View references for the order_all_fragment layout. The fields are final and are assigned once, in
 * the constructor.
 */
public abstract class OrderAllFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView numberTv;

  /**
   * This is the binding of the included fragment_common_recycler layout rather than a plain view,
   * so its own bindings are run and invalidated together with this one.
   */
  @NonNull
  public final FragmentCommonRecyclerBinding recycler;

  /**
   * Stays null until setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected OrderAllViewModel mViewModel;

  protected OrderAllFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button loginButton, TextView numberTv,
      FragmentCommonRecyclerBinding recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.numberTv = numberTv;
    this.recycler = recycler;
    // Registers this binding as the container of recycler, so rebind requests from the included
    // layout are handed up to this binding.
    setContainedBinding(this.recycler);
  }

  public abstract void setViewModel(@Nullable OrderAllViewModel viewModel);

  @Nullable
  public OrderAllViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OrderAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while order_all_fragment is laid out for this binding class.
    return (OrderAllFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.order_all_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrderAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the inflated root comes back detached, and the caller
    // must add it to a container.
    return (OrderAllFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.order_all_fragment, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from order_all_fragment; binds it with the default component.
   */
  public static OrderAllFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OrderAllFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated order_all_fragment layout.
    return (OrderAllFragmentBinding)bind(bindingComponent, view, R.layout.order_all_fragment);
  }
}
