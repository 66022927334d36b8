/*
 * Binds purchase_hall_activity: a LinearLayout root, a SlidingTabLayout and a ViewPager found by
 * id, and an included fragment_toolbar binding. It also holds a view model set through setVariable
 * or setViewModel. Construction maps the four slots in one pass and hands them to the base class.
 * invalidateAll then dirties this binding and the toolbar and schedules a rebind. Toolbar changes
 * arrive as local field 0 and set bit 0x1. executeBindings clears the bits and runs the toolbar's
 * pending bindings.
 */
package com.melriza.cloudshop.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melriza.cloudshop.BR;

public class PurchaseHallActivityBindingImpl extends PurchaseHallActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root in 0 holds the fragment_toolbar include in slot 1, then
        // st_title_layout takes 2 and viewpager takes 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_toolbar"},
            new int[] {1},
            new int[] {com.melriza.cloudshop.R.layout.fragment_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melriza.cloudshop.R.id.st_title_layout, 2);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.viewpager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PurchaseHallActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PurchaseHallActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is the toolbar include that onFieldChange routes. Each cast
        // must match the view type the layout has in that slot.
        super(bindingComponent, root, 1
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (com.melriza.cloudshop.databinding.FragmentToolbarBinding) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so the toolbar field is set before it is invalidated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 remains set; any nonzero value keeps hasPendingBindings true.
                mDirtyFlags = 0x4L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts as pending here too.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and returns true; a value of another type throws
        // ClassCastException at the cast. Other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.PurchaseHallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.PurchaseHallViewModel ViewModel) {
        // Stores the value that getViewModel returns and sets no dirty bit.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((com.melriza.cloudshop.databinding.FragmentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(com.melriza.cloudshop.databinding.FragmentToolbarBinding ToolbarInclude, int fieldId) {
        // Only BR._all, the whole include, sets flag 0x1. Other field ids return false.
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
            // Reads and clears the bits in one locked step, so later changes wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
