/*
 * Declares typed handles for the forget_password2_activity views and a stored view model, plus
 * static inflate and bind helpers. All of those helpers resolve to
 * R.layout.forget_password2_activity through DataBindingUtil. A subclass fills the fields through
 * the protected constructor and supplies setViewModel. The overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent().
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

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.ForgetPassword2ViewModel;

/**
 * Binding for R.layout.forget_password2_activity: the new password typed twice under the included
 * toolbar.
 */
public abstract class ForgetPassword2ActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button commitButton;

  @NonNull
  public final EditText newPasswordEdit;

  @NonNull
  public final EditText queryNewPasswordEdit;

  @NonNull
  public final ElionToolbarBinding toolbar;

  /**
   * Holds the last value passed to setViewModel and stays null until one is set.
   */
  @Bindable
  protected ForgetPassword2ViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed local fields the subclass reserves, and it goes
   * straight to ViewDataBinding.
   */
  protected ForgetPassword2ActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button commitButton, EditText newPasswordEdit,
      EditText queryNewPasswordEdit, ElionToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitButton = commitButton;
    this.newPasswordEdit = newPasswordEdit;
    this.queryNewPasswordEdit = queryNewPasswordEdit;
    this.toolbar = toolbar;
    // Registers the toolbar as a binding contained in this one, so its rebind requests go through
    // this binding. This call needs the toolbar field to be assigned first.
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable ForgetPassword2ViewModel viewModel);

  @Nullable
  public ForgetPassword2ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ForgetPassword2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgetPassword2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ForgetPassword2ActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.forget_password2_activity, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the caller must add the returned view itself.
   */
  @NonNull
  public static ForgetPassword2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ForgetPassword2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ForgetPassword2ActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.forget_password2_activity, null, false, bindingComponent);
  }

  /**
   * view must be the root of a forget_password2_activity tree, and the result is cast to this
   * type.
   */
  public static ForgetPassword2ActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ForgetPassword2ActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ForgetPassword2ActivityBinding)bind(bindingComponent, view, R.layout.forget_password2_activity);
  }
}
