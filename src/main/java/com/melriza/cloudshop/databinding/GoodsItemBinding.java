/*
 * Declares the typed handle for a goods_item row: seven views (five TextViews and two
 * LinearLayouts) and one bindable slot holding an OrderListResult.DataBean.RecordsBean as the
 * row's item. The subclass implements setItemViewModel, and getItemViewModel returns the stored
 * record, which is null until set. The static inflate and bind overloads either create a new row
 * or attach to one already inflated. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.OrderListResult;

public abstract class GoodsItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView goodsHistoryTv;

  @NonNull
  public final TextView goodsStateTv;

  @NonNull
  public final TextView goodsTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView titleTv1;

  @Bindable
  protected OrderListResult.DataBean.RecordsBean mItemViewModel;

  /**
   * Only stores the views. The row has no include binding, so nothing is passed to
   * setContainedBinding.
   */
  protected GoodsItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView goodsHistoryTv, TextView goodsStateTv, TextView goodsTv,
      TextView infoTv, LinearLayout leftLl, LinearLayout linear, TextView titleTv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsHistoryTv = goodsHistoryTv;
    this.goodsStateTv = goodsStateTv;
    this.goodsTv = goodsTv;
    this.infoTv = infoTv;
    this.leftLl = leftLl;
    this.linear = linear;
    this.titleTv1 = titleTv1;
  }

  public abstract void setItemViewModel(@Nullable OrderListResult.DataBean.RecordsBean itemViewModel);

  @Nullable
  public OrderListResult.DataBean.RecordsBean getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.goods_item. With attachToRoot false the parent only supplies layout
    // parameters and attaching is left to the caller.
    return (GoodsItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the row's root gets no container layout parameters.
    return (GoodsItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_item, null, false, bindingComponent);
  }

  public static GoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GoodsItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding for a view already inflated from goods_item, cast to this type.
    return (GoodsItemBinding)bind(bindingComponent, view, R.layout.goods_item);
  }
}
