/*
 * Declares the binding for one sale_common_item row. It keeps the nine id-carrying views of the
 * layout as final fields, plus a bindable RecordsBean that a subclass's setItemViewModel supplies.
 * The static factories either inflate R.layout.sale_common_item through DataBindingUtil or attach
 * to a view already inflated from it. They substitute DataBindingUtil's default component when
 * none is passed and cast the result to this class.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.SaleOrderListResult.DataBean.RecordsBean;

public abstract class SaleCommonItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoTv;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RelativeLayout state2Rl;

  @NonNull
  public final TextView state2Tv;

  @NonNull
  public final RelativeLayout state3Rl;

  @NonNull
  public final TextView state3Tv;

  @NonNull
  public final TextView titleTv1;

  /**
   * Record shown by the row; the concrete subclass's executeBindings reads its orderCode,
   * createTime and stateCn.
   */
  @Bindable
  protected RecordsBean mItemViewModel;

  /**
   * The row layout includes no other layout, so unlike the fragment bindings this constructor
   * registers no contained binding.
   */
  protected SaleCommonItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView infoTv, LinearLayout linear, TextView numberTv,
      TextView priceTv, RelativeLayout state2Rl, TextView state2Tv, RelativeLayout state3Rl,
      TextView state3Tv, TextView titleTv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoTv = infoTv;
    this.linear = linear;
    this.numberTv = numberTv;
    this.priceTv = priceTv;
    this.state2Rl = state2Rl;
    this.state2Tv = state2Tv;
    this.state3Rl = state3Rl;
    this.state3Tv = state3Tv;
    this.titleTv1 = titleTv1;
  }

  public abstract void setItemViewModel(@Nullable RecordsBean itemViewModel);

  @Nullable
  public RecordsBean getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static SaleCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaleCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Passing a parent with attachToRoot false gives the row the parent's layout params without
    // adding it to the parent.
    return (SaleCommonItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sale_common_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SaleCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaleCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so no container layout params are applied.
    return (SaleCommonItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sale_common_item, null, false, bindingComponent);
  }

  public static SaleCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SaleCommonItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing sale_common_item view instead of inflating a new one.
    return (SaleCommonItemBinding)bind(bindingComponent, view, R.layout.sale_common_item);
  }
}
