/*
 * Declares the binding type for the goods_record_item layout. It exposes the state, query and
 * transfer text views and the linear layout, and holds the
 * GoodsRecordResult.DataBean.ListBean.RecordsBean shown in the row. setItemViewModel is left to
 * the generated subclass, and the inflate and bind factories fall back to the default component
 * when none is given.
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
import com.melriza.cloudshop.entity.GoodsRecordResult;

public abstract class GoodsRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView goodsStateTv;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView queryTv;

  @NonNull
  public final TextView transferTv;

  @Bindable
  protected GoodsRecordResult.DataBean.ListBean.RecordsBean mItemViewModel;

  /**
   * Only stores the views; this layout has no includes, so no contained bindings are registered.
   */
  protected GoodsRecordItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView goodsStateTv, LinearLayout linear, TextView queryTv,
      TextView transferTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsStateTv = goodsStateTv;
    this.linear = linear;
    this.queryTv = queryTv;
    this.transferTv = transferTv;
  }

  /**
   * getItemViewModel returns the last record passed here, or null before the first.
   */
  public abstract void setItemViewModel(@Nullable GoodsRecordResult.DataBean.ListBean.RecordsBean itemViewModel);

  @Nullable
  public GoodsRecordResult.DataBean.ListBean.RecordsBean getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static GoodsRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on goods_record_item resolving to a binding class derived from this type.
    return (GoodsRecordItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_record_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GoodsRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attach, the caller must add the returned root view to a container
    // itself.
    return (GoodsRecordItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_record_item, null, false, bindingComponent);
  }

  public static GoodsRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GoodsRecordItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a row view that was already inflated from goods_record_item.
    return (GoodsRecordItemBinding)bind(bindingComponent, view, R.layout.goods_record_item);
  }
}
