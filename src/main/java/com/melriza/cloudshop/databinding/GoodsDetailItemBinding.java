/*
 * Holds the ListOrderDeliveryInfoBean row shown by goods_detail_item and offers static inflate and
 * bind helpers for R.layout.goods_detail_item. The short forms use DataBindingUtil's default
 * component. The subclass supplies setItemViewModel and owns every view, so this type declares no
 * view fields.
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
import com.melriza.cloudshop.entity.RecordDetailResult;

/**
 * Binding for R.layout.goods_detail_item, one driver row of a delivery record. All its texts are
 * bound from the row, so it exposes no views.
 */
public abstract class GoodsDetailItemBinding extends ViewDataBinding {
  /**
   * Row value last given to setItemViewModel, which getItemViewModel returns as is. It stays null
   * until set.
   */
  @Bindable
  protected RecordDetailResult.DataBean.ListOrderDeliveryInfoBean mItemViewModel;

  /**
   * No views are passed up; only the component, the root and the local field count reach
   * ViewDataBinding.
   */
  protected GoodsDetailItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemViewModel(@Nullable RecordDetailResult.DataBean.ListOrderDeliveryInfoBean itemViewModel);

  @Nullable
  public RecordDetailResult.DataBean.ListOrderDeliveryInfoBean getItemViewModel() {
    return mItemViewModel;
  }

  /**
   * With attachToRoot true, the row is added to root. With false, root only provides layout
   * parameters.
   */
  @NonNull
  public static GoodsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (GoodsDetailItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_detail_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GoodsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates a row with no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static GoodsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (GoodsDetailItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_detail_item, null, false, bindingComponent);
  }

  public static GoodsDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a goods_detail_item tree, and the result is cast to this type.
   */
  public static GoodsDetailItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (GoodsDetailItemBinding)bind(bindingComponent, view, R.layout.goods_detail_item);
  }
}
