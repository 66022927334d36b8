/*
 * Connects the order detail screen's two included bindings, the toolbar and the detail body, to
 * the outer root and forwards the OrderDetailViewModel into the detail body. Invalidation,
 * pending-binding checks and the lifecycle owner are passed on to both includes, so the screen
 * acts as one binding. Setting the view model marks bit 0x4 and asks for a rebind. executeBindings
 * then hands the model to the detail include and runs the bindings of both includes in the same
 * pass.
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

/**
 * The order detail screen: the toolbar and the detail include under the root. The view model is
 * handed on to the include, which shows its fields.
 */
public class OrderDetailActivityBindingImpl extends OrderDetailActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the toolbar include and 2 the detail include, both
        // direct children of the root in this order.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"elion_toolbar", "order_detail_include"},
            new int[] {1, 2},
            new int[] {R.layout.elion_toolbar,
                R.layout.order_detail_include});
        // No view outside the includes is looked up by id, so the id map is null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderDetailActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrderDetailActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 the detail include and 1 the toolbar include.
        super(bindingComponent, root, 2
            , (com.melriza.cloudshop.databinding.OrderDetailIncludeBinding) bindings[2]
            , (com.melriza.cloudshop.databinding.ElionToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first pass hands the view model to the detail include
        // even when it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full refresh. The two includes are invalidated too, so
                // their own views are rebound in the next pass.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        orderDetailInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either include still has work, even when its own
        // flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (orderDetailInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model as changed, and setting the same model again still
            // triggers a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        orderDetailInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderDetailInclude((com.melriza.cloudshop.databinding.OrderDetailIncludeBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.melriza.cloudshop.databinding.ElionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderDetailInclude(com.melriza.cloudshop.databinding.OrderDetailIncludeBinding OrderDetailInclude, int fieldId) {
        // Only a change to the whole include, BR._all, is acted on. Its bit 0x1 falls outside the
        // 0xc mask, so such a change reruns the include's bindings without handing the view model
        // in again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.melriza.cloudshop.databinding.ElionToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melriza.cloudshop.viewmodel.OrderDetailViewModel viewModel = mViewModel;
        // 0xc = viewModel (0x4) | full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: after setViewModel, dirtyFlags is 0x4, and 0x4 & 0xc = 0x4, so the model is
            // passed on. A toolbar change leaves 0x2, which gives 0 and skips this call.
            this.orderDetailInclude.setViewModel(viewModel);
        }
        // Both includes run their pending bindings on every pass, after the view model has been
        // handed on, so the detail body draws with the new model.
        executeBindingsOn(toolbar);
        executeBindingsOn(orderDetailInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderDetailInclude
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
