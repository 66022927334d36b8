/*
 * Loads a paged list of sale-goods records from the querySaleGoodsList service into a
 * swipe-to-refresh RecyclerView, asking the server for orderBy 101. initData sets up the list,
 * takes an optional search term from the host activity's intent, starts the first load and then
 * subscribes to RxBus search and sift events. Every load goes through getRefreshData, which turns
 * the current filter fields and pageNo into a JSON body and passes the records to notifyAdapter.
 * The fields pageNo and isRequest link the steps: a full page arms a bottom-of-list scroll
 * listener that raises pageNo, and failures lower it again.
 */
package com.melriza.cloudshop.view.fragment.sales;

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
import com.britevo.mvvm.BaseMvvmFragment;
import com.britevo.utils.ELog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.adapter.HomeListAdapter;
import com.melriza.cloudshop.databinding.SalesHallDataFragmentBinding;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.entity.SaleGoodsListResult;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.sales.SalesHallDataViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class SalesHallDataFragment extends BaseMvvmFragment<SalesHallDataFragmentBinding, SalesHallDataViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "SalesHallDataFragment";

    HomeListAdapter mAdapter;
    /**
     * Holds the list handed to the adapter on page 1; records from later pages are added to this
     * same object before the adapter is notified.
     */
    public List<SaleGoodsListResult.DataBean.RecordsBean> mListData;
    
    /**
     * Page sent with the next request; 1 means the list is replaced, a higher number means records
     * are appended. Refresh, search and sift events all set it back to 1.
     */
    public int pageNo = 1;
    /**
     * Also the test for more data: a response whose record count is a multiple of this value keeps
     * paging on.
     */
    public int pageSize = 10;

    //筛选条件
    public Integer goodsId, brandId, specId, gradeId, saleArea, settlementType;
    /**
     * These filters start as null, and Gson leaves null fields out of the JSON by default, so an
     * unset filter is not sent at all.
     */
    public String companyName;
    public Double priceMin, priceMax;   //价格区间
    public Double numMin, numMax;       //数量区间
    /**
     * Set from the "search_info" intent extra and from search events; onRefresh sets it to ""
     * rather than null, so the key is then sent with an empty value.
     */
    private String goodsName;           //搜索内容

    /**
     * True from the start of getRefreshData until onNext or onError runs; the scroll listener
     * checks it so stopping at the bottom during a load does not start a second request.
     */
    boolean isRequest = false;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.sales_hall_data_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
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
    public void initData() {
        super.initData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(linearLayoutManager);

        // onRefresh clears every filter, so a pull always reloads the unfiltered first page.
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);
        
        // The checks short-circuit, so getIntent is only called when an activity is attached;
        // without the extra, goodsName stays null and is left out of the request.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra("search_info")) {
            goodsName = getActivity().getIntent().getStringExtra("search_info");
        }

        // The first page is requested before the bus registration, so filter events can only
        // affect later loads.
        getRefreshData();

        // Registration is skipped when this instance is already on the bus, so a repeated initData
        // call does not register it twice.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initData so a destroyed fragment no longer reloads on
        // filter events.
        RxBus.get().unregister(this);
    }

    /**
     * Replaces only the search term; the current sift filters are kept and the list restarts at
     * page 1.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.SalesHallSearchSiftMainEvent event) {
        goodsName = event.goodsName;
        pageNo = 1;
        getRefreshData();
    }

    /**
     * Overwrites every filter field with the event's values, nulls included, but keeps goodsName;
     * the list restarts at page 1.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.SalesHallSiftMainEvent event) {
        goodsId = event.goodsId;
        brandId = event.brandId;
        specId = event.specId;
        gradeId = event.gradeId;
        priceMin = event.priceMin;
        priceMax = event.priceMax;
        numMin = event.numMin;
        numMax = event.numMax;
        companyName = event.companyName;
        saleArea = event.saleArea;
        settlementType = event.settlementType;
        pageNo = 1;
        getRefreshData();
    }

    /**
     * 销售大厅列表查询
     * method-querySaleGoodsList
     */
    private void getRefreshData() {

        // The stored user id and phone sid are put in the request only when HAS_LOGIN_CACHE is
        // true.
        int appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String appPhoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        boolean hasLoginCache = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);

        // The spinner shows for every load, including scroll-triggered ones; onNext or onError
        // hides it.
        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        isRequest = true;

        RequestBodyEntity.QuerySaleGoodsList requestBody = new RequestBodyEntity.QuerySaleGoodsList();
        // pageNo is read as it stands, so callers set it first: events and onRefresh set 1, the
        // scroll listener adds one.
        requestBody.pageNo = pageNo;
        requestBody.pageSize = pageSize;
        if (hasLoginCache) {
            requestBody.appUserId = appUserId;
            requestBody.appPhoneSid = appPhoneSid;
        }
        requestBody.goodsId = goodsId;
        requestBody.brandId = brandId;
        requestBody.specId = specId;
        requestBody.gradeId = gradeId;
        requestBody.priceMax = priceMax;
        requestBody.priceMin = priceMin;

        requestBody.numMin = numMin;
        requestBody.numMax = numMax;
        requestBody.companyName = companyName;
        requestBody.saleArea = saleArea;
        requestBody.settlementType = settlementType;
        // SalesHallNumberFragment builds the same request with 105 here.
        requestBody.orderBy = 101;
        requestBody.goodsName = goodsName;

        // Final so the observer below can reuse it to log the response.
        final Gson gson = new Gson();
        String json = gson.toJson(requestBody);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);

        // The call runs on the io scheduler and its callbacks come back on the main thread, where
        // they change views.
        RetrofitUtil.getInstance().getRetrofitService().querySaleGoodsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaleGoodsListResult>() {
                    @Override
                    public void onNext(SaleGoodsListResult data) {
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onNext----" + gson.toJson(data));
                        // A page that did not come is asked for again by the next scroll.
                        if (data.code != SUCCESSCODE && pageNo > 1) pageNo--;
                        // Success fills the list or shows the no-result view, OTHERLOGIN swaps the
                        // list frame for the login button, and any other code only shows the
                        // server message.
                        switch (data.code){
                            case SUCCESSCODE:
                                binding.loginButton.setVisibility(View.GONE);
                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.GONE);
                                // A non-empty page goes to notifyAdapter, which replaces or
                                // appends by pageNo.
                                if(data.data != null && data.data.records != null && data.data.records.size() >0){
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                    notifyAdapter(data.data.records);
                                }else{
                                    // An empty first page shows the no-result view; an empty later
                                    // page changes nothing on screen, pageNo keeps that page's
                                    // number, and the scroll listeners stay in place.
                                    if(pageNo == 1){
                                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                        binding.recycler.recyclerView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            case OTHERLOGIN:
                                //未登录，这里显示立即登录按钮
                                binding.loginButton.setVisibility(View.VISIBLE);
                                binding.recycler.commonFrame.setVisibility(View.GONE);
                                break;
                            default:
                                // Appending "" turns a null message into the text "null" for the
                                // toast.
                                Toast.makeText(getActivity(), data.message + "", Toast.LENGTH_SHORT).show();
                                break;
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The shown list stays unchanged; the loading state is cleared and the
                        // page is put back.
                        if (pageNo > 1) pageNo--;
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public void onRefresh() {
        // companyName and goodsName become "" rather than null, so they are still sent, as empty
        // strings.
        goodsId= null;
        brandId= null;
        specId= null;
        gradeId= null;
        priceMin= null;
        priceMax= null;
        numMin= null;
        numMax= null;
        companyName= "";
        saleArea= null;
        settlementType= null;
        
        pageNo = 1;
        goodsName = "";
        getRefreshData();
    }

    /**
     * Shows one page of records, then decides from its size whether scrolling may load another.
     */
    private void notifyAdapter(List<SaleGoodsListResult.DataBean.RecordsBean> data) {
        if (pageNo == 1) {
            mListData = data;
            // A new adapter for each first page drops the records that earlier pages had appended.
            mAdapter = new HomeListAdapter(getActivity(), data);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            // Needs mListData from an earlier page-1 call, since only that branch assigns it.
            mListData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }

        if (data.size()>0){
            // With pageSize 10, a page of 10 gives 10 % 10 == 0 and adds a listener; a page of 7
            // gives 7, so every scroll listener is removed and paging stops.
            if(data.size() % pageSize == 0){
                binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                        // Checked only once scrolling has settled, so one fling leads to at most
                        // one check.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 当前状态为停止滑动
                            // canScrollVertically(1) is false once the content cannot move further
                            // down, that is, the last item is in view.
                            if (!recyclerView.canScrollVertically(1)) { // 不能往上滑动
                                //滑动到底部加载下一页， 上拉加载 ， 网络请求 。。。
                                if(!isRequest){
                                    // Raised before the call so getRefreshData asks for the next
                                    // page; a failed code or onError lowers it again.
                                    pageNo++;
                                    getRefreshData();
                                }
                            }
                        }
                    }
                });
            }else{
                // A page smaller than pageSize is taken as the last one.
                binding.recycler.recyclerView.clearOnScrollListeners();
            }
        }else{
            binding.recycler.recyclerView.clearOnScrollListeners();
        }

    }
    
    
}
