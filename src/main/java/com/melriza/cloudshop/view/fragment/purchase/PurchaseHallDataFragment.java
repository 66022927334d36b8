/*
 * Shows the purchase hall as a paged list that reloads from page one on pull-to-refresh, on RxBus
 * filter events and on flush events. Each load goes through getRefreshData, which builds a JSON
 * body from the filter fields and pageNo, posts it through Retrofit on an IO thread and handles
 * the reply on the main thread. notifyAdapter then replaces or appends rows. When a full page came
 * back, it also arms a scroll listener that raises pageNo and loads again once the list stops at
 * its bottom. Taps on rows check the login flag and the row's cerState before opening the detail
 * page or prompting for qualification.
 */
package com.melriza.cloudshop.view.fragment.purchase;

import android.content.Intent;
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
import com.melriza.cloudshop.adapter.PurchaseListAdapter;
import com.melriza.cloudshop.databinding.PurchaseCommonFragmentBinding;
import com.melriza.cloudshop.entity.PurchaseListResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.activity.PurchaseDetailActivity;
import com.melriza.cloudshop.view.activity.QualificationsCommitActivity;
import com.melriza.cloudshop.view.widgets.PromptViewDialog;
import com.melriza.cloudshop.viewmodel.PurchaseCommonViewModel;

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
 * 采购大厅数据
 */

