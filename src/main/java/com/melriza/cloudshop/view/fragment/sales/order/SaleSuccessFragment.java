/*
 * Shows the signed-in user's sale orders with `state` 7 as a paged, pull-to-refresh list, loaded
 * by posting a JSON query through Retrofit and RxJava. A load starts in `initLazyData`, in an
 * RxBus event handler, in `onRefresh` or in the bottom-of-list scroll listener; each sets `pageNo`
 * and calls `getRefreshData`, which builds the query from stored credentials and the current
 * filter fields. `onNext` maps the result code to one of several screen states and passes records
 * to `notifyAdapter`, which either replaces or extends the list and decides whether further pages
 * may load. `pageNo`, the filter fields and `isRequest` are shared across these paths. RxBus
 * registration happens in `initData` and is undone in `onDestroy`.
 */
package com.melriza.cloudshop.view.fragment.sales.order;

import android.graphics.drawable.Drawable;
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

public class SaleSuccessFragment extends BaseLazyMvvmFragment<SaleAllFragmentBinding, SaleAllViewModel> implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "SaleSuccessFragment";
    /**
     * 1-based page index sent with every request; it is stepped back after a failed load of a
     * later page so the same page is asked for again.
     */
    public int pageNo = 1;
    /**
     * Number of records per request; `notifyAdapter` also uses it to judge whether a full page
     * arrived and more may follow.
     */
    public int pageSize = 10;
    SaleCommonListAdapter mAdapter;
    /**
     * Holds the records list from the last page-1 load; later pages are appended to it before the
     * adapter is told the data changed.
     */
    public List<SaleOrderListResult.DataBean.RecordsBean> mListData;

    /**
     * Filter fields (this and the id, code and customer fields below) are set by
     * `OrderSiftMainEvent`, cleared by `onRefresh`, and copied into every request, including
     * next-page requests.
     */
    public String createTime;
    public String createTimeEnd;
    private Integer goodsId;
    private Integer brandId;
    private Integer specId;
    private Integer gradeId;
    public String orderCode;
    public Integer customerCorpId;
    /**
     * True from the start of a request until `onNext` or `onError`; the scroll listener checks it
     * so reaching the bottom does not start a second load while one is pending.
     */
    boolean isRequest = false;
    /**
     * Only the most recent subscription is kept; disposing it in `onDestroy` stops its callbacks
     * from touching the binding after the fragment is gone.
     */
    private Disposable mDisposable;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.sale_all_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        ImmersionBar.with(this).statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black).init();
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        // Signed-in users get page 1 loaded; otherwise the list is hidden and the empty image plus
        // a login button are shown, with no request made.
        if (viewModel.hasLogin()) {
            pageNo = 1;
            getRefreshData();
            binding.recycler.commonFrame.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.GONE);
        } else {
            binding.recycler.recyclerView.setVisibility(View.GONE);
            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.ranger_no_data);
            binding.recycler.resultImg.setImageDrawable(drawable);
        }
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(manager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RangerContext.getInstance().startToLoginActivity(getActivity(), 0);
            }
        });
        // Guard keeps a repeated `initData` call from registering the fragment with RxBus a second
        // time.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (mDisposable != null) mDisposable.dispose();
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {
        // Reload page 1 while keeping whatever filters are currently set.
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
        // The filter is applied only while this fragment is visible; an event that arrives while
        // it is hidden is dropped, not stored for later.
        if (isFragmentVisible) {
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
        // The balance line appears only under a customer filter; its text is filled in later by a
        // successful `onNext`.
        if (customerCorpId != null) {
            binding.numberTv.setVisibility(View.VISIBLE);
        } else {
            binding.numberTv.setVisibility(View.GONE);
        }
        // 0 and "default" are the fallbacks for missing values, so a missing user id or session
        // value sends the user to login instead of making a request.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (userId!=0&&!phoneVsid.equals("default")) {
            // The spinner shows for every load, next-page loads included, and is cleared in
            // `onNext` or `onError`.
            binding.recycler.swipeRefreshWidget.setRefreshing(true);
            isRequest = true;
            RequestBodyEntity.QueryMySaleOrderList queryMySaleOrderList = new RequestBodyEntity.QueryMySaleOrderList();
            queryMySaleOrderList.pageNo = pageNo;
            queryMySaleOrderList.pageSize = pageSize;//分页表示获取的个数
            queryMySaleOrderList.appUserId = userId;
            queryMySaleOrderList.appPhoneSid = phoneVsid;
            queryMySaleOrderList.state = 7;
            queryMySaleOrderList.createTime = createTime;
            queryMySaleOrderList.createTimeEnd = createTimeEnd;
            queryMySaleOrderList.goodsId = goodsId;
            queryMySaleOrderList.brandId = brandId;
            queryMySaleOrderList.specId = specId;
            queryMySaleOrderList.gradeId = gradeId;
            queryMySaleOrderList.orderCode = orderCode;
            queryMySaleOrderList.customerCorpId = customerCorpId;
            // Gson omits null fields by default, so unset filters are left out of the body, while
            // the empty strings set by `onRefresh` are sent as "".
            Gson gson = new Gson();
            String gsonStr = gson.toJson(queryMySaleOrderList);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
            ELog.e(TAG, "-gsonStr---" + gsonStr);

            // The request runs on the io scheduler and results are delivered on the main thread,
            // so the callbacks below can update views directly.
            RetrofitUtil.getInstance().getRetrofitService()
                    .queryMySaleOrderList(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SaleOrderListResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;

                        }

                        @Override
                        public void onNext(SaleOrderListResult result) {
                            isRequest = false;
                            binding.recycler.swipeRefreshWidget.setRefreshing(false);
                            ELog.e(TAG, "----onNext----" + gson.toJson(result));
                            // Rollback for later pages only: if page 3 was requested and any
                            // non-success code comes back, `pageNo` returns to 2 so the next
                            // scroll to the bottom asks for page 3 again; page 1 never goes below
                            // 1.
                            if (result.code != SUCCESSCODE && pageNo > 1) pageNo--;
                            switch (result.code) {
                                //业务成功
                                case SUCCESSCODE:
                                    binding.loginButton.setVisibility(View.GONE);
                                    binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                    binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    if (result.data != null && result.data.records != null && result.data.records.size() > 0) {
                                        binding.recycler.noResultRl.setVisibility(View.GONE);
                                        binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                        // Without `otherData` the balance text is left at its
                                        // previous value.
                                        if (customerCorpId!=null&&result.data.otherData!=null){
                                            binding.numberTv.setText("资金余额："+result.data.otherData.validBalance+"元");
                                        }
                                        notifyAdapter(result.data.records);
                                    } else {
                                        //第一页无数据时显示空页面
                                        if (pageNo == 1) {
                                            // An empty page after page 1 changes nothing: the
                                            // list, `pageNo` and the attached scroll listener stay
                                            // as they are, so the next bottom scroll requests the
                                            // page after it.
                                            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                            Drawable drawable = getResources().getDrawable(R.mipmap.ranger_no_data);
                                            binding.recycler.resultImg.setImageDrawable(drawable);
                                            binding.recycler.recyclerView.setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                                //业务&系统 错误
                                case SYSTEMERROR:
                                    binding.loginButton.setVisibility(View.GONE);
                                    binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                    binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                    binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                    Drawable error = getResources().getDrawable(R.mipmap.ranger_error);
                                    binding.recycler.resultImg.setImageDrawable(error);
                                    break;
                                // This code switches the screen to the logged-out layout with the
                                // login button.
                                case OTHERLOGIN:
                                    binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.ranger_no_data);
                                    binding.recycler.resultImg.setImageDrawable(drawable);
                                    binding.loginButton.setVisibility(View.VISIBLE);
                                    binding.recycler.recyclerView.setVisibility(View.GONE);
                                    break;
                                default:
                                    // Concatenating with "" turns a null message into the text
                                    // "null" rather than throwing.
                                    Toast.makeText(getActivity(), "" + result.message, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Same rollback as in `onNext`, but the views are left untouched apart
                            // from stopping the spinner.
                            if (pageNo > 1) pageNo--;
                            isRequest = false;
                            binding.recycler.swipeRefreshWidget.setRefreshing(false);
                            ELog.e(TAG, "----onError----" + e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe clears every filter and the balance line, then reloads page 1 unfiltered.
        pageNo = 1;
        goodsId=null;
        brandId=null;
        specId=null;
        gradeId=null;
        createTime="";
        createTimeEnd="";
        orderCode="";
        customerCorpId=null;
        binding.numberTv.setVisibility(View.GONE);
        getRefreshData();
    }

    private void notifyAdapter(final List<SaleOrderListResult.DataBean.RecordsBean> listData) {
        // Page 1 builds a new adapter over the fresh list; later pages append to `mListData`,
        // which a page-1 call has already set, because `pageNo` rises above 1 only through the
        // scroll listener added below.
        if (pageNo == 1) {
            mListData = listData;
            mAdapter = new SaleCommonListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            mListData.addAll(listData);
            mAdapter.notifyDataSetChanged();
        }

        // A page counts as full when its size is a nonzero multiple of `pageSize`: with `pageSize`
        // 10, a page of 10 adds a listener and a page of 7 clears them. Each full page adds one
        // more listener without removing the earlier ones. Because `getRefreshData` sets
        // `isRequest` synchronously, only the first listener to see the idle state starts a load.
        if (listData.size() > 0 && listData.size() % pageSize == 0) {
            //本页已满, 可能还有更多数据
            final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // 0: 停止滚动, 1: 正在拖动, 2: 拖动后惯性滚动
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 在滑动到头的时候执行
                        if (!recyclerView.canScrollVertically(1) && !isRequest) {
                            pageNo++;
                            getRefreshData();
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            binding.recycler.recyclerView.addOnScrollListener(onScrollListener);
        } else {
            // Removing every scroll listener stops further page loads until a later full page adds
            // one again.
            binding.recycler.recyclerView.clearOnScrollListeners();
        }
    }

}
