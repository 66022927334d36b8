/*
 * Shows the view model's cername and contextInfo in two TextViews and drives the included toolbar
 * and recycler bindings. Each observable it watches has a local field id and a dirty bit. Changes
 * reported through onFieldChange, or a new view model from setViewModel, OR bits into mDirtyFlags
 * and request a rebind. executeBindings takes and clears the flags under the lock, then re-reads
 * and re-registers only the fields whose masks match, sets the matching texts and finally runs
 * both includes' bindings. invalidateAll sets the full-refresh bit 0x20, which is in both masks,
 * so every text is rewritten.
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
 * Shows RecordDetailViewModel's cername and contextInfo (ObservableField<String>) in the letter
 * panel.
 */
public class RecordDetailActivityBindingImpl extends RecordDetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 the root, 1 and 2 the bound texts, 3 the toolbar and 4 the recycler (both
        // included under the root, in this order), 5 the web view and 6 the letter panel.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"elion_toolbar", "fragment_common_recycler"},
            new int[] {3, 4},
            new int[] { R.layout.elion_toolbar,
                R.layout.fragment_common_recycler});
        // The web view and the letter panel are found by id rather than by include, and land in
        // slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 5);
        sViewsWithIds.put(R.id.frame, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks the root once and fills the seven-slot array that the private constructor
     * reads.
     */
    public RecordDetailActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecordDetailActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 viewModel.cername, 1 viewModel.contextInfo, 2 the toolbar and 3 the
        // recycler. Each owns dirty bit 1 << id.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[6]
            , (com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding) bindings[4]
            , (com.melriza.cloudshop.databinding.ElionToolbarBinding) bindings[3]
            , (android.webkit.WebView) bindings[5]
            );
        // Each view's tag is cleared once the view is captured in its slot.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and sits in both 0x31 and 0x32. Assigning rather
                // than OR-ing drops any bits already set, which this bit covers anyway.
                mDirtyFlags = 0x20L;
        }
        // Both includes are invalidated as well, so their views refresh on the same pass.
        toolbar.invalidateAll();
        recycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, checked toolbar first.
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
        // Only BR.viewModel is taken; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.goods.RecordDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.goods.RecordDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in both field masks (0x31, 0x32): a new view model re-reads both fields.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that viewModel changed, then schedules the pass that
        // reads the new fields.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        recycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the two ObservableFields registered in executeBindings; 2 and 3 are the
        // toolbar and recycler includes.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCername((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContextInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeToolbar((com.melriza.cloudshop.databinding.ElionToolbarBinding) object, fieldId);
            case 3 :
                return onChangeRecycler((com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCername(android.databinding.ObservableField<java.lang.String> ViewModelCername, int fieldId) {
        // ObservableField change notices arrive as BR._all, the only id counted here. Example: a
        // contextInfo change reaches case 1 and sets 0x2. In the next pass 0x2 & 0x31 is 0, so
        // cername is left alone, while 0x2 & 0x32 is non-zero, so only contextInfo is re-read and
        // the second text rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContextInfo(android.databinding.ObservableField<java.lang.String> ViewModelContextInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.melriza.cloudshop.databinding.ElionToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecycler(com.melriza.cloudshop.databinding.FragmentCommonRecyclerBinding Recycler, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        // These locals stay null when the view model or a field is null, so the matching TextView
        // is then given null text.
        java.lang.String viewModelCernameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCername = null;
        com.melriza.cloudshop.viewmodel.goods.RecordDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelContextInfoGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContextInfo = null;

        // 0x33 covers the two fields, the view model and rebind-all. A toolbar (0x4) or recycler
        // (0x8) change alone skips the view-model reads.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cername
                        viewModelCername = viewModel.cername;
                    }
                    // Moves the listener for field 0 to the current ObservableField. With null it
                    // only drops the old listener, so a replaced view model stops driving this
                    // text.
                    updateRegistration(0, viewModelCername);


                    if (viewModelCername != null) {
                        // read viewModel.cername.get()
                        viewModelCernameGet = viewModelCername.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contextInfo
                        viewModelContextInfo = viewModel.contextInfo;
                    }
                    // Same for field 1, so later contextInfo changes reach
                    // onChangeViewModelContextInfo.
                    updateRegistration(1, viewModelContextInfo);


                    if (viewModelContextInfo != null) {
                        // read viewModel.contextInfo.get()
                        viewModelContextInfoGet = viewModelContextInfo.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Written under the same mask as the read, so a toolbar-only or recycler-only pass
            // leaves the text untouched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCernameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelContextInfoGet);
        }
        // The included bindings run after this layout's texts, toolbar first and then recycler.
        executeBindingsOn(toolbar);
        executeBindingsOn(recycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cername
        flag 1 (0x2L): viewModel.contextInfo
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): recycler
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
