/*
 * Concrete binding for sift_sales_hall that keeps the root LinearLayout and stores a view model
 * without reading it. The constructor maps the root into a one-slot array, stores this binding on
 * the root and calls invalidateAll. setVariable forwards BR.viewModel to setViewModel and rejects
 * any other id. mDirtyFlags, guarded by this object's lock, only records whether the empty binding
 * pass has run.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.cloudshop.BR;

public class SiftSalesHallBindingImpl extends SiftSalesHallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One slot, the root. The layout has neither includes nor views the binding holds.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SiftSalesHallBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: mapBindings places the root LinearLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SiftSalesHallBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root view for
        // DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, to replace the all-ones start flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the null flag. setViewModel never sets 0x1, so assigning a model
                // does not by itself make hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any value given for BR.viewModel is cast to SiftSalesHallViewModel; an object of another
        // type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.sales.SiftSalesHallViewModel) variable);
        }
        else {
            // A false result tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.sales.SiftSalesHallViewModel ViewModel) {
        // This only stores the model. No expression reads it.
        this.mViewModel = ViewModel;
    }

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
            // Clears every flag, including the viewModel bit, under the lock, even though no
            // binding uses them.
            mDirtyFlags = 0;
        }
        // Nothing is bound.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
