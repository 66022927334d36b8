/*
 * Shows a paged list of the user's orders, requested with a fixed state value of 0, and loads the
 * first page lazily once the user is logged in. getRefreshData builds a JSON request from pageNo,
 * pageSize, the stored user id and phone id, and the current filter fields. It sends the request
 * on an IO thread and handles the reply on the main thread, where onNext switches the empty, error
 * and login views by response code and passes the records to notifyAdapter. Pull-to-refresh and
 * the RxBus login, order-refresh and filter events all reset pageNo to 1 before fetching.
 * notifyAdapter adds a scroll listener that loads the next page after a full page arrives, and the
 * isRequest flag stops that listener from starting a second fetch while one is in flight.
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

public class OrderWaitExaminationFragment extends BaseLazyMvvmFragment<OrderAllFragmentBinding, OrderAllViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "OrderWaitExaminationFragment";



    OrderCommonListAdapter mAdapter;
    /**
     * One-based page sent with each request: the scroll listener raises it, failures above page 1
     * step it back, and every refresh path resets it to 1. notifyAdapter uses it to decide whether
     * records replace the list or extend it.
     */
    public int pageNo = 1;// 起始页
    /**
     * Also the test for more pages: a reply whose size is a nonzero multiple of this value arms
     * the next-page scroll listener.
     */
    public int pageSize = 10;// 每页大小

    /**
     * List the adapter is built over: a first page replaces it, and later pages are appended to it
     * before the adapter is notified.
     */
    public List<OrderListResult.DataBean.RecordsBean> mListData;
    /**
     * True from the moment a request is sent until onNext or onError runs; while it is true the
     * scroll listener will not fetch.
     */
    boolean isRequest = false;//当前是否加载网络数据
    /**
     * Holds only the most recent subscription, because each onSubscribe overwrites it; onDestroy
     * disposes it.
     */
    private Disposable mDisposable;


    //搜索条件
    private Integer goodsId;
    /**
     * Filter values copied from the filter event and cleared by onRefresh; every page request
     * sends them, so later pages keep the same filter.
     */
    private Integer brandId;
    private Integer specId;
    private Integer gradeId;
    public String createTime;
    public String createTimeEnd;
    public String orderCode;
    public Integer customerCorpId;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.order_all_fragment;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)//状态栏颜色
                .statusBarDarkFont(true)//状态栏字体是深色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    protected void initLazyData() {
        super.initLazyData();
        // The first load happens here rather than in initData, so a fragment that is never shown
        // sends no request.
        if (viewModel.hasLogin()) {
            pageNo = 1;
            getRefreshData();
            binding.recycler.commonFrame.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.GONE);
        } else {
            // When logged out no request is made; the list is hidden and the no-data image is
            // shown with the login button.
            binding.recycler.recyclerView.setVisibility(View.GONE);
            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
        }
    }

    @Override
    public void initData() {
        super.initData();
        //页面设置
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(manager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);

        //点击登录按钮
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RangerContext.getInstance().startToLoginActivity(getActivity(), 0);
            }
        });

        //注册使用RxBus
        if (!RxBus.get().hasRegistered(this)) RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed fragment, and disposing cancels
        // the pending call so its callbacks do not touch the binding afterwards.
        RxBus.get().unregister(this);
        if (mDisposable != null) mDisposable.dispose();
    }

    //登录完成之后的刷新数据回调
    @Subscribe
    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    //收到订单刷新通知后从第一页刷新数据
    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderFlushMainEvent event){
        if(event.flush){
            pageNo=1;
            getRefreshData();

        }
    }


    //筛选条件完成之后刷新数据
    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderSiftMainEvent event){
        // A filter event that arrives while the base class marks this fragment as not visible
        // leaves both its filters and its list unchanged.
        if(isFragmentVisible){
            this.goodsId=event.goodsId;
            this.brandId=event.brandId;
            this.specId=event.specId;
            this.gradeId=event.gradeId;
            this.createTime=event.createTime;
            this.createTimeEnd=event.createTimeEnd;
            this.orderCode=event.orderCode;
            this.customerCorpId=event.customerCorpId;
            pageNo=1;
            getRefreshData();
        }
    }

    private void getRefreshData(){
        // A missing user id (0) or phone id ("default") sends the user to login and returns before
        // the spinner or isRequest is set.
        int appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (appUserId == 0 || phoneVsid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
            return;
        }
        // The spinner and isRequest are set before the call, and both onNext and onError clear
        // them.
        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        isRequest = true;
        RequestBodyEntity.QueryMyOrderList queryMyOrderList = new RequestBodyEntity.QueryMyOrderList();
        queryMyOrderList.pageNo = pageNo;
        queryMyOrderList.pageSize = pageSize;
        queryMyOrderList.appUserId = appUserId;
        queryMyOrderList.appPhoneSid = phoneVsid;
        queryMyOrderList.state = 0;

        //搜索条件
        queryMyOrderList.createTime=this.createTime;
        queryMyOrderList.createTimeEnd=this.createTimeEnd;
        queryMyOrderList.goodsId=this.goodsId;
        queryMyOrderList.brandId=this.brandId;
        queryMyOrderList.specId=this.specId;
        queryMyOrderList.gradeId=this.gradeId;
        queryMyOrderList.orderCode=this.orderCode;
        queryMyOrderList.customerCorpId=this.customerCorpId;

        // Declared final because the anonymous observer below also uses it for logging.
        final Gson gson = new Gson();
        String gsonStr = gson.toJson(queryMyOrderList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        ELog.e(TAG, "-gsonStr---" + gsonStr);
        RetrofitUtil.getInstance().getRetrofitService().queryMyOrderList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderListResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel this request.
                mDisposable = d;

            }

            @Override
            public void onNext(OrderListResult bean) {
                isRequest = false;
                binding.recycler.swipeRefreshWidget.setRefreshing(false);
                ELog.e(TAG, "----onNext----" + gson.toJson(bean));
                // A non-success reply above page 1 steps the page back. For example, page 3
                // returning SYSTEMERROR leaves pageNo at 2, so the next scroll asks for page 3
                // again; a failure on page 1 leaves pageNo at 1.
                if (bean.code != SUCCESSCODE && pageNo > 1) pageNo--;
                switch (bean.code) {
                    case SUCCESSCODE:
                        binding.loginButton.setVisibility(View.GONE);
                        binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                        binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                        binding.recycler.noResultRl.setVisibility(View.GONE);
                        // An empty result on page 1 shows the no-data image; on a later page the
                        // list already shown is left as it is.
                        if (bean.data == null || bean.data.records == null || bean.data.records.size() <= 0) {
                            //如果没有其它的数据
                            if (pageNo == 1) {
                                binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                binding.recycler.recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            binding.recycler.noResultRl.setVisibility(View.GONE);
                            binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                            notifyAdapter(bean.data.records);
                        }
                        break;
                    // Hides the list and offers the login button instead of the records.
                    case OTHERLOGIN:
                        //未登录
                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                        binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));

                        binding.loginButton.setVisibility(View.VISIBLE);
                        binding.recycler.recyclerView.setVisibility(View.GONE);
                        break;
                    // Shows the error image in the result area without hiding the recycler view.
                    case SYSTEMERROR:
                        binding.loginButton.setVisibility(View.GONE);
                        binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                        binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                        binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_error));
                        break;
                    default:
                        // Any other code only shows a toast; appending "" turns a null message
                        // into the text "null".
                        Toast.makeText(getActivity(), bean.message + "", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the loading state is reset and the page that did not come
                // is asked for again by the next scroll; whatever is on screen stays.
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
        // Pull-to-refresh drops every filter, setting the Integers to null and the strings to "",
        // then reloads from page 1.
        pageNo = 1;
        this.goodsId=null;
        this.brandId=null;
        this.specId=null;
        this.gradeId=null;
        this.createTime="";
        this.createTimeEnd="";
        this.orderCode="";
        this.customerCorpId=null;
        getRefreshData();
    }

    private void notifyAdapter(List<OrderListResult.DataBean.RecordsBean> data) {
        // A first page builds a fresh adapter over the received list, which discards the records
        // shown before.
        if (this.pageNo == 1) {
            this.mListData = data;
            mAdapter = new OrderCommonListAdapter(getActivity(), this.mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            // This step depends on an earlier page 1 having set mListData and mAdapter.
            this.mListData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
        // With pageSize 10, a reply of 10 records gives 10 % 10 == 0 and arms loading, and so
        // would 20. A reply of 4 clears the listeners, so no further pages load.
        if ((data.size() > 0) && (data.size() % pageSize == 0)) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Fetches only when scrolling has stopped, the list cannot scroll further
                    // down, and no request is in flight; pageNo is raised before the call.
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
}
