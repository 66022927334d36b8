/*
 * Shows a static about screen. initParam lays the status bar over the title view in full-screen
 * mode with a black navigation bar, and initData makes the back button finish the activity.
 * initContentView and initVariableId hand the layout and the binding variable id to the base
 * activity.
 */
package com.melriza.cloudshop.view.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.britevo.mvvm.BaseMvvmActivity;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.databinding.AboutActivityBinding;
import com.melriza.cloudshop.viewmodel.AboutViewModel;

/**
 * 关于
 */
public class AboutActivity extends BaseMvvmActivity<AboutActivityBinding, AboutViewModel> {

    @Override
    public void initParam() {
        super.initParam();
        ImmersionBar.with(this)
                .statusBarView(R.id.title_linear)
                .navigationBarColor(R.color.ranger_color_black)
                .fullScreen(true)
                .init();
    }

    @Override
    public void initData() {
        super.initData();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.about_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
