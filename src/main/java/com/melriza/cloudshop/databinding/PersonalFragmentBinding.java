/*
 * Exposes the views of the personal screen layout as final fields: a header, a login button, name
 * and phone text, several RelativeLayout sections with ImageViews, and one view-model slot. A
 * concrete subclass locates the views and passes them all through the long constructor in a fixed
 * parameter order. Swapping two arguments of the same type would still compile but would attach
 * the wrong views. The static inflate and bind methods build or attach a binding for
 * R.layout.personal_fragment through DataBindingUtil, and the subclass implements setViewModel so
 * it can mark the model dirty.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britevo.widget.image.CircleImageView;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.viewmodel.PersonalViewModel;

public abstract class PersonalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout feedbackRl;
  @NonNull
  public final RelativeLayout goodsInfoRl;
  @NonNull
  public final CircleImageView image;
  @NonNull
  public final ImageView img1;
  @NonNull
  public final ImageView img2;
  @NonNull
  public final ImageView img3;
  @NonNull
  public final ImageView img4;
  @NonNull
  public final ImageView img5;
  @NonNull
  public final LinearLayout infoLinear;
  @NonNull
  public final RelativeLayout infoRl;
  @NonNull
  public final LinearLayout linear;
  @NonNull
  public final Button loginButton;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView phone;
  @NonNull
  public final ImageView purchaseImg;
  @NonNull
  public final RelativeLayout purchaseOrderRl;
  @NonNull
  public final ImageView saleImg1;
  @NonNull
  public final RelativeLayout saleOrderRl;
  @NonNull
  public final RelativeLayout servicePhoneRl;
  @NonNull
  public final RelativeLayout settingRl;
  @NonNull
  public final RelativeLayout titleLinear;
  /**
   * Holds the last model given to setViewModel; getViewModel returns it unchanged, and it may be
   * null.
   */
  @Bindable
  protected PersonalViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout, so the subclass must pass its array slots to match.
   */
  protected PersonalFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout feedbackRl, RelativeLayout goodsInfoRl,
      CircleImageView image, ImageView img1, ImageView img2, ImageView img3, ImageView img4,
      ImageView img5, LinearLayout infoLinear, RelativeLayout infoRl, LinearLayout linear,
      Button loginButton, TextView name, TextView phone, ImageView purchaseImg,
      RelativeLayout purchaseOrderRl, ImageView saleImg1, RelativeLayout saleOrderRl,
      RelativeLayout servicePhoneRl, RelativeLayout settingRl, RelativeLayout titleLinear) {
    // _localFieldCount sizes the listener slots for observed fields; the subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackRl = feedbackRl;
    this.goodsInfoRl = goodsInfoRl;
    this.image = image;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.infoLinear = infoLinear;
    this.infoRl = infoRl;
    this.linear = linear;
    this.loginButton = loginButton;
    this.name = name;
    this.phone = phone;
    this.purchaseImg = purchaseImg;
    this.purchaseOrderRl = purchaseOrderRl;
    this.saleImg1 = saleImg1;
    this.saleOrderRl = saleOrderRl;
    this.servicePhoneRl = servicePhoneRl;
    this.settingRl = settingRl;
    this.titleLinear = titleLinear;
  }

  /**
   * Left abstract so the subclass can set its dirty bit and request a rebind, as well as store the
   * field.
   */
  public abstract void setViewModel(@Nullable PersonalViewModel viewModel);

  @Nullable
  public PersonalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast expects the binding built for personal_fragment to be of this type; any other type
    // throws ClassCastException.
    return (PersonalFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.personal_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses no parent and attachToRoot false, so the caller places the returned root view.
    return (PersonalFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.personal_fragment, null, false, bindingComponent);
  }

  public static PersonalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from personal_fragment; the cast fails if that view's binding
    // is of another type.
    return (PersonalFragmentBinding)bind(bindingComponent, view, R.layout.personal_fragment);
  }
}
