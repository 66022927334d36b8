/*
 * Declares the views of quotation_detail_activity that callers reach directly, an included toolbar
 * binding and a WebView, along with the view model slot. The static inflate and bind methods pass
 * the layout id to DataBindingUtil and cast the result to this type, and a concrete subclass
 * supplies setViewModel and the binding logic.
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
import com.melriza.cloudshop.viewmodel.QuotationDetailViewModel;

/**
 * Binding for R.layout.quotation_detail_activity: the news page under the included toolbar.
 */
public abstract class QuotationDetailActivityBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout, registered as a contained binding by the constructor.
   */
  @NonNull
  public final ElionToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  @Bindable
  protected QuotationDetailViewModel mViewModel;

  protected QuotationDetailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ElionToolbarBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // Links the toolbar to this binding, so that its rebind requests go through this binding
    // instead of running on their own.
    setContainedBinding(this.toolbar);
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable QuotationDetailViewModel viewModel);

  @Nullable
  public QuotationDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QuotationDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the view is added to root, and with false
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuotationDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (QuotationDetailActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.quotation_detail_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static QuotationDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuotationDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the layout params of the layout's root element are not applied.
    return (QuotationDetailActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.quotation_detail_activity, null, false, bindingComponent);
  }

  public static QuotationDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static QuotationDetailActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from quotation_detail_activity instead of inflating a new one.
    return (QuotationDetailActivityBinding)bind(bindingComponent, view, R.layout.quotation_detail_activity);
  }
}
