/*
 * Concrete binding for home_footer_view. The constructor collects the layout's views into an
 * array, using sViewsWithIds to find their slots, passes the text view to the superclass and tags
 * the root with this binding. Pending work is tracked in mDirtyFlags under the object lock.
 * invalidateAll marks the flags and asks for a rebind, and executeBindings takes the flags and
 * clears them. setItemViewModel only stores the record and sets no flag.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.SaleGoodsListResult;

public class HomeFooterViewBindingImpl extends HomeFooterViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives the footer_tv view slot 1 in the array that mapBindings fills. Slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.footer_tv, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public HomeFooterViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 2 sizes the array so it covers slot 0 and slot 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private HomeFooterViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout's binding tag from the root, and then setRootTag stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses this object's lock, which is the same lock executeBindings holds while it reads and
        // clears the flags.
        synchronized(this) {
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
        // Only BR.itemViewModel belongs to this layout. Any other id returns false. A wrong type
        // throws ClassCastException, while null passes the cast.
        if (BR.itemViewModel == variableId) {
            setItemViewModel((SaleGoodsListResult.DataBean.RecordsBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable SaleGoodsListResult.DataBean.RecordsBean ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and resets them in one locked step, so a change made after this
            // point sets a new flag and is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
