/*
 * Declares the one view of quotation_info_list_activity that callers reach, the binding of an
 * included recycler layout, along with the view model slot. The static inflate and bind methods
 * pass this layout id to DataBindingUtil and cast the result, and a subclass supplies
 * setViewModel.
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
import com.melriza.cloudshop.viewmodel.QuotationInfoListViewModel;

/**
 * Binding for R.layout.quotation_info_list_activity: the included news list.
 */
public abstract class QuotationInfoListActivityBinding extends ViewDataBinding {
  /**
   * Binding of the included recycler layout; callers reach the list's views through it rather than
   * through fields here.
   */
  @NonNull
  public final FragmentCommonRecyclerBinding recycler;

  /**
   * Filled by the subclass's setViewModel and returned as is by getViewModel; it stays null until
   * then.
   */
  @Bindable
  protected QuotationInfoListViewModel mViewModel;

  protected QuotationInfoListActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FragmentCommonRecyclerBinding recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    // Makes this binding the container of the recycler binding, so that its rebind requests go
    // through this one.
    setContainedBinding(this.recycler);
  }

  public abstract void setViewModel(@Nullable QuotationInfoListViewModel viewModel);

  @Nullable
  public QuotationInfoListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QuotationInfoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and the caller's parent; with attachToRoot false the parent only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuotationInfoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (QuotationInfoListActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.quotation_info_list_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static QuotationInfoListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuotationInfoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root element's layout params are not
    // applied.
    return (QuotationInfoListActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.quotation_info_list_activity, null, false, bindingComponent);
  }

  public static QuotationInfoListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static QuotationInfoListActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing root view of this layout instead of inflating a new one.
    return (QuotationInfoListActivityBinding)bind(bindingComponent, view, R.layout.quotation_info_list_activity);
  }
}
