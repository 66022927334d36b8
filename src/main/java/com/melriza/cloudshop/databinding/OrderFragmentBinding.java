/*
 * Holds the views of the order screen layout: a sliding tab strip, a view pager and an included
 * toolbar layout, plus two view-model slots. The static inflate and bind methods create or attach
 * a binding for R.layout.order_fragment through DataBindingUtil. The constructor receives views
 * that a concrete subclass has already located. Both setters are abstract so the subclass can
 * store the model, mark it dirty and schedule a rebind, while the getters only return the stored
 * fields.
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
import com.melriza.cloudshop.viewmodel.OrderViewModel;
import com.melriza.cloudshop.viewmodel.ToolbarViewModel;

public abstract class OrderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout stTitleLayout;
  @NonNull
  public final FragmentToolbarBinding toolbarInclude;
  @NonNull
  public final ViewPager viewpager;
  @Bindable
  protected OrderViewModel mViewModel;
  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  protected OrderFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SlidingTabLayout stTitleLayout,
      FragmentToolbarBinding toolbarInclude, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stTitleLayout = stTitleLayout;
    this.toolbarInclude = toolbarInclude;
    // Makes this binding the container of the included toolbar binding; the subclass then forwards
    // invalidation, pending-binding checks and the lifecycle owner to it.
    setContainedBinding(this.toolbarInclude);
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable OrderViewModel viewModel);

  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  @Nullable
  public OrderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component, then share
    // the same inflate path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast expects the binding that DataBindingUtil builds for order_fragment to be of this
    // type; any other type throws ClassCastException here.
    return (OrderFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.order_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return (OrderFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.order_fragment, null, false, bindingComponent);
  }

  public static OrderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OrderFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from order_fragment instead of inflating a new one.
    return (OrderFragmentBinding)bind(bindingComponent, view, R.layout.order_fragment);
  }
}
