/*
 * Fills one delivery record row: a GoodsRecordResult.DataBean.ListBean.RecordsBean supplies a
 * delivery number, date and quantity for three text views. The constructor maps seven slots,
 * passes the id-only views and the root to the base class and invalidates, so the first pass runs
 * even with no record set. Setting a record raises bit 0x1 and requests a rebind. executeBindings
 * then rebuilds all three strings whenever bit 0x1 or 0x2 is set.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;

public class GoodsRecordItemBindingImpl extends GoodsRecordItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The transfer, query and state views have ids but no expressions, so they take fixed
        // slots 4 to 6, after the root and the three bound views.
        sViewsWithIds.put(R.id.transfer_tv, 4);
        sViewsWithIds.put(R.id.query_tv, 5);
        sViewsWithIds.put(R.id.goods_state_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public GoodsRecordItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GoodsRecordItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed, hence a local field count of 0; of the views passed up, only the
        // root at slot 0 has its tag cleared, because the others come from id-only slots.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.linear.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bit with 0x2; both bits lead to the same full refresh.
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
        // Only BR.itemViewModel is accepted. Other ids return false, so the caller can tell the
        // variable belongs elsewhere.
        boolean variableSet = true;
        if (BR.itemViewModel == variableId) {
            setItemViewModel((com.melriza.cloudshop.entity.GoodsRecordResult.DataBean.ListBean.RecordsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.melriza.cloudshop.entity.GoodsRecordResult.DataBean.ListBean.RecordsBean ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    /**
     * With no observed fields there is never a reason to rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelDeliveryDate = null;
        double itemViewModelDeliveryNum = 0;
        java.lang.String itemViewModelDeliveryNo = null;
        com.melriza.cloudshop.entity.GoodsRecordResult.DataBean.ListBean.RecordsBean itemViewModel = mItemViewModel;
        java.lang.String mboundView3AndroidStringTonItemViewModelDeliveryNumJavaLangString = null;
        java.lang.String mboundView1AndroidStringOrderCodeNameJavaLangString = null;

        // Bit 0x1 marks a new record and 0x2 a full invalidate; either one rebuilds every string,
        // and the all-ones start value is replaced by the constructor. With a null record the
        // first view shows the order_code_name text followed by "null" and the third shows "0.0"
        // plus the ton text. A deliveryNum of 20 gives "20.0" plus the ton text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemViewModel != null) {
                    // read itemViewModel.deliveryNum
                    itemViewModelDeliveryNum = itemViewModel.deliveryNum;
                    // read itemViewModel.deliveryNo
                    itemViewModelDeliveryNo = itemViewModel.deliveryNo;
                    // read itemViewModel.deliveryDate
                    itemViewModelDeliveryDate = itemViewModel.deliveryDate;
                }


                // read @string/order_code_name + itemViewModel.deliveryNo
                mboundView1AndroidStringOrderCodeNameJavaLangString = mboundView1.getResources().getString(R.string.order_code_name) + itemViewModelDeliveryNo;
                // read String.valueOf(itemViewModel.deliveryNum) + @string/ton
                mboundView3AndroidStringTonItemViewModelDeliveryNumJavaLangString = java.lang.String.valueOf(itemViewModelDeliveryNum) + mboundView3.getResources().getString(R.string.ton);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The date is written unformatted; the other two views get the strings built above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringOrderCodeNameJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelDeliveryDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringTonItemViewModelDeliveryNumJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
