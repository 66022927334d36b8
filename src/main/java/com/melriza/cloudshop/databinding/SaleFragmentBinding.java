/*
 * Holds the views of the sale_fragment layout that carry ids: a SlidingTabLayout, a ViewPager and
 * the binding of an included toolbar layout. It also holds two bindable slots, a ToolbarViewModel
 * and a SaleViewModel, whose setters a subclass supplies. Every static inflate or bind overload
 * uses R.layout.sale_fragment and falls back to DataBindingUtil's default component. Each returns
 * the result cast to this class.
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
import com.melriza.cloudshop.viewmodel.SaleViewModel;
import com.melriza.cloudshop.viewmodel.ToolbarViewModel;

public abstract class SaleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout stTitleLayout;

  /**
   * Binding of the included toolbar layout, which the constructor registers as a contained
   * binding.
   */
  @NonNull
  public final FragmentToolbarBinding toolbarInclude;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The two view models are independent, and each has its own getter and abstract setter.
   */
  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  @Bindable
  protected SaleViewModel mViewModel;

  protected SaleFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SlidingTabLayout stTitleLayout,
      FragmentToolbarBinding toolbarInclude, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stTitleLayout = stTitleLayout;
    this.toolbarInclude = toolbarInclude;
    // Registered right after assignment, so the toolbar binding routes its rebind requests through
    // this binding.
    setContainedBinding(this.toolbarInclude);
    this.viewpager = viewpager;
  }

  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  public abstract void setViewModel(@Nullable SaleViewModel viewModel);

  @Nullable
  public SaleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SaleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then the four-argument overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // A non-null root supplies layout params, and attachToRoot decides whether the view is also
    // added to root.
    return (SaleFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sale_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SaleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the view comes back detached and without container layout params.
    return (SaleFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sale_fragment, null, false, bindingComponent);
  }

  public static SaleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SaleFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches to a view already inflated from sale_fragment instead of inflating a new one.
    return (SaleFragmentBinding)bind(bindingComponent, view, R.layout.sale_fragment);
  }
}
