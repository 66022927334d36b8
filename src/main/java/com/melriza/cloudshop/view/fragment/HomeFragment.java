/*
 * Runs the home screen: an auto-playing three-image banner, a search box and two bars that open
 * the sales or purchase hall, and a list of the first eight sale-goods records with a footer that
 * also opens the sales hall. getRefreshData is the single loader, started by the first lazy load,
 * by pull-to-refresh and by a MainFlushMainEvent on RxBus. The network call runs on the io
 * scheduler and its reply is handled on the main thread. A success reply replaces adapter and
 * footer through notifyAdapter, an OTHERLOGIN reply clears the login flag and asks again, and any
 * other code shows the server message.
 */
package com.melriza.cloudshop.view.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jaeger.library.StatusBarUtil;
import com.britevo.mvvm.BaseLazyMvvmFragment;
import com.britevo.utils.ELog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.adapter.HomeListAdapter;
import com.melriza.cloudshop.common.GlideImageLoader;
import com.melriza.cloudshop.databinding.HomeFragmentBinding;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.entity.SaleGoodsListResult;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.activity.PurchaseHallActivity;
import com.melriza.cloudshop.view.activity.SalesHallActivity;
import com.melriza.cloudshop.view.widgets.RightPicClickEditText;
import com.melriza.cloudshop.viewmodel.HomeViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

/**
 * 首页
 */
