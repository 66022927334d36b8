/*
 * Binds one sale_common_item row to a RecordsBean. The constructor fills an eleven-slot array from
 * the view tree and then queues a first bind through invalidateAll. Slots 0 to 3 hold views driven
 * by expressions, and slots 4 to 10 hold views known only by id. setItemViewModel and
 * invalidateAll each set a bit in a shared dirty word and request a rebind. executeBindings later
 * takes and clears that word; when either bit is set, it writes the order-name string plus
 * orderCode, stateCn and createTime into three text views. No observable fields are watched, so
 * onFieldChange always returns false.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.SaleOrderListResult.DataBean.RecordsBean;

public class SaleCommonItemBindingImpl extends SaleCommonItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because the row layout includes no other layout.
    sIncludes = null;
    // Slots 4 to 10 map ids to the id-only views that are passed up to SaleCommonItemBinding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.info_tv, 4);
    sViewsWithIds.put(R.id.number_tv, 5);
    sViewsWithIds.put(R.id.price_tv, 6);
    sViewsWithIds.put(R.id.state2_rl, 7);
    sViewsWithIds.put(R.id.state2_tv, 8);
    sViewsWithIds.put(R.id.state3_rl, 9);
    sViewsWithIds.put(R.id.state3_tv, 10);
  }
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView3;

  public SaleCommonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private SaleCommonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed local fields; the root LinearLayout is slot 0, and titleTv1 is slot
    // 2.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        );
    this.linear.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.titleTv1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; together with 0x1 from setItemViewModel, it makes up the 0x3
        // mask tested in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.itemViewModel is handled; other ids return false without touching the binding.
    if (BR.itemViewModel == variableId) {
      setItemViewModel((RecordsBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemViewModel(@Nullable RecordsBean ItemViewModel) {
    this.mItemViewModel = ItemViewModel;
    synchronized(this) {
      // Sets the item bit, so the next executeBindings rewrites all three texts.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that itemViewModel changed.
    notifyPropertyChanged(BR.itemViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This binding observes no local fields, so change callbacks never mark it dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melriza.cloudshop.entity.SaleOrderListResult.DataBean.RecordsBean itemViewModel = mItemViewModel;
    java.lang.String mboundView1AndroidStringOrderName = null;
    java.lang.String itemViewModelStateCn = null;
    java.lang.String mboundView1AndroidStringOrderNameJavaLangString = null;
    java.lang.String itemViewModelCreateTime = null;
    java.lang.String itemViewModelOrderCode = null;

    // The mask 0x3 covers both 0x1 (new item) and 0x2 (full rebind). For example, after
    // setItemViewModel alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the texts are recomputed.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item the three fields stay null, and the resource string is still read
        // below.
        if (itemViewModel != null) {
          // read itemViewModel.orderCode
          itemViewModelOrderCode = itemViewModel.orderCode;
          // read itemViewModel.createTime
          itemViewModelCreateTime = itemViewModel.createTime;
          // read itemViewModel.stateCn
          itemViewModelStateCn = itemViewModel.stateCn;
        }


        // read R.string.order_name
        mboundView1AndroidStringOrderName = mboundView1.getResources().getString(R.string.order_name);

        // read (R.string.order_name) + (itemViewModel.orderCode)
        mboundView1AndroidStringOrderNameJavaLangString = (mboundView1AndroidStringOrderName) + (itemViewModelOrderCode);
    }
    // The same mask guards the view writes, so a pass with neither bit set changes no text.
    if ((dirtyFlags & 0x3L) != 0) {

      // If order_name resolved to "Order " and orderCode were "A7", this view shows "Order A7";
      // Java string concatenation appends a null orderCode as "null".
      TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringOrderNameJavaLangString);
      TextViewBindingAdapter.setText(this.mboundView3, itemViewModelStateCn);
      TextViewBindingAdapter.setText(this.titleTv1, itemViewModelCreateTime);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemViewModel
    flag 1 (0x2L): null
    */
}
