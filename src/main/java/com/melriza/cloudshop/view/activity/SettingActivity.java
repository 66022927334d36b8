/*
 * Settings screen. The toolbar back arrow closes it, and the rows open the password change and
 * about screens, clear the app cache, or log out. Logging out wipes the shared preferences that
 * other screens read for the saved login, keeps only the splash-shown flag, and opens the login
 * screen.
 */
package com.melriza.cloudshop.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.CacheUtil;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.databinding.SettingActivityBinding;
import com.melriza.cloudshop.viewmodel.SettingViewModel;

/**
 * 类的介绍：     我的设置界面
 */
public class SettingActivity extends BaseMvvmActivity<SettingActivityBinding, SettingViewModel> {
    @Override
    public void initParam() {
        super.initParam();
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.setting_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.toolbar.toolbarTitle.setText("设置");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.fixPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, UpdatePasswordActivity.class);
                startActivity(intent);
            }
        });

        binding.about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        binding.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view model's getCacheSize is called again after clearing, so it runs against
                // the emptied cache.
                CacheUtil.clearAllCache(getApplicationContext());
                viewModel.getCacheSize();
            }
        });

        binding.quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when RangerContext has no instance.
                if (RangerContext.getInstance() == null) {
                    return;
                }

                SharedPreferences.Editor editor = RangerContext.getInstance().getSharedPreferences().edit();
                // clear() also removes elion_user_id and elion_user_phoneVsid. Once they are gone,
                // other screens fall back to their defaults and send the user to login.
                editor.clear();
                // HAVE_SPLASH_SHOW is written back after the clear so that logging out does not
                // reset it; apply() saves the changes asynchronously.
                editor.putBoolean("HAVE_SPLASH_SHOW", true);
                editor.apply();

                // Passes true here, whereas the news screens pass false when they redirect to
                // login.
                RangerContext.getInstance().startToLoginActivity(SettingActivity.this, true);
            }
        });
    }
}
