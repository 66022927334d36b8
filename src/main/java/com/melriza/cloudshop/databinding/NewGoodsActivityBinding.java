/*
 * Declares the new-goods screen's views and the NewGoodsViewModel slot, and inflates or binds
 * R.layout.new_goods_activity. The toolbar is held as its own ElionToolbarBinding rather than a
 * View, and the constructor registers it as a binding contained by this one. The inflate and bind
 * overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the
 * overload that takes one.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.goods.NewGoodsViewModel;

/**
 * Binding for the new delivery order screen: the order texts from NewGoodsViewModel, the grade and
 * order-number rows, the driver list, the add buttons and the submit button, plus the included
 * toolbar.
 */
public abstract class NewGoodsActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCarTv;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final LinearLayout dsOrderLl;

  @NonNull
  public final RelativeLayout dsOrderRl;

  @NonNull
  public final TextView dsOrderTv;

  @NonNull
  public final LinearLayout goodsGradeLl;

  @NonNull
  public final TextView goodsGradeTv;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The included toolbar's own binding; the toolbar's views are reached through it, not through
   * fields of this class.
   */
  @NonNull
  public final ElionToolbarBinding toolbar;

  @NonNull
  public final TextView transferGoodsTv;

  @Bindable
  protected NewGoodsViewModel mViewModel;

  /**
   * Each view comes from the subclass's slot array; _localFieldCount tells the base class how many
   * observables the subclass may track.
   */
  protected NewGoodsActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView addCarTv, Button commitButton, LinearLayout dsOrderLl,
      RelativeLayout dsOrderRl, TextView dsOrderTv, LinearLayout goodsGradeLl,
      TextView goodsGradeTv, LinearLayout leftLl, TextView numberTv, RecyclerView recyclerView,
      ElionToolbarBinding toolbar, TextView transferGoodsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCarTv = addCarTv;
    this.commitButton = commitButton;
    this.dsOrderLl = dsOrderLl;
    this.dsOrderRl = dsOrderRl;
    this.dsOrderTv = dsOrderTv;
    this.goodsGradeLl = goodsGradeLl;
    this.goodsGradeTv = goodsGradeTv;
    this.leftLl = leftLl;
    this.numberTv = numberTv;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    // Must follow the assignment above, since it registers the toolbar field just set, tying that
    // binding to this one as its container.
    setContainedBinding(this.toolbar);
    this.transferGoodsTv = transferGoodsTv;
  }

  /**
   * The implementation stores the view model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable NewGoodsViewModel viewModel);

  /**
   * Returns the view model last passed to setViewModel, or null.
   */
  @Nullable
  public NewGoodsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewGoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the view to root only when attachToRoot is true; the cast relies on this layout id
   * producing a NewGoodsActivityBinding.
   */
  @NonNull
  public static NewGoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (NewGoodsActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.new_goods_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NewGoodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the view.
   */
  @NonNull
  public static NewGoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (NewGoodsActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.new_goods_activity, null, false, bindingComponent);
  }

  public static NewGoodsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from new_goods_activity.
   */
  public static NewGoodsActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (NewGoodsActivityBinding)bind(bindingComponent, view, R.layout.new_goods_activity);
  }
}
