/*
 * Shows the personal screen: either a login button or the user's info rows, depending on login
 * state, plus rows leading to orders, goods, quotations, feedback, settings and a service phone
 * call. Login state is read from the view model once, on the first lazy load. A later
 * HasLoginFlushMainEvent from RxBus switches the screen to the logged-in layout and fills the
 * info. The three order and goods rows open no screen here; they only post MainFlushMainEvent on
 * RxBus. Registration on the bus happens in initData and is undone in onDestroy.
 */
package com.melriza.cloudshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jaeger.library.StatusBarUtil;
import com.britevo.mvvm.BaseLazyMvvmFragment;
import com.britevo.utils.RangerUtils;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.databinding.PersonalFragmentBinding;
import com.melriza.cloudshop.view.activity.FeedBackActivity;
import com.melriza.cloudshop.view.activity.QuotationInfoListActivity;
import com.melriza.cloudshop.view.activity.SettingActivity;
import com.melriza.cloudshop.viewmodel.PersonalViewModel;

/**
 * 我的界面
 */
public class PersonalFragment extends BaseLazyMvvmFragment<PersonalFragmentBinding, PersonalViewModel> {
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    protected void initLazyData() {
        // Runs only on the first lazy load; a login made later is shown through the
        // HasLoginFlushMainEvent handler, not here.
        if (viewModel.hasLogin()) {
            binding.loginButton.setVisibility(View.GONE);
            binding.infoLinear.setVisibility(View.VISIBLE);
            binding.linear.setVisibility(View.VISIBLE);
        } else {
            binding.infoLinear.setVisibility(View.GONE);
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.linear.setVisibility(View.GONE);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.personal_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Keeps the title row below the status bar once the bar is made transparent.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, binding.titleLinear);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RangerContext.getInstance().startToLoginActivity(getActivity(), 0);
            }
        });
        //我的售货订单
        binding.saleOrderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three order entries post the same event with 1, 2 and 3 as the first
                // argument and flush set to true. HomeFragment reloads its list on any of them,
                // because it checks only flush.
                RxBus.get().post(RxBusEvent.MainFlushMainEvent.obtain(1, true));
            }
        });
        //我的买货订单
        binding.purchaseOrderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(RxBusEvent.MainFlushMainEvent.obtain(2, true));
            }
        });
        //我的货物
        binding.goodsInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.get().post(RxBusEvent.MainFlushMainEvent.obtain(3, true));
            }
        });
        //我的报价
        binding.infoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the HomeFragment entries, getActivity is not checked for null before
                // building this Intent.
                Intent intent = new Intent(getActivity(), QuotationInfoListActivity.class);
                startAnimActivity(intent);
            }
        });
        //意见反馈
        binding.feedbackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startAnimActivity(intent);
            }
        });
        //设置
        binding.settingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startAnimActivity(intent);
            }
        });
        //拨打客服
        binding.servicePhoneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RangerUtils.call(getActivity(), "4001234567");
            }
        });


        // Guards against a second registration if initData runs again for the same instance.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {
        // Only events with flush set change the screen; it sets the same three visibilities as the
        // logged-in branch of initLazyData.
        if (event.flush) {
            binding.loginButton.setVisibility(View.GONE);
            binding.infoLinear.setVisibility(View.VISIBLE);
            binding.linear.setVisibility(View.VISIBLE);
            // The view model is asked to fill in the user info after the rows become visible.
            viewModel.setInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initData.
        RxBus.get().unregister(this);
    }


}
