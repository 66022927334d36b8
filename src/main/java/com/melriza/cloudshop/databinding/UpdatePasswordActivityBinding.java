/*
 * Abstract data binding class for update_password_activity that exposes the commit button, the
 * three password edit fields and the included toolbar's binding as public final fields. It also
 * holds a bindable UpdatePasswordViewModel. The subclass passes every view to the constructor from
 * its mapped slots, and the constructor links the toolbar binding as a child. Static inflate and
 * bind overloads all end in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.update_password_activity, cast to this type.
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
import com.melriza.cloudshop.viewmodel.UpdatePasswordViewModel;

/**
 * Binding for R.layout.update_password_activity: old password, new password and its confirmation under
 * the included toolbar.
 */
public abstract class UpdatePasswordActivityBinding extends ViewDataBinding {
  /**
   * The views are assigned once in the constructor and never change afterwards.
   */
  @NonNull
  public final Button commitButton;

  @NonNull
  public final EditText newPasswordEdit;

  @NonNull
  public final EditText oldPasswordEdit;

  @NonNull
  public final EditText queryNewPasswordEdit;

  /**
   * Binding of the included elion_toolbar layout, with its own views.
   */
  @NonNull
  public final ElionToolbarBinding toolbar;

  /**
   * Written by the subclass's setViewModel; null until then.
   */
  @Bindable
  protected UpdatePasswordViewModel mViewModel;

  /**
   * View parameters follow the field names alphabetically; the subclass passes the matching slot
   * for each.
   */
  protected UpdatePasswordActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button commitButton, EditText newPasswordEdit, EditText oldPasswordEdit,
      EditText queryNewPasswordEdit, ElionToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitButton = commitButton;
    this.newPasswordEdit = newPasswordEdit;
    this.oldPasswordEdit = oldPasswordEdit;
    this.queryNewPasswordEdit = queryNewPasswordEdit;
    this.toolbar = toolbar;
    // Makes the toolbar binding a child of this one, so its rebind requests run through this
    // binding.
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable UpdatePasswordViewModel viewModel);

  @Nullable
  public UpdatePasswordViewModel getViewModel() {
    // Returns the stored model, or null before setViewModel.
    return mViewModel;
  }

  @NonNull
  public static UpdatePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated view to root; the cast holds only if this layout's
    // binding is an UpdatePasswordActivityBinding.
    return (UpdatePasswordActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.update_password_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UpdatePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent: the caller must attach the returned root view.
    return (UpdatePasswordActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.update_password_activity, null, false, bindingComponent);
  }

  public static UpdatePasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UpdatePasswordActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view of this layout, choosing the binding by layout id.
    return (UpdatePasswordActivityBinding)bind(bindingComponent, view, R.layout.update_password_activity);
  }
}
