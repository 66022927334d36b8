/*
 * Binds the personal layout to a PersonalViewModel, showing its name and a prefixed phone number
 * in two TextViews and keeping them current as those observable fields change. setViewModel and
 * the field-change callbacks set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears the mask, reads only the branches whose bits are set,
 * re-registers listeners on the current observable fields and writes the text. invalidateAll
 * forces every branch by setting the bit that all the tested masks share. No layouts are included,
 * so every other view is only located and handed to the superclass.
 */
package com.melriza.cloudshop.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;

public class PersonalFragmentBindingImpl extends PersonalFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; slots 0 to 3 are not listed here and are found through
        // their binding tags, which the constructor clears afterwards.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_linear, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.info_linear, 6);
        sViewsWithIds.put(R.id.login_button, 7);
        sViewsWithIds.put(R.id.sale_order_rl, 8);
        sViewsWithIds.put(R.id.sale_img1, 9);
        sViewsWithIds.put(R.id.purchase_order_rl, 10);
        sViewsWithIds.put(R.id.purchase_img, 11);
        sViewsWithIds.put(R.id.goods_info_rl, 12);
        sViewsWithIds.put(R.id.img1, 13);
        sViewsWithIds.put(R.id.info_rl, 14);
        sViewsWithIds.put(R.id.img2, 15);
        sViewsWithIds.put(R.id.feedback_rl, 16);
        sViewsWithIds.put(R.id.img3, 17);
        sViewsWithIds.put(R.id.setting_rl, 18);
        sViewsWithIds.put(R.id.img4, 19);
        sViewsWithIds.put(R.id.service_phone_rl, 20);
        sViewsWithIds.put(R.id.img5, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PersonalFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the bindings array length; slots run from 0 to 21 and must match the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PersonalFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 observes viewModel.phone and slot 1 observes viewModel.name.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.britevo.widget.image.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the tags that were used to locate the bound views; setRootTag then ties this
        // binding to the root.
        this.linear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.phone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in 0xf, 0xd and 0xe, so the next pass recomputes both the phone
                // and name text even when the model has not changed.
                mDirtyFlags = 0x8L;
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
        // Only viewModel belongs to this layout; any other id returns false and leaves state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.melriza.cloudshop.viewmodel.PersonalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melriza.cloudshop.viewmodel.PersonalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model refreshes the phone and name text and
            // moves both listeners to the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateRegistration calls in executeBindings: 0 for phone
                // and 1 for name.
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // ObservableField reports value changes with BR._all; any other field id is ignored and
        // returns false, so no rebind is marked.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets only the phone bit, so the next pass refreshes the phone text without
                    // touching the name.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelPhoneGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.String phoneAndroidStringPhoneViewModelPhoneGet = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melriza.cloudshop.viewmodel.PersonalViewModel viewModel = mViewModel;
        // 0xf covers all four bits; with none set, nothing is read and both setText calls below
        // are skipped as well.
        if ((dirtyFlags & 0xfL) != 0) {


            // The phone branch runs for bit 0, 2 or 3 (0xd = 0x8|0x4|0x1); a name-only change
            // (0x2) skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    // Moves local field 0's listener to the current phone field, so later set
                    // calls on that field arrive in onFieldChange.
                    updateRegistration(0, viewModelPhone);


                    // A null model or field leaves viewModelPhoneGet null, and Java string
                    // concatenation then appends the text null to the prefix; a value of 12345
                    // gives the prefix followed directly by 12345, with no separator added by this
                    // code.
                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }


                    // read @string/phone and append the phone number
                    phoneAndroidStringPhoneViewModelPhoneGet = phone.getResources().getString(R.string.phone) + viewModelPhoneGet;
            }
            // The name branch uses 0xe = 0x8|0x4|0x2, the mirror of the phone mask.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    // Points local field 1's listener at the current name field.
                    updateRegistration(1, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Writes only when the name mask matched, using the value read above, which is null
            // when the model or its field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelNameGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same 0xd mask as the read, so the text is always computed whenever it is
            // written.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phone, phoneAndroidStringPhoneViewModelPhoneGet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
