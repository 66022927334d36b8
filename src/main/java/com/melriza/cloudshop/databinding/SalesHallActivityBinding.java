/*
 * Defines the typed handle for the sales_hall_activity layout: final references to its sliding tab
 * layout, its view pager and the nested toolbar binding, plus a view model slot that a subclass
 * fills through setViewModel. The inflate overloads build a new view tree, and the bind overloads
 * wrap a view that already exists. The overloads without a component pass DataBindingUtil's
 * default one, and each path casts the library's result to this type.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.SalesHallViewModel;

/**
 * Holds sales_hall_activity's tab layout, view pager and included toolbar, plus a bindable view
 * model.
 */
public abstract class SalesHallActivityBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout stTitleLayout;

  @NonNull
  public final FragmentToolbarBinding toolbarInclude;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Holds the last value given to setViewModel. It is null until one is set, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected SalesHallViewModel mViewModel;

  protected SalesHallActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SlidingTabLayout stTitleLayout,
      FragmentToolbarBinding toolbarInclude, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stTitleLayout = stTitleLayout;
    this.toolbarInclude = toolbarInclude;
    // Links the included toolbar binding to this one, so a rebind that the include requests is
    // routed through this binding.
    setContainedBinding(this.toolbarInclude);
    this.viewpager = viewpager;
  }

  /**
   * The concrete subclass supplies the body, and null is an accepted value.
   */
  public abstract void setViewModel(@Nullable SalesHallViewModel viewModel);

  @Nullable
  public SalesHallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SalesHallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, LayoutInflater uses it for the new tree's layout params even if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SalesHallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (SalesHallActivityBinding)DataBindingUtil.inflate(inflater, R.layout.sales_hall_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SalesHallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SalesHallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return (SalesHallActivityBinding)DataBindingUtil.inflate(inflater, R.layout.sales_hall_activity, null, false, bindingComponent);
  }

  /**
   * The view must already be inflated from sales_hall_activity.
   */
  public static SalesHallActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SalesHallActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to the inherited static bind with this layout's id. The cast holds only while that
    // id maps to this binding type.
    return (SalesHallActivityBinding)bind(bindingComponent, view, R.layout.sales_hall_activity);
  }
}
