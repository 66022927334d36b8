/*
 * Exposes the feed_back_activity views as public final fields (the commit Button, the content
 * EditText, the feed TextView and the included toolbar binding) and holds a bindable
 * FeedBackViewModel. The static inflate and bind overloads all end in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.feed_back_activity, using DataBindingUtil.getDefaultComponent
 * when no component is passed. setViewModel is supplied by a subclass such as
 * FeedBackActivityBindingImpl; getViewModel returns the stored field.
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
import com.melriza.cloudshop.viewmodel.FeedBackViewModel;

/**
 * Binding for R.layout.feed_back_activity: the feedback type, the text and the commit button under the
 * included toolbar.
 */
public abstract class FeedBackActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button commitButton;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView feedTv;

  @NonNull
  public final ElionToolbarBinding toolbar;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected FeedBackViewModel mViewModel;

  /**
   * The views arrive in the parameter order commitButton, contentEt, feedTv, toolbar;
   * FeedBackActivityBindingImpl fills them from slots 4, 3, 2 and 1, so that mapping must change
   * together with this signature.
   */
  protected FeedBackActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button commitButton, EditText contentEt, TextView feedTv,
      ElionToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitButton = commitButton;
    this.contentEt = contentEt;
    this.feedTv = feedTv;
    this.toolbar = toolbar;
    // Makes this binding the toolbar binding's container, so rebinds that the toolbar requests go
    // through this one.
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable FeedBackViewModel viewModel);

  @Nullable
  public FeedBackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the binding created for this layout extends this class.
    return (FeedBackActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.feed_back_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FeedBackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and no attaching, the caller places the returned root.
    return (FeedBackActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.feed_back_activity, null, false, bindingComponent);
  }

  public static FeedBackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FeedBackActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view tree already inflated from feed_back_activity.
    return (FeedBackActivityBinding)bind(bindingComponent, view, R.layout.feed_back_activity);
  }
}
