/*
 * Binds the qualification commit screen, whose only data-bound part is an included toolbar. The
 * constructor hands the id'd views and the toolbar binding to the superclass once, and every later
 * rebind just forwards to the toolbar binding. The class's own dirty bits track only the toolbar
 * and a full refresh.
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
 * Sets no view values of its own; invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also cover the contained toolbar binding.
 */
public class QualificationsCommitActivityBindingImpl extends QualificationsCommitActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root LinearLayout (container), 1 the included toolbar, and 2 to
        // 10 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Records that the layout in slot 0 includes elion_toolbar, whose binding mapBindings
        // creates and puts in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"elion_toolbar"},
            new int[] {1},
            new int[] {R.layout.elion_toolbar});
        // The slots fixed here must stay in step with the bindings[...] indexes that the private
        // constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.company_tv, 2);
        sViewsWithIds.put(R.id.contacts_tv, 3);
        sViewsWithIds.put(R.id.phone_tv, 4);
        sViewsWithIds.put(R.id.need_ll, 5);
        sViewsWithIds.put(R.id.need_tv, 6);
        sViewsWithIds.put(R.id.settlement_ll, 7);
        sViewsWithIds.put(R.id.settlement_tv, 8);
        sViewsWithIds.put(R.id.info_tv, 9);
        sViewsWithIds.put(R.id.commit_button, 10);
    }

    public QualificationsCommitActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private QualificationsCommitActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.melriza.cloudshop.databinding.ElionToolbarBinding) bindings[1]
            );
        // Clears the lookup tag on the root LinearLayout in slot 0 before setRootTag stores this
        // binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the toolbar is invalidated too, so its first pass
                // also rebinds everything.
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
        // Pending work in the toolbar counts as pending here, because this binding's pass is what
        // runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the screen's view model is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the toolbar binding uses the same lifecycle as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; its BR._all change sets bit 0x1, and any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.melriza.cloudshop.databinding.ElionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.melriza.cloudshop.databinding.ElionToolbarBinding Toolbar, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are cleared but never tested, because no view here takes a value; each pass
        // only runs the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
