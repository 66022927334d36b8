/*
 * Connects the forget_password1_activity view tree to the fields of its binding. The constructor
 * maps the views into slots, hands them to the superclass and schedules the first bind. Rebinding
 * is driven by the mDirtyFlags bit word, which invalidateAll, onChangeToolbar and executeBindings
 * read or change under the object lock. The included toolbar binding is kept in step, because
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to it.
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
 * Holds the views of forget_password1_activity; the view model is only stored.
 */
public class ForgetPassword1ActivityBindingImpl extends ForgetPassword1ActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in the bindings array: 0 is the root LinearLayout, 1 is the included toolbar,
        // and 2 to 5 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include named elion_toolbar, a child of slot 0, is inflated from
        // R.layout.elion_toolbar into slot 1. The constructor reads that slot as a binding object,
        // not as a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"elion_toolbar"},
            new int[] {1},
            new int[] {R.layout.elion_toolbar});
        // Each id maps to the slot the constructor later casts. For example, R.id.commit_button
        // goes to slot 5 and becomes the Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_edit, 2);
        sViewsWithIds.put(R.id.get_code_tv, 3);
        sViewsWithIds.put(R.id.password_edit, 4);
        sViewsWithIds.put(R.id.commit_button, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ForgetPassword1ActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ForgetPassword1ActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the toolbar, which onFieldChange handles. The
        // casts follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.melriza.cloudshop.databinding.ElionToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared first, then setRootTag attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bits with only the bit the mapping lists as
                // null. Any nonzero value counts as pending.
                mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated too, so a full refresh reaches its views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first, then the toolbar's. Either one being pending
        // makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.ForgetPassword1ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.ForgetPassword1ViewModel ViewModel) {
        // Nothing in the layout reads the view model, so it is only stored.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both bindings follow one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.melriza.cloudshop.databinding.ElionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.melriza.cloudshop.databinding.ElionToolbarBinding Toolbar, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1 and returns true to ask for a rebind. A
        // change to a single toolbar field returns false.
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
        // The bits are taken and cleared in one locked step. A change that arrives during this
        // pass sets them again and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
