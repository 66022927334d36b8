/*
 * Declares the typed handle to the goods_fragment layout. It holds three view references (a login
 * button and two nested include bindings) and three bindable model slots for the recycler, toolbar
 * and goods models. The static inflate and bind overloads either inflate that layout through
 * DataBindingUtil or attach to a view that already exists. Each overload without a component
 * argument forwards to its sibling with DataBindingUtil.getDefaultComponent(). Subclasses supply
 * the setters, and the getters here just return the stored slot, which stays null until a setter
 * runs.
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

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.GoodsViewModel;
import com.melriza.cloudshop.viewmodel.RecyclerViewModel;
import com.melriza.cloudshop.viewmodel.ToolbarViewModel;

public abstract class GoodsFragmentBinding extends ViewDataBinding {

  @NonNull
  public final Button loginButton;

  @NonNull
  public final FragmentCommonRecyclerBinding recycler;

  @NonNull
  public final FragmentToolbarBinding toolbarInclude;

  @Bindable
  protected RecyclerViewModel mRecycler;

  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  @Bindable
  protected GoodsViewModel mViewModel;

  /**
   * Called only from a subclass once the layout's views are mapped. Both include bindings go
   * through setContainedBinding, so each nested binding records this one as its container.
   */
  protected GoodsFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button loginButton,
      FragmentCommonRecyclerBinding recycler,
      FragmentToolbarBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.recycler = recycler;
    setContainedBinding(this.recycler);
    this.toolbarInclude = toolbarInclude;
    setContainedBinding(this.toolbarInclude);
  }

  /**
   * Abstract so the concrete subclass decides whether storing a model also marks views dirty and
   * schedules a rebind.
   */
  public abstract void setRecycler(@Nullable RecyclerViewModel recycler);

  @Nullable
  public RecyclerViewModel getRecycler() {
    return mRecycler;
  }

  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  public abstract void setViewModel(@Nullable GoodsViewModel viewModel);

  @Nullable
  public GoodsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.goods_fragment and adds it to root only when attachToRoot is true. The
    // cast expects the binding the data binding library maps to that layout id.
    return (GoodsFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GoodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Same as above but with no parent, so no container layout parameters are applied and the view
    // comes back detached.
    return (GoodsFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_fragment, null, false, bindingComponent);
  }

  public static GoodsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GoodsFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches to a view already inflated from goods_fragment instead of inflating a new one.
    return (GoodsFragmentBinding)bind(bindingComponent, view, R.layout.goods_fragment);
  }
}
