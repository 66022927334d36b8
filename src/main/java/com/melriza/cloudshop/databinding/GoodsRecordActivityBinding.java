/*
 * Declares the binding type for the goods_record_activity layout. It holds the left linear layout,
 * the bindings of the two included layouts and the GoodsRecordViewModel, and leaves setViewModel
 * to the generated subclass. Every inflate and bind variant ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with this layout id, using the default component when none is given.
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
import android.widget.LinearLayout;

import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.goods.GoodsRecordViewModel;

public abstract class GoodsRecordActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final FragmentCommonRecyclerBinding recycler;

  @NonNull
  public final ElionToolbarBinding toolbar;

  @Bindable
  protected GoodsRecordViewModel mViewModel;

  /**
   * setContainedBinding registers each included binding as a child of this one, which is how the
   * library ties nested bindings to their parent.
   */
  protected GoodsRecordActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout leftLl, FragmentCommonRecyclerBinding recycler,
      ElionToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLl = leftLl;
    this.recycler = recycler;
    setContainedBinding(this.recycler);
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }

  public abstract void setViewModel(@Nullable GoodsRecordViewModel viewModel);

  @Nullable
  public GoodsRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GoodsRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the layout id is goods_record_activity, whose binding class derives
    // from this type.
    return (GoodsRecordActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_record_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GoodsRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static GoodsRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (GoodsRecordActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.goods_record_activity, null, false, bindingComponent);
  }

  public static GoodsRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GoodsRecordActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout; the layout id is passed so that the matching
    // binding class is chosen.
    return (GoodsRecordActivityBinding)bind(bindingComponent, view, R.layout.goods_record_activity);
  }
}