public class PurchaseHallDataFragment extends BaseMvvmFragment<PurchaseCommonFragmentBinding, PurchaseCommonViewModel>
        implements SwipeRefreshLayout.OnRefreshListener, PurchaseListAdapter.OnListClickListener, View.OnClickListener {

    private static final String TAG = "PurchaseHallDataFragment";

    /**
     * Rebuilt on every page-one load; later pages only notify it of appended rows.
     */
    PurchaseListAdapter mAdapter;
    /**
     * Filter fields are null when unset and are copied into the request body as they stand; a sift
     * event overwrites all of them at once and onRefresh clears them.
     */
    public Integer goodsId;
    public Integer brandId;
    public Integer specId;
    public Integer gradeId;
    public Double priceMin;
    public Double priceMax;
    public Double numMin;
    public Double numMax;
    public String companyName;
    public Integer saleArea;
    public Integer settlementType;
    /**
     * One-based page number of the request in flight: the scroll listener raises it before the
     * call and a failed reply lowers it again.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    private String goodsName;
    /**
     * True between sending a request and its reply; the scroll listener skips loading while it is
     * set, so one stop at the bottom cannot fire two page requests.
     */
    boolean isRequest = false;
    /**
     * Holds the first page's record list itself, with later pages appended into it; the adapter
     * reads the same list, so onButtonClick and onClick can index it by adapter position.
     */
    public  List<PurchaseListResult.DataBean.RecordsBean> mListData;
    private boolean hasLogin;

    @Override
    public void initData() {
        super.initData();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());     //创建一个线性布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //设置它的方向为竖直方向
        binding.recycler.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);
        hasLogin = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);
        getRefreshData();
        mPromptDialog = new PromptViewDialog(getActivity());
        mPromptDialog.getPromptQueryTextView().setOnClickListener(this);
        mPromptDialog.getPromptCancelTextView().setOnClickListener(this);
        // Guarded so a repeated initData does not register twice; onDestroy unregisters.
        if (!RxBus.get().hasRegistered(this))
            RxBus.get().register(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true).fitsSystemWindows(true).navigationBarColor(R.color.ranger_color_black).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);

    }

    /**
     * A flush event with flush set reloads page one and keeps the current filters and goodsName.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.PurchaseFlushMainEvent event) {
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }
    /**
     * Replaces every filter with the event's values, nulls included, then reloads from page one;
     * goodsName is not part of the event and keeps its value.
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
     * Sends one page request for the current pageNo and filters. The spinner and isRequest are set
     * before the call and reset in onNext and onError, which run on the main thread through
     * observeOn.
     */
    private void getRefreshData() {
        int appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String appPhoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        // Login is read fresh on every request, as onButtonClick reads it on every tap.
        final boolean isLogin = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);
        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        isRequest = true;
        RequestBodyEntity.QueryPurchaseGoodsList body = new RequestBodyEntity.QueryPurchaseGoodsList();
        body.pageNo = pageNo;
        body.pageSize = pageSize;
        // Without login, the user id and session id are left out of the body.
        if (isLogin){
            body.appUserId = appUserId;
            body.appPhoneSid = appPhoneSid;
        }

        body.goodsId = goodsId;
        body.brandId = brandId;
        body.specId = specId;
        body.gradeId = gradeId;
        body.priceMax = priceMax;
        body.priceMin = priceMin;
        body.numMin = numMin;
        body.numMax = numMax;
        body.companyName = companyName;
        body.saleArea = saleArea;
        body.settlementType = settlementType;
        body.orderBy = 101;
        body.goodsName = goodsName;
        // 将实体类使用Gson 转成json 字符串
        Gson gson = new Gson();
        String json = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // 登录后请求体含会话标识，不写入日志
        ELog.e(TAG, "---str:" + (isLogin ? "[session omitted]" : json));
        RetrofitUtil.getInstance().getRetrofitService().queryPurchaseGoodsList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PurchaseListResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PurchaseListResult result) {
                isRequest = false;
                binding.recycler.swipeRefreshWidget.setRefreshing(false);
                ELog.e(TAG, "----onNext----" + gson.toJson(result));
                // A page that did not come is asked for again by the next scroll.
                if (result.code != SUCCESSCODE && pageNo > 1) pageNo--;
                switch (result.code) {
                    case SUCCESSCODE:
                        //请求成功
                        binding.loginButton.setVisibility(View.GONE);
                        binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                        binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                        binding.recycler.noResultRl.setVisibility(View.GONE);
                        // Rows go to notifyAdapter, which reads the current pageNo to choose
                        // between replacing and appending. An empty page after the first leaves
                        // the shown list as it is.
                        if (result.data != null && result.data.records != null && result.data.records.size() > 0) {
                            binding.recycler.noResultRl.setVisibility(View.GONE);
                            binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                            notifyAdapter(result.data.records);
                        } else {
                            // 第一页无数据时显示空页面
                            if (pageNo == 1) {
                                binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                binding.recycler.recyclerView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Code -99 swaps the list frame for the login button until a reply of 200.
                    case OTHERLOGIN:
                        //未登录
                        binding.loginButton.setVisibility(View.VISIBLE);
                        binding.recycler.commonFrame.setVisibility(View.GONE);
                        break;

                    default:
                        // Any other code shows the server message; concatenating with an empty
                        // string turns a null message into the text null instead of throwing.
                        Toast.makeText(getActivity(), result.message + "", Toast.LENGTH_SHORT).show();
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                // Same rollback as a failed code in onNext. With pageNo 3, a network error returns
                // it to 2; page 1 is never lowered.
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
        // Pull-to-refresh drops all filters and the search name, so the reload shows the
        // unfiltered hall from page one; companyName and goodsName become empty strings rather
        // than null.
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
        pageNo = 1;
        goodsName = "";
        getRefreshData();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.purchase_common_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Page one builds a fresh adapter on the new list; any other page appends to mListData and
     * notifies the existing adapter. This needs an earlier page-one load to have set mListData and
     * mAdapter.
     */
    private void notifyAdapter(List<PurchaseListResult.DataBean.RecordsBean> mList) {
        // 第一页时替换列表数据
        if (pageNo == 1) {
            mListData = mList;
            // 当前页 创建列表适配器并绑定
            mAdapter = new PurchaseListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.setOnListClickListener(this);
            mAdapter.notifyDataSetChanged();
        } else {
            // 刷新列表数据
            mListData.addAll(mList);
            mAdapter.notifyDataSetChanged();
        }
        // 每页数据尺寸等于pageSize时 继续请求下一页数据
        if (mList.size() > 0 && mList.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                    // canScrollVertically(1) being false means nothing is left below. Together
                    // with the idle state and no request in flight, this is the load-more trigger.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                            && !isRequest) {
                        // 滑到底部时加载下一页数据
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

    /**
     * Position of the last tapped row, kept for onClick because the dialog buttons do not carry
     * it.
     */
    private int mPosition ;
    @Override
    public void onButtonClick(View caller, int position) {
        mPosition = position;
        // Read on each tap, so a login made after initData counts.
        hasLogin = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);
        if (!hasLogin){
            RangerContext.getInstance().startToLoginActivity(getActivity(), 1);
            return;
        }

        int cerState = mListData.get(position).cerState;
        switch (cerState) {
            case 1:
            case 99:
                //进入采购详情
                Intent intent = new Intent();
                intent.setClass(getActivity(), PurchaseDetailActivity.class);
                intent.putExtra("info_detail", mListData.get(position));
                getActivity().startActivity(intent);
                break;
            case 2:

                if (mPromptDialog != null && !mPromptDialog.isShowing()) {
                    mPromptDialog.getPromptTitleTextView().setText("信息");
                    mPromptDialog.getPromptQueryTextView().setText("确认");
                    mPromptDialog.getPromptContextTextView().setText(mListData.get(position).cerStateMemo);
                    mPromptDialog.show();
                }
                break;
            case -1:

                //提醒 先进行企业资质认证
                if (mPromptDialog != null && !mPromptDialog.isShowing()) {
                    mPromptDialog.getPromptTitleTextView().setText("信息");
                    mPromptDialog.getPromptQueryTextView().setText("确认");
                    mPromptDialog.getPromptContextTextView().setText("请先进行企业资质认证！");
                    mPromptDialog.show();
                }
                break;
        }
    }

    /**
     * One dialog serves both the memo and the qualification prompt; initData bound its confirm and
     * cancel views to onClick.
     */
    private PromptViewDialog mPromptDialog;
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.prompt_cancel) {
            if (mPromptDialog != null)
                mPromptDialog.dismiss();

        } else if (id == R.id.prompt_query) {
            if (mPromptDialog != null)
                mPromptDialog.dismiss();
            //进入资质认证页面
            Intent intent = new Intent();
            intent.setClass(getActivity(), QualificationsCommitActivity.class);
            intent.putExtra("info_detail", mListData.get(mPosition));
            getActivity().startActivity(intent);
        }
    }
}
