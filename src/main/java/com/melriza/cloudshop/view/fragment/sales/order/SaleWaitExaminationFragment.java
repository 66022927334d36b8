/*
 * Shows a paged list of sale orders that the server returns for a fixed order state, with
 * pull-to-refresh, loading on scroll and optional filters. When first shown with a login,
 * initLazyData loads page 1. After that, RxBus events and pull-to-refresh reload it, and a scroll
 * listener asks for later pages. getRefreshData builds a JSON query from the filter fields and
 * pageNo, and posts it through Retrofit. onNext switches on the result code, and on success
 * notifyAdapter either replaces or appends rows. The request methods and callbacks share pageNo,
 * isRequest and the filter fields, so each load reads whatever filters were last set.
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
 * 待审核订单
 */

public class SaleWaitExaminationFragment extends BaseLazyMvvmFragment<SaleAllFragmentBinding, SaleAllViewModel> implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "SaleWaitExaminationFragment";
    /**
     * Page to request next, counting from 1. It is reset to 1 for each fresh load and raised by
     * the scroll listener before a request. A failed request rolls it back, so it names the last
     * page that loaded.
     */
    public int pageNo = 1;
    /**
     * If a page returns a whole multiple of this many rows, more rows may follow, and
     * notifyAdapter keeps loading on scroll.
     */
    public int pageSize = 10;
    /**
     * Rows on screen. Page 1 replaces this list, and later pages are appended to it. The adapter
     * is built over this same list, so addAll plus a notify is enough.
     */
    public List<SaleOrderListResult.DataBean.RecordsBean> mListData;
    SaleCommonListAdapter mAdapter;
    /**
     * Set when a request is sent and cleared in onNext or onError. The scroll listener checks it
     * so that reaching the bottom during a load does not fire a second request.
     */
    boolean isRequest = false;
    /**
     * Subscription of the latest request, disposed in onDestroy so a pending response is no longer
     * delivered.
     */
    private Disposable mDisposable;
    /**
     * The filter fields (customerCorpId through orderCode) are copied into every query, and null
     * means not filtered. A filter event sets them and onRefresh clears them. customerCorpId also
     * decides whether the balance line is shown.
     */
    public Integer customerCorpId;
    private Integer goodsId;
    public String createTime;
    public String createTimeEnd;
    private Integer brandId;
    private Integer specId;
    private Integer gradeId;
    public String orderCode;

    /**
     * Gives the status bar a white colour with dark text and the navigation bar a black colour.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    /**
     * With a login, loads page 1 and shows the list frame. Without one, it shows the no-data image
     * and the login button and sends no request.
     */
    @Override
    protected void initLazyData() {
        super.initLazyData();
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

    /**
     * Sets up a vertical list, routes pull-to-refresh to onRefresh and makes the login button open
     * the login screen. It registers with RxBus only if not already registered, so a repeated
     * initData does not subscribe the handlers twice.
     */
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
                RangerContext.getInstance().startToLoginActivity(getActivity(),0);
            }
        });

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

    /**
     * Reloads page 1 with the current filters when the event's flag is set. The handlers for
     * MainFlushMainEvent and OrderFlushMainEvent below do the same.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {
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

    /**
     * Applies the filter only while this fragment is visible, so a hidden instance neither stores
     * the filter nor sends a request. Every filter field is overwritten, with null where the event
     * leaves one unset.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderSiftMainEvent event) {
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
        if(event.flush){
            pageNo = 1;
            getRefreshData();
        }
    }

    /**
     * Sends one page request for pageNo with the stored filters, and shows the result through the
     * callbacks below.
     */
    private void getRefreshData() {
        // The balance line belongs to a single customer, so it is shown only while customerCorpId
        // is set.
        if (customerCorpId != null) {
            binding.numberTv.setVisibility(View.VISIBLE);
        } else {
            binding.numberTv.setVisibility(View.GONE);
        }
        // Missing preferences read as 0 and "default", and either one means no session. In that
        // case it opens login and returns before the spinner starts or isRequest is set.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if(userId==0||phoneSid.equals("default")){
            RangerContext.getInstance().startToLoginActivity(getActivity(),false);
            return;
        }
        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        isRequest = true;
        RequestBodyEntity.QueryMySaleOrderList query = new RequestBodyEntity.QueryMySaleOrderList();
        query.pageNo = pageNo;
        query.pageSize = pageSize;
        query.appUserId = userId;
        query.appPhoneSid = phoneSid;
        // The state filter is fixed at 0 for this list, whatever filters the user chose.
        query.state = 0;
        query.createTime = createTime;
        query.createTimeEnd = createTimeEnd;
        query.goodsId = goodsId;
        query.brandId = brandId;
        query.specId = specId;
        query.gradeId = gradeId;
        query.orderCode = orderCode;
        query.customerCorpId = customerCorpId;


        // By default Gson leaves out null fields, so unset filters are absent from the JSON. The
        // empty strings set by onRefresh are sent as "".
        Gson gson = new Gson();
        String gsonStr = gson.toJson(query);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        ELog.e(TAG, "-gsonStr---" + gsonStr);
        // The network call runs on the IO scheduler, and results come back on the main thread
        // because every callback touches views.
        RetrofitUtil.getInstance().getRetrofitService().queryMySaleOrderList(body)
                .subscribeOn(Schedulers.io())                 //在子线程进行IO操作
                .observeOn(AndroidSchedulers.mainThread())       //在主线程显示UI操作
                .subscribe(new Observer<SaleOrderListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(SaleOrderListResult responseObject) {
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onNext----" +gson.toJson(responseObject));
                        // On any code other than success, a page past 1 is stepped back so the
                        // next scroll asks for it again. For example, a failed page 3 leaves
                        // pageNo at 2, and the next scroll requests 3 again.
                        if (responseObject.code != SUCCESSCODE && pageNo > 1) pageNo--;
                        switch (responseObject.code) {
                            // Shows the error image over the list and keeps the frame visible so
                            // pull-to-refresh can retry.
                            case SYSTEMERROR:
                                binding.loginButton.setVisibility(View.GONE);
                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_error));
                                break;
                            // Hides the list and offers the login button, the same view as in
                            // initLazyData without a login.
                            case OTHERLOGIN:
                                binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                binding.loginButton.setVisibility(View.VISIBLE);
                                binding.recycler.recyclerView.setVisibility(View.GONE);
                                break;
                            case SUCCESSCODE:
                                binding.loginButton.setVisibility(View.GONE);
                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.GONE);
                                // A non-empty page shows the list, fills the balance when a
                                // customer filter is active and the server sent otherData, and
                                // passes the rows to notifyAdapter.
                                if (responseObject.data != null && responseObject.data.records != null && responseObject.data.records.size() > 0) {
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                    //显示资金余额
                                    if (customerCorpId!=null&&responseObject.data.otherData!=null) {
                                        binding.numberTv.setText("资金余额：" + responseObject.data.otherData.validBalance + "元");
                                    }
                                    notifyAdapter(responseObject.data.records);
                                } else {
                                    // An empty first page shows the no-data image. An empty later
                                    // page leaves the rows already loaded as they are.
                                    if (pageNo == 1) {
                                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                        binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                        binding.recycler.recyclerView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            default:
                                // Any other code shows the server's message as a toast and leaves
                                // the views unchanged.
                                Toast.makeText(getActivity(), responseObject.message + "", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same page rollback as a failed code, stops the spinner and
                        // clears isRequest, but leaves the views unchanged.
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
     * A pull clears every filter before reloading page 1, so the list goes back to unfiltered. The
     * string filters become "" instead of null.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        goodsId = null;
        brandId = null;
        specId = null;
        gradeId = null;
        createTime = "";
        createTimeEnd = "";
        orderCode = "";
        customerCorpId=null;
        binding.numberTv.setVisibility(View.GONE);
        getRefreshData();
    }

    /**
     * Puts a loaded page on screen and decides whether scrolling to the bottom should load the
     * next page.
     */
    private void notifyAdapter(List<SaleOrderListResult.DataBean.RecordsBean> records) {
        // Page 1 builds a new adapter over the returned list, which drops any rows shown before.
        if (pageNo == 1) {
            mListData = records;
            mAdapter = new SaleCommonListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            // Appends later pages to the same list the adapter already holds.
            mListData.addAll(records);
            mAdapter.notifyDataSetChanged();
        }
        //list有数据 并且刚刚满页 显示加载更多 没有更多则不显示
        if (records.size() > 0 && records.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Loads the next page only when scrolling has stopped, the list cannot scroll
                    // further down and no request is pending. pageNo is raised before the call
                    // that reads it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && !isRequest) {
                        pageNo++;
                        getRefreshData();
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
    public int initVariableId() {
        // Binding variable id under which the base class links the view model to the layout.
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout inflated for this fragment, with the list, the login button and the balance line.
        return R.layout.sale_all_fragment;
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returns false for the immersion-bar flag. initImmersionBar above still styles the bars
        // when the base class calls it.
        return false;
    }
}
