/*
 * Exposes the forget_password1_activity views as public final fields: a commit Button, a getCodeTv
 * TextView, the passwordEdit and phoneEdit EditTexts and the included toolbar binding. It also
 * holds a bindable ForgetPassword1ViewModel. The static inflate and bind overloads all end in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.forget_password1_activity, using
 * DataBindingUtil.getDefaultComponent when no component is given. A subclass must supply
 * setViewModel, and getViewModel only returns the stored field.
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
import com.melriza.cloudshop.viewmodel.ForgetPassword1ViewModel;

/**
 * Binding for R.layout.forget_password1_activity: phone number, SMS code and the next-step button under
 * the included toolbar.
 */
public abstract class ForgetPassword1ActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button commitButton;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final ElionToolbarBinding toolbar;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected ForgetPassword1ViewModel mViewModel;

  /**
   * A subclass passes the views in this parameter order; a mismatch with its slot indices would
   * put the wrong view in a field or make its cast fail.
   */
  protected ForgetPassword1ActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button commitButton, TextView getCodeTv, EditText passwordEdit,
      EditText phoneEdit, ElionToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitButton = commitButton;
    this.getCodeTv = getCodeTv;
    this.passwordEdit = passwordEdit;
    this.phoneEdit = phoneEdit;
    this.toolbar = toolbar;
    // Registers this binding as the toolbar's container, so rebinds that the toolbar requests pass
    // through this one.
    setContainedBinding(this.toolbar);
  }

  /**
   * How a new view model is stored or marked dirty is left to each subclass.
   */
  public abstract void setViewModel(@Nullable ForgetPassword1ViewModel viewModel);

  @Nullable
  public ForgetPassword1ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ForgetPassword1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgetPassword1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the binding created for this layout extends this class.
    return (ForgetPassword1ActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.forget_password1_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ForgetPassword1ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgetPassword1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns a root with no parent; the caller attaches it.
    return (ForgetPassword1ActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.forget_password1_activity, null, false, bindingComponent);
  }

  public static ForgetPassword1ActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ForgetPassword1ActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view tree already inflated from this layout rather than inflating a new one.
    return (ForgetPassword1ActivityBinding)bind(bindingComponent, view, R.layout.forget_password1_activity);
  }
}
