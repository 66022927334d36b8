/*
 * Declares the typed binding for add_car_item. It exposes the row's delete button and stores the
 * InsertInfoListResult bound to the row. Its static inflate and bind helpers go through
 * DataBindingUtil and cast the result to this type.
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
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.InsertInfoListResult;

/**
 * Binding for R.layout.add_car_item, one driver (or transfer) row of a new delivery order.
 */
public abstract class AddCarItemBinding extends ViewDataBinding {
  /**
   * The delete button, on which AddCarListAdapter sets its click listener at each bind.
   */
  @NonNull
  public final TextView deleteTv;

  @Bindable
  protected InsertInfoListResult mItemViewModel;

  /**
   * Subclasses pass in the delete view already found in the inflated layout.
   */
  protected AddCarItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView deleteTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteTv = deleteTv;
  }

  /**
   * AddCarListAdapter calls this on every bind to hand the row its item.
   */
  public abstract void setItemViewModel(@Nullable InsertInfoListResult itemViewModel);

  @Nullable
  public InsertInfoListResult getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static AddCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AddCarItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.add_car_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AddCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach, so the caller places the root.
    return (AddCarItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.add_car_item, null, false, bindingComponent);
  }

  public static AddCarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AddCarItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated add_car_item layout.
    return (AddCarItemBinding)bind(bindingComponent, view, R.layout.add_car_item);
  }
}
