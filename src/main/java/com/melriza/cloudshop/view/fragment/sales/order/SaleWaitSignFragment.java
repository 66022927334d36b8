/*
 * Shows a paged, pull-to-refresh list of the user's sale orders, queried with state 11, plus a
 * balance line when a buyer filter is set. Loads start from initLazyData, RxBus events, pull-down
 * refresh or scrolling to the end. Each of these sets pageNo and calls getRefreshData, which posts
 * the filters and paging as JSON and, on the main thread, switches the views by result code.
 * notifyAdapter then replaces the rows for page 1 or appends them for later pages, and decides
 * whether the load-more scroll listener stays. The filter fields and pageNo are shared state that
 * every request reads.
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

public class SaleWaitSignFragment extends BaseLazyMvvmFragment<SaleAllFragmentBinding, SaleAllViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "SaleWaitSignFragment";
    SaleCommonListAdapter mAdapter;
    /**
     * Rows shown in the list; notifyAdapter replaces them on page 1 and appends to them on later
     * pages.
     */
    public List<SaleOrderListResult.DataBean.RecordsBean> mListData;
    /**
     * 1-based page that the next request asks for; load-more raises it before the call, and a
     * failed call steps it back so it again names the last page shown.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * True while a request is in flight so the scroll listener does not start a second load-more;
     * onNext and onError clear it.
     */
    boolean isRequest = false;
    /**
     * Holds only the latest request's subscription, which onDestroy disposes.
     */
    private Disposable mDisposable;

    /**
     * Date filters; they stay null until an OrderSiftMainEvent sets them, and onRefresh resets
     * them to empty strings.
     */
    public String createTime;
    public String createTimeEnd;


    //货品ID
    private Integer goodsId;
    //品牌ID
    private Integer brandId;
    //规格ID
    private Integer specId;
    //等级ID
    private Integer gradeId;
    //订单编号
    public String orderCode;
    //采购商id
    public Integer customerCorpId;


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        // Runs when the fragment is first shown; a logged-out user gets the empty-state image and
        // a login button instead of a request.
        if (viewModel.hasLogin()) {
            pageNo = 1;
            getRefreshData();
            binding.recycler.commonFrame.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.GONE);
        } else {
            binding.recycler.recyclerView.setVisibility(View.GONE);//设置不可见
            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
        }
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);


        binding.recycler.recyclerView.setLayoutManager(manager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动登录页
                RangerContext.getInstance().startToLoginActivity(getActivity(), 0);
            }
        });

        //注册事件
        if (!RxBus.get().hasRegistered(this))
            RxBus.get().register(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops RxBus events from reaching this destroyed fragment, and disposing
        // stops the latest request from delivering results into its views.
        RxBus.get().unregister(this);
        if (mDisposable != null) mDisposable.dispose();

    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {
        //当登录转改之后，就需要更新当前页面的数据！
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.MainFlushMainEvent event) {
        // Reloads from page 1 and keeps the current filters.
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderSiftMainEvent event) {
        //订单查询！
        if (this.isFragmentVisible) {
            // Filters are copied only while this fragment is visible, so the event is ignored when
            // it is hidden.
            goodsId = event.goodsId;
            brandId = event.brandId;
            specId = event.specId;
            gradeId = event.gradeId;
            createTime = event.createTime;
            createTimeEnd = event.createTimeEnd;
            orderCode = event.orderCode;
            customerCorpId = event.customerCorpId;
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


    private void getRefreshData() {

        //资金余额
        if (customerCorpId != null) {
            // The balance line shows only when a buyer filter is set; onNext fills in its text.
            binding.numberTv.setVisibility(View.VISIBLE);
        } else {
            binding.numberTv.setVisibility(View.GONE);
        }


        //校验账号的合法性
        int elion_user_id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String elion_user_phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");

        // A stored id of 0, or a phone id still equal to its "default" fallback, means no account
        // is saved, so the user is sent to login and no request is made.
        if (elion_user_id == 0 || elion_user_phoneVsid.equals("default")) {
            //跳转到登录界面
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
            return;
        }
        // The spinner and isRequest are set only after the account check, so the early return
        // leaves both untouched.
        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        isRequest = true;
        RequestBodyEntity.QueryMySaleOrderList body = new RequestBodyEntity.QueryMySaleOrderList();
        body.pageNo = pageNo;
        body.pageSize = pageSize;
        body.appUserId = elion_user_id;
        body.appPhoneSid = elion_user_phoneVsid;
        // Fixed state code sent for this list; the other filters come from the fields.
        body.state = 11;
        body.createTime = createTime;
        body.createTimeEnd = createTimeEnd;
        //订单查询参数
        body.goodsId = goodsId;
        body.brandId = brandId;
        body.specId = specId;
        body.gradeId = gradeId;
        body.orderCode = orderCode;
        body.customerCorpId = customerCorpId;


        // By default Gson leaves null Integer and String fields out of the JSON, while the empty
        // strings set by onRefresh are sent as empty values.
        Gson gson = new Gson();
        String gsonStr = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        ELog.e(TAG, "-gsonStr---" + gsonStr);
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // binding can be touched inside them.
        RetrofitUtil.getInstance().getRetrofitService().queryMySaleOrderList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaleOrderListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaces the previous request's Disposable, so only the newest one is
                        // kept.
                        mDisposable = d;

                    }

                    @Override
                    public void onNext(SaleOrderListResult orderList) {
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onNext----" + gson.toJson(orderList));
                        // A failed result code undoes the load-more increment. For example, pageNo
                        // 3 with SYSTEMERROR becomes 2, so the next scroll to the end asks for
                        // page 3 again. A success keeps pageNo.
                        if (orderList.code != SUCCESSCODE && pageNo > 1) pageNo--;
                        switch (orderList.code) {
                            case SUCCESSCODE:
                                //请求成功，显示需要的界面
                                binding.loginButton.setVisibility(View.GONE);

                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);

                                binding.recycler.noResultRl.setVisibility(View.GONE);

                                // An empty success on page 1 shows the empty state; on a later
                                // page nothing changes and the rows already shown stay.
                                if (orderList.data==null || orderList.data.records == null || orderList.data.records.size() <= 0) {
                                    if (pageNo == 1) {
                                        //当page＝1  的时候显示数据为空
                                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                        binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                        binding.recycler.recyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                    // The balance comes from otherData and is shown only when a
                                    // buyer filter is set.
                                    if (customerCorpId != null && orderList.data.otherData != null) {
                                        binding.numberTv.setText("资金余额：" + orderList.data.otherData.validBalance + "元");
                                    }
                                    notifyAdapter(orderList.data.records);
                                }
                                break;

                            case OTHERLOGIN:
                                //需要登录
                                binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                binding.loginButton.setVisibility(View.VISIBLE);
                                binding.recycler.recyclerView.setVisibility(View.GONE);
                                break;
                            case SYSTEMERROR:
                                //显示请求错误的界面
                                binding.loginButton.setVisibility(View.GONE);

                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);

                                binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_error));//显示错误
                                break;
                            default:
                                // Any other code only shows the server message and leaves the
                                // views as they were.
                                Toast.makeText(getActivity(), "" + orderList.message, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRequest = false;
                        // No result came back, so pageNo goes back to the page shown and the
                        // current views are kept.
                        if (pageNo > 1) pageNo--;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * 下拉刷新，清空筛选条件
     */
    @Override
    public void onRefresh() {
        // Pull-down reloads page 1 with every filter cleared; the date and order-code filters
        // become empty strings rather than null.
        pageNo = 1;
        goodsId = null;
        brandId = null;
        specId = null;
        gradeId = null;
        createTime = "";
        createTimeEnd = "";
        orderCode = "";
        customerCorpId = null;

        binding.numberTv.setVisibility(View.GONE);
        getRefreshData();
    }

    //合并数据更新适配器
    private void notifyAdapter(List<SaleOrderListResult.DataBean.RecordsBean> recordsBeanList) {
        //刚进来的时候
        if (pageNo == 1) {
            // Page 1 replaces the list and builds a new adapter, which drops rows from any earlier
            // query or filter.
            mListData = recordsBeanList;
            mAdapter = new SaleCommonListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            // Later pages append to the list handed to the adapter, then refresh it.
            mListData.addAll(recordsBeanList);
            mAdapter.notifyDataSetChanged();
        }

        //添加监听
        if (recordsBeanList.size() > 0 && recordsBeanList.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling is at rest, the list cannot move further down and no
                        // request is running, the next page is requested; isRequest keeps repeated
                        // idle events from firing duplicate loads.
                        if (!recyclerView.canScrollVertically(1) && !isRequest) {
                            //上拉加载
                            pageNo++;
                            getRefreshData();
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
        return false;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout inflated for this fragment, bound through SaleAllFragmentBinding.
        return R.layout.sale_all_fragment;
    }

    @Override
    public int initVariableId() {
        // Binding variable id used for the view model.
        return BR.viewModel;
    }
}
