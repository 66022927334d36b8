/*
 * Loads a paged list of sale-goods records from the querySaleGoodsList service into a
 * swipe-to-refresh RecyclerView, requesting orderBy 105. initData sets up the list, reads an
 * optional search term from the host activity's intent, fires the first load and then listens on
 * RxBus for search and sift events. Each load runs through getRefreshData, which sends the current
 * filters and pageNo as a JSON body and passes the records to notifyAdapter. pageNo and isRequest
 * are shared by these steps: a full page arms a scroll listener that asks for the next page, and
 * failures step pageNo back.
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
import com.melriza.cloudshop.databinding.SalesHallNumberFragmentBinding;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.entity.SaleGoodsListResult;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.sales.SalesHallNumberViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class SalesHallNumberFragment extends BaseMvvmFragment<SalesHallNumberFragmentBinding, SalesHallNumberViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "SalesHallNumberFragment";

    HomeListAdapter mAdapter;

    /**
     * pageNo 1 replaces the list and higher values append; pageSize is both the requested page
     * length and the yardstick for whether another page may exist.
     */
    public int pageNo = 1, pageSize = 10;

    /**
     * The page-1 list given to the adapter; later pages are added into this same object.
     */
    public List<SaleGoodsListResult.DataBean.RecordsBean> mListData;

    //筛选条件
    public Integer goodsId, brandId, specId, gradeId, saleArea, settlementType;
    /**
     * Filters left null are omitted by Gson's default serialisation; a non-null value, even "", is
     * sent.
     */
    public String companyName;
    public Double priceMin, priceMax;
    public Double numMin, numMax;
    /**
     * Comes from the "search_info" extra or a search event; onRefresh sets "" instead of null, so
     * it is then sent as an empty value.
     */
    private String goodsName;           //搜索内容

    /**
     * Set when a load starts and cleared in onNext or onError; while true, reaching the bottom
     * does not start another page.
     */
    boolean isRequest = false;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.sales_hall_number_fragment;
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

        // Pulling to refresh drops all filters and reloads page 1.
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);

        // Without the extra, goodsName stays null and the first request has no search term.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra("search_info")) {
            goodsName = getActivity().getIntent().getStringExtra("search_info");
        }

        // Requested before registering on the bus, so this first load uses only the intent's
        // search term.
        getRefreshData();

        // Skips registration if this instance is already on the bus.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the event subscription begun in initData.
        RxBus.get().unregister(this);
    }

    /**
     * Changes only the search term, keeps the sift filters, and reloads from page 1.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.SalesHallSearchSiftMainEvent event) {
        goodsName = event.goodsName;
        pageNo = 1;
        getRefreshData();
    }

    /**
     * Copies all filter values from the event, nulls included, leaving goodsName alone; loading
     * restarts at page 1.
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

        // User id and phone sid come from shared preferences and are sent only when
        // HAS_LOGIN_CACHE is true.
        int appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String appPhoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        boolean hasLoginCache = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);

        // Shown for every load, scroll-triggered ones too; the callbacks hide it again.
        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        isRequest = true;

        RequestBodyEntity.QuerySaleGoodsList requestBody = new RequestBodyEntity.QuerySaleGoodsList();
        // Callers set pageNo before calling: 1 for refresh and events, one higher for the scroll
        // listener.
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
        // SalesHallDataFragment sends 101 here.
        requestBody.orderBy = 105;
        requestBody.goodsName = goodsName;

        // Final so onNext can reuse it to log the response.
        final Gson gson = new Gson();
        String json = gson.toJson(requestBody);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);

        // Runs the request on the io scheduler and delivers results on the main thread, where the
        // views are changed.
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
                        // On success the list is filled or emptied, on OTHERLOGIN a login button
                        // takes the list frame's place, and any other code gives a toast with the
                        // server message.
                        switch (data.code){
                            case SUCCESSCODE:
                                binding.loginButton.setVisibility(View.GONE);
                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.GONE);
                                // Only a non-empty page reaches notifyAdapter.
                                if(data.data != null && data.data.records != null && data.data.records.size() >0){
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                    notifyAdapter(data.data.records);
                                }else{
                                    // An empty first page shows the no-result view; an empty later
                                    // page leaves the list, pageNo and the scroll listeners as
                                    // they were.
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
                                // A null message is shown as "null" because of the string
                                // concatenation.
                                Toast.makeText(getActivity(), data.message + "", Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading state is cleared and the page put back; the list on screen
                        // is not changed.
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
        // Every filter goes back to null, while companyName and goodsName become "" and are
        // therefore still sent, empty.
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
        goodsName= "";
        pageNo = 1;
        getRefreshData();
    }

    /**
     * Adds one page of records to the view and then arms or removes the load-more scroll listener
     * according to its size.
     */
    private void notifyAdapter(List<SaleGoodsListResult.DataBean.RecordsBean> data) {
        if (pageNo == 1) {
            mListData = data;
            // Each first page gets a new adapter, discarding previously appended records.
            mAdapter = new HomeListAdapter(getActivity(), data);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            // Depends on mListData having been set by a page-1 call.
            mListData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }

        if (data.size()>0){
            // Example with pageSize 10: 10 records leave 0 and a listener is added; 4 records
            // leave 4, so all listeners are cleared and no further page is requested.
            if(data.size() % pageSize == 0){
                binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                        // Checked only after scrolling stops, not on every scroll step.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 当前状态为停止滑动
                            // Direction 1 tests downward movement; false means the end of the list
                            // is visible.
                            if (!recyclerView.canScrollVertically(1)) { // 不能往上滑动
                                //滑动到底部加载下一页， 上拉加载 ， 网络请求 。。。
                                if(!isRequest){
                                    // Incremented first so the request carries the next page
                                    // number; a failure code or onError steps it back.
                                    pageNo++;
                                    getRefreshData();
                                }
                            }
                        }
                    }
                });
            }else{
                // A short page is treated as the last one.
                binding.recycler.recyclerView.clearOnScrollListeners();
            }
        }else{
            binding.recycler.recyclerView.clearOnScrollListeners();
        }

    }

}
