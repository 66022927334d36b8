/*
 * Holds typed references to the named views of the order detail body, together with the
 * OrderDetailViewModel bound to it. The static inflate overloads and bind all call DataBindingUtil
 * with R.layout.order_detail_include and cast the result to this class. The overloads without a
 * component use the default one. A concrete subclass implements setViewModel, and the enclosing
 * order detail screen binding calls it during its own bindings.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.OrderDetailViewModel;

/**
 * Binding for R.layout.order_detail_include, the body of the order detail screen: order code, time
 * and state, the four progress steps, the goods and money rows bound to the view model, and the
 * contract and cancel buttons.
 */
public abstract class OrderDetailIncludeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final TextView infoSignTv;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView orderCode;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView queryTv;

  @NonNull
  public final RelativeLayout relay4;

  @NonNull
  public final TextView transferTv;

  /**
   * Set by the subclass's setViewModel. The screen binding can pass null here, and getViewModel
   * then returns null.
   */
  @Bindable
  protected OrderDetailViewModel mViewModel;

  /**
   * Each view argument is stored once in its final field, and the local field count goes straight
   * to ViewDataBinding.
   */
  protected OrderDetailIncludeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cancelTv, ImageView imageRight, ImageView img2,
      ImageView img3, ImageView img4, TextView infoSignTv, TextView infoText2,
      TextView infoText3, TextView infoText4, TextView orderCode, TextView orderTime,
      TextView queryTv, RelativeLayout relay4, TextView transferTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.imageRight = imageRight;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.infoSignTv = infoSignTv;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.orderCode = orderCode;
    this.orderTime = orderTime;
    this.queryTv = queryTv;
    this.relay4 = relay4;
    this.transferTv = transferTv;
  }

  public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

  @Nullable
  public OrderDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OrderDetailIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderDetailIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while order_detail_include is mapped to this binding class. Any other
    // binding type here fails at runtime with a ClassCastException.
    return (OrderDetailIncludeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.order_detail_include, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrderDetailIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderDetailIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must add the returned root to a view group itself.
    return (OrderDetailIncludeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.order_detail_include, null, false, bindingComponent);
  }

  public static OrderDetailIncludeBinding bind(@NonNull View view) {
    // Uses whatever DataBindingUtil holds as the app-wide default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OrderDetailIncludeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view passed in must be the root of an order_detail_include layout, or the cast fails.
    return (OrderDetailIncludeBinding)bind(bindingComponent, view, R.layout.order_detail_include);
  }
}
