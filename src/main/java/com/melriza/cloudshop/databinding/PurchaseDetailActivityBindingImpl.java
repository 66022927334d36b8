/*
 * Binds purchase_detail_activity, which has no variables: a LinearLayout root, fourteen views
 * located by id and an included elion_toolbar binding. The constructor collects them with
 * mapBindings and hands them to the base class. It then calls invalidateAll, which sets flag 0x2,
 * invalidates the toolbar and schedules a rebind. A whole-toolbar change arriving as local field 0
 * sets flag 0x1, as the mapping at the end lists. executeBindings clears the flags and runs the
 * toolbar's pending bindings; it sets no view of its own.
 */
package com.melriza.cloudshop.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melriza.cloudshop.BR;

public class PurchaseDetailActivityBindingImpl extends PurchaseDetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root, 1 is the toolbar include, and 2 through 15 are the
        // fourteen ids put below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"elion_toolbar"},
            new int[] {1},
            new int[] {com.melriza.cloudshop.R.layout.elion_toolbar});
        // Each put maps a view id to its slot in the bindings array, for example company_tv to 2
        // and commit_button to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melriza.cloudshop.R.id.company_tv, 2);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.info_tv, 3);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.price_tv, 4);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.number_tv, 5);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.settlement_tv, 6);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.data_tv, 7);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.time_tv, 8);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.contract_tv, 9);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.phone_tv, 10);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.address_tv, 11);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.address2_tv, 12);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.price_edit, 13);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.remark_edit, 14);
        sViewsWithIds.put(com.melriza.cloudshop.R.id.commit_button, 15);
    }

    public PurchaseDetailActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PurchaseDetailActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order. For example,
        // address2Tv comes first and reads slot 12, the slot address2_tv was given above. The
        // container argument is slot 0, the root itself.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.melriza.cloudshop.databinding.ElionToolbarBinding) bindings[1]
            );
        // Here the root is the container field, so its tag is cleared through that field.
        this.container.setTag(null);
        setRootTag(root);
        // Called after every field is set, because it reaches the toolbar field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping; being nonzero, it marks a first pass as pending
                // before the toolbar changes at all.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding has no variable field: every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar include the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The single local field, slot 0, is the toolbar, so the object is cast to its
                // binding type.
                return onChangeToolbar((com.melriza.cloudshop.databinding.ElionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.melriza.cloudshop.databinding.ElionToolbarBinding Toolbar, int fieldId) {
        // Only BR._all, the whole toolbar include, sets flag 0x1. Other field ids return false.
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
            // Reads and clears the flags in one locked step, so flags set during the pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the toolbar include.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
