/*
 * Concrete binding for goods_fragment that tracks pending work in a 64-bit dirty mask and pushes
 * changes down to its two include bindings. The constructor maps the view tree into four slots,
 * then invalidateAll marks everything dirty and schedules a rebind. Setters OR in bits and call
 * requestRebind. executeBindings later snapshots and clears the mask under the lock. It forwards
 * the toolbar model to the toolbar include when its bit or the full-invalidate bit is set, then
 * runs pending bindings on both includes. setVariable is the untyped entry that routes ids to the
 * typed setters.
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

public class GoodsFragmentBindingImpl extends GoodsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root RelativeLayout, 1 and 2 are the toolbar and recycler includes
        // listed below, and 3 is the login button taken from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_toolbar", "fragment_common_recycler"},
            new int[] {1, 2},
            new int[] {R.layout.fragment_toolbar,
                R.layout.fragment_common_recycler});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_button, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GoodsFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array indexed by those slot numbers, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GoodsFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and onFieldChange uses slot 0 for the toolbar
        // include.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding) bindings[2]
            , (com.melriza.cloudshop.databinding.FragmentToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with just the full-invalidate bit and queues the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) is the full-invalidate bit, and executeBindings tests it together
                // with bit 1.
                mDirtyFlags = 0x10L;
        }
        toolbarInclude.invalidateAll();
        recycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own dirty bits are checked first, and the includes are asked only
            // when it has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (recycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((com.melriza.cloudshop.viewmodel.ToolbarViewModel) variable);
        }
        else if (BR.recycler == variableId) {
            setRecycler((com.melriza.cloudshop.viewmodel.RecyclerViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.GoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * BR.toolbarViewModel is the id setVariable routes to this setter.
     */
    public void setToolbarViewModel(@Nullable com.melriza.cloudshop.viewmodel.ToolbarViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // Bit 1 marks the toolbar model. For example, 0x2 & 0x12 = 0x2, so the next
            // executeBindings passes the new model to toolbarInclude.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }
    public void setRecycler(@Nullable com.melriza.cloudshop.viewmodel.RecyclerViewModel Recycler) {
        this.mRecycler = Recycler;
    }
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.GoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to both includes so they observe with the same owner as this
        // binding.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
        recycler.setLifecycleOwner(lifecycleOwner);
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
        // BR._all means any property of the include changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0 records a change in the toolbar include. It lies outside the 0x12
                    // mask, so it does not re-push the toolbar model, while
                    // executeBindingsOn(toolbarInclude) still runs on every pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter running at the same time sets bits for the
        // next pass rather than losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melriza.cloudshop.viewmodel.ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        // 0x12 means bit 1 (toolbar model replaced) or bit 4 (full invalidate). After the
        // constructor's invalidateAll the mask is 0x10, so the first pass pushes the model even
        // while it is still null.
        if ((dirtyFlags & 0x12L) != 0) {

            this.toolbarInclude.setToolbarViewModel(toolbarViewModel);
        }
        // The includes run their own pending bindings after the parent has pushed values into
        // them, so they see the updated model.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(recycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarInclude
        flag 1 (0x2L): toolbarViewModel
    flag mapping end*/
}
