/*
 * Shows one filtered, paged list of the user's orders, always fetched with a fixed state value of
 * 7, in a pull-to-refresh RecyclerView. Every load goes through getRefreshData, which builds a
 * JSON query from the fragment's page and filter fields, posts it over Retrofit on the io
 * scheduler and handles the reply on the main thread. Page 1 replaces the adapter; later pages are
 * requested by a scroll listener when the list bottom is reached and are appended to the shared
 * list. RxBus events and swipe refresh reset pageNo to 1 before loading; sift events also replace
 * the filters, while onRefresh clears them.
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

public class OrderSuccessFragment extends BaseLazyMvvmFragment<OrderAllFragmentBinding, OrderAllViewModel> implements
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "OrderSuccessFragment";

    /**
     * Filter values from the latest sift event; a null id is left out of the JSON, since Gson
     * skips null fields by default.
     */
    private Integer goodsId, brandId, specId, gradeId;
    public Integer customerCorpId;
    public String createTime, createTimeEnd, orderCode;
    /**
     * 1-based page requested next; it is stepped back on failure so a retry asks for the same
     * page.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    OrderCommonListAdapter mAdapter;
    /**
     * After page 1 this is that page's list object itself; later pages are appended into it, and
     * the adapter shares it.
     */
    public List<OrderListResult.DataBean.RecordsBean> mListData;
    /**
     * True while a request is in flight; the scroll listener checks it so reaching the bottom
     * again does not start a second load.
     */
    boolean isRequest = false;
    /**
     * Holds only the latest request's subscription, disposed in onDestroy.
     */
    private Disposable mDisposable;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons and a black navigation bar, with content padded for the
        // system windows.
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
        // A logged-in user gets page 1 loaded; otherwise the list is hidden, the no-data image and
        // login button are shown, and no request is made.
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
    public boolean immersionBarEnabled() {
        return false;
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
        // The guard keeps repeated initData calls from registering twice; onDestroy unregisters.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Disposing drops a pending reply, so its callbacks do not run after the fragment is
        // destroyed.
        if (mDisposable != null) mDisposable.dispose();
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {
        // Reloads page 1 with the filters the fragment already holds.
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderFlushMainEvent event) {
        // A flush flag of false is ignored; like the login flush, this keeps the current filters.
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderSiftMainEvent event) {
        // Only a visible instance takes the new filters; a hidden one ignores the event entirely
        // and keeps its old filters.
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

    private void getRefreshData() {
        // 0 and "default" are the fallbacks for missing preferences, so either one means no stored
        // login; the user is sent to login, no request is made, and pageNo stays as the caller set
        // it.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid",
                "default");
        if (userId == 0 || phoneVsid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
            return;
        }
        // The spinner and isRequest are set before the call; both are cleared in onNext and
        // onError, never in onComplete.
        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        isRequest = true;
        RequestBodyEntity.QueryMyOrderList queryMyOrderList = new RequestBodyEntity.QueryMyOrderList();
        queryMyOrderList.pageNo = pageNo;
        queryMyOrderList.pageSize = pageSize;
        queryMyOrderList.appUserId = userId;
        queryMyOrderList.appPhoneSid = phoneVsid;
        // The state is fixed for this list; only the page and filter fields vary between requests.
        queryMyOrderList.state = 7;
        queryMyOrderList.createTime = createTime;
        queryMyOrderList.createTimeEnd = createTimeEnd;
        queryMyOrderList.goodsId = goodsId;
        queryMyOrderList.brandId = brandId;
        queryMyOrderList.specId = specId;
        queryMyOrderList.gradeId = gradeId;
        queryMyOrderList.orderCode = orderCode;
        queryMyOrderList.customerCorpId = customerCorpId;

        Gson gson = new Gson();
        String gsonStr = gson.toJson(queryMyOrderList);
        // The serialized query is sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // the session id is masked in the log
        ELog.e(TAG, "-gsonStr---" + gsonStr.replace(phoneVsid, "***"));
        RetrofitUtil.getInstance().getRetrofitService()
                .queryMyOrderList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;

                    }

                    @Override
                    public void onNext(OrderListResult result) {
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onNext----" + gson.toJson(result));

                        // Example: loading page 3 returns a non-success code, pageNo drops to 2,
                        // and the next bottom scroll asks for page 3 again; page 1 is never
                        // decremented.
                        if (result.code != SUCCESSCODE && pageNo > 1) pageNo--;
                        switch (result.code) {
                            // Handled like being logged out: the list is hidden, and the no-data
                            // image and login button are shown.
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
                                // Non-empty records go to notifyAdapter, which replaces or appends
                                // depending on pageNo.
                                if (result.data != null && result.data.records != null && result.data.records.size() > 0) {
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                    notifyAdapter(result.data.records);
                                } else {
                                     // An empty later page keeps the rows already shown; only an
                                     // empty page 1 shows the no-data image.
                                     if (pageNo == 1) {
                                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                        binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                        binding.recycler.recyclerView.setVisibility(View.GONE);
                                     }
                                }
                                break;
                            // The error image is shown in the frame; the list's own visibility is
                            // left as it was.
                            case SYSTEMERROR:
                                binding.loginButton.setVisibility(View.GONE);
                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_error));
                                break;
                            default:
                                // Any other code only shows a toast; prefixing with an empty
                                // string turns a null message into the text null.
                                Toast.makeText(getActivity(), "" + result.message, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures roll the page back like a non-success code,
                        // but the only view change is stopping the spinner.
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
        // Pull-to-refresh clears every filter: strings become empty and are still sent, while the
        // Integer ids become null and are left out by Gson.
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

    private void notifyAdapter(List<OrderListResult.DataBean.RecordsBean> mListData) {
        // Page 1 builds a new adapter over the received list, so the field and the adapter share
        // that list object; later pages are added into it and the adapter is only notified.
        if (pageNo == 1) {
            this.mListData = mListData;
            mAdapter = new OrderCommonListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            this.mListData.addAll(mListData);
            mAdapter.notifyDataSetChanged();
        }

        //滑动监听
        if (mListData.size() > 0 && mListData.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Fires once scrolling stops at the very bottom with no request pending;
                    // pageNo is advanced before the call and rolled back if the call fails.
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
            // Removes every scroll listener on the RecyclerView, so no further pages load until a
            // full page arrives again.
            binding.recycler.recyclerView.clearOnScrollListeners();
        }

    }
}
