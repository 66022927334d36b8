/*
 * Binds the sift_sales_hall layout to SiftSalesHallViewModel under the viewModel binding variable.
 * initData adds nothing beyond the base class setup, so the screen's behavior comes from the
 * layout and the view model.
 */
package com.melriza.cloudshop.view.activity;

import android.os.Bundle;

import com.britevo.mvvm.BaseMvvmActivity;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.databinding.SiftSalesHallBinding;
import com.melriza.cloudshop.viewmodel.sales.SiftSalesHallViewModel;

public class SiftSalesHallActivity extends BaseMvvmActivity<SiftSalesHallBinding, SiftSalesHallViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.sift_sales_hall;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

    }
}
