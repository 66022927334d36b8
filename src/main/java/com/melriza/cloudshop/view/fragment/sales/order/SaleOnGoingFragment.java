/*
 * Shows a paged list of sales orders, requesting state 12 and any filter values currently held,
 * for the logged-in user. Loading starts lazily in initLazyData when a login is reported, and
 * again on RxBus events, on pull-to-refresh and on scrolling to the bottom. Every load goes
 * through getRefreshData, which builds a JSON body from the page and filter fields, posts it with
 * Retrofit on an IO thread and handles the reply on the main thread. notifyAdapter then either
 * replaces the list or appends to it, and adds a scroll listener for the next page when the page
 * came back full. The pageNo, isRequest and filter fields are shared by all of these paths.
 */
package com.melriza.cloudshop.view.fragment.sales.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.britevo.mvvm.BaseLazyMvvmFragment;
import com.britevo.utils.ELog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.adapter.SaleCommonListAdapter;
import com.melriza.cloudshop.databinding.SaleAllFragmentBinding;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.entity.SaleOrderListResult;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.sales.SaleAllViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;
import static com.melriza.cloudshop.ConstantsKt.SYSTEMERROR;

/**
 * 销售订单 - 进行中的订单
 *
 */
public class SaleOnGoingFragment extends BaseLazyMvvmFragment<SaleAllFragmentBinding, SaleAllViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag for every ELog call in this fragment.
     */
    private static final String TAG = "SaleOnGoingFragment";

    /**
     * 接口请求参数
     */
    public int pageNo = 1;//列表页码
    /**
     * pageNo starts at 1 and is set back to 1 on each refresh or filter; pageSize also decides
     * whether another page may exist.
     */
    public int pageSize = 10;//列表每页条数
    /**
     * The filter fields stay null until an OrderSiftMainEvent sets them, and they are sent with
     * every later request, including next-page loads, until onRefresh clears them.
     */
    private Integer goodsId;//商品id（非必要）
    private Integer brandId;//商品品牌id（非必要）
    private Integer specId;//商品型号id（非必要）
    private Integer gradeId;//商品等级id（非必要）
    public String createTime;//下单时间开始时间（非必要）
    public String createTimeEnd;//下单时间结束时间（非必要）
    public String orderCode;//订单编号（非必要）
    public Integer customerCorpId;//客户id（非必要）

    /**
     * Holds the rows shown so far; page 1 replaces it and later pages are appended to it.
     */
    public List<SaleOrderListResult.DataBean.RecordsBean> mListData;
    //是否正在请求数据
    boolean isRequest = false;
    /**
     * Subscription of the latest request, kept so onDestroy can cancel it.
     */
    private Disposable mDisposable;
    /**
     * 销售订单列表 适配器
     */
    SaleCommonListAdapter mAdapter;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark text and a black navigation bar that fits the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        // Without a login the list is hidden and a login button is shown over the no-data image,
        // and nothing is requested.
        if (viewModel.hasLogin()) { //已经登录
            //首次进入自动刷新
            pageNo = 1;
            getRefreshData();
            binding.recycler.commonFrame.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.GONE);
        } else {
            binding.recycler.recyclerView.setVisibility(View.GONE);
            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Sets up the list, the pull-to-refresh listener and the login button before any data
        // arrives.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        binding.recycler.recyclerView.setLayoutManager(manager);//设置RecyclerView 布局
        //SwipeRefreshLayout
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RangerContext.getInstance().startToLoginActivity(getActivity(), 0);
            }
        });

        // The check keeps a repeated initData call from registering this fragment on the bus a
        // second time.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed view, and dispose drops a reply
        // that is still pending.
        RxBus.get().unregister(this);
        if (mDisposable != null) mDisposable.dispose();
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {
        // Each flush event restarts from page 1 and keeps the filters that are already set.
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.MainFlushMainEvent event) {
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderSiftMainEvent event) {
        // Only the visible fragment takes the new filter, so the same event does not refilter
        // other fragments that are hidden.
        if (isFragmentVisible) {
            goodsId = event.goodsId;//商品id（非必要）
            brandId = event.brandId;//商品品牌id（非必要）
            specId = event.specId;//商品型号id（非必要）
            gradeId = event.gradeId;//商品等级id（非必要）
            createTime = event.createTime;//下单时间开始时间（非必要）
            createTimeEnd = event.createTimeEnd;//下单时间结束时间（非必要）
            orderCode = event.orderCode;//订单编号（非必要）
            customerCorpId = event.customerCorpId;//客户id（非必要）
            pageNo = 1;
            getRefreshData();
        }

    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderFlushMainEvent event) {
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    /**
     * 获取数据
     */
    private void getRefreshData() {
        //资金流水---
        if (customerCorpId != null) {
            // The balance line is shown only while a customer filter is set; onNext fills in its
            // text.
            binding.numberTv.setVisibility(View.VISIBLE);//筛选客户
        } else {
            binding.numberTv.setVisibility(View.GONE);//筛选客户
        }

        // The user id and phone session come from shared preferences, with 0 and "default" as the
        // values for a missing entry.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");

        if (userId == 0 || phoneVsid.equals("default")) { //没登录
            // Returns before the spinner or isRequest is set, so nothing is left waiting when the
            // user is not logged in.
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
            return;
        }

        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        // isRequest blocks the scroll listener from asking for another page until this request
        // ends.
        isRequest = true;
        RequestBodyEntity.QueryMySaleOrderList queryMySaleOrderList = new RequestBodyEntity.QueryMySaleOrderList();
        queryMySaleOrderList.pageNo = pageNo;
        queryMySaleOrderList.pageSize = pageSize;
        queryMySaleOrderList.appUserId = userId;
        queryMySaleOrderList.appPhoneSid = phoneVsid;
        queryMySaleOrderList.state = 12;//进行中的订单
        queryMySaleOrderList.createTime = createTime;
        queryMySaleOrderList.createTimeEnd = createTimeEnd;
        queryMySaleOrderList.goodsId = goodsId;
        queryMySaleOrderList.brandId = brandId;
        queryMySaleOrderList.specId = specId;
        queryMySaleOrderList.gradeId = gradeId;
        queryMySaleOrderList.orderCode = orderCode;
        queryMySaleOrderList.customerCorpId = customerCorpId;
        // The same Gson instance is reused in onNext to log the reply.
        final Gson gson = new Gson();
        String jsonStr = gson.toJson(queryMySaleOrderList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        //请求体含登录凭证，不写入日志
        ELog.e(TAG, "-gsonStr---pageNo=" + pageNo);

        // The request runs on an IO thread and the callbacks run on the main thread, since they
        // change views.
        RetrofitUtil.getInstance().getRetrofitService().queryMySaleOrderList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SaleOrderListResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;

            }

            @Override
            public void onNext(SaleOrderListResult result) {
                isRequest = false;
                binding.recycler.swipeRefreshWidget.setRefreshing(false);
                ELog.e(TAG, "----onNext----" + gson.toJson(result));
                // A failed page load puts pageNo back, e.g. page 3 failing returns pageNo to 2, so
                // the next scroll asks for page 3 again; page 1 stays at 1.
                if (result.code != SUCCESSCODE && pageNo > 1) pageNo--;
                switch (result.code) {
                    case SUCCESSCODE:
                        binding.loginButton.setVisibility(View.GONE);
                        binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                        binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                        binding.recycler.noResultRl.setVisibility(View.GONE);
                        // An empty page after page 1 leaves the rows already shown; only an empty
                        // first page switches to the no-data image.
                        if (result.data != null && result.data.records != null && result.data.records.size() > 0) {
                            binding.recycler.noResultRl.setVisibility(View.GONE);
                            binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                            if (customerCorpId != null) {//有资金流水提示
                                if (result.data.otherData != null) {
                                    // validBalance is read from otherData only when a customer
                                    // filter is active and otherData is present.
                                    binding.numberTv.setText("资金余额：" + result.data.otherData.validBalance + "元");
                                }
                            }
                            notifyAdapter(result.data.records);
                        } else {
                            if (pageNo == 1) {
                                binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                binding.recycler.recyclerView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // A system error keeps the list frame visible but overlays the error image.
                    case SYSTEMERROR:
                        binding.loginButton.setVisibility(View.GONE);
                        binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                        binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                        binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_error));
                        break;
                    // This code hides the list and shows the login button, as the logged-out state
                    // in initLazyData does.
                    case OTHERLOGIN:
                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                        binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                        binding.loginButton.setVisibility(View.VISIBLE);
                        binding.recycler.recyclerView.setVisibility(View.GONE);
                        break;
                    default:
                        // Any other code shows the server message; the string concatenation turns
                        // a null message into the text "null" instead of failing.
                        Toast.makeText(getActivity(), "" + result.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request resets the flag and the spinner and puts pageNo back, so the
                // next scroll asks for the same page; the views keep their current values.
                if (pageNo > 1) pageNo--;
                isRequest = false;
                binding.recycler.swipeRefreshWidget.setRefreshing(false);
                ELog.e(TAG, "----onError----" + e);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh clears every filter, hides the balance line and reloads from page 1.
        pageNo = 1;
        goodsId = null;//商品id（非必要）
        brandId = null;//商品品牌id（非必要）
        specId = null;//商品型号id（非必要）
        gradeId = null;//商品等级id（非必要）
        createTime = "";//下单时间开始时间（非必要）
        createTimeEnd = "";//下单时间结束时间（非必要）
        orderCode = "";//订单编号（非必要）
        customerCorpId = null;//客户id（非必要）
        binding.numberTv.setVisibility(View.GONE);//筛选客户
        getRefreshData();
    }

    /**
     * 进行刷新或者加载处理
     *
     * @param datas
     */
    private void notifyAdapter(List<SaleOrderListResult.DataBean.RecordsBean> datas) {
        // Page 1 builds a new adapter on the returned list and keeps the same list in mListData;
        // later pages add their rows to mListData and redraw.
        if (pageNo == 1) {
            mListData = datas;
            mAdapter = new SaleCommonListAdapter(getActivity(), datas);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            this.mListData.addAll(datas);
            mAdapter.notifyDataSetChanged();
        }

        //  判断 RecyclerView 是否使用了自定义上拉加载监听器
        if (datas.size() > 0 && datas.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 最后一个可见的ITEM
                        if (!recyclerView.canScrollVertically(1)) {
                            if (!isRequest) {
                                // pageNo is raised before the call so getRefreshData sends the
                                // next page number; a failure lowers it again.
                                pageNo++;
                                getRefreshData();
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            binding.recycler.recyclerView.clearOnScrollListeners();
        }

    }

    @Override
    public boolean immersionBarEnabled() {
        // Returns false, which turns the immersion bar off for this fragment.
        return false;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout that the base class inflates and binds as SaleAllFragmentBinding.
        return R.layout.sale_all_fragment;
    }

    @Override
    public int initVariableId() {
        // Binding variable that receives the view model.
        return BR.viewModel;
    }

}