public class HomeFragment extends BaseLazyMvvmFragment<HomeFragmentBinding, HomeViewModel> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Tag passed to ELog for this class's log lines.
     */
    private static final String TAG = "HomeFragment";

    /**
     * Replaced by a new instance on every successful load, not updated in place.
     */
    HomeListAdapter mAdapter;
    /**
     * Set only in notifyAdapter, to the records list of the latest success reply, which is handed
     * to the adapter as is.
     */
    public List<SaleGoodsListResult.DataBean.RecordsBean> mListData; //买卖列表信息
    /**
     * Null until the first successful load; removed as soon as a refresh starts and inflated again
     * on the next success.
     */
    View footerView;
    /**
     * Holds the Disposable of the most recent request; each new call to getRefreshData overwrites
     * it, and onDestroy disposes whichever one it holds then.
     */
    private Disposable mDisposable;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        // The list's first request starts from this lazy hook, while initData only wires up views
        // and listeners.
        getRefreshData();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout whose generated binding class is HomeFragmentBinding, the type of binding.
        return R.layout.home_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Makes the status bar fully transparent (alpha 0) and pushes the search box down so it is
        // not drawn under the bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, binding.searchEditText);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        // A pull gesture calls onRefresh on this fragment.
        binding.swipeRefreshWidget.setOnRefreshListener(this);

        //设置轮播图
        binding.banner.setIndicatorGravity(6);
        // The banner shows local mipmap resource ids, not URLs, drawn by GlideImageLoader.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.home_banner1);
        list.add(R.mipmap.home_banner2);
        list.add(R.mipmap.home_banner3);
        // Slides change every 5000 ms; auto-play is then resumed in onStart and paused in onStop.
        binding.banner.setImages(list)
                .setImageLoader(new GlideImageLoader())
                .setDelayTime(5000)
                .start();
        //搜索框的监听事件
        binding.searchEditText.setRightPicOnclickListener(new RightPicClickEditText.RightPicOnclickListener() {
            @Override
            public void rightPicClick() {
                // 点击搜索图标后跳转到卖货大厅
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), SalesHallActivity.class);
                // The typed text is read before the box is cleared on the next line, so the query
                // reaches the sales hall and the box is empty when the user comes back.
                intent.putExtra("search_info", binding.searchEditText.getEditableText().toString()); // 搜索框中输入的信息
                binding.searchEditText.setText("");
                startAnimActivity(intent);
            }
        });
        //卖货bar
        binding.saleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), SalesHallActivity.class);
                startAnimActivity(intent);
            }
        });
        //买货bar
        binding.purchaseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), PurchaseHallActivity.class);
                startAnimActivity(intent);
            }
        });
        // initData may run again for the same instance; the check keeps RxBus from registering it
        // twice.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus stops calling into a destroyed
        // fragment.
        RxBus.get().unregister(this);
        // Disposing the last request stops its callbacks from touching binding after the fragment
        // is gone.
        if (mDisposable != null) mDisposable.dispose();
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.MainFlushMainEvent event) {
        // The event's first value is not read here, so posts with 1, 2 or 3 all reload the list
        // alike.
        if (event.flush) {
            getRefreshData();
            // The footer is dropped right away and only comes back when notifyAdapter runs on a
            // success reply; after an error the list stays without a footer.
            if (footerView != null) {
                binding.recycler.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner rotates only while the fragment is started.
        binding.banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stopAutoPlay();
    }

    /**
     * Builds a new adapter instead of updating the old one, then replaces the footer with a newly
     * inflated one, so two replies in a row still leave one footer.
     */
    private void notifyAdapter(List<SaleGoodsListResult.DataBean.RecordsBean> list) {
        mListData = list;
        mAdapter = new HomeListAdapter(getActivity(), mListData);
        binding.recycler.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        if (footerView != null) binding.recycler.removeFooterView(footerView);
        // attachToRoot is false: the recycler supplies layout params only, and addFooterView does
        // the attaching.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_footer_view, binding.recycler, false);
        binding.recycler.addFooterView(footerView);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), SalesHallActivity.class);
                // Uses the activity's own startActivity, not startAnimActivity as the other
                // entries in this fragment do.
                getActivity().startActivity(intent);
            }
        });

    }

    private void getRefreshData() {
        // The spinner is turned on for every caller; onNext and onError both turn it off,
        // onComplete does not.
        binding.swipeRefreshWidget.setRefreshing(true);
        // Cached user values default to 0 and "default" when missing; they are sent only if
        // HAS_LOGIN_CACHE is true.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        boolean hasLogin = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);
        RequestBodyEntity.QuerySaleGoodsList querySaleGoodsList = new RequestBodyEntity.QuerySaleGoodsList();
        // Always the first page of eight records; a refresh reloads that page instead of adding to
        // the list.
        querySaleGoodsList.pageNo = 1;
        querySaleGoodsList.pageSize = 8;
        querySaleGoodsList.orderBy = 101;
        if(hasLogin){
            querySaleGoodsList.appUserId = userId;
            querySaleGoodsList.appPhoneSid = phoneVsid;
        }
        // Final so the anonymous Observer can reuse the same instance to log each reply.
        final Gson gson = new Gson();
        String json = gson.toJson(querySaleGoodsList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // subscribeOn moves the request off the main thread; observeOn brings the callbacks back
        // to it, which the binding and Toast calls need.
        RetrofitUtil.getInstance().getRetrofitService().querySaleGoodsList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaleGoodsListResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel this request.
                        mDisposable = d;

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The old list and footer state stay as they were; the failure is only
                        // logged.
                        binding.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(SaleGoodsListResult value) {
                        binding.swipeRefreshWidget.setRefreshing(false);
                        // The whole reply is serialized again and logged at error level, even on
                        // success.
                        ELog.e(TAG, "----onNext----" + gson.toJson(value));
                        switch (value.code) {
                            case OTHERLOGIN:
                                // 登录失效：清除登录缓存后以未登录身份重新请求
                                SharedPreferences.Editor editor = RangerContext.getInstance().getSharedPreferences().edit();
                                editor.putBoolean("HAS_LOGIN_CACHE", false);
                                // apply updates the in-memory preferences at once, so the call
                                // below already reads false and sends no user fields, even before
                                // the disk write ends.
                                editor.apply();
                                getRefreshData();
                                break;
                            case SUCCESSCODE:
                                notifyAdapter(value.data.records);
                                break;
                            default:
                                // Concatenating with "" turns a null message into the text "null"
                                // instead of passing null to makeText.
                                Toast.makeText(getActivity(), "" + value.message, Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        // Same steps as the RxBus refresh: reload, and drop the footer until a success adds it
        // again.
        getRefreshData();
        if (footerView != null) {
            binding.recycler.removeFooterView(footerView);
        }

    }
}
