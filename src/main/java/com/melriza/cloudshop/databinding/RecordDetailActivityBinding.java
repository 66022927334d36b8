/*
 * Abstract binding for record_detail_activity that exposes its views as final fields and keeps the
 * view model in a @Bindable field. The subclass constructor passes in the views it mapped, and
 * this constructor stores them and registers the toolbar and recycler as contained bindings. The
 * static inflate and bind overloads go through DataBindingUtil, use the default component when
 * none is given, and cast the result to this type.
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
import android.widget.LinearLayout;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.goods.RecordDetailViewModel;

/**
 * Binding for the delivery record detail screen: the signed document's web view, the letter panel
 * (frame) with the company and text from RecordDetailViewModel, and the included toolbar and
 * driver list.
 */
public abstract class RecordDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final FragmentCommonRecyclerBinding recycler;

  @NonNull
  public final ElionToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Stays null until setViewModel assigns it; getViewModel returns it as is.
   */
  @Bindable
  protected RecordDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected RecordDetailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout frame, FragmentCommonRecyclerBinding recycler,
      ElionToolbarBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.recycler = recycler;
    // Registering each include as contained links it to this binding, so its rebinds run under
    // this one.
    setContainedBinding(this.recycler);
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
    this.webView = webView;
  }

  /**
   * The implementation stores the view model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RecordDetailViewModel viewModel);

  @Nullable
  public RecordDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout params.
    return (RecordDetailActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.record_detail_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecordDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent leaves the root detached and without parent layout params.
    return (RecordDetailActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.record_detail_activity, null, false, bindingComponent);
  }

  public static RecordDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecordDetailActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from record_detail_activity.
    return (RecordDetailActivityBinding)bind(bindingComponent, view, R.layout.record_detail_activity);
  }
}
