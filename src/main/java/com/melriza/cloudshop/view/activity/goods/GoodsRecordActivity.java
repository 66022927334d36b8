/*
 * Shows a paged, pull-to-refresh list of pickup or delivery records for one order and lets the
 * user confirm receipt of a record. initData reads the order's details from intent extras, picks
 * the title from the delivery type, hands the summary values to the view model, builds the
 * confirmation dialog and loads page 1. getRefreshData posts a page request, and notifyAdapter
 * either replaces the list (page 1) or appends to it. When the last page was full, a scroll
 * listener requests the next page once the list reaches the bottom. A row's button stores that
 * row's position and record id and opens the dialog; confirming calls setClick, which posts a
 * receipt request and tells the adapter to update that row on success. pageNo, isRequest,
 * mListData and mAdapter are shared by the request callbacks, the scroll listener and the refresh
 * handler.
 */
package com.melriza.cloudshop.view.activity.goods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.adapter.GoodsRecordListAdapter;
import com.melriza.cloudshop.databinding.GoodsRecordActivityBinding;
import com.melriza.cloudshop.entity.BaseResult;
import com.melriza.cloudshop.entity.GoodsRecordResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.widgets.PromptViewDialog;
import com.melriza.cloudshop.viewmodel.goods.GoodsRecordViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class GoodsRecordActivity extends BaseMvvmActivity<GoodsRecordActivityBinding, GoodsRecordViewModel> implements SwipeRefreshLayout.OnRefreshListener, GoodsRecordListAdapter.OnListClickListener, View.OnClickListener {
    private static final String TAG = "GoodsRecordActivity";

    /**
     * On page 1 this is the list object from the response itself, and later pages are appended
     * into it; the adapter is built on the same list.
     */
    public List<GoodsRecordResult.DataBean.ListBean.RecordsBean> mListData;
    GoodsRecordListAdapter mAdapter;
    /**
     * pageNo is 1-based; pageSize is sent with each request and is also the divisor in the
     * full-page test in notifyAdapter.
     */
    public int pageNo = 1, pageSize = 10;
    /**
     * True from the moment a page request is sent until onNext or onError, so the scroll listener
     * cannot start a second load while one is pending.
     */
    boolean isRequest = false;

    /**
     * Record id of the row whose button was last tapped; setClick sends it as the delivery to mark
     * as received.
     */
    private int deliveryId;
    // 选择点击了第几条
    private int mPosition;
    // 弹出框
    private PromptViewDialog mPromptDialog;
    /**
     * Read once from the intent (0 when absent) and sent with every page request; cername is
     * passed to the view model.
     */
    int orderId;
    String cername;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.goods_record_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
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
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);
        // Absent extras fall back to 0, null or false, so a bare intent still opens the screen.
        orderId = getIntent().getIntExtra("order_id", 0);
        String orderCode = getIntent().getStringExtra("order_code");
        cername = getIntent().getStringExtra("order_name");
        double orderNumber = getIntent().getDoubleExtra("order_number", 0);
        boolean isShow = getIntent().getBooleanExtra("order_show", false);
        boolean frameContractFlag = getIntent().getBooleanExtra("order_frameContractFlag", false);
        double left = getIntent().getDoubleExtra("order_left", 0);
        // Delivery type 1 selects the pickup-records title and 2 the delivery-records title; any
        // other value leaves the title as the layout has it, and a missing extra falls back to the
        // pickup title.
        if (getIntent().hasExtra("order_deliveryType")) {
            int deliveryType = getIntent().getIntExtra("order_deliveryType", 0);
            if (deliveryType == 1) {
                binding.toolbar.toolbarTitle.setText("提货记录");
            } else if (deliveryType == 2) {
                binding.toolbar.toolbarTitle.setText("送货记录");
            }
        } else {
            binding.toolbar.toolbarTitle.setText("提货记录");
        }
        ELog.e(TAG, "---isShow--" + isShow + ",left:" + left);
        // The remaining-quantity row is made visible and filled only when the caller asks for it;
        // otherwise it keeps the layout's visibility.
        if (isShow) {
            binding.leftLl.setVisibility(View.VISIBLE);
            viewModel.setLeft(left);
        }
        viewModel.setInfo(orderCode, cername, orderNumber, frameContractFlag);
        mPromptDialog = new PromptViewDialog(this);
        mPromptDialog.getPromptQueryTextView().setOnClickListener(this);
        mPromptDialog.getPromptCancelTextView().setOnClickListener(this);
        // The first load runs with pageNo still at its initial value of 1.
        getRefreshData();
    }

    /**
     * Loads page pageNo. Callers set pageNo before calling: 1 on refresh, incremented on scroll;
     * a page that does not come takes it back, so the next scroll asks for it again.
     */
    private void getRefreshData() {
        // Same session test as setClick: id 0 or sid "default" means no usable login, and the user
        // is sent to the login screen without a request.
        int user_id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (user_id != 0 && !phoneSid.equals("default")) {
            // The spinner and isRequest are set before the call so a pull or a scroll during the
            // request does not look idle.
            binding.recycler.swipeRefreshWidget.setRefreshing(true);
            isRequest = true;
            RequestBodyEntity.ListOfMine requestEntity = new RequestBodyEntity.ListOfMine();
            requestEntity.pageNo = pageNo;
            requestEntity.pageSize = pageSize;
            requestEntity.orderId = orderId;
            requestEntity.appUserId = user_id;
            requestEntity.appPhoneSid = phoneSid;

            Gson gson = new Gson();
            String json = gson.toJson(requestEntity);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            RetrofitUtil.getInstance().getRetrofitService().listOfMine(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GoodsRecordResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(GoodsRecordResult goodsRecordResult) {
                            // Cleared for every response code, so a failed page does not block
                            // later scroll loads.
                            isRequest = false;
                            binding.recycler.swipeRefreshWidget.setRefreshing(false);
                            // For example, scrolling from page 2 asks for page 3; if the code is
                            // not SUCCESSCODE, pageNo goes back to 2 and the next scroll asks for
                            // page 3 again. A failed page 1 leaves pageNo at 1.
                            if (goodsRecordResult.code != SUCCESSCODE && pageNo > 1) pageNo--;
                            ELog.e(TAG, "----onNext----" + gson.toJson(goodsRecordResult));
                            switch (goodsRecordResult.code) {
                                case SUCCESSCODE:
                                    binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                    binding.recycler.noResultRl.setVisibility(View.GONE);
                                    // 请求成功，验证信息是否正确
                                    if (goodsRecordResult.data != null && goodsRecordResult.data.list != null && goodsRecordResult.data.list.records != null && goodsRecordResult.data.list.records.size() > 0) {
                                        binding.recycler.noResultRl.setVisibility(View.GONE);
                                        binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                        // 数据有数据，更新就行了。
                                        notifyAdapter(goodsRecordResult.data.list.records);
                                    } else {
                                        // Only an empty first page shows the no-result view; an
                                        // empty later page leaves the rows already shown in place.
                                        if (pageNo == 1) {
                                            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                            binding.recycler.recyclerView.setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                                case OTHERLOGIN:
                                    // Nothing is shown for OTHERLOGIN; the spinner has already
                                    // been stopped above.
                                    break;
                                default:
                                    Toast.makeText(getApplication(), goodsRecordResult.message + "", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network error rolls back the page number in the same way as a
                            // failed code, so the same page is asked for on the next scroll.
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
            // No stored session, so the list is not requested and the user goes to the login
            // screen.
            RangerContext.getInstance().startToLoginActivity(this, false);
        }
    }

    /**
     * Page 1 builds a fresh adapter and registers the row-click listener; later pages are
     * requested only from the scroll listener added here after a page has loaded, so mListData and
     * mAdapter are already set when appending.
     */
    private void notifyAdapter(List<GoodsRecordResult.DataBean.ListBean.RecordsBean> listData) {
        if (pageNo == 1) {
            mListData = listData;
            mAdapter = new GoodsRecordListAdapter(this, mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.setOnListClickListener(this);
            mAdapter.notifyDataSetChanged();
        } else {
            mListData.addAll(listData);
            mAdapter.notifyDataSetChanged();
        }

        // A page that comes back full may have more after it: 10 records with pageSize 10 gives 10
        // % 10 == 0 and adds a listener, while 7 records means this was the last page.
        if (listData.size() > 0 && listData.size() % pageSize == 0) {
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // canScrollVertically(1) is false once the list cannot move further down,
                        // so the next page loads only when the user stops at the bottom and no
                        // request is pending.
                        if (!recyclerView.canScrollVertically(1) && !isRequest) {
                            // 滑动到底部加载数据。
                            pageNo++;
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
            // Removes every scroll listener on the RecyclerView, so no further pages are requested
            // until a refresh brings back a full page.
            binding.recycler.recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes notifyAdapter replace the list and adapter instead of appending.
        pageNo = 1;
        getRefreshData();
    }

    @Override
    public void onButtonClick(View view, int position) {
        // The position and record id are kept in fields because the dialog's confirm button,
        // handled in onClick, calls setClick later with no arguments.
        mPosition = position;
        deliveryId = mListData.get(position).id;
        if (mPromptDialog != null && !mPromptDialog.isShowing()) {
            mPromptDialog.getPromptTitleTextView().setText("信息");
            mPromptDialog.getPromptQueryTextView().setText("确认");
            mPromptDialog.getPromptContextTextView().setText("确认收货？");
            mPromptDialog.show();
        }
    }

    /**
     * Only the dialog's confirm and cancel views are registered with this listener in initData;
     * they are told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prompt_cancel:
                // 弹出框-取消
                if (mPromptDialog != null) {
                    mPromptDialog.dismiss();
                }
                break;
            case R.id.prompt_query:
                // 弹出框-确认
                setClick();
                break;
            default:
                break;
        }
    }

    /**
     * 收货
     */
    private void setClick() {
        // Posts a receipt request for the deliveryId stored by onButtonClick, under the same
        // session test as the page load.
        int user_id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (user_id != 0 && !phoneSid.equals("default")) {
            RequestBodyEntity.Receipt requestEntity = new RequestBodyEntity.Receipt();
            requestEntity.appUserId = user_id;
            requestEntity.appPhoneSid = phoneSid;
            requestEntity.deliveryId = deliveryId;
            Gson gson = new Gson();
            String json = gson.toJson(requestEntity);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            RetrofitUtil.getInstance().getRetrofitService().receipt(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            ELog.e(TAG, "----onNext----" + gson.toJson(baseResult));
                            // 请求成功，验证信息是否正确
                            switch (baseResult.code) {
                                case SUCCESSCODE:
                                    // Tells the adapter to update the row at the position stored
                                    // when its button was tapped.
                                    mAdapter.updateData(mPosition);
                                    break;
                                case OTHERLOGIN:
                                    break;
                                default:
                                    Toast.makeText(getApplication(), baseResult.message + "", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only logged: the prompt dialog stays open, because only onComplete
                            // closes it.
                            ELog.e(TAG, "----onError----" + e);
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext whatever the response code, so the dialog closes
                            // for success and failure replies alike.
                            if (mPromptDialog != null) {
                                mPromptDialog.dismiss();
                            }
                        }
                    });
        } else {
            RangerContext.getInstance().startToLoginActivity(this, false);
        }
    }
}
