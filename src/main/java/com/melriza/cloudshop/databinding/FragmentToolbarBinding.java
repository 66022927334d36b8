/*
 * Exposes the fragment_toolbar views (leftClick, leftImg, toolbarTitle and rightShare) as typed
 * fields and keeps the ToolbarViewModel given to setToolbarViewModel. The static inflate and bind
 * helpers all resolve to R.layout.fragment_toolbar through DataBindingUtil. The short forms add
 * the default DataBindingComponent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.ToolbarViewModel;

/**
 * Binding for R.layout.fragment_toolbar, the title bar of the tab screens and halls: a left back
 * area (hidden unless a screen shows it), the title and the filter button on the right.
 */
public abstract class FragmentToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftClick;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final TextView rightShare;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Last value passed to setToolbarViewModel, which getToolbarViewModel returns. It stays null
   * until set.
   */
  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  /**
   * The fields are set only here, in this parameter order, and the subclass supplies matching
   * views from its slots.
   */
  protected FragmentToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout leftClick, ImageView leftImg, TextView rightShare,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftClick = leftClick;
    this.leftImg = leftImg;
    this.rightShare = rightShare;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * The subclass decides what storing the value triggers.
   */
  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or root only lends its layout
   * parameters.
   */
  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_toolbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the caller attaches the returned view itself.
   */
  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_toolbar, null, false, bindingComponent);
  }

  public static FragmentToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on the root view of a fragment_toolbar tree, and the result is cast to this type.
   */
  public static FragmentToolbarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentToolbarBinding)bind(bindingComponent, view, R.layout.fragment_toolbar);
  }
}
