/*
 * Shows the goods for sale as a paged list fetched from the server, filtered by a search text and
 * by filter fields. The host activity's "search_info" extra or the two bus events can set the
 * filters, and pull-to-refresh clears them. Every load goes through getRefreshData, which sends
 * pageNo, pageSize and the current filters. Its reply reaches notifyAdapter, which replaces the
 * list for page 1 and appends for later pages. pageNo and isRequest are shared by the bus
 * handlers, the reply callbacks and the scroll listener, and they decide which page is asked for
 * next and whether a load may start.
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
import com.melriza.cloudshop.databinding.SalesHallPriceFragmentBinding;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.entity.SaleGoodsListResult;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.sales.SalesHallPriceViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

/**
 * 价格
 */
public class SalesHallPriceFragment extends BaseMvvmFragment<SalesHallPriceFragmentBinding, SalesHallPriceViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "SalesHallPriceFragment";
    /**
     * Page asked for next, counted from 1. Filter events and refresh set it to 1, the scroll
     * listener raises it by one, and a failed or non-success reply lowers it again.
     */
    public int pageNo = 1;
    /**
     * Sent as the page size, and also used to judge whether a reply was a full page.
     */
    public int pageSize = 10;
    /**
     * Rows shown so far. It is replaced by page 1 and appended to by later pages.
     */
    public List<SaleGoodsListResult.DataBean.RecordsBean> mListData;
    HomeListAdapter mAdapter;
    /**
     * True from the moment a request is sent until onNext or onError runs. While it is true,
     * reaching the bottom of the list does not start another load.
     */
    boolean isRequest = false;
    //搜索条件
    private String goodsName;
    //价格范围-最小值
    public Double priceMin;
    //价格范围-最大值
    public Double priceMax;
    //在售数量-最小值
    public Double numMin;
    //在售数量-最大值
    public Double numMax;
    //品牌
    public Integer brandId;
    //商品名称
    public Integer goodsId;
    //仓库主体
    public String companyName;
    //规格型号id
    public Integer specId;
    //物资等级id
    public Integer gradeId;
    //交易方式
    public Integer settlementType;
    //销售区域
    public Integer saleArea;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.sales_hall_price_fragment;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)   // 状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)  //解决状态栏和布局重叠问题，任选其一
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Sets up the list and the refresh listener. It reads the search text from the host activity
     * before the first load, so page 1 is already filtered by it, then subscribes to the bus.
     */
    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(mLayoutManager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);
        if (getActivity() != null && getActivity().getIntent() != null) {
            if (getActivity().getIntent().hasExtra("search_info")) {
                goodsName = getActivity().getIntent().getStringExtra("search_info");
            }
        }
        getRefreshData();
        // The guard keeps the fragment from registering twice if initData runs again while it is
        // still registered.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Replaces only the search text and keeps the filter fields. Going back to page 1 makes
     * notifyAdapter replace the list instead of appending to it.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.SalesHallSearchSiftMainEvent event) {
        goodsName = event.goodsName;
        pageNo = 1;
        getRefreshData();
    }

    /**
     * Copies every filter field from the event and keeps the current search text, then reloads
     * from page 1.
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
     * 获取刷新数据
     **/
    private void getRefreshData() {
        // Reads the stored user id, session id and login flag. When no login is cached, the
        // defaults 0, "default" and false are used.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        boolean isLogin = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);
        // The spinner and isRequest are set before the call and cleared in both onNext and
        // onError, so each request clears them exactly once.
        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        isRequest = true;
        RequestBodyEntity.QuerySaleGoodsList querySaleGoodsList = new RequestBodyEntity.QuerySaleGoodsList();
        querySaleGoodsList.pageNo = pageNo;
        querySaleGoodsList.pageSize = pageSize;
        // The user id and session id are put into the request only when the login flag is true.
        // Otherwise this code leaves them unset.
        if (isLogin) {
            querySaleGoodsList.appUserId = userId;
            querySaleGoodsList.appPhoneSid = phoneVsid;
        }
        //商品名称
        querySaleGoodsList.goodsId = goodsId;
        //品牌
        querySaleGoodsList.brandId = brandId;
        //规格型号id
        querySaleGoodsList.specId = specId;
        //物资等级id
        querySaleGoodsList.gradeId = gradeId;
        //最大价格
        querySaleGoodsList.priceMax = priceMax;
        //最小价格
        querySaleGoodsList.priceMin = priceMin;
        //最小在售数量
        querySaleGoodsList.numMin = numMin;
        //最大在售数量
        querySaleGoodsList.numMax = numMax;
        //仓库主体
        querySaleGoodsList.companyName = companyName;
        //销售区域
        querySaleGoodsList.saleArea = saleArea;
        //结算方式
        querySaleGoodsList.settlementType = settlementType;
        //排序方式
        querySaleGoodsList.orderBy = 103;
        // 搜索描述
        querySaleGoodsList.goodsName = goodsName;
        // By default Gson leaves null fields out. Filters cleared to null are therefore not sent,
        // while the "" set by onRefresh is sent as an empty string.
        Gson gson = new Gson();
        String json = gson.toJson(querySaleGoodsList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the IO scheduler, and the callbacks run on the main thread, where
        // the views below may be changed.
        RetrofitUtil.getInstance()
                .getRetrofitService()
                .querySaleGoodsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaleGoodsListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SaleGoodsListResult result) {
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onNext----" + gson.toJson(result));
                        int code = result.code;
                        // A page that did not come is asked for again by the next scroll.
                        if (code != SUCCESSCODE && pageNo > 1) pageNo--;
                        switch (code) {
                            // -99 hides the list frame and shows the login button in its place
                            // until a reply of 200.
                            case OTHERLOGIN: {
                                binding.loginButton.setVisibility(View.VISIBLE);
                                binding.recycler.commonFrame.setVisibility(View.GONE);
                            }
                            break;
                            // On success the login button is hidden and the list frame is shown
                            // before the records are checked.
                            case SUCCESSCODE: {
                                binding.loginButton.setVisibility(View.GONE);
                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.GONE);
                                // Only a non-empty page reaches notifyAdapter.
                                if (result.data != null && result.data.records != null && result.data.records.size() > 0) {
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                    notifyAdapter(result.data.records);
                                } else {
                                    // An empty page 1 shows the no-result panel. An empty later
                                    // page leaves the rows already shown in place.
                                    if (pageNo == 1) {
                                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                        binding.recycler.recyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                            break;
                            default: {
                                // The "" + prefix turns a null message into the text "null" rather
                                // than throwing.
                                Toast.makeText(getActivity(), "" + result.message, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For example, if page 3 fails, pageNo goes back to 2, so the next scroll
                        // asks for page 3 again. Page 1 is never lowered.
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
     * Pull-to-refresh drops every filter and the search text, then reloads page 1. The numeric
     * filters become null, but companyName and goodsName become "" rather than null.
     */
    @Override
    public void onRefresh() {
        goodsId = null;
        brandId = null;
        specId = null;
        gradeId = null;
        priceMin = null;
        priceMax = null;
        numMin = null;
        numMax = null;
        companyName = "";
        saleArea = null;
        settlementType = null;
        //搜索默认数据
        pageNo = 1;
        goodsName = "";
        getRefreshData();
    }

    /**
     * Shows a page of records. Page 1 builds a new adapter, and later pages are added to mListData
     * before the adapter is told to redraw.
     */
    private void notifyAdapter(List<SaleGoodsListResult.DataBean.RecordsBean> list) {
        if (pageNo == 1) {
            mListData = list;
            mAdapter = new HomeListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        // A page whose size is a multiple of pageSize, such as 10, may be followed by more, so a
        // listener is added to load the next page. A short page, such as 7, clears all scroll
        // listeners, so scrolling to the bottom asks for nothing more.
        if (list.size() > 0 && list.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // The next page is loaded only when scrolling has stopped, the list cannot
                    // move further down, and no request is pending.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!recyclerView.canScrollVertically(1)) {
                            if (!isRequest) {
                                pageNo++;
                                getRefreshData();
                            }
                        }
                    }
                }
            });
        } else {
            binding.recycler.recyclerView.clearOnScrollListeners();
        }
    }

}
