/*
 * Abstract binding for the setting_activity layout. It holds three setting rows, the quit button
 * and the included toolbar binding as public final fields, plus the bindable SettingViewModel. The
 * inflate and bind overloads without a component pass DataBindingUtil's default one, and every
 * path ends in a DataBindingUtil call whose result is cast to this type, so the layout must map to
 * this binding class. A subclass supplies setViewModel and does the binding work.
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
import android.widget.RelativeLayout;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.SettingViewModel;

/**
 * Binding for R.layout.setting_activity: the setting rows and the quit button under the included
 * toolbar; the version and cache texts come from SettingViewModel.
 */
public abstract class SettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout about;

  @NonNull
  public final RelativeLayout clear;

  @NonNull
  public final RelativeLayout fixPassword;

  @NonNull
  public final Button quitButton;

  @NonNull
  public final ElionToolbarBinding toolbar;

  @Bindable
  protected SettingViewModel mViewModel;

  protected SettingActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout about, RelativeLayout clear, RelativeLayout fixPassword,
      Button quitButton, ElionToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.clear = clear;
    this.fixPassword = fixPassword;
    this.quitButton = quitButton;
    this.toolbar = toolbar;
    // Registers the toolbar as a contained binding so it takes part in this binding's rebind
    // passes; the toolbar field is assigned first so the call gets a non-null binding.
    setContainedBinding(this.toolbar);
  }

  /**
   * Abstract so the subclass can both record the model and schedule its own rebind.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only while setting_activity maps to this binding type.
    return (SettingActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.setting_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false returns a detached root that the caller must add to a view
    // hierarchy.
    return (SettingActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.setting_activity, null, false, bindingComponent);
  }

  public static SettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SettingActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a setting_activity layout, or the cast fails.
    return (SettingActivityBinding)bind(bindingComponent, view, R.layout.setting_activity);
  }
}
