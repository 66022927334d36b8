/*
 * Declares the views of purchase_detail_activity as public final fields, along with the inflate
 * and bind factories that create its concrete binding. Inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Overloads without a parent inflate detached, with a null
 * root and attachToRoot false. The constructor stores each view once and registers the included
 * toolbar binding as contained by this one.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.cloudshop.R;

public abstract class PurchaseDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView address2Tv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contractTv;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final EditText priceEdit;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final TextView settlementTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Binding of the included elion_toolbar layout, not a view; its own fields hold the toolbar's
   * views.
   */
  @NonNull
  public final ElionToolbarBinding toolbar;

  protected PurchaseDetailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView address2Tv, TextView addressTv, Button commitButton,
      TextView companyTv, LinearLayout container, TextView contractTv, TextView dataTv,
      TextView infoTv, TextView numberTv, TextView phoneTv, EditText priceEdit, TextView priceTv,
      EditText remarkEdit, TextView settlementTv, TextView timeTv, ElionToolbarBinding toolbar) {
    // The base class sizes its change-listener slots from the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.address2Tv = address2Tv;
    this.addressTv = addressTv;
    this.commitButton = commitButton;
    this.companyTv = companyTv;
    this.container = container;
    this.contractTv = contractTv;
    this.dataTv = dataTv;
    this.infoTv = infoTv;
    this.numberTv = numberTv;
    this.phoneTv = phoneTv;
    this.priceEdit = priceEdit;
    this.priceTv = priceTv;
    this.remarkEdit = remarkEdit;
    this.settlementTv = settlementTv;
    this.timeTv = timeTv;
    this.toolbar = toolbar;
    // Makes this binding the container of the toolbar binding, so a rebind the toolbar requests
    // goes through this binding; it must follow the assignment above, since it reads the field.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static PurchaseDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchaseDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate returns a general ViewDataBinding; the cast holds because the layout
    // id is purchase_detail_activity.
    return (PurchaseDetailActivityBinding)DataBindingUtil.inflate(inflater, R.layout.purchase_detail_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PurchaseDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchaseDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (PurchaseDetailActivityBinding)DataBindingUtil.inflate(inflater, R.layout.purchase_detail_activity, null, false, bindingComponent);
  }

  /**
   * Attaches to a view already inflated from purchase_detail_activity instead of inflating a new
   * one.
   */
  public static PurchaseDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PurchaseDetailActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses the base class's static bind with the same layout id, so the view must be the root of
    // that layout.
    return (PurchaseDetailActivityBinding)bind(bindingComponent, view, R.layout.purchase_detail_activity);
  }
}
