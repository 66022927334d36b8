/*
 * Declares the typed binding for about_activity. It exposes the back button and title bar and
 * stores the AboutViewModel. Its static inflate and bind helpers all go through DataBindingUtil
 * and cast the result to this type.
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
import android.widget.LinearLayout;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.AboutViewModel;

/**
 * Binding for R.layout.about_activity: the status bar spacer and the back button.
 */
public abstract class AboutActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout titleLinear;

  @Bindable
  protected AboutViewModel mViewModel;

  /**
   * Only subclasses construct it, handing over the views already found in the inflated layout.
   */
  protected AboutActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button backButton, LinearLayout titleLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleLinear = titleLinear;
  }

  /**
   * Implemented by AboutActivityBindingImpl, which only stores the value.
   */
  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The generic call returns a ViewDataBinding, so the result is cast to this layout's binding
    // type.
    return (AboutActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.about_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching, so the caller adds the root view where it wants it.
    return (AboutActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.about_activity, null, false, bindingComponent);
  }

  public static AboutActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AboutActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of an inflated about_activity layout.
    return (AboutActivityBinding)bind(bindingComponent, view, R.layout.about_activity);
  }
}
