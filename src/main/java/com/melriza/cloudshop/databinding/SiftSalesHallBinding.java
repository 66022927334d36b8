/*
 * Abstract data binding class for sift_sales_hall that carries one bindable variable, a
 * SiftSalesHallViewModel. Its static inflate and bind overloads create the binding; the ones
 * without a DataBindingComponent pass the default component on. Each path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.sift_sales_hall, and the result is
 * cast to this type. Subclasses store the model through setViewModel, and getViewModel reads the
 * same field back.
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
import com.melriza.cloudshop.viewmodel.sales.SiftSalesHallViewModel;

/**
 * Binding for the sift_sales_hall layout. It holds no views: SiftSalesHallPopupWindow inflates the
 * layout plainly and looks its views up by id. SiftSalesHallActivity binds its view model here.
 */
public abstract class SiftSalesHallBinding extends ViewDataBinding {

  /**
   * Written only by the subclass's setViewModel; null until a model is set.
   */
  @Bindable
  protected SiftSalesHallViewModel mViewModel;

  protected SiftSalesHallBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented in SiftSalesHallBindingImpl, which also reaches it through setVariable with
   * BR.viewModel.
   */
  public abstract void setViewModel(@Nullable SiftSalesHallViewModel viewModel);

  @Nullable
  public SiftSalesHallViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static SiftSalesHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SiftSalesHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters. The cast holds only if the binding made for this layout is a
    // SiftSalesHallBinding.
    return (SiftSalesHallBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sift_sales_hall, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SiftSalesHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SiftSalesHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attachment: the caller places the returned root view itself.
    return (SiftSalesHallBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sift_sales_hall, null, false, bindingComponent);
  }

  public static SiftSalesHallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SiftSalesHallBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view of sift_sales_hall; the layout id selects the binding class.
    return (SiftSalesHallBinding)bind(bindingComponent, view, R.layout.sift_sales_hall);
  }
}
