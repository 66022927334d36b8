/*
 * Keeps six TextViews in step with NewGoodsViewModel's string fields and runs the included
 * toolbar's bindings alongside them. executeBindings registers each field as local field 0 to 5
 * through updateRegistration. A later change arrives in onFieldChange, which sets that field's
 * dirty bit and asks for a rebind. The next pass takes and clears mDirtyFlags under the lock,
 * re-reads and re-registers only the fields whose mask matches, writes only those texts and then
 * executes the toolbar. invalidateAll and setViewModel set the higher bits 0x100 and 0x80, which
 * every field mask includes.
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
 * Shows NewGoodsViewModel's six ObservableField<String> texts (customerName, contract,
 * deliveryType, goodsInfo, time and mLeftNumber) and holds the delivery-order form's views.
 */
public class NewGoodsActivityBindingImpl extends NewGoodsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 slots: 0 the root, 1-6 the bound texts, 7 the toolbar included under the root and
        // 8-18 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Index 0 is the root that holds the include; mapBindings builds an ElionToolbarBinding
        // for it and stores that in slot 7, which is why slot 7 is cast to that type below.
        sIncludes.setIncludes(0, 
            new String[] {"elion_toolbar"},
            new int[] {7},
            new int[] {R.layout.elion_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 8 to 18, after the bound texts and the toolbar; each number must
        // agree with the slot count and with the cast list in the constructor.
        sViewsWithIds.put(R.id.left_ll, 8);
        sViewsWithIds.put(R.id.goods_grade_ll, 9);
        sViewsWithIds.put(R.id.goods_grade_tv, 10);
        sViewsWithIds.put(R.id.ds_order_ll, 11);
        sViewsWithIds.put(R.id.ds_order_rl, 12);
        sViewsWithIds.put(R.id.ds_order_tv, 13);
        sViewsWithIds.put(R.id.number_tv, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
        sViewsWithIds.put(R.id.add_car_tv, 16);
        sViewsWithIds.put(R.id.transfer_goods_tv, 17);
        sViewsWithIds.put(R.id.commit_button, 18);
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
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public NewGoodsActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must equal the size given to IncludedLayouts, one slot for each index 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The base constructor takes the id'd views in the order 16, 18, 11, 12, 13, 9, 10, 8, 14, 15,
     * 7, 17, so renumbering a view changes both the map and this list.
     */
    private NewGoodsActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields: 0 customerName, 1 contract, 2 deliveryType, 3 goodsInfo, 4 time,
        // 5 mLeftNumber and 6 the toolbar. Each owns dirty bit 1 << id.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (com.melriza.cloudshop.databinding.ElionToolbarBinding) bindings[7]
            , (android.widget.TextView) bindings[17]
            );
        // The root and the six bound TextViews get private references and have their layout
        // binding tags cleared; setRootTag then stores this binding on the root view.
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
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned, so the first pass finds all views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because 0x100 is in every mask and any other bit
                // would add nothing. Before this call, mDirtyFlags held all ones from its
                // initializer.
                mDirtyFlags = 0x100L;
        }
        // The toolbar keeps its own dirty flags, so a full invalidate has to reach it separately.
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
        // Pending work in the toolbar counts as pending here, since this binding executes it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a NewGoodsViewModel throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.goods.NewGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.goods.NewGoodsViewModel ViewModel) {
        // A null view model is allowed: the next pass reads no fields, unregisters all six old
        // fields and writes null to each text.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every field mask, so a new view model re-reads and re-registers all six.
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners on this binding that its viewModel property changed, apart from the
        // view rebind requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the included toolbar on the same lifecycle as this screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 5 are the ones executeBindings registers the six fields under, and 6 is the
        // toolbar; any other id returns false, which asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomerName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContract((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDeliveryType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelGoodsInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMLeftNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeToolbar((com.melriza.cloudshop.databinding.ElionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomerName(android.databinding.ObservableField<java.lang.String> ViewModelCustomerName, int fieldId) {
        // ObservableField.set reports its change as BR._all, so that is the case handled;
        // returning true makes the base class schedule a rebind, while other field ids return
        // false and cause none.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as customerName with bit 0x2; the deliveryType, goodsInfo and mLeftNumber
     * handlers below differ only in their bits, 0x4, 0x8 and 0x20, and the time handler uses bit
     * 0x10.
     */
    private boolean onChangeViewModelContract(android.databinding.ObservableField<java.lang.String> ViewModelContract, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeliveryType(android.databinding.ObservableField<java.lang.String> ViewModelDeliveryType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoodsInfo(android.databinding.ObservableField<java.lang.String> ViewModelGoodsInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(android.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMLeftNumber(android.databinding.ObservableField<java.lang.String> ViewModelMLeftNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40 and requests a rebind, but no text is rewritten, since none of the text masks
     * contains that bit.
     */
    private boolean onChangeToolbar(com.melriza.cloudshop.databinding.ElionToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one view model even if setViewModel runs meanwhile.
        com.melriza.cloudshop.viewmodel.goods.NewGoodsViewModel viewModel = mViewModel;
        // Each value stays null unless its mask matches, and then the matching setText below is
        // skipped too, so an untouched view keeps its text.
        android.databinding.ObservableField<java.lang.String> viewModelCustomerName = null;
        java.lang.String viewModelCustomerNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContract = null;
        java.lang.String viewModelContractGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDeliveryType = null;
        java.lang.String viewModelDeliveryTypeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelGoodsInfo = null;
        java.lang.String viewModelGoodsInfoGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTime = null;
        java.lang.String viewModelTimeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMLeftNumber = null;
        java.lang.String viewModelMLeftNumberGet = null;

        // 0x1bf covers the six fields, the view model and rebind-all. A toolbar change (0x40) alone
        // skips the view-model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {

            // Mask 0x181 is customerName (0x1), the view model (0x80) and rebind-all (0x100), and
            // each later block pairs its own field bit with the same two. Example:
            // customerName.set leads to onFieldChange(0, field, BR._all), so dirtyFlags is 0x1.
            // Then 0x1 & 0x181 is nonzero but 0x1 & 0x182 is 0, so only this block and
            // mboundView1's setText run.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.customerName
                        viewModelCustomerName = viewModel.customerName;
                    }
                    // Registers the current field under local id 0 and drops the listener on any
                    // field registered there before; with a null view model this passes null, and
                    // the old field is no longer watched.
                    updateRegistration(0, viewModelCustomerName);


                    // A field whose get() returns null leaves the text null, the same as a missing
                    // view model.
                    if (viewModelCustomerName != null) {
                        // read viewModel.customerName.get()
                        viewModelCustomerNameGet = viewModelCustomerName.get();
                    }
            }
            // contract follows the same steps under local id 1 and bit 0x2; deliveryType,
            // goodsInfo and time use ids 2 to 4 and bits 0x4 to 0x10.
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contract
                        viewModelContract = viewModel.contract;
                    }
                    updateRegistration(1, viewModelContract);


                    if (viewModelContract != null) {
                        // read viewModel.contract.get()
                        viewModelContractGet = viewModelContract.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deliveryType
                        viewModelDeliveryType = viewModel.deliveryType;
                    }
                    updateRegistration(2, viewModelDeliveryType);


                    if (viewModelDeliveryType != null) {
                        // read viewModel.deliveryType.get()
                        viewModelDeliveryTypeGet = viewModelDeliveryType.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.goodsInfo
                        viewModelGoodsInfo = viewModel.goodsInfo;
                    }
                    updateRegistration(3, viewModelGoodsInfo);


                    if (viewModelGoodsInfo != null) {
                        // read viewModel.goodsInfo.get()
                        viewModelGoodsInfoGet = viewModelGoodsInfo.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    updateRegistration(4, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
            // mLeftNumber uses local id 5 and bit 0x20, and its value goes to mboundView6.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mLeftNumber
                        viewModelMLeftNumber = viewModel.mLeftNumber;
                    }
                    updateRegistration(5, viewModelMLeftNumber);


                    if (viewModelMLeftNumber != null) {
                        // read viewModel.mLeftNumber.get()
                        viewModelMLeftNumberGet = viewModelMLeftNumber.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {

            // Writes come only after every read, each under the same mask as its read, so a text
            // is set only when its value was just re-read.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCustomerNameGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelContractGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDeliveryTypeGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGoodsInfoGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelMLeftNumberGet);
        }
        // Reached on every pass, whatever bits were set, so the toolbar's pending bindings execute
        // in the same pass as this layout's.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customerName
        flag 1 (0x2L): viewModel.contract
        flag 2 (0x4L): viewModel.deliveryType
        flag 3 (0x8L): viewModel.goodsInfo
        flag 4 (0x10L): viewModel.time
        flag 5 (0x20L): viewModel.mLeftNumber
        flag 6 (0x40L): toolbar
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
