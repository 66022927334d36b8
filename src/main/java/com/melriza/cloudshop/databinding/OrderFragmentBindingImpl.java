/*
 * Locates the views of the order layout, tracks what changed in a bit mask, and pushes the toolbar
 * view model into the included toolbar binding. Setters and change callbacks set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes a snapshot
 * of the mask, clears it, and acts on the bits it tests. Work on the included toolbar binding is
 * forwarded in step: invalidation, pending checks, the lifecycle owner and execution. Only the
 * toolbar view model reaches the views; executeBindings does not read the order view model.
 */
package com.melriza.cloudshop.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;

public class OrderFragmentBindingImpl extends OrderFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0, the root, includes fragment_toolbar into bindings slot 1; the 4 matches the
        // array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_toolbar"},
            new int[] {1},
            new int[] {R.layout.fragment_toolbar});
        // Views found by id go to slots 2 and 3, which the private constructor casts to the tab
        // layout and the pager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.st_title_layout, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 4-slot array from sIncludes and
        // sViewsWithIds; the private constructor then hands the slots out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OrderFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (com.melriza.cloudshop.databinding.FragmentToolbarBinding) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After lookup the root's tag is cleared, and setRootTag then stores this binding on the
        // root so that bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x8 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask that executeBindings tests, so one full pass follows;
                // for example, 0x8 & 0xa is nonzero, so the toolbar view model is pushed.
                mDirtyFlags = 0x8L;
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
        // Pending work in the included toolbar counts as pending for this binding as well.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown variable id, so a caller can tell that the variable does
        // not belong to this layout.
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((com.melriza.cloudshop.viewmodel.ToolbarViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.OrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable com.melriza.cloudshop.viewmodel.ToolbarViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0xa mask in executeBindings, so the next pass hands this
            // value to toolbarInclude.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.OrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar binding; any other id is not tracked and
                // yields false.
                return onChangeToolbarInclude((com.melriza.cloudshop.databinding.FragmentToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(com.melriza.cloudshop.databinding.FragmentToolbarBinding ToolbarInclude, int fieldId) {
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
        // The snapshot and reset happen under the lock, so a setter running during this pass sets
        // fresh bits for the next pass and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melriza.cloudshop.viewmodel.ToolbarViewModel ToolbarViewModel = mToolbarViewModel;
        if ((dirtyFlags & 0xaL) != 0) {

            toolbarInclude.setToolbarViewModel(ToolbarViewModel);
        }
        // Runs the toolbar binding's pending work inside this pass, after it has received the new
        // view model.
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarInclude
        flag 1 (0x2L): toolbarViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
