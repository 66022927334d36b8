/*
 * Fills the three text views of a news row from a RecordsBean and uses a dirty-flag word, so
 * setting a record only schedules the update. The constructor maps the views out of the inflated
 * layout and calls invalidateAll. setItemViewModel stores the new bean and asks for a rebind.
 * executeBindings later takes and clears the flags under the lock and writes title, remark and
 * createTime in one pass. No fields are observed, so a later change inside a record shows only
 * after the record is set again or the binding is invalidated.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.NewsListResult;

/**
 * Shows a news record's title (slot 1), remark (slot 2) and createTime (slot 3); the image is
 * loaded by NewsListAdapter.
 */
public class NewsItemBindingImpl extends NewsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the image is located by its id, and it goes to slot 4. Slots 0 to 3 are the root
        // and the three text views, which are found by their tags.
        sViewsWithIds.put(R.id.image, 4);
    }

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * Bit 0x1 means a new record and bit 0x2 a full refresh. The constructor's call to
     * invalidateAll replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1;

    public NewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private NewsItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are zero local fields, because nothing inside the record is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, view, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            );
        this.linear.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemViewModel == variableId) {
            setItemViewModel((NewsListResult.DataBean.RecordsBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable NewsListResult.DataBean.RecordsBean ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsListResult.DataBean.RecordsBean itemViewModel = mItemViewModel;
        String itemViewModelTitle = null;
        String itemViewModelRemark = null;
        String itemViewModelCreateTime = null;

        // Mask 0x3 matches either bit, so a new record (0x1) and a refresh (0x2) both rewrite all
        // three texts. With a null record, each text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemViewModel != null) {
                itemViewModelTitle = itemViewModel.title;
                itemViewModelRemark = itemViewModel.remark;
                itemViewModelCreateTime = itemViewModel.createTime;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemViewModelTitle);
            TextViewBindingAdapter.setText(this.mboundView2, itemViewModelRemark);
            TextViewBindingAdapter.setText(this.mboundView3, itemViewModelCreateTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
