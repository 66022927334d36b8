/*
 * Concrete binding for sales_hall_price_fragment. The constructor maps the view tree into three
 * slots (root FrameLayout, recycler include, login button), passes the typed ones to the parent,
 * tags the root and marks itself dirty. mDirtyFlags is guarded by this object's lock.
 * invalidateAll and the include's change callback set it, and hasPendingBindings reads it.
 * executeBindings clears it and then runs the recycler include's own bindings.
 */
package com.melriza.cloudshop.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melriza.cloudshop.BR;

public class SalesHallPriceFragmentBindingImpl extends SalesHallPriceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots, the same count that mapBindings receives.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0 contains one fragment_common_recycler include, whose binding is kept in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_common_recycler"},
            new int[] {1},
            new int[] {com.melriza.cloudshop.R.layout.fragment_common_recycler});
        sViewsWithIds = new android.util.SparseIntArray();
        // The login button has an id and no expression, so it is matched by id into slot 2.
        sViewsWithIds.put(com.melriza.cloudshop.R.id.login_button, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SalesHallPriceFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Returns a three-slot array (root, include, button), and the private constructor casts
        // each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SalesHallPriceFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which is the recycler include, as handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so a lookup from that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves exactly 0x4, discarding any bits set before.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the include as well makes its views refresh in the same pass.
        recycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero, for example 0x4 after invalidateAll or 0x1 after a whole-include change,
            // means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, because this binding's pass runs it.
        if (recycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True only for BR.viewModel. Any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.sales.SalesHallPriceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.sales.SalesHallPriceViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes with the same lifecycle owner.
        recycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every local field id except 0.
        switch (localFieldId) {
            case 0 :
                return onChangeRecycler((com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Called from onFieldChange for local field 0. It reports whether a change was recorded.
     */
    private boolean onChangeRecycler(com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding Recycler, int fieldId) {
        // Only BR._all, the whole include, marks this binding dirty. Other field ids are ignored
        // and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // Read and reset together under the lock, so a flag set during the pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the recycler include's pending bindings during this pass.
        executeBindingsOn(recycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
