/*
 * Declares the typed handle to the goods_info_detail_activity layout: buyButton, managerTv,
 * numberEdit, a nested toolbar include, and one bindable slot holding a GoodsInfoDetailViewModel.
 * Static inflate and bind overloads create the binding or attach it to a view, and the forms
 * without a component forward to DataBindingUtil.getDefaultComponent(). The subclass implements
 * setViewModel, and getViewModel returns the stored model, which is null until set.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.GoodsInfoDetailViewModel;

public abstract class GoodsInfoDetailActivityBinding extends ViewDataBinding {

  @NonNull
  public final Button buyButton;

  @NonNull
  public final TextView managerTv;

  @NonNull
  public final EditText numberEdit;

  @NonNull
  public final ElionToolbarBinding toolbar;

  @Bindable
  protected GoodsInfoDetailViewModel mViewModel;

  /**
   * Only the toolbar include goes to setContainedBinding, since it is the sole nested binding; the
   * plain views are just stored.
   */
  protected GoodsInfoDetailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button buyButton, TextView managerTv, EditText numberEdit,
      ElionToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.managerTv = managerTv;
    this.numberEdit = numberEdit;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable GoodsInfoDetailViewModel viewModel);

  @Nullable
  public GoodsInfoDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GoodsInfoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsInfoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.goods_info_detail_activity and casts the result to this type. With
    // attachToRoot false, root only supplies layout parameters.
    return (GoodsInfoDetailActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_info_detail_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GoodsInfoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsInfoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the returned root view is unattached and gets no container
    // layout parameters.
    return (GoodsInfoDetailActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_info_detail_activity, null, false, bindingComponent);
  }

  public static GoodsInfoDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GoodsInfoDetailActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding for a view already inflated from this layout instead of inflating a new
    // one.
    return (GoodsInfoDetailActivityBinding)bind(bindingComponent, view, R.layout.goods_info_detail_activity);
  }
}
