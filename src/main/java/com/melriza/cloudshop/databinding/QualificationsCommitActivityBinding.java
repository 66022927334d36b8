/*
 * Declares the views of qualifications_commit_activity (a commit button, text views, linear
 * layouts and an included toolbar binding) and the factory methods that inflate or attach its
 * concrete binding. The constructor stores each view once and registers the toolbar binding as
 * contained by this one. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Overloads without a parent inflate detached, with attachToRoot false.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.cloudshop.R;

public abstract class QualificationsCommitActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button commitButton;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final TextView contactsTv;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final LinearLayout needLl;

  @NonNull
  public final TextView needTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LinearLayout settlementLl;

  @NonNull
  public final TextView settlementTv;

  /**
   * Binding of the included toolbar layout, whose own fields hold its views.
   */
  @NonNull
  public final ElionToolbarBinding toolbar;

  protected QualificationsCommitActivityBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, Button commitButton, TextView companyTv, TextView contactsTv,
      LinearLayout container, TextView infoTv, LinearLayout needLl, TextView needTv,
      TextView phoneTv, LinearLayout settlementLl, TextView settlementTv,
      ElionToolbarBinding toolbar) {
    // The base class sizes its change-listener slots from the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.commitButton = commitButton;
    this.companyTv = companyTv;
    this.contactsTv = contactsTv;
    this.container = container;
    this.infoTv = infoTv;
    this.needLl = needLl;
    this.needTv = needTv;
    this.phoneTv = phoneTv;
    this.settlementLl = settlementLl;
    this.settlementTv = settlementTv;
    this.toolbar = toolbar;
    // Routes the toolbar's rebind requests through this binding; it needs the field set on the
    // line before.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static QualificationsCommitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QualificationsCommitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the layout id is qualifications_commit_activity.
    return (QualificationsCommitActivityBinding)DataBindingUtil.inflate(inflater, R.layout.qualifications_commit_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static QualificationsCommitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QualificationsCommitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller must add the returned root to a view hierarchy.
    return (QualificationsCommitActivityBinding)DataBindingUtil.inflate(inflater, R.layout.qualifications_commit_activity, null, false, bindingComponent);
  }

  public static QualificationsCommitActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static QualificationsCommitActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated qualifications_commit_activity layout.
    return (QualificationsCommitActivityBinding)bind(bindingComponent, view, R.layout.qualifications_commit_activity);
  }
}
