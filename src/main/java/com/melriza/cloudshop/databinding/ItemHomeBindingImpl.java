/*
 * Concrete binding for an item_home row. It writes a sale-goods record into the row: publishTime
 * goes into titleTv1 and deliveryAddress goes into the unnamed second text view. Setting a record
 * marks bit 0x1 of mDirtyFlags, notifies listeners and requests a rebind, while invalidateAll
 * marks bit 0x2. executeBindings later takes the flags under the lock, and if either bit is set it
 * reads the record and sets both texts. The other three text views get no values from this
 * binding.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.SaleGoodsListResult;

public class ItemHomeBindingImpl extends ItemHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 2 are not in this table. mapBindings fills them with the root, titleTv1 and
        // the second text view, which are the three views whose tags the constructor clears.
        sViewsWithIds.put(R.id.info_tv, 3);
        sViewsWithIds.put(R.id.num_tv, 4);
        sViewsWithIds.put(R.id.price_tv, 5);
    }

    @NonNull
    private final TextView mboundView2;

    /**
     * Bit 0x1 means the record changed, and bit 0x2 means rebind everything. The initial value -1
     * lasts only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // Clears the binding tags of the three bound views, and then setRootTag marks the root
        // view with this binding.
        this.linear.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleTv1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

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
        boolean variableSet = true;
        // Any id other than BR.itemViewModel returns false.
        if (BR.itemViewModel == variableId) {
            setItemViewModel((SaleGoodsListResult.DataBean.RecordsBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable SaleGoodsListResult.DataBean.RecordsBean ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Uses OR instead of plain assignment so that a pending 0x2 from invalidateAll is
            // kept. For example, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for itemViewModel are told first, then a rebind is scheduled.
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SaleGoodsListResult.DataBean.RecordsBean itemViewModel = mItemViewModel;
        String itemViewModelDeliveryAddress = null;
        String itemViewModelPublishTime = null;

        // The mask 0x3 matches either bit. If the record is null, both strings stay null, so both
        // text views get null text instead of keeping earlier values. Example: the constructor
        // leaves 0x2, setItemViewModel makes it 0x3, and this pass writes both texts and leaves
        // the flags at 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemViewModel != null) {
                itemViewModelPublishTime = itemViewModel.publishTime;
                itemViewModelDeliveryAddress = itemViewModel.deliveryAddress;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, itemViewModelDeliveryAddress);
            TextViewBindingAdapter.setText(this.titleTv1, itemViewModelPublishTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
