/*
 * Wires the fragment_common_recycler views into the binding fields and keeps the rebind
 * bookkeeping for a layout with no observed fields and no included layouts. The constructor maps
 * five slots and calls invalidateAll. executeBindings then only takes and clears the dirty bits
 * under the lock, writing nothing to the views.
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
 * This binding observes nothing, so onFieldChange has an empty switch and returns false for every
 * id.
 */
public class FragmentCommonRecyclerBindingImpl extends FragmentCommonRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root FrameLayout (commonFrame), 1 to 4 the views with ids.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match the constructor casts. For example, R.id.result_img in slot 4 becomes
        // resultImg.
        sViewsWithIds.put(R.id.swipe_refresh_widget, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.no_result_rl, 3);
        sViewsWithIds.put(R.id.result_img, 4);
    }

    public FragmentCommonRecyclerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCommonRecyclerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observables are tracked. The root FrameLayout in slot 0 is
        // exposed as commonFrame, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            );
        // Its tag is cleared before setRootTag attaches this binding to the root.
        this.commonFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the one mapped to null. Any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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
        // BR.recyclerViewModel is the only accepted id, and other ids return false. A value of
        // another type fails the cast.
        if (BR.recyclerViewModel == variableId) {
            setRecyclerViewModel((com.melriza.cloudshop.viewmodel.RecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecyclerViewModel(@Nullable com.melriza.cloudshop.viewmodel.RecyclerViewModel RecyclerViewModel) {
        // No expression reads it, so the value is only stored.
        this.mRecyclerViewModel = RecyclerViewModel;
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
        // Taking and clearing the bits in one locked step ends the pending state.
        // hasPendingBindings stays false afterwards until something sets a bit again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recyclerViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
