/*
 * Exposes the views of the order_common_item layout as typed fields and holds the single order
 * record that layout shows, with a concrete subclass copying that record's values into the views.
 * Every inflate overload ends in DataBindingUtil.inflate with R.layout.order_common_item, and both
 * bind overloads wrap a view that already has that layout. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent(). Callers store the record through
 * setItemViewModel and read it back through getItemViewModel.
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
import com.melriza.cloudshop.entity.OrderListResult;

public abstract class OrderCommonItemBinding extends ViewDataBinding {
  /**
   * These view fields are final and are assigned once in the constructor from views the subclass
   * has already looked up.
   */
  @NonNull
  public final TextView infoTv;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final LinearLayout linear;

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

  @Bindable
  protected OrderListResult.DataBean.RecordsBean mItemViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass shown
   * passes 0.
   */
  protected OrderCommonItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView infoTv, LinearLayout leftLl, LinearLayout linear,
      RelativeLayout state2Rl, TextView state2Tv, RelativeLayout state3Rl, TextView state3Tv,
      TextView titleTv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoTv = infoTv;
    this.leftLl = leftLl;
    this.linear = linear;
    this.state2Rl = state2Rl;
    this.state2Tv = state2Tv;
    this.state3Rl = state3Rl;
    this.state3Tv = state3Tv;
    this.titleTv1 = titleTv1;
  }

  /**
   * The implementation shown stores the record, marks it dirty and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setItemViewModel(@Nullable OrderListResult.DataBean.RecordsBean itemViewModel);

  @Nullable
  public OrderListResult.DataBean.RecordsBean getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static OrderCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (OrderCommonItemBinding)DataBindingUtil.<OrderCommonItemBinding>inflate(inflater, R.layout.order_common_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrderCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (OrderCommonItemBinding)DataBindingUtil.<OrderCommonItemBinding>inflate(inflater, R.layout.order_common_item, null, false, bindingComponent);
  }

  /**
   * This wraps an existing view inflated from order_common_item instead of creating a new one.
   */
  public static OrderCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OrderCommonItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (OrderCommonItemBinding)bind(bindingComponent, view, R.layout.order_common_item);
  }
}
