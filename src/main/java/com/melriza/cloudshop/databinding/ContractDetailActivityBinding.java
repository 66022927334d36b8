/*
 * Exposes the contract_detail_activity views as public final fields: the included toolbar binding
 * and the WebView. It also holds a ContractDetailViewModel as a bindable property. Every static
 * inflate and bind overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.contract_detail_activity, and uses DataBindingUtil.getDefaultComponent when no
 * component is passed. setViewModel is left to a subclass such as
 * ContractDetailActivityBindingImpl, while getViewModel just returns the stored field.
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
import android.webkit.WebView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.order.ContractDetailViewModel;

/**
 * Binding for R.layout.contract_detail_activity: the contract page under the included toolbar.
 */
public abstract class ContractDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final ElionToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  @Bindable
  protected ContractDetailViewModel mViewModel;

  protected ContractDetailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ElionToolbarBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // setContainedBinding makes this binding the toolbar binding's container, so rebind requests
    // raised inside the toolbar are routed up through this binding.
    setContainedBinding(this.toolbar);
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable ContractDetailViewModel viewModel);

  @Nullable
  public ContractDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContractDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContractDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the binding created for this layout extends this class; root and
    // attachToRoot are passed to the inflater unchanged.
    return (ContractDetailActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.contract_detail_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContractDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContractDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false attachToRoot mean the returned root has no parent and takes no
    // layout params from one.
    return (ContractDetailActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.contract_detail_activity, null, false, bindingComponent);
  }

  public static ContractDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ContractDetailActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return (ContractDetailActivityBinding)bind(bindingComponent, view, R.layout.contract_detail_activity);
  }
}
