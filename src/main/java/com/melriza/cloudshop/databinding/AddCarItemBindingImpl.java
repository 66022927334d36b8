/*
 * Fills one list row from an InsertInfoListResult. The constructor takes seven views from the
 * inflated row by slot, hands the delete TextView to the parent class, keeps the root and five
 * text views, and then marks everything dirty. setItemViewModel or setVariable stores a new item,
 * sets its dirty bit and asks for a rebind; executeBindings later copies the four driver strings
 * and the delivery amount into the texts. mDirtyFlags is the only shared state, read and cleared
 * under this object's lock, and a bind pass writes text only when bit 0x1 or 0x2 is set.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;

/**
 * Binds one InsertInfoListResult to its row. The fields are read directly, not observed.
 */
public class AddCarItemBindingImpl extends AddCarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 5 are the root and the bound texts; the delete button takes slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_tv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public AddCarItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 7 views, one per slot 0 to 6; the count must be the
        // highest slot plus one, or the read of bindings[6] below goes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddCarItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been found; setRootTag then ties the
        // root view back to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value of mDirtyFlags with just 0x2 and
        // schedules the first bind, so the texts are written once even before any item is set.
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
        // An unknown id returns false so the caller can tell the variable was not taken.
        if (BR.itemViewModel == variableId) {
            setItemViewModel((com.melriza.cloudshop.entity.InsertInfoListResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.melriza.cloudshop.entity.InsertInfoListResult ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the OR keeps a pending 0x2 from invalidateAll, so
            // one rebind serves both.
            mDirtyFlags |= 0x1L;
        }
        // Callbacks added to this binding are told that BR.itemViewModel changed before the rebind
        // runs.
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the item is observed, so edits made inside the item object show only after
        // setItemViewModel or invalidateAll runs again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during a bind pass sets
            // a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelDriverCarNo = null;
        java.lang.String itemViewModelDriverName = null;
        java.lang.String itemViewModelDriverPhone = null;
        java.lang.String itemViewModelDriverIdCard = null;
        double itemViewModelDeliveryNum = 0;
        com.melriza.cloudshop.entity.InsertInfoListResult itemViewModel = mItemViewModel;
        java.lang.String mboundView5StringValueOfItemViewModelDeliveryNumAndroidStringTon = null;

        // 0x3 covers both the item bit and the invalidate-all bit; with neither set, nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the four strings stay null and the amount stays 0, so those
                // texts clear and the amount text reads "0.0" followed by the R.string.ton text.
                if (itemViewModel != null) {
                    // read itemViewModel.driverCarNo
                    itemViewModelDriverCarNo = itemViewModel.driverCarNo;
                    // read itemViewModel.driverName
                    itemViewModelDriverName = itemViewModel.driverName;
                    // read itemViewModel.driverPhone
                    itemViewModelDriverPhone = itemViewModel.driverPhone;
                    // read itemViewModel.driverIdCard
                    itemViewModelDriverIdCard = itemViewModel.driverIdCard;
                    // read itemViewModel.deliveryNum
                    itemViewModelDeliveryNum = itemViewModel.deliveryNum;
                }


                // read String.valueOf(itemViewModel.deliveryNum) + @string/ton
                mboundView5StringValueOfItemViewModelDeliveryNumAndroidStringTon = java.lang.String.valueOf(itemViewModelDeliveryNum) + mboundView5.getResources().getString(R.string.ton);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemViewModelDriverCarNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelDriverName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemViewModelDriverPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemViewModelDriverIdCard);
            // For deliveryNum 12.5 this text becomes "12.5" followed by the R.string.ton text; a
            // whole amount such as 3 shows as "3.0" because String.valueOf formats a double.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5StringValueOfItemViewModelDeliveryNumAndroidStringTon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
