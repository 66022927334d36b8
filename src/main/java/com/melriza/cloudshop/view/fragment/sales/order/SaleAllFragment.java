/*
 * Shows the signed-in user's sale orders as a paged list, filtered by date range, goods, order
 * code and customer. Loading starts in initLazyData when a login is present, and bus events reload
 * it. The filter event is applied only while the fragment is visible. getRefreshData checks the
 * stored credentials and then either sends the query or opens the login screen. Each reply updates
 * the login button, the empty or error panel and the balance text, and passes its rows to
 * notifyAdapter. pageNo and isRequest are shared by the handlers, the callbacks and the scroll
 * listener, in the same way as in the goods list.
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
 * 全部
 */
public class SaleAllFragment extends BaseLazyMvvmFragment<SaleAllFragmentBinding, SaleAllViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "SaleAllFragment";
    /**
     * Page asked for next, counted from 1. Events and refresh set it to 1, the scroll listener
     * raises it, and failure lowers it again.
     */
    public int pageNo = 1;
    /**
     * Sent as the page size, and also used to judge whether a reply was a full page.
     */
    public int pageSize = 10;
    public List<SaleOrderListResult.DataBean.RecordsBean> mListData;
    SaleCommonListAdapter mAdapter;
    /**
     * True while a request is pending. The scroll listener starts no new load while it is set.
     */
    boolean isRequest = false;
    /**
     * Subscription of the latest request, kept so that onDestroy can dispose it. Disposing stops a
     * late reply from reaching this fragment's views.
     */
    private Disposable mDisposable;
    //时间
    public String createTime;
    //时间
    public String createTimeEnd;
    //商品名称
    private Integer goodsId;
    //品牌
    private Integer brandId;
    //规格型号id
    private Integer specId;
    //物资等级id
    private Integer gradeId;
    //订单编号
    public String orderCode;
    //选择用户
    public Integer customerCorpId;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.sale_all_fragment;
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

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    /**
     * Loads page 1 when viewModel reports a login. Otherwise it shows the no-data panel and the
     * login button instead of the list.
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
     * Only sets up the list, the refresh listener, the login button and the bus subscription. No
     * data is requested here.
     */
    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(mLayoutManager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RangerContext.getInstance().startToLoginActivity(getActivity(), 0);
            }
        });
        // The guard keeps initData from registering the fragment on the bus a second time.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }

    }

    /**
     * The bus is unregistered and the pending request disposed, so neither events nor replies
     * arrive after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (mDisposable != null) mDisposable.dispose();
    }

    /**
     * A flush event with flush set reloads from page 1 and keeps the current filters.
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
     * The filter event is ignored while the fragment is not visible, so a hidden fragment keeps
     * its old filters and does not reload.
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
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    /**
     * 获取刷新数据
     **/
    private void getRefreshData() {
        // The balance line is shown only while a customer is selected. Its text is filled in by a
        // successful reply.
        if (customerCorpId != null) {
            binding.numberTv.setVisibility(View.VISIBLE);
        } else {
            binding.numberTv.setVisibility(View.GONE);
        }
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        // Both values must differ from their preference defaults. For example, a stored user id of
        // 0 sends no request and opens the login screen instead.
        if (userId != 0 && !phoneVsid.equals("default")) {
            binding.recycler.swipeRefreshWidget.setRefreshing(true);
            isRequest = true;
            RequestBodyEntity.QueryMySaleOrderList queryMySaleOrderList = new RequestBodyEntity.QueryMySaleOrderList();
            queryMySaleOrderList.pageNo = pageNo;
            queryMySaleOrderList.pageSize = pageSize;
            queryMySaleOrderList.appUserId = userId;
            queryMySaleOrderList.appPhoneSid = phoneVsid;
            // state is always sent as 10 for this list.
            queryMySaleOrderList.state = 10;
            //创建时间
            queryMySaleOrderList.createTime = createTime;
            queryMySaleOrderList.createTimeEnd = createTimeEnd;
            //商品名称
            queryMySaleOrderList.goodsId = goodsId;
            //品牌
            queryMySaleOrderList.brandId = brandId;
            //规格型号id
            queryMySaleOrderList.specId = specId;
            //物资等级id
            queryMySaleOrderList.gradeId = gradeId;
            //订单编号
            queryMySaleOrderList.orderCode = orderCode;
            //选择用户
            queryMySaleOrderList.customerCorpId = customerCorpId;
            // Gson leaves out null fields by default, so a cleared goodsId is not sent, while ""
            // for the dates or the order code is sent as an empty string.
            Gson gson = new Gson();
            String orderJson = gson.toJson(queryMySaleOrderList);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderJson);
            // The request runs on the IO scheduler, and the callbacks run on the main thread so
            // they can change views.
            RetrofitUtil.getInstance()
                    .getRetrofitService()
                    .queryMySaleOrderList(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SaleOrderListResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each new request overwrites this field, so only the latest
                            // subscription is kept.
                            mDisposable = d;

                        }

                        @Override
                        public void onNext(SaleOrderListResult result) {
                            isRequest = false;
                            binding.recycler.swipeRefreshWidget.setRefreshing(false);
                            ELog.e(TAG, "----onNext----" + gson.toJson(result));
                            int code = result.code;
                            // A non-success reply for a later page lowers pageNo again, so the
                            // same page is asked for on the next scroll.
                            if (code != SUCCESSCODE && pageNo > 1) pageNo--;
                            switch (code) {
                                case SUCCESSCODE: {
                                    binding.loginButton.setVisibility(View.GONE);
                                    binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                    binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    if (result.data != null && result.data.records != null && result.data.records.size() > 0) {
                                        binding.recycler.noResultRl.setVisibility(View.GONE);
                                        binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                        // The balance text is updated only when a customer is
                                        // selected and the reply carries otherData.
                                        if (customerCorpId != null && result.data.otherData != null) {
                                            binding.numberTv.setText("资金余额：" + result.data.otherData.validBalance + "元");
                                        }
                                        notifyAdapter(result.data.records);
                                    } else {
                                        // An empty page 1 shows the no-data image. An empty later
                                        // page leaves the rows already shown.
                                        if (pageNo == 1) {
                                            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                            binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                            binding.recycler.recyclerView.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                break;
                                // Shows the no-data image with the login button and hides the
                                // list.
                                case OTHERLOGIN: {
                                    binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                    binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                    binding.loginButton.setVisibility(View.VISIBLE);
                                    binding.recycler.recyclerView.setVisibility(View.GONE);
                                }
                                break;
                                // Shows the error image in the empty panel and leaves the list's
                                // visibility as it was.
                                case SYSTEMERROR: {
                                    binding.loginButton.setVisibility(View.GONE);
                                    binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                    binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                    binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                    binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_error));
                                }
                                break;
                                default: {
                                    // A null message is shown as the text "null".
                                    Toast.makeText(getActivity(), "" + result.message, Toast.LENGTH_SHORT).show();
                                }
                                break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request stops the spinner, clears the pending flag and puts
                            // the page back. The list on screen is unchanged.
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
            // Without stored credentials no spinner is started and isRequest stays as it was.
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
        }
    }

    /**
     * Pull-to-refresh clears every filter and hides the balance line, then reloads page 1. The ids
     * become null, and the dates and order code become "".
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
        customerCorpId = null;
        binding.numberTv.setVisibility(View.GONE);
        getRefreshData();
    }

    /**
     * Page 1 gets a new adapter over the new rows. Later pages are added to mListData and the
     * adapter is told to redraw.
     */
    private void notifyAdapter(List<SaleOrderListResult.DataBean.RecordsBean> list) {
        if (pageNo == 1) {
            mListData = list;
            mAdapter = new SaleCommonListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        // A page of 10 or 20 rows adds a listener for the next page. A shorter page, such as 4,
        // clears all scroll listeners, so no more pages are asked for.
        if (list.size() > 0 && list.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Loads the next page only when scrolling stops at the bottom and no request
                    // is pending.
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
