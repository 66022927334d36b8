/*
 * Shows the signed-in user's order list, with pull-to-refresh and more pages loaded as the list is
 * scrolled. Loading starts lazily when the fragment is first shown. It runs again on bus events
 * for login, a main-page refresh, an order refresh or a filter choice, and each of these resets
 * pageNo to 1 and calls getRefreshData. getRefreshData reads the stored user id and phone session,
 * builds a JSON query from the filter fields and posts it on an io thread, then handles the reply
 * on the main thread, where the reply code picks the list, empty, login or error view.
 * notifyAdapter replaces or appends rows and adds a listener that asks for the next page when the
 * list stops at its bottom while no request is in flight.
 */
package com.melriza.cloudshop.view.fragment.order;

import android.content.SharedPreferences;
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

import io.reactivex.Observable;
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

public class OrderAllFragment extends BaseLazyMvvmFragment<OrderAllFragmentBinding, OrderAllViewModel> implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "OrderAllFragment";
    /**
     * Page sent in the next query: onRefresh and every bus refresh set it to 1, the scroll
     * listener adds one, and a failed reply takes one back.
     */
    public int pageNo = 1 ;
    public int pageSize = 10 ;
    /**
     * True from the moment a query is sent until its reply or error arrives; the scroll listener
     * reads it so a second page request is not started while one is pending.
     */
    boolean isRequest = false ;
    /**
     * Holds only the subscription of the latest query, since each new query overwrites it;
     * onDestroy disposes it.
     */
    private Disposable mDisposable;
    /**
     * Filter values are set by OrderSiftMainEvent, cleared by onRefresh, and copied into every
     * query until then.
     */
    private Integer goodsId ;
    private Integer brandId ;
    private Integer specId ;
    private Integer gradeId ;
    public String createTime ;
    public String createTimeEnd ;
    public String orderCode ;
    /**
     * On page 1 this same list object is handed to the adapter, so later pages appended to it show
     * up after notifyDataSetChanged.
     */
    public List<OrderListResult.DataBean.RecordsBean> mListData ;
    public Integer customerCorpId ;
    OrderCommonListAdapter mAdapter;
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
        // With a login, the first page is loaded; without one, no query is sent and the empty
        // image and login button are shown instead.
        if(viewModel.hasLogin()){
            pageNo = 1 ;
            getRefreshData();
            binding.recycler.commonFrame.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.GONE);
        }else {
            binding.recycler.recyclerView.setVisibility(View.GONE);
            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.order_all_fragment;
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(manager);
        // Pull-to-refresh calls onRefresh below, which clears the filters before reloading.
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RangerContext.getInstance().startToLoginActivity(getActivity(),0);
            }
        });
        // Checked first so the fragment is registered only once; onDestroy unregisters it.
        if(!RxBus.get().hasRegistered(this)){
            RxBus.get().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Disposing the pending query keeps its callbacks from touching the views after the
        // fragment is gone.
        if (mDisposable != null) mDisposable.dispose();
    }
    //登录成功后刷新页面
    @Subscribe

    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {
        // Events with flush set to false are ignored; otherwise the list reloads from page 1 with
        // the current filters kept.
        if (event.flush) {
            pageNo = 1 ;
           getRefreshData();
        }
    }
    @Subscribe

    public void onEventMainThread(RxBusEvent.MainFlushMainEvent event) {
        if (event.flush) {
            pageNo = 1 ;
            getRefreshData();
        }
    }

    @Subscribe

    public void onEventMainThread(RxBusEvent.OrderSiftMainEvent event) {
        // Only the visible fragment takes the filter, so order tabs that are not on screen keep
        // their own filters.
        if (isFragmentVisible) {
            goodsId = event.goodsId;
            brandId = event.brandId;
            specId = event.specId;
            gradeId = event.gradeId;
            createTime = event.createTime;
            createTimeEnd = event.createTimeEnd;
            orderCode = event.orderCode ;
            customerCorpId = event.customerCorpId ;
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
        // The balance line is shown only while a customer filter is set, because only then is its
        // text filled in from the reply.
        if(customerCorpId!=null){
            binding.numberTv.setVisibility(View.VISIBLE);
        }else {
            binding.numberTv.setVisibility(View.GONE);
        }
        SharedPreferences sharedPreferences = RangerContext.getInstance().getSharedPreferences();
        int userId = sharedPreferences.getInt("elion_user_id", 0);
        String phoneVsid = sharedPreferences.getString("elion_user_phoneVsid", "default");
        // The defaults 0 and "default" mean no stored session, so the login screen is opened
        // instead of sending a query.
        if (!(userId == 0) && !(phoneVsid.equals("default"))) {
            binding.recycler.swipeRefreshWidget.setRefreshing(true);
            isRequest = true ;
            RequestBodyEntity.QueryMyOrderList queryEntity = new RequestBodyEntity.QueryMyOrderList();
            queryEntity.pageNo = pageNo;
            queryEntity.pageSize = pageSize;
            queryEntity.appUserId = userId;
            queryEntity.appPhoneSid = phoneVsid;
            // Fixed state value sent with every query from this fragment.
            queryEntity.state = 10 ;
            queryEntity.createTime = createTime ;
            queryEntity.createTimeEnd = createTimeEnd ;
            queryEntity.goodsId = goodsId ;
            queryEntity.brandId = brandId ;
            queryEntity.specId = specId ;
            queryEntity.gradeId = gradeId ;
            queryEntity.orderCode = orderCode ;
            queryEntity.customerCorpId = customerCorpId ;
            Gson gson = new Gson();
            String gsonStr = gson.toJson(queryEntity);

            // The query object is sent as a JSON body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
            // the request body carries the session id, so it is not logged
            ELog.e(TAG, "-queryMyOrderList---pageNo=" + pageNo);
            Observable<OrderListResult> observable = RetrofitUtil.getInstance().getRetrofitService().queryMyOrderList(body);
            // The call runs on an io thread, and the reply is delivered on the main thread so the
            // callbacks can change views directly.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OrderListResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(OrderListResult result) {
                            // The flag and spinner are reset before the code is checked, so every
                            // reply ends the refresh state; a page that did not come is asked again.
                            isRequest = false ;
                            binding.recycler.swipeRefreshWidget.setRefreshing(false);
                            // Worked case: the scroll listener raised pageNo from 2 to 3 and the
                            // reply fails, so pageNo drops back to 2 and the next bottom stop asks
                            // for page 3 again. Page 1 is never lowered.
                            if (result.code != SUCCESSCODE && pageNo > 1) pageNo--;
                            ELog.e(TAG, "----onNext----" + gson.toJson(result));

                            switch (result.code) {
                                case SUCCESSCODE:
                                    binding.loginButton.setVisibility(View.GONE);
                                    binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                    binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    // Only a reply with at least one record reaches the adapter;
                                    // an empty or missing list leaves the shown rows untouched.
                                    if (result.data != null && result.data.records != null && result.data.records.size() > 0) {
                                        binding.recycler.noResultRl.setVisibility(View.GONE);
                                        binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                        if(customerCorpId!=null && result.data.otherData!=null){
                                            // The balance comes from otherData and is written only
                                            // when both the customer filter and otherData are
                                            // present.
                                            binding.numberTv.setText("资金余额："+result.data.otherData.validBalance+"元");
                                        }
                                        notifyAdapter(result.data.records);
                                    } else {
                                        // An empty later page keeps the rows already shown; only
                                        // an empty first page switches to the no-data image.
                                        if (pageNo == 1) {
                                            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                            binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                            binding.recycler.recyclerView.setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                                // This code shows the login button over an empty list, the same
                                // view as the not-logged-in state in initLazyData.
                                case OTHERLOGIN:
                                    binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                    binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                    binding.loginButton.setVisibility(View.VISIBLE);
                                    binding.recycler.recyclerView.setVisibility(View.GONE);
                                    break;
                                // A system error keeps the frame visible but shows the error image
                                // in place of the no-data one.
                                case SYSTEMERROR:
                                    binding.loginButton.setVisibility(View.GONE);
                                    binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                    binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                    binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                    binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_error));
                                    break;
                                default:
                                    // Any other code only shows the server message, and the
                                    // current view state stays as it was.
                                    Toast.makeText(getActivity(), "" + result.message, Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or parse failure gets the same reset as a reply, so
                            // pull-to-refresh and paging are not left blocked.
                            isRequest = false ;
                            binding.recycler.swipeRefreshWidget.setRefreshing(false);
                            if (pageNo > 1) pageNo--;
                            ELog.e(TAG, "----onError----" + e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // Without a stored session no query is sent, so isRequest and the spinner are not
            // changed.
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
        }
    }

    @Override
    public void onRefresh() {
       // Pull-to-refresh drops every filter. Text filters become empty strings but number filters
       // become null, and Gson leaves null fields out of the JSON by default while still sending
       // the empty strings.
       pageNo = 1 ;
        goodsId = null;
        brandId = null;
        specId = null;
        gradeId = null;
        createTime = "";
        createTimeEnd = "";
        orderCode = "";
        customerCorpId = null ;
        // Hidden here at once because customerCorpId is now null and no balance applies.
        binding.numberTv.setVisibility(View.GONE);
       getRefreshData();
    }

    private void notifyAdapter(List<OrderListResult.DataBean.RecordsBean> mListData) {
        /*------------------此处写加载更多或者下拉刷新的list控件的刷新------------------*/
        if (pageNo == 1) {
            // Page 1 replaces both the list and the adapter, so rows from an earlier filter or
            // session are dropped.
            this.mListData = mListData;
            mAdapter = new OrderCommonListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }else {
            // Later pages are appended in place to the list the adapter already holds.
            this.mListData.addAll(mListData);
            mAdapter.notifyDataSetChanged();
        }

        // The parameter shadows the field and holds only the page just received. A full page
        // suggests more may follow: with pageSize 10, a page of 10 adds a listener, and a page of
        // 7 clears them. Each full page adds one more listener; because getRefreshData sets
        // isRequest at once, later listeners skip the same bottom stop.
        if(mListData.size()>0 && mListData.size()%pageSize==0){
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Fires when scrolling stops and the list cannot move further down, meaning
                    // the last row is on screen.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        if(!isRequest){
                            pageNo++ ;
                            getRefreshData();
                        }

                    }
                }
            });

        }else {
            // A short or empty page is taken as the last one, so all scroll listeners on the list
            // are removed and paging stops until the next refresh.
            binding.recycler.recyclerView.clearOnScrollListeners();
        }
    }
}
