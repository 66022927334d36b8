/*
 * Connects a GoodsRecordViewModel to the goods record screen. Four ObservableField<String> values
 * of the model fill four text views, and two included layouts, a toolbar and a common recycler,
 * have bindings of their own. Each observable is registered under a local field id with
 * updateRegistration, so a change reaches onFieldChange, which raises that value's dirty bit and
 * leads to a rebind. executeBindings takes the bits, rereads only the values whose mask matches,
 * writes the matching views and then runs both child bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner are passed on to both children as well.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;

public class GoodsRecordActivityBindingImpl extends GoodsRecordActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Array of 8 slots; the includes named elion_toolbar and fragment_common_recycler inside
        // the root view at slot 0 are placed in slots 5 and 6 with their layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"elion_toolbar", "fragment_common_recycler"},
            new int[] {5, 6},
            new int[] { R.layout.elion_toolbar,
                R.layout.fragment_common_recycler});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_ll, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public GoodsRecordActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GoodsRecordActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 matches ids 0 to 5 in onFieldChange: the two child bindings and
        // the four observable fields.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[7]
            , (com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding) bindings[6]
            , (com.melriza.cloudshop.databinding.ElionToolbarBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Besides setting 0x80, which every mask in executeBindings includes, both included bindings
     * are invalidated so the whole screen refreshes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        toolbar.invalidateAll();
        recycler.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work anywhere counts: this binding's own bits are checked first, then each included
     * binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.goods.GoodsRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in every text mask, so a new model makes the next pass reread all four fields
     * and move each registration onto the new model's observables.
     */
    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.goods.GoodsRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passed to both includes so they run against the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        recycler.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 0 and 4 are the included bindings and the others are the observable fields registered in
     * executeBindings; a true result means a dirty bit was raised and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecycler((com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding) object, fieldId);
            case 1 :
                return onChangeViewModelMOrderCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMLeftNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeToolbar((com.melriza.cloudshop.databinding.ElionToolbarBinding) object, fieldId);
            case 5 :
                return onChangeViewModelMCerName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 falls outside every mask in executeBindings, so a change in the recycler binding
     * rewrites none of this layout's own text views.
     */
    private boolean onChangeRecycler(com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding Recycler, int fieldId) {
        // Only BR._all, the all-properties id, sets the bit. Any other id returns false and
        // requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is part of mask 0xc2, which rereads mOrderCode and rewrites only the first text
     * view.
     */
    private boolean onChangeViewModelMOrderCode(android.databinding.ObservableField<java.lang.String> ViewModelMOrderCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 belongs to mask 0xc4, which covers mLeftNumber and the fourth text view.
     */
    private boolean onChangeViewModelMLeftNumber(android.databinding.ObservableField<java.lang.String> ViewModelMLeftNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 belongs to mask 0xc8, which covers mNumber and the third text view.
     */
    private boolean onChangeViewModelMNumber(android.databinding.ObservableField<java.lang.String> ViewModelMNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the recycler bit, 0x10 is in no mask, so none of this layout's own text views are
     * rewritten for it.
     */
    private boolean onChangeToolbar(com.melriza.cloudshop.databinding.ElionToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 belongs to mask 0xe0, which covers mCerName and the second text view.
     */
    private boolean onChangeViewModelMCerName(android.databinding.ObservableField<java.lang.String> ViewModelMCerName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 recycler, 0x2 mOrderCode, 0x4 mLeftNumber, 0x8 mNumber, 0x10 toolbar, 0x20
     * mCerName, 0x40 view model, 0x80 full invalidate. They are taken and cleared under the lock,
     * so bits raised during this pass survive for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMOrderCodeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMOrderCode = null;
        com.melriza.cloudshop.viewmodel.goods.GoodsRecordViewModel viewModel = mViewModel;
        java.lang.String viewModelMLeftNumberGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMLeftNumber = null;
        android.databinding.ObservableField<java.lang.String> viewModelMNumber = null;
        java.lang.String viewModelMNumberGet = null;
        java.lang.String viewModelMCerNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMCerName = null;

        // 0xee joins the four value bits with 0x40 and 0x80. If only mNumber changed, the flags
        // are 0x8: the outer test passes, only the 0xc8 branch runs and only the third text view
        // is rewritten.
        if ((dirtyFlags & 0xeeL) != 0) {


            if ((dirtyFlags & 0xc2L) != 0) {
                    // With a null model the field stays null; registering null under id 1 drops
                    // the listener on the previous observable, and the view's text becomes null.
                    if (viewModel != null) {
                        // read viewModel.mOrderCode
                        viewModelMOrderCode = viewModel.mOrderCode;
                    }
                    // updateRegistration moves the listener for local field 1 onto the current
                    // observable, so its later changes reach onFieldChange case 1.
                    updateRegistration(1, viewModelMOrderCode);


                    if (viewModelMOrderCode != null) {
                        // read viewModel.mOrderCode.get()
                        viewModelMOrderCodeGet = viewModelMOrderCode.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mLeftNumber
                        viewModelMLeftNumber = viewModel.mLeftNumber;
                    }
                    updateRegistration(2, viewModelMLeftNumber);


                    if (viewModelMLeftNumber != null) {
                        // read viewModel.mLeftNumber.get()
                        viewModelMLeftNumberGet = viewModelMLeftNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mNumber
                        viewModelMNumber = viewModel.mNumber;
                    }
                    updateRegistration(3, viewModelMNumber);


                    if (viewModelMNumber != null) {
                        // read viewModel.mNumber.get()
                        viewModelMNumberGet = viewModelMNumber.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mCerName
                        viewModelMCerName = viewModel.mCerName;
                    }
                    updateRegistration(5, viewModelMCerName);


                    if (viewModelMCerName != null) {
                        // read viewModel.mCerName.get()
                        viewModelMCerNameGet = viewModelMCerName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc2L) != 0) {

            // Each write uses the same mask as its read, so a view is touched only when its value
            // was loaded in this pass; otherwise the null default would blank it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMOrderCodeGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMCerNameGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMNumberGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMLeftNumberGet);
        }
        // The children run after this layout's own writes on every pass, whatever the flags, so
        // each can apply its own pending changes.
        executeBindingsOn(toolbar);
        executeBindingsOn(recycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
