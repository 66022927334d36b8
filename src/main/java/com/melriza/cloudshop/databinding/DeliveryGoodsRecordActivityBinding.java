/*
 * Gives typed access to a binding for R.layout.delivery_goods_record_activity, with no view fields
 * or variables. Every static inflate and bind overload ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with that layout id. The overloads without a component substitute
 * DataBindingUtil.getDefaultComponent, and the constructor only forwards to ViewDataBinding.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.cloudshop.R;

/**
 * Binding for the delivery_goods_record_activity layout. No screen inflates it, so it declares no
 * view fields and no variables.
 */
public abstract class DeliveryGoodsRecordActivityBinding extends ViewDataBinding {

  protected DeliveryGoodsRecordActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observed fields the subclass tracks;
    // DeliveryGoodsRecordActivityBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeliveryGoodsRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeliveryGoodsRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if the binding created for this layout extends this class; root and
    // attachToRoot go to the inflater unchanged.
    return (DeliveryGoodsRecordActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.delivery_goods_record_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DeliveryGoodsRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeliveryGoodsRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is returned detached and the
    // caller must add it.
    return (DeliveryGoodsRecordActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.delivery_goods_record_activity, null, false, bindingComponent);
  }

  public static DeliveryGoodsRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DeliveryGoodsRecordActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that already came from this layout rather than inflating a new one.
    return (DeliveryGoodsRecordActivityBinding)bind(bindingComponent, view, R.layout.delivery_goods_record_activity);
  }
}
