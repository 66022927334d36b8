/*
 * Typed handle for the sales_hall_number_fragment layout: its login button, the nested common
 * recycler binding, and a slot for a SalesHallNumberViewModel that a subclass fills through
 * setViewModel. Use the inflate overloads to create a new view tree, and the bind overloads to
 * wrap an existing one. Overloads without a component pass DataBindingUtil's default, and every
 * path casts the library result to this type.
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

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.sales.SalesHallNumberViewModel;

/**
 * Binding for the sales_hall_number_fragment layout: a login button, an included recycler binding
 * and one bindable view model.
 */
public abstract class SalesHallNumberFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;
  @NonNull
  public final FragmentCommonRecyclerBinding recycler;
  /**
   * Holds whatever setViewModel last stored, or null if nothing has been stored yet. getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected SalesHallNumberViewModel mViewModel;

  protected SalesHallNumberFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button loginButton, FragmentCommonRecyclerBinding recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.recycler = recycler;
    // Links the recycler include to this binding, so a rebind the include requests goes through
    // this one.
    setContainedBinding(this.recycler);
  }

  /**
   * The concrete subclass implements this, and a null value is allowed.
   */
  public abstract void setViewModel(@Nullable SalesHallNumberViewModel viewModel);

  @Nullable
  public SalesHallNumberViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SalesHallNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is non-null, it provides the layout params for the new tree even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SalesHallNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while sales_hall_number_fragment maps to this binding type.
    return (SalesHallNumberFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sales_hall_number_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SalesHallNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SalesHallNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent and not attached, so the caller must add getRoot() to its container.
    return (SalesHallNumberFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sales_hall_number_fragment, null, false, bindingComponent);
  }

  public static SalesHallNumberFragmentBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SalesHallNumberFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a sales_hall_number_fragment layout, or the cast fails.
    return (SalesHallNumberFragmentBinding)bind(bindingComponent, view, R.layout.sales_hall_number_fragment);
  }
}
