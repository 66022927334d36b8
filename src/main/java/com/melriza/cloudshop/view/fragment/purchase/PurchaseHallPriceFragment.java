/*
 * Shows a paged, filterable list of purchase requests in a pull-to-refresh RecyclerView, and
 * handles taps on a row according to that row's certification state. Every load goes through
 * getRefreshData. It builds a JSON query from the shared filter fields and pageNo, posts it on an
 * IO thread and handles the reply on the main thread, where notifyAdapter either replaces the list
 * for page 1 or appends to it. RxBus events and pull-to-refresh set pageNo back to 1 before
 * loading, and reaching the bottom after a full page raises it by one. The prompt dialog's confirm
 * button opens the qualification screen for the row last tapped.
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

public class PurchaseHallPriceFragment extends BaseMvvmFragment<PurchaseCommonFragmentBinding, PurchaseCommonViewModel> implements
        SwipeRefreshLayout.OnRefreshListener, PurchaseListAdapter.OnListClickListener, View.OnClickListener {

    private static final String TAG = "PurchaseHallPriceFragment";
    /**
     * One-based page asked for by the next request. Refresh and events set it back to 1, a bottom
     * scroll raises it, and a failed later page lowers it again.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    public Integer goodsId;//商品Id  可以不传
    public Integer brandId;//品牌id  可以不传
    public Integer specId;//规格id  可以不传
    public Integer gradeId;//等级id  可以不传
    public Double priceMin;//最低价  可以不传
    public Double priceMax;//最高价  可以不传
    public Double numMin;//最低采购量  可以不传
    public Double numMax;//最高采购量  可以不传
    public String companyName;//公司名称 可以不传
    public Integer saleArea;//销售区域 可以不传
    public Integer settlementType;//付款方式 可以不传
    /**
     * True from the start of a request until onNext or onError runs, so the bottom-scroll listener
     * does not start a second load while one is pending.
     */
    boolean isRequest = false;

    PurchaseListAdapter mAdapter;

    private boolean hasLogin;
    private PromptViewDialog mPromptDialog;
    /**
     * Row of the last button tap; onClick uses it to pick the record sent to the qualification
     * screen.
     */
    private int mPosition;
    /**
     * Rows shown so far: replaced on page 1, extended on later pages, and indexed by adapter
     * position in onButtonClick and onClick.
     */
    public List<PurchaseListResult.DataBean.RecordsBean> mListData;
    private String goodsName;//商品名称 可以不传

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

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(manager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);

        // onButtonClick reads it again on each tap, so a later login is seen.
        hasLogin = RangerContext.getInstance().
                getSharedPreferences().
                getBoolean("HAS_LOGIN_CACHE", false);
        // Loads page 1 with no filters, since every filter field starts out null.
        getRefreshData();

        mPromptDialog = new PromptViewDialog(getActivity());
        mPromptDialog.getPromptQueryTextView().setOnClickListener(this);
        mPromptDialog.getPromptCancelTextView().setOnClickListener(this);

        // The guard keeps a repeated initData from registering twice; onDestroy unregisters.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.PurchaseFlushMainEvent event) {
        // Only a true flag reloads; the current filters are kept and the list restarts at page 1.
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.SalesHallSiftMainEvent event) {
        // Every filter field is overwritten, so a null in the event clears that filter; goodsName
        // is not part of the event and keeps its value.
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


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.purchase_common_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    private void getRefreshData() {


        // Read fresh on each request; the user id and phone sid go into the body only when the
        // login flag is set, otherwise those fields stay unset.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        boolean hasLoginCache = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);

        // Both onNext and onError clear the spinner and isRequest, so every finished request
        // leaves them reset.
        binding.recycler.swipeRefreshWidget.setRefreshing(true);

        isRequest = true;

        RequestBodyEntity.QueryPurchaseGoodsList queryBody = new RequestBodyEntity.QueryPurchaseGoodsList();

        queryBody.pageNo = pageNo;
        queryBody.pageSize = pageSize;
        if (hasLoginCache) {
            queryBody.appUserId = userId;
            queryBody.appPhoneSid = phoneSid;
        }
        // Null filters are passed through as they stand, and Gson by default leaves null fields
        // out of the JSON.
        queryBody.goodsId = goodsId;
        queryBody.brandId = brandId;
        queryBody.specId = specId;
        queryBody.gradeId = gradeId;
        queryBody.priceMax = priceMax;
        queryBody.priceMin = priceMin;
        queryBody.numMin = numMin;
        queryBody.numMax = numMax;
        queryBody.companyName = companyName;
        queryBody.saleArea = saleArea;
        queryBody.settlementType = settlementType;
        queryBody.orderBy = 103;
        queryBody.goodsName = goodsName;

        // The same Gson instance also logs the reply inside onNext.
        final Gson gson = new Gson();
        String json = gson.toJson(queryBody);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        ELog.e(TAG, "---str:" + json);

        // The call runs on an IO thread and the observer on the main thread, so the callbacks can
        // touch the views directly.
        RetrofitUtil.getInstance().getRetrofitService()
                .queryPurchaseGoodsList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchaseListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PurchaseListResult data) {
                        isRequest = false;
                        binding.recycler.swipeRefreshWidget.setRefreshing(false);

                        ELog.e(TAG, "----onNext----" + gson.toJson(data));
                        // A page that did not come is asked for again by the next scroll.
                        if (data.code != SUCCESSCODE && pageNo > 1) pageNo--;
                        switch (data.code) {
                            case SUCCESSCODE:
                                // Restores the list views that the OTHERLOGIN branch hides.
                                binding.loginButton.setVisibility(View.GONE);
                                binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                                binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                binding.recycler.noResultRl.setVisibility(View.GONE);
                                if (data.data != null && data.data.records != null && data.data.records.size() > 0) {
                                    binding.recycler.noResultRl.setVisibility(View.GONE);

                                    binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                    notifyAdapter(data.data.records);
                                } else {
                                    // An empty page 1 shows the no-result view, while an empty
                                    // later page leaves the rows already loaded on screen.
                                    if (pageNo == 1) {
                                        binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                        binding.recycler.recyclerView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            // For this code the list frame is hidden and the login button is shown
                            // instead, until a reply of 200.
                            case OTHERLOGIN:
                                binding.loginButton.setVisibility(View.VISIBLE);
                                binding.recycler.commonFrame.setVisibility(View.GONE);
                                break;

                            default:
                                // String concatenation turns a null message into the text "null"
                                // rather than throwing.
                                Toast.makeText(getActivity(), "" + data.message, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed later page is given back. For example, a failed page 3 leaves
                        // pageNo at 2, so the next bottom scroll asks for page 3 again; a failed
                        // page 1 stays at 1.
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
        // Pull-to-refresh drops every filter, including those set by a sift event and the goods
        // name, then reloads page 1.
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

    private void notifyAdapter(List<PurchaseListResult.DataBean.RecordsBean> data) {
        // Page 1 builds a new adapter over the returned list and keeps that list as mListData;
        // later pages append to mListData and notify the adapter.
        if (pageNo == 1) {
            this.mListData = data;
            mAdapter = new PurchaseListAdapter(getActivity(), data);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.setOnListClickListener(this);
            mAdapter.notifyDataSetChanged();
        } else {
            this.mListData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }


        // A full page means more may follow. With pageSize 10, a reply of 10 records adds a
        // bottom-scroll listener, while 7 records clears all scroll listeners so no more pages are
        // asked for. An empty reply never reaches here, because onNext only calls this with at
        // least one record.
        if (data.size() > 0 && data.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                    // When scrolling stops and the list cannot move further down, the next page is
                    // loaded, unless a request is still pending.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 0
                        // 当不滚动时
                        if (!recyclerView.canScrollVertically(1) && !isRequest) {// 到达底部
                            pageNo++;
                            getRefreshData();
                        }
                    }
                }

            });
        } else {
            binding.recycler.recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onButtonClick(View view, int position) {
        this.mPosition = position;
        hasLogin = RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false);
        // A user who is not logged in is sent to the login screen, and the row's state is not
        // read.
        if (!hasLogin) {
            RangerContext.getInstance().startToLoginActivity(getActivity(), 1);
            return;
        }

        // State -1 shows a fixed prompt, 2 shows the row's own memo, 1 and 99 open the detail
        // screen with the row, and any other value does nothing.
        int cerState = mListData.get(position).cerState;
        switch (cerState) {
            case -1://      <!-- 跳转到企业认证页面 -->
                // The isShowing check stops a second tap from refilling a dialog that is already
                // on screen.
                if (mPromptDialog != null && !mPromptDialog.isShowing()) {
                    mPromptDialog.getPromptTitleTextView().setText("信息");
                    mPromptDialog.getPromptQueryTextView().setText("确认");
                    mPromptDialog.getPromptContextTextView().setText("请先进行企业资质认证！");
                    mPromptDialog.show();
                }
                break;
            case 2:
                if (mPromptDialog != null && !mPromptDialog.isShowing()) {
                    mPromptDialog.getPromptTitleTextView().setText("信息");
                    mPromptDialog.getPromptQueryTextView().setText("确认");
                    mPromptDialog.getPromptContextTextView().setText(mListData.get(position).cerStateMemo);
                    mPromptDialog.show();

                }
                break;
            case 1:
            case 99://去报价
                Intent intent = new Intent();
                intent.setClass(getActivity(), PurchaseDetailActivity.class);
                intent.putExtra("info_detail", mListData.get(position));
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prompt_cancel:
                if (mPromptDialog != null) {
                    mPromptDialog.dismiss();
                }
                break;
            // Confirm on either prompt, the fixed one or the memo one, opens the qualification
            // screen with the record at mPosition.
            case R.id.prompt_query:
                if (mPromptDialog != null) {
                    mPromptDialog.dismiss();
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), QualificationsCommitActivity.class);
                intent.putExtra("info_detail", mListData.get(mPosition));
                getActivity().startActivity(intent);

                break;
            default:
                break;
        }
    }
}
