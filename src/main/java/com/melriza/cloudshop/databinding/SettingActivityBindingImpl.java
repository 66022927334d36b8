/*
 * Maps the setting_activity view tree into eight slots and keeps the two text views in step with
 * the view model. Changes arrive through setViewModel or, for the observed fields and the toolbar,
 * through onFieldChange; each ORs a bit into mDirtyFlags. executeBindings then takes and clears
 * the flags under the lock, re-reads and re-registers only the fields whose bits are set, writes
 * the matching TextViews and rebinds the included toolbar on every pass. The constructor calls
 * invalidateAll, so the first pass touches everything.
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
 * Binds the setting screen to SettingViewModel: the version text (slot 1) and the cache size
 * (slot 2) follow their ObservableField<String> fields.
 */
public class SettingActivityBindingImpl extends SettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 the root LinearLayout, 1 and 2 the version and cache TextViews, 3 the
        // included toolbar, 4 to 7 the rows and quit button; the constructor passes the same count
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"elion_toolbar"},
            new int[] {3},
            new int[] {R.layout.elion_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices the constructor casts: 4 fixPassword, 5 about,
        // 6 clear, 7 quitButton.
        sViewsWithIds.put(R.id.fix_password, 4);
        sViewsWithIds.put(R.id.about, 5);
        sViewsWithIds.put(R.id.clear, 6);
        sViewsWithIds.put(R.id.quit_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SettingActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SettingActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 viewModel.version, 1 viewModel.cache, 2 the toolbar.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.Button) bindings[7]
            , (com.melriza.cloudshop.databinding.ElionToolbarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the rebind-all bit; assigning replaces pending bits instead of adding to
                // them. It lies inside both the 0x19 and 0x1a masks, so both texts are re-read.
                mDirtyFlags = 0x10L;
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
        // Pending work in the included toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Any id other than BR.viewModel returns false, telling the caller the variable does
            // not belong to this layout.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a new model; both 0x19 and 0x1a include it, so setting a model re-reads
            // version and cache.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding's viewModel property hear of the swap before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the updateRegistration calls in executeBindings; id 2 is the toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCache((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeToolbar((com.melriza.cloudshop.databinding.ElionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(android.databinding.ObservableField<java.lang.String> ViewModelVersion, int fieldId) {
        // Only BR._all, a whole-field change, sets the version bit; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCache(android.databinding.ObservableField<java.lang.String> ViewModelCache, int fieldId) {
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
                    // 0x4 lies outside the 0x1b mask, so a toolbar change alone reads no model
                    // field and only leads to the toolbar rebind at the end.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change arriving mid-pass sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melriza.cloudshop.viewmodel.SettingViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelVersion = null;
        java.lang.String viewModelVersionGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCache = null;
        java.lang.String viewModelCacheGet = null;

        // 0x1b: version, cache, viewModel and rebind-all; a toolbar change alone reads nothing.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 covers version, viewModel and rebind-all. Example: setViewModel alone leaves
            // 0x8, and 0x8 & 0x19 = 0x8, so version is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.version
                        viewModelVersion = viewModel.version;
                    }
                    // Registration is refreshed even when the field is null, so local field 0
                    // follows the current model's version field.
                    updateRegistration(0, viewModelVersion);


                    // A null model or field leaves viewModelVersionGet null, and that null is what
                    // setText receives below.
                    if (viewModelVersion != null) {
                        // read viewModel.version.get()
                        viewModelVersionGet = viewModelVersion.get();
                    }
            }
            // 0x1a covers cache, viewModel and rebind-all; a version-only change (0x1) skips this
            // block.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cache
                        viewModelCache = viewModel.cache;
                    }
                    // Same as for version: local field 1 follows the current model's cache field,
                    // even when it is null.
                    updateRegistration(1, viewModelCache);


                    if (viewModelCache != null) {
                        // read viewModel.cache.get()
                        viewModelCacheGet = viewModelCache.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Writes only under the same mask that read the value, so a value left null because it
            // was not read never overwrites the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVersionGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCacheGet);
        }
        // Runs on every pass, whatever the flags, so the toolbar rebinds together with this
        // binding.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.version
        flag 1 (0x2L): viewModel.cache
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
