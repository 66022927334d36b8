/*
 * Concrete binding for sale_common_fragment. Construction runs mapBindings over the root to fill a
 * five-slot array and hands slots 3, 4 and 2 to SaleCommonFragmentBinding as the button, text view
 * and recycler binding. It keeps the two container views from slots 0 and 1 and ends with
 * invalidateAll, so a first bind is queued. A single dirty-flag word under synchronized(this)
 * links invalidateAll, onChangeRecycler, hasPendingBindings and executeBindings. The recycler
 * binding's own pending state is checked and executed alongside it.
 */
package com.melriza.cloudshop.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;

public class SaleCommonFragmentBindingImpl extends SaleCommonFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are five slots in all; the include of fragment_common_recycler sits inside slot 1, and
    // its binding is stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
        new String[] {"fragment_common_recycler"},
        new int[] {2},
        new int[] {R.layout.fragment_common_recycler});
    // login_button and number_tv are reached only by id and are placed in slots 3 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_button, 3);
    sViewsWithIds.put(R.id.number_tv, 4);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public SaleCommonFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SaleCommonFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed; index 0 is the included recycler binding, which onFieldChange
    // matches.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Queues the first bind, which also reaches the recycler binding through executeBindingsOn.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-rebind bit 0x4 by assignment, so a pending 0x1 is replaced rather than
        // kept alongside it.
        mDirtyFlags = 0x4L;
    }
    recycler.invalidateAll();
    // requestRebind schedules executeBindings for later instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the recycler binding also counts as pending here.
    if (recycler.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.viewModel leaves the binding unchanged and returns false.
    if (BR.viewModel == variableId) {
      setViewModel((com.melriza.cloudshop.viewmodel.sales.SaleAllViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.sales.SaleAllViewModel ViewModel) {
    // Only stores the reference; executeBindings never reads it, so no rebind follows.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    recycler.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRecycler((com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRecycler(com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding Recycler, int fieldId) {
    // BR._all means the whole included binding changed, which sets bit 0x1.
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x1 is the recycler entry in the flag map below.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen under one lock, so flags set while binding survive for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the recycler binding's pending bindings now, in this pass.
    executeBindingsOn(recycler);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): recycler
    flag 2 (0x4L): null
    */
}
