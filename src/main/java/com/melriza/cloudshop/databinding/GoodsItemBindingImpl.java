/*
 * Shows one order record of type OrderListResult.DataBean.RecordsBean in a list item layout by
 * writing its fields into six text views. The constructor maps the layout's views into an 11-slot
 * array, hands the named ones to the base class and calls invalidateAll, so the first pass fills
 * every view. setItemViewModel and invalidateAll only raise bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and, if either is set, rereads the
 * whole record. The record is read as plain fields and is not observed, so edits to it show only
 * after it is set again or the binding is invalidated.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;

public class GoodsItemBindingImpl extends GoodsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 7 to 10 here, after the
        // bound views in slots 0 to 6, which is why the constructor asks mapBindings for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_tv, 7);
        sViewsWithIds.put(R.id.left_ll, 8);
        sViewsWithIds.put(R.id.goods_tv, 9);
        sViewsWithIds.put(R.id.goods_history_tv, 10);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    /**
     * mapBindings walks the root view and fills the slot array, which the private constructor then
     * unpacks.
     */
    public GoodsItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GoodsItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the local field count passed to the base is 0; the
        // order of the views here must match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.goodsStateTv.setTag(null);
        this.linear.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.titleTv1.setTag(null);
        // setRootTag stores this binding on the root view so a later lookup on that view finds it;
        // invalidateAll comes last so the views are filled on the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it, which drops any pending bit; that loses nothing because
     * executeBindings treats 0x1 and 0x2 alike through its 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.itemViewModel is accepted. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.itemViewModel == variableId) {
            setItemViewModel((com.melriza.cloudshop.entity.OrderListResult.DataBean.RecordsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before bit 0x1 is raised, so the pass that the rebind request leads to
     * reads the new record; notifyPropertyChanged tells listeners of BR.itemViewModel about the
     * swap.
     */
    @Override
    public void setItemViewModel(@Nullable com.melriza.cloudshop.entity.OrderListResult.DataBean.RecordsBean ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    /**
     * The layout observes nothing, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Flags are read and zeroed under the lock, so a bit raised by another thread while the views
     * are being written stays set for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the record is null: strings stay null and numbers stay 0.
        java.lang.String itemViewModelOrderCode = null;
        double itemViewModelPrice = 0;
        java.lang.String itemViewModelCreateTime = null;
        double itemViewModelLeftDeliveryNum = 0;
        double itemViewModelNum = 0;
        com.melriza.cloudshop.entity.OrderListResult.DataBean.RecordsBean itemViewModel = mItemViewModel;
        java.lang.String mboundView5AndroidStringTonItemViewModelLeftDeliveryNumJavaLangString = null;
        java.lang.String itemViewModelStateCn = null;
        java.lang.String mboundView3AndroidStringTonItemViewModelNumJavaLangString = null;
        java.lang.String mboundView1AndroidStringOrderNameJavaLangString = null;
        java.lang.String mboundView4AndroidStringPriceTonItemViewModelPriceJavaLangString = null;

        // Bit 0x1 marks a new record and 0x2 a full invalidate, so mask 0x3 rebuilds every string
        // for either; the all-ones start value of mDirtyFlags is replaced by the constructor's
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null record the concatenations below still run, so the order view shows
                // the order_name text followed by "null" and the counts show "0.0" with their
                // unit. With num 12.5 the third view gets "12.5" plus the ton text, and a whole 3
                // gives "3.0" because String.valueOf formats a double.
                if (itemViewModel != null) {
                    // read itemViewModel.orderCode
                    itemViewModelOrderCode = itemViewModel.orderCode;
                    // read itemViewModel.leftDeliveryNum
                    itemViewModelLeftDeliveryNum = itemViewModel.leftDeliveryNum;
                    // read itemViewModel.price
                    itemViewModelPrice = itemViewModel.price;
                    // read itemViewModel.createTime
                    itemViewModelCreateTime = itemViewModel.createTime;
                    // read itemViewModel.stateCn
                    itemViewModelStateCn = itemViewModel.stateCn;
                    // read itemViewModel.num
                    itemViewModelNum = itemViewModel.num;
                }


                // read @string/order_name + itemViewModel.orderCode
                mboundView1AndroidStringOrderNameJavaLangString = mboundView1.getResources().getString(R.string.order_name) + itemViewModelOrderCode;
                // read String.valueOf(itemViewModel.leftDeliveryNum) + @string/ton
                mboundView5AndroidStringTonItemViewModelLeftDeliveryNumJavaLangString = java.lang.String.valueOf(itemViewModelLeftDeliveryNum) + mboundView5.getResources().getString(R.string.ton);
                // read String.valueOf(itemViewModel.price) + @string/price_ton
                mboundView4AndroidStringPriceTonItemViewModelPriceJavaLangString = java.lang.String.valueOf(itemViewModelPrice) + mboundView4.getResources().getString(R.string.price_ton);
                // read String.valueOf(itemViewModel.num) + @string/ton
                mboundView3AndroidStringTonItemViewModelNumJavaLangString = java.lang.String.valueOf(itemViewModelNum) + mboundView3.getResources().getString(R.string.ton);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // State and creation time go to their views as they are; the other four views get the
            // strings built above, and all six are written only when a bit in 0x3 was set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsStateTv, itemViewModelStateCn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringOrderNameJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringTonItemViewModelNumJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringPriceTonItemViewModelPriceJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringTonItemViewModelLeftDeliveryNumJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv1, itemViewModelCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
