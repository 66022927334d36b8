/*
 * Shows one tab of the user's order list, loaded page by page from a Retrofit service into a
 * pull-to-refresh RecyclerView, with filter fields from bus events. Every load goes through
 * getRefreshData, which builds a JSON query from pageNo, pageSize and the current filters, then
 * sends it on an IO thread and handles the reply on the main thread. Page 1 replaces the list and
 * adapter, while later pages are appended by notifyAdapter. notifyAdapter adds a bottom-of-list
 * scroll listener only when the last page came back full. The shared pageNo and isRequest fields
 * tie the scroll listener, the bus handlers and the network callbacks together.
 */
package com.melriza.cloudshop.view.fragment.order;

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
import com.melriza.cloudshop.adapter.OrderCommonListAdapter;
import com.melriza.cloudshop.databinding.OrderAllFragmentBinding;
import com.melriza.cloudshop.entity.OrderListResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.order.OrderAllViewModel;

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
 * - 未达成fragment
 */
public class OrderOnGoingFragment extends BaseLazyMvvmFragment<OrderAllFragmentBinding, OrderAllViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "OrderOnGoingFragment";
    /*RecyclerView 列表数据*/
    public List<OrderListResult.DataBean.RecordsBean> mListData;
    /**
     * Rebuilt on every page-1 load, so it always wraps the list that mListData points to at that
     * time.
     */
    OrderCommonListAdapter mAdapter;
    /*当前请求页*/
    public int pageNo = 1;
    /*每页加载展示条数*/
    public int pageSize = 10;

    /**
     * Filter values below are set by OrderSiftMainEvent, reset by pull-to-refresh and copied into
     * every request; null or empty means no filter.
     */
    public String createTime;
    public String createTimeEnd;
    public String orderCode;
    private Integer goodsId;
    private Integer gradeId;
    public Integer customerCorpId;
    private Integer specId;
    private Integer brandId;

    /**
     * True while a request is in flight, so the scroll listener does not start a second page load
     * on top of it.
     */
    boolean isRequest = false;
    private Disposable mDisposable;

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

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
        // Logged-in users get page 1 at once; otherwise the list is hidden and the empty image and
        // login button are shown.
        if (viewModel.hasLogin()) {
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
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.order_all_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        /*recycler*/
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(manager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RangerContext.getInstance().startToLoginActivity(getActivity(), 0);
            }
        });
        // Guarded so that calling initData again cannot register this fragment twice and receive
        // each event twice.
        if (!RxBus.get().hasRegistered(this))
            RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Only the disposable of the most recent request is held, so only that one is cancelled
        // here.
        if (mDisposable != null) mDisposable.dispose();
    }

    /**
     * Reloads page 1 after login when the event asks for it, keeping whatever filters are set.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderSiftMainEvent event) {
        // Only the visible tab applies a filter change, so hidden tabs keep their old filters and
        // data.
        if (!isFragmentVisible)
            return;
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

    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderFlushMainEvent event) {
        // Same reload as after login: back to page 1, with the filters unchanged.
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    /**
     * - 获取刷新数据
     */
    private void getRefreshData() {
        // The fallbacks 0 and "default" mean no stored session, so no request is sent and the user
        // is sent to login instead.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String appPhoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (userId == 0 || appPhoneSid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
            return;
        }

        // The spinner is shown and isRequest is raised before the call, and both are cleared in
        // onNext or onError.
        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        isRequest = true;
        RequestBodyEntity.QueryMyOrderList queryMyOrderList = new RequestBodyEntity.QueryMyOrderList();
        queryMyOrderList.pageNo = pageNo;
        queryMyOrderList.pageSize = pageSize;
        queryMyOrderList.appUserId = userId;
        // A fixed state value goes with every query from this tab, while the filter fields vary.
        queryMyOrderList.state = 12;
        queryMyOrderList.createTime = createTime;
        queryMyOrderList.createTimeEnd = createTimeEnd;
        queryMyOrderList.goodsId = goodsId;
        queryMyOrderList.brandId = brandId;
        queryMyOrderList.specId = specId;
        queryMyOrderList.gradeId = gradeId;
        queryMyOrderList.orderCode = orderCode;
        queryMyOrderList.customerCorpId = customerCorpId;

        final Gson gson = new Gson();
        // the session id is left out of the logged body
        ELog.e(TAG, "-gsonStr---" + gson.toJson(queryMyOrderList));
        queryMyOrderList.appPhoneSid = appPhoneSid;
        // This second serialization, with the session id included, is the body that is actually
        // sent.
        String gsonStr = gson.toJson(queryMyOrderList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        RetrofitUtil.getInstance().getRetrofitService().queryMyOrderList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel a reply that would otherwise touch the
                        // binding after the fragment is gone.
                        mDisposable = d;

                    }

                    @Override
                    public void onNext(final OrderListResult result) {
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onNext----" + gson.toJson(result));
                        // A failed page load rolls pageNo back, so the next scroll asks for the
                        // same page again: a failed page 3 leaves pageNo at 2, and the next bottom
                        // scroll requests 3 again. Page 1 is never lowered.
                        if (result.code != SUCCESSCODE && pageNo > 1) pageNo--;
                        switch (result.code) {
                            case SUCCESSCODE:
                                binding.loginButton.setVisibility(View.GONE);
                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.GONE);
                                // Records go to notifyAdapter only when there is at least one.
                                if (result.data != null && result.data.records != null && result.data.records.size() > 0) {
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                    notifyAdapter(result.data.records);
                                } else {
                                    // An empty reply shows the no-data image only for page 1; an
                                    // empty later page leaves the rows already shown in place.
                                    if (pageNo == 1) {
                                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                        binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                        binding.recycler.recyclerView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            // The server reports the session as not valid, so the list is hidden
                            // and the login button is offered.
                            case OTHERLOGIN: {
                                binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                binding.loginButton.setVisibility(View.VISIBLE);
                                binding.recycler.recyclerView.setVisibility(View.GONE);
                            }
                            break;
                            // Keeps the list frame visible but overlays the error image; the login
                            // button stays hidden.
                            case SYSTEMERROR: {
                                binding.loginButton.setVisibility(View.GONE);
                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_error));
                            }
                            break;
                            // Any other code only shows the server's message; the list and pageNo
                            // (already rolled back above) are left as they were.
                            default:
                                Toast.makeText(getActivity(), "" + result.message, Toast.LENGTH_SHORT).show();
                                break;
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failure: pageNo is rolled back as in onNext, but the
                        // views are not changed apart from stopping the spinner.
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

    /**
     * - 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh drops all filters. String filters become empty strings rather than null,
        // so Gson, which leaves out null fields by default, still sends them.
        pageNo = 1;
        goodsId = null;
        brandId = null;
        specId = null;
        gradeId = null;
        createTime = "";
        createTimeEnd = "";
        orderCode = "";
        customerCorpId = null;
        getRefreshData();
    }

    /**
     * On page 1 the received list becomes mListData and a new adapter is set. On later pages the
     * records are appended to the existing list and the same adapter is notified.
     */
    private void notifyAdapter(List<OrderListResult.DataBean.RecordsBean> mListData) {
        if (pageNo == 1) {
            this.mListData = mListData;
            mAdapter = new OrderCommonListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            this.mListData.addAll(mListData);
            mAdapter.notifyDataSetChanged();
        }

        // Here the size check reads the parameter, that is, the page just received. With pageSize
        // 10, a page of 10 records adds the load-more listener, while a page of 7 is treated as
        // the last page and removes all scroll listeners.
        if (mListData.size() > 0 && mListData.size() % pageSize == 0) {

            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // canScrollVertically(1) is false once the list cannot scroll further
                        // down, meaning the last row is reached and the scroll has come to rest.
                        if (!recyclerView.canScrollVertically(1)) {
                            // The next page is requested only when no load is running; pageNo is
                            // raised first so the request reads the new value.
                            if (!isRequest) {
                                ++pageNo;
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
            // Removes every scroll listener on the RecyclerView, so no further pages are requested
            // until a full page arrives again.
            binding.recycler.recyclerView.clearOnScrollListeners();
        }
    }
}
