/*
 * Abstract data binding class for the sift_order layout, with static inflate and bind overloads
 * that build it. Each overload without a DataBindingComponent passes
 * DataBindingUtil.getDefaultComponent() to its twin. Every path ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.sift_order, and the result is cast to this type.
 * SiftOrderBindingImpl, in the next file, is the concrete subclass.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melriza.cloudshop.R;

/**
 * Binding for the sift_order layout. It declares no view fields and no variables: the order filter
 * popup (SiftInfoPopupWindow) inflates the same layout plainly and looks its views up by id.
 */
public abstract class SiftOrderBinding extends ViewDataBinding {

  /**
   * The local field count goes straight to ViewDataBinding; the subclass passes 0 because this
   * layout observes nothing.
   */
  protected SiftOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SiftOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SiftOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters. The cast holds only if the binding created for this layout is a
    // SiftOrderBinding.
    return (SiftOrderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sift_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SiftOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SiftOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return (SiftOrderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sift_order, null, false, bindingComponent);
  }

  public static SiftOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SiftOrderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that was already inflated from this layout; the layout id tells the base class
    // which binding to build.
    return (SiftOrderBinding)bind(bindingComponent, view, R.layout.sift_order);
  }
}
