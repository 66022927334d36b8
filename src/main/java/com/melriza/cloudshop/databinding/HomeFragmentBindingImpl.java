/*
 * Concrete binding for home_fragment. The constructor gathers seven views into an array, passes
 * six of them to the superclass in the order of its parameters, and tags the root with this
 * binding. A dirty-flag word, guarded by the object lock, records pending work. invalidateAll sets
 * that word and schedules a rebind, and executeBindings takes the word and clears it. setVariable
 * sends BR.viewModel to setViewModel, which only stores the value.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.view.widgets.RightPicClickEditText;
import com.melriza.cloudshop.view.widgets.recycler.HeaderRecyclerView;
import com.melriza.cloudshop.viewmodel.HomeViewModel;
import com.youth.banner.Banner;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots are: search field 1, banner 2, sale image 3, purchase image 4, refresh
        // container 5 and list 6. The superclass constructor call picks each view by these
        // indices.
        sViewsWithIds.put(R.id.search_edit_text, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.sale_img, 3);
        sViewsWithIds.put(R.id.purchase_img, 4);
        sViewsWithIds.put(R.id.swipe_refresh_widget, 5);
        sViewsWithIds.put(R.id.recycler, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Set to -1 so every bit is on until the constructor's invalidateAll narrows the word to 0x2.
     */
    private long mDirtyFlags = -1;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts reorder the slots to match the parameter list. For example, banner comes from
        // slot 2 and purchaseImg from slot 4, so any change to the id table must change these
        // indices as well.
        super(bindingComponent, view, 0
            , (Banner) bindings[2]
            , (ImageView) bindings[4]
            , (HeaderRecyclerView) bindings[6]
            , (ImageView) bindings[3]
            , (RightPicClickEditText) bindings[1]
            , (SwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding has no child bindings, so a set bit is the only sign of pending work.
            // After executeBindings clears the word, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout accepts. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
