/*
 * Binds one purchase record to a list row, writing its publishTime and deliveryAddress into two
 * TextViews. setItemViewModel and invalidateAll set bits in mDirtyFlags and schedule a rebind.
 * executeBindings then takes and clears those bits under the lock and writes both texts. The
 * record has no observables, so changing its fields shows nothing until the item is set again.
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
import com.melriza.cloudshop.entity.PurchaseListResult;

public class ItemPurchaseBindingImpl extends ItemPurchaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 2 are the root, the publish time and the delivery address. The adapter fills
        // the views with ids.
        sViewsWithIds.put(R.id.info_tv, 3);
        sViewsWithIds.put(R.id.num_tv, 4);
        sViewsWithIds.put(R.id.cername_tv, 5);
        sViewsWithIds.put(R.id.data_tv, 6);
        sViewsWithIds.put(R.id.transfer_tv, 7);
        sViewsWithIds.put(R.id.state_tv, 8);
        sViewsWithIds.put(R.id.state3_tv, 9);
    }

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, and
     * hasPendingBindings stays true until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ItemPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots, one for each index 0 to 9; mapBindings walks the view tree and puts each view
        // into its slot.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor takes slots in the order 5, 6, 3, 0, 4, 9, 8, 7, so renumbering a
        // view means changing both the id map and this list.
        super(bindingComponent, view, 0
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // Clears the layout's binding tags from the bound views; setRootTag then stores this
        // binding on the root view.
        this.linear.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Any other id returns false and leaves the item unchanged; a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.itemViewModel == variableId) {
            setItemViewModel((PurchaseListResult.DataBean.RecordsBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable PurchaseListResult.DataBean.RecordsBean ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; ORing keeps a pending 0x2 from being lost if
            // invalidateAll ran first.
            mDirtyFlags |= 0x1L;
        }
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
        // Read once so the whole pass uses one item; a null item leaves both strings null, and
        // null is what gets written.
        PurchaseListResult.DataBean.RecordsBean itemViewModel = mItemViewModel;
        String itemViewModelDeliveryAddress = null;
        String itemViewModelPublishTime = null;

        // A new item (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemViewModel != null) {
                itemViewModelPublishTime = itemViewModel.publishTime;
                itemViewModelDeliveryAddress = itemViewModel.deliveryAddress;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemViewModelPublishTime);
            TextViewBindingAdapter.setText(this.mboundView2, itemViewModelDeliveryAddress);
        }
    }

    /**
     * No observable is ever registered, so this callback never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
