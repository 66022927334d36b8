/*
 * Abstract data binding class for sign_contract_activity that exposes the screen's edit field,
 * button and text views as public final fields. It also holds the binding of the included toolbar
 * and a bindable SignContractViewModel. The constructor takes every view from the subclass, which
 * pulls them out of the mapped bindings array, and links the toolbar binding as a child of this
 * one. Static inflate and bind overloads all end in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.sign_contract_activity, cast to this type.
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
import com.melriza.cloudshop.viewmodel.order.SignContractViewModel;

/**
 * Holds the views of sign_contract_activity and the included toolbar binding.
 */
public abstract class SignContractActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView orderCodeTv;

  @NonNull
  public final TextView phoneTv;

  /**
   * The included toolbar's own binding; SignContractActivity reaches the toolbar views through it,
   * for example binding.toolbar.toolbarTitle.
   */
  @NonNull
  public final ElionToolbarBinding toolbar;

  /**
   * Stored by the subclass's setViewModel; null until set.
   */
  @Bindable
  protected SignContractViewModel mViewModel;

  /**
   * Parameters follow the field names in alphabetical order, not the order of views in the layout;
   * the subclass maps each one from its slot.
   */
  protected SignContractActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText codeEdit, Button commitButton, TextView getCodeTv,
      TextView numberTv, TextView orderCodeTv, TextView phoneTv, ElionToolbarBinding toolbar) {
    // The local field count, 1 from the subclass, reserves one observed field for the toolbar
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.commitButton = commitButton;
    this.getCodeTv = getCodeTv;
    this.numberTv = numberTv;
    this.orderCodeTv = orderCodeTv;
    this.phoneTv = phoneTv;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one as its container, so a rebind the toolbar requests
    // runs through this parent binding.
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable SignContractViewModel viewModel);

  @Nullable
  public SignContractViewModel getViewModel() {
    // Returns the model last stored, or null.
    return mViewModel;
  }

  @NonNull
  public static SignContractActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignContractActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated view to root; the cast holds only if the binding made
    // for this layout is a SignContractActivityBinding.
    return (SignContractActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sign_contract_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SignContractActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignContractActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent; the caller adds the returned root view.
    return (SignContractActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sign_contract_activity, null, false, bindingComponent);
  }

  public static SignContractActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SignContractActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view of sign_contract_activity, choosing the binding by layout id.
    return (SignContractActivityBinding)bind(bindingComponent, view, R.layout.sign_contract_activity);
  }
}
