/*
 * Declares the page ViewPager, the BottomNavigationBar and the view model slot for main_activity.
 * It also provides factory methods that inflate the layout or bind an existing view. Overloads
 * without a component use DataBindingUtil.getDefaultComponent() and delegate to the overload that
 * takes one.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevo.bottom.BottomNavigationBar;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.MainViewModel;

/**
 * Binding for R.layout.main_activity: the page pager above the bottom navigation bar.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final ViewPager mainViewpager;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Stores the two views the subclass found in its slot array; _localFieldCount goes to the base
   * class for observable tracking.
   */
  protected MainActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationBar bottomNavigationBar, ViewPager mainViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationBar = bottomNavigationBar;
    this.mainViewpager = mainViewpager;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot go straight to DataBindingUtil.inflate; with true, the inflated view is
   * added to root.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (MainActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.main_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false leave the inflated view unattached.
    return (MainActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.main_activity, null, false, bindingComponent);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for the main_activity layout to this type.
   */
  public static MainActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (MainActivityBinding)bind(bindingComponent, view, R.layout.main_activity);
  }
}
