/*
 * Fills the order_common_item views from one order record. setItemViewModel or invalidateAll set
 * dirty bits and request a rebind, and executeBindings later reads the record and writes text into
 * seven text views. The constructor maps the inflated tree once into a 14-slot array, keeps the
 * views it needs, and clears their binding tags. After construction, mDirtyFlags is shared between
 * the setters and the binding pass and is read and written only inside synchronized(this).
 */
package com.melriza.cloudshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.OrderListResult;

public class OrderCommonItemBindingImpl extends OrderCommonItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 8 to 13. Slots 0 to 7 are not
        // listed here; they hold the root and the text views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_tv, 8);
        sViewsWithIds.put(R.id.left_ll, 9);
        sViewsWithIds.put(R.id.state2_rl, 10);
        sViewsWithIds.put(R.id.state2_tv, 11);
        sViewsWithIds.put(R.id.state3_rl, 12);
        sViewsWithIds.put(R.id.state3_tv, 13);
    }
    // views
    @NonNull
    private final TextView mboundView1;
    /**
     * mboundView1 and mboundView3 to mboundView7 have no id, so they can be reached only through
     * these private fields; slot 2 is exposed instead as titleTv1.
     */
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    // dirty flags: 0x1 item view model, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public OrderCommonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 14, one past the highest slot, 13, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OrderCommonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            );
        // Clearing these tags removes the markers mapBindings read, and setRootTag then tags the
        // root with this binding so a later lookup on the same view can find it.
        this.linear.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.titleTv1.setTag(null);
        setRootTag(root);
        // This forces the first pass to fill every view even if no record is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here rather than ORed, which is harmless because
                // executeBindings handles bits 0x1 and 0x2 identically.
                mDirtyFlags = 0x2L;
        }
        // requestRebind only schedules the pass; the views change later, not within this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, and again after each
            // set until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.itemViewModel returns false, telling the caller this layout has no
        // such variable.
        boolean variableSet = true;
        if (BR.itemViewModel == variableId) {
            // A variable of any type other than RecordsBean makes this cast throw
            // ClassCastException.
            setItemViewModel((OrderListResult.DataBean.RecordsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable OrderListResult.DataBean.RecordsBean ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs property listeners on this binding. Several sets before
        // the scheduled pass lead to a single executeBindings that reads only the latest record.
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the record is observed, so changing a field of the current record does not
        // refresh the views; the record has to be set again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a set that arrives during this
            // pass leaves a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderListResult.DataBean.RecordsBean itemViewModel = mItemViewModel;
        String itemViewModelOrderCode = null;
        double itemViewModelLeftDeliveryNum = 0.0;
        String itemViewModelCername = null;
        double itemViewModelPrice = 0.0;
        String itemViewModelCreateTime = null;
        String itemViewModelStateCn = null;
        double itemViewModelNum = 0.0;
        String mboundView1AndroidStringOrderNameJavaLangString = null;
        String mboundView6AndroidStringTonItemViewModelLeftDeliveryNumJavaLangString = null;
        String mboundView5AndroidStringPriceTonItemViewModelPriceJavaLangString = null;
        String mboundView4AndroidStringTonItemViewModelNumJavaLangString = null;

        // The mask 0x3 covers both bits, so a new record and invalidateAll rebuild every text the
        // same way.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record, the strings stay null and the numbers stay 0.0, so the views
                // are still written rather than skipped.
                if (itemViewModel != null) {
                    // read itemViewModel.orderCode
                    itemViewModelOrderCode = itemViewModel.orderCode;
                    // read itemViewModel.leftDeliveryNum
                    itemViewModelLeftDeliveryNum = itemViewModel.leftDeliveryNum;
                    // read itemViewModel.cername
                    itemViewModelCername = itemViewModel.cername;
                    // read itemViewModel.price
                    itemViewModelPrice = itemViewModel.price;
                    // read itemViewModel.createTime
                    itemViewModelCreateTime = itemViewModel.createTime;
                    // read itemViewModel.stateCn
                    itemViewModelStateCn = itemViewModel.stateCn;
                    // read itemViewModel.num
                    itemViewModelNum = itemViewModel.num;
                }

                // read @{@string/order_name} + @{itemViewModel.orderCode}
                mboundView1AndroidStringOrderNameJavaLangString = mboundView1.getResources().getString(R.string.order_name) + itemViewModelOrderCode;
                // read String.valueOf(itemViewModel.leftDeliveryNum) + @{@string/ton}
                mboundView6AndroidStringTonItemViewModelLeftDeliveryNumJavaLangString = String.valueOf(itemViewModelLeftDeliveryNum) + mboundView6.getResources().getString(R.string.ton);
                // read String.valueOf(itemViewModel.price) + @{@string/price_ton}
                mboundView5AndroidStringPriceTonItemViewModelPriceJavaLangString = String.valueOf(itemViewModelPrice) + mboundView5.getResources().getString(R.string.price_ton);
                // read String.valueOf(itemViewModel.num) + @{@string/ton}
                mboundView4AndroidStringTonItemViewModelNumJavaLangString = String.valueOf(itemViewModelNum) + mboundView4.getResources().getString(R.string.ton);
        }
        // Example: price 1250 becomes String.valueOf(1250.0), which is "1250.0", followed by the
        // price_ton string. A null record gives "0.0" plus the unit in the three numeric views. It
        // also gives the order_name string followed by "null" in mboundView1, because
        // concatenating a null String yields "null".
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText returns without calling TextView.setText when the new
            // text has the same content as the current text.
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringOrderNameJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView3, itemViewModelCername);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringTonItemViewModelNumJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringPriceTonItemViewModelPriceJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView6, mboundView6AndroidStringTonItemViewModelLeftDeliveryNumJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView7, itemViewModelStateCn);
            TextViewBindingAdapter.setText(this.titleTv1, itemViewModelCreateTime);
        }
    }
}
