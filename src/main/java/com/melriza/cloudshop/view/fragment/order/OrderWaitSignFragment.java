/*
 * Shows one page at a time of the user's orders with state 11, fetched from the server as a JSON
 * POST and shown in a swipe-to-refresh list. The lazy-load hook fetches page 1 if the user is
 * logged in, or else shows an empty page with a login button. RxBus events for login, order
 * refresh and filter changes reset pageNo to 1 and fetch again, while a swipe refresh clears all
 * filters first. getRefreshData sends the request and branches on the response code, and
 * notifyAdapter replaces or appends rows and adds a scroll listener that loads the next page.
 * isRequest and pageNo are shared between the request callbacks and that listener, which keeps
 * page loads from overlapping and rolls the page back when a load fails.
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
 * 我的订单 待签收页面
 */

public class OrderWaitSignFragment extends BaseLazyMvvmFragment<OrderAllFragmentBinding, OrderAllViewModel>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag for the outgoing JSON, each response and each network error.
     */
    private static final String TAG = "OrderWaitSignFragment";

    /**
     * 1-based page index sent to the server; it is raised before a load-more request, lowered
     * again if that request fails, and reset to 1 by every refresh path.
     */
    public int pageNo = 1;
    /**
     * Rows asked for per request; notifyAdapter also uses it to decide whether another page may
     * exist.
     */
    public int pageSize = 10;

    /**
     * Holds page 1's rows as handed to the adapter; later pages are appended to this same list
     * before the adapter is notified.
     */
    public List<OrderListResult.DataBean.RecordsBean> mListData;
    OrderCommonListAdapter mAdapter;

    /**
     * True from the start of a request until onNext or onError, so reaching the bottom of the list
     * during a load does not start a second page request.
     */
    boolean isRequest = false;
    /**
     * Subscription of the latest request, overwritten by each new request and disposed in
     * onDestroy.
     */
    private Disposable mDisposable;

    //筛选需要的参数
    private Integer goodsId;
    /**
     * Filters come from OrderSiftMainEvent; with Gson's default settings, null fields are left out
     * of the request JSON.
     */
    private Integer brandId;
    private Integer specId;
    private Integer gradeId;
    public String createTime;
    public String createTimeEnd;
    public String orderCode;
    public Integer customerCorpId;

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        //顶部沉浸式
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)  //底部Navigation bar黑色
                .init();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout whose generated binding is OrderAllFragmentBinding, giving access to the recycler
        // include and the login button.
        return R.layout.order_all_fragment;
    }

    @Override
    public int initVariableId() {
        // Binding variable that the view model is bound to in the layout.
        return BR.viewModel;
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();

        if (viewModel.hasLogin()) {
            // Always start from the first page so the list is rebuilt rather than appended.
            pageNo = 1;
            getRefreshData();
            binding.recycler.commonFrame.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.GONE);
        } else {
            // Not logged in: hide the list and show the no-data image together with the login
            // button.
            binding.recycler.recyclerView.setVisibility(View.GONE);
            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Vertical list, needed so canScrollVertically in the load-more listener reflects the
        // bottom of the list.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(manager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转登录
                RangerContext.getInstance().startToLoginActivity(getActivity(), 0);
            }
        });

        // Guarded because initData may run more than once for the same instance, and a second
        // registration would deliver each event twice.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);  //在Event当前页面只能注册一次，否则会执行多次
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery first, then drops the in-flight request so its callbacks no longer
        // touch the destroyed views.
        RxBus.get().unregister(this);
        if (mDisposable != null) mDisposable.dispose();
    }

    //判断是否登录
    @Subscribe
    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {
        // Only a true flush triggers a reload from page 1.
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    //监听筛选条件
    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderSiftMainEvent event) {
        // Events that arrive while this fragment is not visible are ignored, so its stored filters
        // stay unchanged.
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

    //收到刷新通知时刷新列表
    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderFlushMainEvent event) {
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    //刷新
    private void getRefreshData() {
        // Missing credentials read as 0 and "default"; both must be present, or the user is sent
        // to login instead of a request being made.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (userId != 0 && !phoneVsid.equals("default")) {

            // Shows the spinner for every load, including load-more pages.
            binding.recycler.swipeRefreshWidget.setRefreshing(true);
            isRequest = true;  //设置为正在请求状态，保证上拉加载数据时，逻辑正确（不能频繁请求网络）

            RequestBodyEntity.QueryMyOrderList entity = new RequestBodyEntity.QueryMyOrderList();
            entity.pageNo = pageNo;
            entity.pageSize = pageSize;
            entity.appUserId = userId;
            entity.appPhoneSid = phoneVsid;
            // Fixed order state that this list asks the server for.
            entity.state = 11;  //订单状态
            //筛选需要的参数
            entity.createTime = createTime;
            entity.createTimeEnd = createTimeEnd;
            entity.goodsId = goodsId;
            entity.brandId = brandId;
            entity.specId = specId;
            entity.gradeId = gradeId;
            entity.orderCode = orderCode;
            entity.customerCorpId = customerCorpId;
            // Kept final so onNext can reuse it to log the response.
            final Gson gson = new Gson();
            String gsonStr = gson.toJson(entity);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
            ELog.e(TAG, "-gsonStr---" + gsonStr);
            // The request runs on the io scheduler, and the callbacks run on the main thread so
            // they can change views.
            RetrofitUtil.getInstance().getRetrofitService().queryMyOrderList(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OrderListResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;

                        }

                        @Override
                        public void onNext(OrderListResult result) {
                            // Cleared before branching on the code, so any response frees the
                            // loader.
                            isRequest = false;  //设置为空闲
                            binding.recycler.swipeRefreshWidget.setRefreshing(false);
                            ELog.e(TAG, "----onNext----" + gson.toJson(result));
                            // A non-success code undoes the page step: a failed request for page 3
                            // puts pageNo back to 2, so the next bottom scroll asks for page 3
                            // again; page 1 is never lowered.
                            if (result.code != SUCCESSCODE && pageNo > 1) pageNo--;
                            switch (result.code) {
                                case SUCCESSCODE:
                                       binding.loginButton.setVisibility(View.GONE);
                                       binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                       binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                       binding.recycler.noResultRl.setVisibility(View.GONE);
                                       // Only a non-empty records list reaches notifyAdapter; a
                                       // null data or records field counts as empty.
                                       if (result.data != null && result.data.records != null && result.data.records.size() > 0) {
                                           binding.recycler.noResultRl.setVisibility(View.GONE);
                                           binding.recycler.recyclerView.setVisibility(View.VISIBLE);

                                           notifyAdapter(result.data.records);
                                       } else {
                                             // An empty later page keeps the rows already shown;
                                             // only an empty first page switches to the no-data
                                             // image and hides the list.
                                             if (pageNo == 1) {
                                                 binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                                 binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                                 binding.recycler.recyclerView.setVisibility(View.GONE);
                                             }
                                       }
                                       break;
                                // Server says the session is not logged in: show the empty image
                                // and the login button.
                                case OTHERLOGIN:  //未登录
                                       //显示空白页
                                       binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                       binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                       binding.loginButton.setVisibility(View.VISIBLE);
                                       binding.recycler.recyclerView.setVisibility(View.GONE);
                                       break;
                                // Shows the error image in the no-result area; the list's own
                                // visibility is left as it was.
                                case SYSTEMERROR: //系统异常
                                       binding.loginButton.setVisibility(View.GONE);
                                       binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                       binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                       //显示空白页
                                       binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                       binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_error));

                                       break;
                                default:
                                       // Prefixing with "" turns a null message into the text
                                       // "null" rather than failing.
                                       Toast.makeText(getActivity(), ("" + result.message), Toast.LENGTH_SHORT).show();
                                       break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network failure also frees the loader and puts the page back.
                            // Rows already on screen are kept.
                            if (pageNo > 1) pageNo--;
                            isRequest = false;  //设置为空闲
                            binding.recycler.swipeRefreshWidget.setRefreshing(false);
                            ELog.e(TAG, "----onError----" + e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            //跳转登录
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
        }
    }

    @Override
    public void onRefresh() {
        //重置分页和筛选条件
        pageNo = 1;
        // Clearing filters: the integer filters become null and are left out of the JSON, while
        // the string filters become empty strings and are sent.
        goodsId = null;
        brandId = null;
        specId = null;
        gradeId = null;
        createTime = "";
        createTimeEnd = "";
        orderCode = "";
        customerCorpId = null;
        // Fetches page 1 with the cleared filters, and the response rebuilds the list.
        getRefreshData();
    }

    //设置是否需要上拉加载
    private void notifyAdapter(List<OrderListResult.DataBean.RecordsBean> list) {
        // The first page builds a new adapter over the new list; later pages only append and
        // notify.
        if (pageNo == 1) {
            mListData = list;
            mAdapter = new OrderCommonListAdapter(getActivity(), list);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        //判断当返回数据条数满足一页条数，否则说明没有加载更多了
        if (list.size() > 0 && list.size() % pageSize == 0) {
            //是否可以加载更多
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Added only after a full batch: with pageSize 10, a batch of 10 or 20 rows keeps
                // load-more on, while a batch of 7 clears every scroll listener so scrolling no
                // longer loads. Each full page adds one more listener, and isRequest keeps them
                // from starting parallel loads.
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Acts only once scrolling stops, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!recyclerView.canScrollVertically(1)) {  //到达底部了，如果能向下滚动，此方法返回true，如果不能向下滚动，此方法返回false
                            // If no request is running, go to the next page and fetch it; the
                            // response appends it through notifyAdapter.
                            if (!isRequest) {
                                pageNo++;  //加载下一页
                                getRefreshData();
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // No extra work is done per scroll step.
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            //清除addOnScrollListener避免重复加载
            binding.recycler.recyclerView.clearOnScrollListeners();
        }
    }
}
