/*
 * Keeps the order detail's goods and money rows in step with OrderDetailViewModel. Each of five
 * ObservableFields and the view model itself owns one bit in mDirtyFlags, and a seventh bit forces
 * a full refresh. setViewModel, invalidateAll and the field callbacks reached through
 * onFieldChange only set bits and request a rebind. executeBindings later takes and clears the
 * bits under the lock, re-reads and re-registers only the fields whose mask matches, and writes
 * the matching TextViews. The views are looked up once in the constructor from a 26-slot array
 * that mapBindings fills from the layout.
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
 * Fills the goods and money rows (slots 1–11) from the view model's observable fields. The other
 * views are set by OrderDetailActivity.
 */
public class OrderDetailIncludeBindingImpl extends OrderDetailIncludeBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to create here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lets mapBindings put each id'd view into a fixed slot, which the private constructor then
     * casts and passes to the superclass by position; changing a slot number here means changing
     * the matching bindings[...] index there as well.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots: 0 is the root, 1–11 the bound rows, 12–25 the views with ids.
        sIncludes = null;
        // Only the id-to-slot pairs matter; the order of the put calls below has no effect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_code, 12);
        sViewsWithIds.put(R.id.order_time, 13);
        sViewsWithIds.put(R.id.transfer_tv, 14);
        sViewsWithIds.put(R.id.info_sign_tv, 15);
        sViewsWithIds.put(R.id.img2, 16);
        sViewsWithIds.put(R.id.info_text2, 17);
        sViewsWithIds.put(R.id.img3, 18);
        sViewsWithIds.put(R.id.info_text3, 19);
        sViewsWithIds.put(R.id.image_right, 20);
        sViewsWithIds.put(R.id.relay4, 21);
        sViewsWithIds.put(R.id.img4, 22);
        sViewsWithIds.put(R.id.info_text4, 23);
        sViewsWithIds.put(R.id.query_tv, 24);
        sViewsWithIds.put(R.id.cancel_tv, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView1 to mboundView11 hold slots 1 to 11 and are written only in executeBindings, each
     * under the mask of the field it shows; for example, mboundView7 is written under 0x61 for
     * noPayedAmount.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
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

    /**
     * Entry point for inflating or binding the layout: mapBindings walks root once and returns the
     * 26 slots, which the private constructor splits between the superclass fields and this
     * class's own rows.
     */
    public OrderDetailIncludeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private OrderDetailIncludeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields: 0 noPayedAmount, 1 orderDetailResult, 2 priceShow,
        // 3 specNameInfo and 4 totalAmount, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is the ScrollView root; each bound view has the tag that mapBindings used to find
        // it cleared right after lookup.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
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
        // Stores this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        // Marks everything dirty so that the first pass fills all eleven rows even if no view
        // model is ever set; in that case the rows get null text and the quantity row gets "0.0"
        // plus the ton string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is enough: every read mask in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) contains it, so all five fields
                // are re-read and re-registered.
                mDirtyFlags = 0x40L;
        }
        // Only schedules the work; the views change when executeBindings later runs, not before
        // invalidateAll returns.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit left by the constructor, counts as
            // pending until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id changes nothing and returns
        // false, so the caller can tell that the variable was not taken.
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
        // A null view model is accepted; the next pass then leaves all five registrations without
        // a field and sets the rows to null text.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every read mask, so a new view model re-reads all five fields; for
            // example, 0x20 & 0x61 is non-zero for noPayedAmount.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that the viewModel property changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passes to updateRegistration, so case 0
        // receives noPayedAmount's callbacks, case 1 orderDetailResult's and so on; an index with
        // no case returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoPayedAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOrderDetailResult((android.databinding.ObservableField<com.melriza.cloudshop.entity.OrderDetailResult>) object, fieldId);
            case 2 :
                return onChangeViewModelPriceShow((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSpecNameInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTotalAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNoPayedAmount(android.databinding.ObservableField<java.lang.String> ViewModelNoPayedAmount, int fieldId) {
        // Only BR._all, which an ObservableField sends when its value is set, marks the row dirty;
        // any other fieldId returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderDetailResult(android.databinding.ObservableField<com.melriza.cloudshop.entity.OrderDetailResult> ViewModelOrderDetailResult, int fieldId) {
        // Same rule with bit 0x2, which alone drives all seven views filled from
        // orderDetailResult's data.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceShow(android.databinding.ObservableField<java.lang.String> ViewModelPriceShow, int fieldId) {
        // Same rule with bit 0x4, which refreshes only the price row.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecNameInfo(android.databinding.ObservableField<java.lang.String> ViewModelSpecNameInfo, int fieldId) {
        // Same rule with bit 0x8, which refreshes only mboundView3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalAmount(android.databinding.ObservableField<java.lang.String> ViewModelTotalAmount, int fieldId) {
        // Same rule with bit 0x10, which refreshes only the total row.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock; a field that changes while the views are
        // being written sets a fresh bit and requests another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelNoPayedAmount = null;
        java.lang.String viewModelNoPayedAmountGet = null;
        android.databinding.ObservableField<com.melriza.cloudshop.entity.OrderDetailResult> viewModelOrderDetailResult = null;
        com.melriza.cloudshop.entity.OrderDetailResult viewModelOrderDetailResultGet = null;
        com.melriza.cloudshop.entity.OrderDetailResult.DataBean viewModelOrderDetailResultData = null;
        java.lang.String viewModelOrderDetailResultDataGoodsName = null;
        java.lang.String viewModelOrderDetailResultDataBrandName = null;
        double viewModelOrderDetailResultDataNum = 0.0;
        java.lang.String viewModelOrderDetailResultDataNumJavaLangString = null;
        java.lang.String viewModelOrderDetailResultDataCername = null;
        java.lang.String viewModelOrderDetailResultDataSettlementTypeStr = null;
        java.lang.String viewModelOrderDetailResultDataDeliveryAddress = null;
        java.lang.String viewModelOrderDetailResultDataDeliveryDate = null;
        android.databinding.ObservableField<java.lang.String> viewModelPriceShow = null;
        java.lang.String viewModelPriceShowGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSpecNameInfo = null;
        java.lang.String viewModelSpecNameInfoGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTotalAmount = null;
        java.lang.String viewModelTotalAmountGet = null;
        // Read once into a local so that the whole pass works from one view model even if
        // setViewModel runs meanwhile.
        com.melriza.cloudshop.viewmodel.OrderDetailViewModel viewModel = mViewModel;

        // 0x7f covers the five fields, the view model (0x20) and the full refresh (0x40).
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is noPayedAmount's own bit plus the view-model and full-refresh bits; a change
            // to priceShow alone (0x4) skips this block and leaves mboundView7 untouched.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noPayedAmount
                        viewModelNoPayedAmount = viewModel.noPayedAmount;
                    }
                    // Points registration 0 at the current field object and drops the listener on
                    // any earlier one; with a null view model the field is null, so slot 0 is left
                    // with no listener.
                    updateRegistration(0, viewModelNoPayedAmount);


                    if (viewModelNoPayedAmount != null) {
                        // read viewModel.noPayedAmount.get()
                        viewModelNoPayedAmountGet = viewModelNoPayedAmount.get();
                    }
            }
            // Walks viewModel.orderDetailResult.get().data one null check at a time; a null at any
            // step leaves every string null and num at 0.0.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderDetailResult
                        viewModelOrderDetailResult = viewModel.orderDetailResult;
                    }
                    updateRegistration(1, viewModelOrderDetailResult);


                    if (viewModelOrderDetailResult != null) {
                        // read viewModel.orderDetailResult.get()
                        viewModelOrderDetailResultGet = viewModelOrderDetailResult.get();
                    }


                    if (viewModelOrderDetailResultGet != null) {
                        // read viewModel.orderDetailResult.get().data
                        viewModelOrderDetailResultData = viewModelOrderDetailResultGet.data;
                    }


                    if (viewModelOrderDetailResultData != null) {
                        // read viewModel.orderDetailResult.get().data.goodsName
                        viewModelOrderDetailResultDataGoodsName = viewModelOrderDetailResultData.goodsName;
                        // read viewModel.orderDetailResult.get().data.brandName
                        viewModelOrderDetailResultDataBrandName = viewModelOrderDetailResultData.brandName;
                        // read viewModel.orderDetailResult.get().data.num
                        viewModelOrderDetailResultDataNum = viewModelOrderDetailResultData.num;
                        // read viewModel.orderDetailResult.get().data.cername
                        viewModelOrderDetailResultDataCername = viewModelOrderDetailResultData.cername;
                        // read viewModel.orderDetailResult.get().data.settlementTypeStr
                        viewModelOrderDetailResultDataSettlementTypeStr = viewModelOrderDetailResultData.settlementTypeStr;
                        // read viewModel.orderDetailResult.get().data.deliveryAddress
                        viewModelOrderDetailResultDataDeliveryAddress = viewModelOrderDetailResultData.deliveryAddress;
                        // read viewModel.orderDetailResult.get().data.deliveryDate
                        viewModelOrderDetailResultDataDeliveryDate = viewModelOrderDetailResultData.deliveryDate;
                    }


                    // String.valueOf(viewModel.orderDetailResult.data.num) followed by the ton unit
                    viewModelOrderDetailResultDataNumJavaLangString = java.lang.String.valueOf(viewModelOrderDetailResultDataNum) + mboundView4.getResources().getString(R.string.ton);
            }
            // Same pattern for priceShow, under mask 0x64 and registration slot 2.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceShow
                        viewModelPriceShow = viewModel.priceShow;
                    }
                    updateRegistration(2, viewModelPriceShow);


                    if (viewModelPriceShow != null) {
                        // read viewModel.priceShow.get()
                        viewModelPriceShowGet = viewModelPriceShow.get();
                    }
            }
            // Same pattern for specNameInfo, under mask 0x68 and registration slot 3.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.specNameInfo
                        viewModelSpecNameInfo = viewModel.specNameInfo;
                    }
                    updateRegistration(3, viewModelSpecNameInfo);


                    if (viewModelSpecNameInfo != null) {
                        // read viewModel.specNameInfo.get()
                        viewModelSpecNameInfoGet = viewModelSpecNameInfo.get();
                    }
            }
            // Same pattern for totalAmount, under mask 0x70 and registration slot 4.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalAmount
                        viewModelTotalAmount = viewModel.totalAmount;
                    }
                    updateRegistration(4, viewModelTotalAmount);


                    if (viewModelTotalAmount != null) {
                        // read viewModel.totalAmount.get()
                        viewModelTotalAmountGet = viewModelTotalAmount.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Each write block uses the same mask as its read block above, so a view is written
            // only in a pass where its value was freshly read. A num of 12.5 puts "12.5" followed
            // by the ton string in mboundView4, and 3 gives "3.0".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelOrderDetailResultDataGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelOrderDetailResultDataDeliveryAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelOrderDetailResultDataDeliveryDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelOrderDetailResultDataBrandName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOrderDetailResultDataNumJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelOrderDetailResultDataCername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelOrderDetailResultDataSettlementTypeStr);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSpecNameInfoGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPriceShowGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTotalAmountGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelNoPayedAmountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.noPayedAmount
        flag 1 (0x2L): viewModel.orderDetailResult
        flag 2 (0x4L): viewModel.priceShow
        flag 3 (0x8L): viewModel.specNameInfo
        flag 4 (0x10L): viewModel.totalAmount
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
