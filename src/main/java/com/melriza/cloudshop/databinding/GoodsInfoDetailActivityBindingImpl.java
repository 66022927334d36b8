/*
 * Concrete binding for goods_info_detail_activity that copies fields of a GoodsInfoDetailViewModel
 * and its recordsBean into eleven TextViews, keeping one of them in sync with the model's
 * observable goodsInfo. Changes arrive three ways: setViewModel sets bit 2, a goodsInfo change
 * comes through onFieldChange slot 0 and sets bit 0, and invalidateAll sets bit 3. executeBindings
 * snapshots the mask and tests two masks: 0xd for the goodsInfo text and 0xc for the record
 * fields. Because of that split, an observable change rewrites only one view. The toolbar include
 * is invalidated and rebound along with this binding.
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

public class GoodsInfoDetailActivityBindingImpl extends GoodsInfoDetailActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 is the root, 1 to 13 are the views kept in the mboundView fields, 14
        // is the toolbar include, and 15 to 17 are managerTv, numberEdit and buyButton, found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"elion_toolbar"},
            new int[] {14},
            new int[] {R.layout.elion_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manager_tv, 15);
        sViewsWithIds.put(R.id.number_edit, 16);
        sViewsWithIds.put(R.id.buy_button, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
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
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public GoodsInfoDetailActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 18-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private GoodsInfoDetailActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching the cases in onFieldChange: 0 for viewModel.goodsInfo and
        // 1 for the toolbar include.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (com.melriza.cloudshop.databinding.ElionToolbarBinding) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) removes the tag mapBindings used to locate each view, once that view has
        // been captured in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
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
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is the full-invalidate bit. It is part of both 0xd and 0xc, so the
                // next pass rewrites every view.
                mDirtyFlags = 0x8L;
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is reported back as not handled.
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.GoodsInfoDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.GoodsInfoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 marks a replaced model. 0x4 is in both 0xd and 0xc, so all eleven texts are
            // re-read and goodsInfo is registered again.
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding's viewModel property see the replacement before the
        // rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include uses the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds whichever ObservableField the last executeBindings registered
                // through updateRegistration(0, ...).
                return onChangeViewModelGoodsInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.melriza.cloudshop.databinding.ElionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoodsInfo(android.databinding.ObservableField<java.lang.String> ViewModelGoodsInfo, int fieldId) {
        // BR._all is a change of the observable's value. Only the goods info text depends on it.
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
                    // Bit 1 lies outside both 0xd and 0xc, so a toolbar change rewrites none of
                    // this binding's texts. The include's own pending bindings still run at the
                    // end of executeBindings.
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
            // Snapshot and clear under the lock, so bits a setter sets during the pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null, so with a null model or recordsBean the matching views are
        // given null values.
        java.lang.String viewModelGoodsInfoGet = null;
        java.lang.String viewModelRecordsBeanBrandName = null;
        java.lang.String viewModelRecordsBeanEndDate = null;
        java.lang.String viewModelPriceShow = null;
        com.melriza.cloudshop.viewmodel.GoodsInfoDetailViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelGoodsInfo = null;
        java.lang.String viewModelRecordsBeanNumJavaLangString = null;
        java.lang.Double viewModelRecordsBeanNum = null;
        com.melriza.cloudshop.entity.SaleGoodsListResult.DataBean.RecordsBean viewModelRecordsBean = null;
        java.lang.String viewModelRecordsBeanNumMinJavaLangString = null;
        java.lang.Double viewModelRecordsBeanNumMin = null;
        java.lang.String viewModelRecordsBeanSettlementTypeStr = null;
        java.lang.String viewModelRecordsBeanDeliveryDate = null;
        java.lang.String viewModelRecordsBeanCorpName = null;
        java.lang.String viewModelRecordsBeanGoodsName = null;
        java.lang.String viewModelRecordsBeanDeliveryAddress = null;

        // 0xd covers bits 0, 2 and 3: goodsInfo changed, model replaced, or full invalidate. For
        // example, a lone goodsInfo change gives 0x1, which passes here but fails the 0xc test, so
        // only mboundView4 is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.goodsInfo
                    viewModelGoodsInfo = viewModel.goodsInfo;
                }
                // Re-points observable slot 0 at the current goodsInfo field on each such pass.
                // That way a replaced model's field is the one listened to, and its later changes
                // return through onFieldChange as bit 0.
                updateRegistration(0, viewModelGoodsInfo);


                if (viewModelGoodsInfo != null) {
                    // read viewModel.goodsInfo.get()
                    viewModelGoodsInfoGet = viewModelGoodsInfo.get();
                }
        }
        // 0xc covers bits 2 and 3. The record fields are re-read only when the model is replaced
        // or everything is invalidated, because none of them is observable.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.priceShow
                    viewModelPriceShow = viewModel.priceShow;
                    // read viewModel.recordsBean
                    viewModelRecordsBean = viewModel.recordsBean;
                }


                // With a null recordsBean all of these stay null, and num and numMin below then
                // count as zero.
                if (viewModelRecordsBean != null) {
                    // read viewModel.recordsBean.brandName
                    viewModelRecordsBeanBrandName = viewModelRecordsBean.brandName;
                    // read viewModel.recordsBean.endDate
                    viewModelRecordsBeanEndDate = viewModelRecordsBean.endDate;
                    // read viewModel.recordsBean.num
                    viewModelRecordsBeanNum = viewModelRecordsBean.num;
                    // read viewModel.recordsBean.settlementTypeStr
                    viewModelRecordsBeanSettlementTypeStr = viewModelRecordsBean.settlementTypeStr;
                    // read viewModel.recordsBean.numMin
                    viewModelRecordsBeanNumMin = viewModelRecordsBean.numMin;
                    // read viewModel.recordsBean.deliveryDate
                    viewModelRecordsBeanDeliveryDate = viewModelRecordsBean.deliveryDate;
                    // read viewModel.recordsBean.corpName
                    viewModelRecordsBeanCorpName = viewModelRecordsBean.corpName;
                    // read viewModel.recordsBean.goodsName
                    viewModelRecordsBeanGoodsName = viewModelRecordsBean.goodsName;
                    // read viewModel.recordsBean.deliveryAddress
                    viewModelRecordsBeanDeliveryAddress = viewModelRecordsBean.deliveryAddress;
                }


            // String.valueOf(viewModel.recordsBean.num) followed by the ton unit
            viewModelRecordsBeanNumJavaLangString = java.lang.String.valueOf(android.databinding.ViewDataBinding.safeUnbox(viewModelRecordsBeanNum)) + mboundView5.getResources().getString(R.string.ton);
            // String.valueOf(viewModel.recordsBean.numMin) followed by the ton unit
            viewModelRecordsBeanNumMinJavaLangString = java.lang.String.valueOf(android.databinding.ViewDataBinding.safeUnbox(viewModelRecordsBeanNumMin)) + mboundView6.getResources().getString(R.string.ton);
        }
        // Uses the same 0xc test as the read block, so these setText calls only use values read in
        // this pass.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelRecordsBeanEndDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelPriceShow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelRecordsBeanCorpName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelRecordsBeanGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRecordsBeanBrandName);
            // Example: num 12.5 gives "12.5" followed by the ton string. A null num is unboxed by
            // safeUnbox to 0.0 and shows "0.0" before the unit; numMin on the next line works the
            // same way.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelRecordsBeanNumJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelRecordsBeanNumMinJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelRecordsBeanSettlementTypeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelRecordsBeanDeliveryAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelRecordsBeanDeliveryDate);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Reached when goodsInfo fired, the model changed or everything was invalidated.
            // viewModelGoodsInfoGet is null when the model or its goodsInfo field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGoodsInfoGet);
        }
        // The include runs its own pending bindings last, which covers the changes that set bit 1
        // here.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.goodsInfo
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
