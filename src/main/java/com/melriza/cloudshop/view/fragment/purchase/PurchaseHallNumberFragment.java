/*
 * Shows a paged, filterable list of purchase listings in a pull-to-refresh RecyclerView, loaded
 * from the server as a JSON POST. getRefreshData builds the query from the filter fields and
 * pageNo, and handles the reply on the main thread. A successful page goes to notifyAdapter, which
 * either replaces the list (page 1) or appends to it, and decides whether scrolling to the bottom
 * loads another page. Filters are set by an RxBus sift event or cleared by a pull, and both reset
 * pageNo to 1 before fetching. Tapping a row's button checks login and the row's cerState, then
 * opens the detail screen or a prompt dialog whose confirm button opens the qualifications screen
 * for the remembered row.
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
 * Acts as its own pull-to-refresh listener, row-button listener and dialog-button listener, so
 * every user action comes back into this class.
 */
public class PurchaseHallNumberFragment extends BaseMvvmFragment<PurchaseCommonFragmentBinding, PurchaseCommonViewModel>
        implements SwipeRefreshLayout.OnRefreshListener, PurchaseListAdapter.OnListClickListener, View.OnClickListener {
    private static final String TAG = "PurchaseHallNumberFragment";

    /**
     * Login flag first read in initData and read again on each row tap.
     */
    private boolean hasLogin;
    /**
     * The same list object is handed to the adapter on page 1, so later pages appended here show
     * up after notifyDataSetChanged.
     */
    public List<PurchaseListResult.DataBean.RecordsBean> mListData;
    PurchaseListAdapter mAdapter;
    /**
     * One-based page index; the scroll listener raises it before a request and the failure paths
     * lower it again.
     */
    public int pageNo = 1;
    /**
     * Also used to guess whether more pages exist: a page whose size is a non-zero multiple of
     * this value keeps bottom-scroll loading on.
     */
    public int pageSize = 10;

    /**
     * Set in getRefreshData and cleared in onNext or onError, so a bottom scroll cannot start a
     * second load while one is running.
     */
    boolean isRequest = false;//是否正在请求数据

    /**
     * Null filters are left out of the request, since Gson by default skips null fields when
     * serializing.
     */
    public Integer goodsId; //品种Id
    public Integer brandId; //品牌Id
    public Integer specId; //规格Id
    public Integer gradeId; //等级Id
    public Double priceMin; //最低价
    public Double priceMax; //最高价
    public Double numMin; //最低量
    public Double numMax; //最高量
    public String companyName;//公司名称
    public Integer saleArea; //发货地区
    public Integer settlementType;  //结算方式

    //资质提交
    private PromptViewDialog mPromptDialog;
    /**
     * Row whose button was last tapped; onClick uses it to choose the item sent to the
     * qualifications screen.
     */
    private int mPosition;

    private String goodsName;//品种名称

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)//电量条背景颜色
                .statusBarDarkFont(true)//设置状态栏深色字体图标
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.purchase_common_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Vertical list; the bottom check in the scroll listener relies on vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(linearLayoutManager);
        // A pull gesture calls onRefresh, which clears the filters before reloading.
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);

        hasLogin = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);
        // The first page is requested as soon as the views are set up.
        getRefreshData();
        //资质信息提交弹窗
        mPromptDialog = new PromptViewDialog(getActivity());
        // Both dialog buttons go to onClick, which tells them apart by view id.
        mPromptDialog.getPromptQueryTextView().setOnClickListener(this);
        mPromptDialog.getPromptCancelTextView().setOnClickListener(this);

        // The hasRegistered check stops a repeated initData from registering twice; onDestroy
        // removes the registration.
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
     * Reloads from page 1 with the current filters, and only when the event's flush flag is true.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.PurchaseFlushMainEvent purchaseFlushMainEvent) {
        if (purchaseFlushMainEvent.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    /**
     * Replaces all eleven filter fields with the event's values, so a null in the event clears
     * that filter; goodsName is left as it is.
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
     * Requests the page currently held in pageNo, so callers must set pageNo first.
     */
    private void getRefreshData() {
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        // The login cache is read again for each request; the user id and session id are added
        // only when it is true.
        boolean hasLoginCache = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);
        // The spinner is shown for every load, including pages fetched by scrolling.
        binding.recycler.swipeRefreshWidget.setRefreshing(true);
        isRequest = true;

        RequestBodyEntity.QueryPurchaseGoodsList queryPurchaseGoodsList = new RequestBodyEntity.QueryPurchaseGoodsList();
        queryPurchaseGoodsList.pageNo = pageNo;
        queryPurchaseGoodsList.pageSize = pageSize;
        if (hasLoginCache) {
            queryPurchaseGoodsList.appUserId = userId;
            queryPurchaseGoodsList.appPhoneSid = phoneVsid;
        }
        queryPurchaseGoodsList.goodsId = goodsId;
        queryPurchaseGoodsList.brandId = brandId;
        queryPurchaseGoodsList.specId = specId;
        queryPurchaseGoodsList.gradeId = gradeId;
        queryPurchaseGoodsList.priceMax = priceMax;
        queryPurchaseGoodsList.priceMin = priceMin;
        queryPurchaseGoodsList.numMin = numMin;
        queryPurchaseGoodsList.numMax = numMax;
        queryPurchaseGoodsList.companyName = companyName;
        queryPurchaseGoodsList.saleArea = saleArea;
        queryPurchaseGoodsList.settlementType = settlementType;
        // Sort order is the same for every request.
        queryPurchaseGoodsList.orderBy = 105;
        queryPurchaseGoodsList.goodsName = goodsName;

        Gson gson = new Gson();
        String json = gson.toJson(queryPurchaseGoodsList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // 日志中隐藏会话标识
        String logStr = hasLoginCache && phoneVsid != null && !phoneVsid.isEmpty()
                ? json.replace(phoneVsid, "***") : json;
        ELog.e(TAG, "---str:" + logStr);
        //频道商品列表
        RetrofitUtil.getInstance().getRetrofitService().queryPurchaseGoodsList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchaseListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PurchaseListResult queryPurchaseGoodsListResult) {
                        // The loading state ends before the code is checked, so every reply code
                        // lets refresh and scroll loading start again.
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        ELog.e(TAG, "----onNext----" + gson.toJson(queryPurchaseGoodsListResult));
                        // A page that did not come is asked for again by the next scroll.
                        if (queryPurchaseGoodsListResult.code != SUCCESSCODE && pageNo > 1) pageNo--;
                        switch (queryPurchaseGoodsListResult.code) {
                            case SUCCESSCODE:
                                // A success hides the login button and shows the list frame,
                                // undoing the OTHERLOGIN branch.
                                binding.loginButton.setVisibility(View.GONE);
                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.GONE);
                                // A missing data object, missing records or an empty page all
                                // count as no rows.
                                if (queryPurchaseGoodsListResult.data != null
                                        && queryPurchaseGoodsListResult.data.records != null
                                        && queryPurchaseGoodsListResult.data.records.size() > 0) {
                                    List<PurchaseListResult.DataBean.RecordsBean> recordsBeans
                                            = queryPurchaseGoodsListResult.data.records;
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                    notifyAdapter(recordsBeans);
                                } else if (pageNo == 1) {
                                    binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                    binding.recycler.recyclerView.setVisibility(View.GONE);
                                }
                                break;
                            // On -99 the login button is shown and the list frame is hidden
                            // until a reply of 200.
                            case OTHERLOGIN:
                                binding.loginButton.setVisibility(View.VISIBLE);
                                binding.recycler.commonFrame.setVisibility(View.GONE);
                                break;
                            default:
                                // Any other code shows the server's message in a short toast and
                                // leaves the list as it was.
                                Toast.makeText(getActivity(), "" + queryPurchaseGoodsListResult.message, Toast.LENGTH_SHORT).show();
                                break;
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls the page back so the same page is retried: a failure on page 3
                        // leaves pageNo at 2, and the next bottom scroll asks for 3 again; page 1
                        // stays 1.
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
     * A pull shows the unfiltered list: every filter is cleared and loading restarts at page 1.
     */
    @Override
    public void onRefresh() {

        //参数清空
        goodsId = null; //品种Id
        brandId = null; //品牌Id
        specId = null; //规格Id
        gradeId = null; //等级Id
        priceMin = null; //最低价
        priceMax = null; //最高价
        numMin = null; //最低量
        numMax = null; //最高量
        // companyName and goodsName become empty strings rather than null, so Gson still sends
        // them while the null filters are left out.
        companyName = "";//公司名称
        saleArea = null; //发货地区Id
        settlementType = null;  //结算方式Id

        pageNo = 1;
        goodsName = "";
        getRefreshData();
    }

    /**
     * Page 1 creates a new adapter over the returned list; later pages append into mListData,
     * which that adapter already holds.
     */
    private void notifyAdapter(List<PurchaseListResult.DataBean.RecordsBean> recordsBeans) {
        if (pageNo == 1) {
            mListData = recordsBeans;
            mAdapter = new PurchaseListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.setOnListClickListener(this);
            mAdapter.notifyDataSetChanged();
        } else {
            mListData.addAll(recordsBeans);
            mAdapter.notifyDataSetChanged();
        }

        // With pageSize 10, a page of 10 rows keeps bottom-scroll loading on, while a page of 7
        // clears the listeners so no further page is requested.
        if (recordsBeans.size() > 0 && recordsBeans.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                    // The bottom check runs only once scrolling has stopped, not on every scroll
                    // step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //检测RecyclerView 是否滑动到了底部
                        if (!recyclerView.canScrollVertically(1) && !isRequest) {
                            // pageNo is raised before the request; onError or a non-success reply
                            // lowers it again.
                            ++pageNo;
                            getRefreshData();
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            // Removes every scroll listener on the RecyclerView, so reaching the bottom no longer
            // loads anything.
            binding.recycler.recyclerView.clearOnScrollListeners();
        }

    }

    @Override
    public void onButtonClick(View view, int position) {
        // Remembered for onClick, which runs after the dialog opened here is confirmed.
        mPosition = position;
        // Read on each tap, so a login made after initData counts.
        hasLogin = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);
        if (!hasLogin) {
            // A user who is not logged in is sent to the login screen, and the row's state is not
            // checked.
            RangerContext.getInstance().startToLoginActivity(getActivity(), 1);
            return;
        }
        // Values of cerState other than the four handled here do nothing.
        switch (mListData.get(position).cerState) {
            case -1: //-1.未填写认证资料
                // The isShowing check keeps a second tap from setting and showing the dialog again
                // while it is open.
                if (mPromptDialog != null && !mPromptDialog.isShowing()) {
                    mPromptDialog.getPromptTitleTextView().setText("信息");
                    mPromptDialog.getPromptQueryTextView().setText("确认");
                    mPromptDialog.getPromptContextTextView().setText("请先进行企业资质认证！");
                    mPromptDialog.show();
                }
                break;
            case 2: //2审核拒绝
                if (mPromptDialog != null && !mPromptDialog.isShowing()) {
                    mPromptDialog.getPromptTitleTextView().setText("信息");
                    mPromptDialog.getPromptQueryTextView().setText("确认");
                    // For a rejection, the dialog text is the row's cerStateMemo instead of the
                    // fixed prompt.
                    mPromptDialog.getPromptContextTextView().setText(mListData.get(position).cerStateMemo);
                    mPromptDialog.show();
                }
                break;
            case 1: //1待审核
            // Pending and approved rows both open the detail screen, with the row passed under the
            // "info_detail" extra.
            case 99: //99审核通过
                //详情
                Intent intent = new Intent();
                intent.setClass(getActivity(), PurchaseDetailActivity.class);
                intent.putExtra("info_detail", mListData.get(position));
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel only closes the dialog.
            case R.id.prompt_cancel:
                if (mPromptDialog != null) {
                    mPromptDialog.dismiss();
                }
                break;
            // Confirm closes the dialog and opens the qualifications screen for the row at
            // mPosition, whether the dialog was shown for cerState -1 or 2.
            case R.id.prompt_query:
                if (mPromptDialog != null) {
                    mPromptDialog.dismiss();
                }
                //资质认证
                Intent intent = new Intent();
                intent.setClass(getActivity(), QualificationsCommitActivity.class); //资质提交
                intent.putExtra("info_detail", mListData.get(mPosition));
                getActivity().startActivity(intent);
                break;

        }
    }
}
