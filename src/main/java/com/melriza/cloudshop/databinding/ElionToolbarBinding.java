/*
 * Exposes the toolbar layout's Toolbar and title TextView as public final fields for the screens
 * that include it, and declares no variables. The static inflate and bind overloads all end in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.elion_toolbar, and those without a
 * component argument use DataBindingUtil.getDefaultComponent. ContractDetailActivityBindingImpl
 * and FeedBackActivityBindingImpl each hold an instance as a child binding and forward
 * invalidation, lifecycle owner and bind passes to it.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.cloudshop.R;

/**
 * Binding for R.layout.elion_toolbar, the toolbar included by the activity screens: the support
 * Toolbar itself and its centred title.
 */
public abstract class ElionToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  protected ElionToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ElionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ElionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the binding created for R.layout.elion_toolbar extends this class.
    return (ElionToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.elion_toolbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ElionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ElionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false attachToRoot give a detached root that the caller must add itself.
    return (ElionToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.elion_toolbar, null, false, bindingComponent);
  }

  public static ElionToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ElionToolbarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a Toolbar tree already inflated from this layout.
    return (ElionToolbarBinding)bind(bindingComponent, view, R.layout.elion_toolbar);
  }
}
