/*
 * Maps the inflated fragment_toolbar tree into five slots, hands four of them to the superclass
 * and keeps the root RelativeLayout in a private field. Rebinding uses one dirty-bit word under
 * the object lock. invalidateAll sets it and schedules a pass, and executeBindings takes and
 * clears it without writing to any view. No fields are observed, so onFieldChange returns false
 * for every id.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;

public class FragmentToolbarBindingImpl extends FragmentToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root RelativeLayout, 1 to 4 the views with ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots reach the fields through the constructor casts. For example, right_share in slot 4
        // becomes rightShare, and toolbar_title in slot 3 becomes toolbarTitle.
        sViewsWithIds.put(R.id.left_click, 1);
        sViewsWithIds.put(R.id.left_img, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.right_share, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentToolbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. The casts pick slots 1, 2, 4 and 3 to match the parameters
        // leftClick, leftImg, rightShare and toolbarTitle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared first, then setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word with bit 0x2, the bit mapped to null, so a pass is pending.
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
        // Accepts only BR.toolbarViewModel. For any other id it returns false and stores nothing.
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((com.melriza.cloudshop.viewmodel.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable com.melriza.cloudshop.viewmodel.ToolbarViewModel ToolbarViewModel) {
        // No expression reads it, so the value is only stored.
        this.mToolbarViewModel = ToolbarViewModel;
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
        // The bits are read and zeroed together, so a change made during the pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
