/*
 * Declares the four login views and the view model slot, and builds the binding either by
 * inflating R.layout.login_activity or by binding an already-inflated view. Each overload without
 * a component fills in DataBindingUtil.getDefaultComponent() and delegates, so every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with the same layout id.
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
import com.melriza.cloudshop.viewmodel.LoginViewModel;

/**
 * Binding for R.layout.login_activity: the account and password fields, the login button and the
 * forgotten-password link.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgetPasswordTv;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText passEdit;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The subclass passes views taken from its own slot array; _localFieldCount is how many
   * observables it may register with the base class.
   */
  protected LoginActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView forgetPasswordTv, Button loginButton, EditText nameEdit,
      EditText passEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgetPasswordTv = forgetPasswordTv;
    this.loginButton = loginButton;
    this.nameEdit = nameEdit;
    this.passEdit = passEdit;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before it is called.
   */
  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (LoginActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.login_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the view is not attached and no parent supplies layout
   * parameters for its root.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (LoginActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.login_activity, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from login_activity, using the default component.
   */
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LoginActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (LoginActivityBinding)bind(bindingComponent, view, R.layout.login_activity);
  }
}
