/*
 * Shows a paged list of the user's orders, filtered by an optional popup, and reloads it on
 * pull-to-refresh, on login and order events from RxBus, and when the list is scrolled to the
 * bottom. Every server call first reads a user id and a session string from shared preferences; if
 * either is missing, the login activity opens instead. Filter choices (order code, start and end
 * date, a four-level goods path, customer company) live in fields that several click handlers
 * write, and getRefreshData copies them all into each order query. Goods and customer pickers are
 * dialogs whose item taps feed back into those fields. Paging keeps pageNo, isRequest and the
 * RecyclerView's scroll listeners in step across requests.
 */
package com.melriza.cloudshop.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.britevo.mvvm.BaseLazyMvvmFragment;
import com.britevo.timeselector.DateListener;
import com.britevo.timeselector.TimeSelectorDialog;
import com.britevo.utils.DateUtil;
import com.britevo.utils.ELog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.adapter.CustomerListPopupAdapter;
import com.melriza.cloudshop.adapter.GoodsInfoListAdapter;
import com.melriza.cloudshop.adapter.GoodsListAdapter;
import com.melriza.cloudshop.databinding.GoodsFragmentBinding;
import com.melriza.cloudshop.entity.CustomerListResult;
import com.melriza.cloudshop.entity.GoodsInfoResult;
import com.melriza.cloudshop.entity.OrderListResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.widgets.SelectGoodsInfoDialog;
import com.melriza.cloudshop.view.widgets.SiftInfoPopupWindow;
import com.melriza.cloudshop.view.widgets.WidgetListViewDialog;
import com.melriza.cloudshop.viewmodel.GoodsViewModel;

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
 * 提货
 */
public class GoodsFragment extends BaseLazyMvvmFragment<GoodsFragmentBinding, GoodsViewModel> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Tag passed to ELog for every request and response line this fragment logs.
     */
    private static final String TAG = "GoodsFragment";
    // 商品筛选层级：1 商品，2 品牌，3 规格，4 等级
    private int type = 1;
    /**
     * pageNo is the page the next order query asks for; it starts at 1, goes up by one per bottom
     * scroll, and goes back down by one when that page fails. pageSize is sent with each query and
     * also decides whether another page may exist.
     */
    public int pageNo = 1, pageSize = 10;
    /**
     * Rows shown in the order list: replaced on page 1 and appended to on later pages, by
     * notifyAdapter.
     */
    public List<OrderListResult.DataBean.RecordsBean> mListData;
    /**
     * Rows the goods dialog shows now; onItemClick reads the tapped row from it by position, so it
     * must match the adapter set in notifyGoodsInfoAdapter.
     */
    public List<GoodsInfoResult.DataBean.ShowListBean> mGoodsInfoList;
    /**
     * Created anew for each page-1 result; later pages only notify it after rows are appended.
     */
    GoodsListAdapter mAdapter;
    /**
     * True from the moment an order query is sent until onNext or onError runs; the bottom-scroll
     * listener starts no new page while it is set.
     */
    boolean isRequest = false;

    /**
     * Gives the status bar a white color with dark icons and a black navigation bar, and lets the
     * layout fit system windows.
     */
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
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.goods_fragment;
    }

    /**
     * Id of the data-binding variable that the base class fills with the GoodsViewModel.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * Runs when the lazy fragment first loads its data. If the view model reports a login, page 1
     * is fetched and the list frame shown; otherwise the list is hidden and the no-data image and
     * login button take its place, and no request is made.
     */
    @Override
    protected void initLazyData() {
        super.initLazyData();
        isPrepare = true;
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
     * Builds the list layout, the refresh hook, two date pickers and the filter popup with its
     * dialogs, then joins RxBus so that the event handlers below can reload the list.
     */
    @Override
    public void initData() {
        super.initData();
        binding.toolbarInclude.toolbarTitle.setText("提货订单");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(layoutManager);

        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);

        // The start and end pickers are separate instances, both in show-type 2 and both opened at
        // the current year and month, so each keeps its own state between openings.
        mStartTimeDialog = new TimeSelectorDialog(getActivity());
        mStartTimeDialog.setIsShowtype(2);
        mStartTimeDialog.setCurrentDate(DateUtil.getCurrentYearMonth());

        mEndTimeDialog = new TimeSelectorDialog(getActivity());
        mEndTimeDialog.setIsShowtype(2);
        mEndTimeDialog.setCurrentDate(DateUtil.getCurrentYearMonth());

        // Must run before the toolbar button can open the popup; if there is no activity here, the
        // popup stays null and that button's null check makes it do nothing.
        setPopupWindowInfo();

        binding.toolbarInclude.rightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the shown text is cleared here. Stored filter values stay until cancel, a
                // tap on the layout, or pull-to-refresh clears them, so the next commit may still
                // use them; the order code alone is read again from its field.
                if (siftInfoPopupWindow != null) {
                    siftInfoPopupWindow.orderCodeEditText.setText("");
                    siftInfoPopupWindow.orderHignTextView.setText("");
                    siftInfoPopupWindow.orderLowTextView.setText("");
                    siftInfoPopupWindow.goodsInfoTextView.setText("");
                    siftInfoPopupWindow.cerNameTextView.setText("");
                    siftInfoPopupWindow.showAsDropDown(binding.toolbarInclude.rightShare);
                }

            }
        });

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RangerContext.getInstance().startToLoginActivity(getActivity(), 0);
            }
        });

        // The hasRegistered check keeps a second initData from registering the same object twice;
        // onDestroy undoes it.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that RxBus holds no reference to a destroyed fragment and sends no more
        // events to it.
        RxBus.get().unregister(this);
    }

    /**
     * A login event with flush set reloads from page 1 with whatever filter values are stored now;
     * a false flush does nothing.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.HasLoginFlushMainEvent event) {//登录刷新
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    /**
     * An order event is handled like the login event: page 1 is reloaded with the stored filters,
     * and only when flush is true.
     */
    @Subscribe
    public void onEventMainThread(RxBusEvent.OrderFlushMainEvent event) {//订单刷新
        if (event.flush) {
            pageNo = 1;
            getRefreshData();
        }
    }

    /**
     * Filter values copied into each order query. The dates hold the picked date with " 00:00:00"
     * or " 23:59:59" appended, and cancel, a tap on the layout and pull-to-refresh reset each
     * string to "".
     */
    public String createTime;
    public String createTimeEnd;
    public String orderCode;
    /**
     * Company id of the customer last picked in the list dialog; null means no customer filter.
     */
    public Integer customerCorpId;
    /**
     * Chosen ids of the goods path by level (goods, brand, spec, grade), sent as goodsId, brandId,
     * specId and gradeId. A null id means that level is not filtered; choosing a level again
     * clears every deeper id.
     */
    private Integer mId1;
    private Integer mId2;
    private Integer mId3;
    private Integer mId4;
    /**
     * Names chosen at each level, joined with "/" into the popup's goods text, for example "A/B/C"
     * after three levels.
     */
    private String mName1;
    private String mName2;
    private String mName3;
    private String mName4;
    // 下拉框
    SiftInfoPopupWindow siftInfoPopupWindow;
    SelectGoodsInfoDialog selectGoodsInfoDialog;
    TimeSelectorDialog mStartTimeDialog;
    TimeSelectorDialog mEndTimeDialog;
    /**
     * Shows the customer list that findAllInfo loads.
     */
    private WidgetListViewDialog widgetListViewDialog;

    /**
     * Creates the popup, the goods dialog and the customer dialog, and routes clicks on their
     * views to this fragment's onClick, which tells them apart by view id. Without an activity it
     * returns first and leaves all three null.
     */
    private void setPopupWindowInfo() {
        if (getActivity() == null) {
            return;
        }
        siftInfoPopupWindow = new SiftInfoPopupWindow(getActivity());
        siftInfoPopupWindow.orderCodeEditText.setText("");
        siftInfoPopupWindow.orderHignTextView.setText("");
        siftInfoPopupWindow.orderLowTextView.setText("");
        siftInfoPopupWindow.goodsInfoTextView.setText("");
        siftInfoPopupWindow.cerNameTextView.setText("");
        siftInfoPopupWindow.goodsInfoTextView.setOnClickListener(this);

        selectGoodsInfoDialog = new SelectGoodsInfoDialog(getActivity());
        selectGoodsInfoDialog.goodsInfoTextView1.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView2.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView3.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView4.setOnClickListener(this);

        siftInfoPopupWindow.orderLowTextView.setOnClickListener(this);
        siftInfoPopupWindow.orderHignTextView.setOnClickListener(this);
        siftInfoPopupWindow.cerNameTextView.setOnClickListener(this);
        siftInfoPopupWindow.cancelButton.setOnClickListener(this);
        siftInfoPopupWindow.commitButton.setOnClickListener(this);
        siftInfoPopupWindow.linearLayout.setOnClickListener(this);

        widgetListViewDialog = new WidgetListViewDialog(getActivity());

    }

    /**
     * One handler for every view wired in setPopupWindowInfo; the branch is chosen by view id, and
     * nothing runs without an activity because the resource and dialog calls need one.
     */
    @Override
    public void onClick(View view) {
        if (getActivity() == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.order_low_tv:
                setStartTimeShow();
                break;
            case R.id.order_hign_tv:
                setEndTimeShow();

                break;
            // Tab 1 of the goods dialog: while the dialog is showing it reloads the top level with
            // an empty path and hides tabs 2 to 4. Stored ids are not cleared here; they change
            // only when a row is tapped.
            case R.id.info1_tv:
                if (selectGoodsInfoDialog != null) {
                    if (selectGoodsInfoDialog.isShowing()) {
                        type = 1;
                        getGoodsInfo("");
                        selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                        selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.GONE);
                        selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                        selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                    }
                }
                break;
            // Tab 2 reloads the brands under the chosen goods id; with mId1 = 5 the path sent is
            // "5". Tab 3 stays hidden and tab 2 turns blue.
            case R.id.info2_tv:
                if (selectGoodsInfoDialog != null) {
                    if (selectGoodsInfoDialog.isShowing()) {
                        type = 2;
                        String levelIdStr = "" + mId1;
                        getGoodsInfo(levelIdStr);
                        selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                        selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                        selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                        selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                    }
                }
                break;
            // Tab 3 reloads the specs under goods and brand; with mId1 = 5 and mId2 = 7 the path
            // is "5_7".
            case R.id.info3_tv:
                if (selectGoodsInfoDialog != null) {
                    if (selectGoodsInfoDialog.isShowing()) {
                        type = 3;
                        String levelIdStr = mId1 + "_" + mId2;
                        getGoodsInfo(levelIdStr);
                        selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                        selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                        selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                        selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                    }
                }
                break;
            // Tab 4 reloads the grades under the first three ids; with ids 5, 7 and 9 the path is
            // "5_7_9", and all four tabs are visible.
            case R.id.info4_tv:
                if (selectGoodsInfoDialog != null) {
                    if (selectGoodsInfoDialog.isShowing()) {
                        type = 4;
                        String levelIdStr = mId1 + "_" + mId2 + "_" + mId3;
                        getGoodsInfo(levelIdStr);
                        selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView4.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                        selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                        selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                        selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // Tapping the popup's goods field starts the level-1 request and then shows the
            // dialog; the list fills in when the response arrives. Nothing happens if the dialog
            // is already showing.
            case R.id.goods_info_tv:
                if (selectGoodsInfoDialog != null) {
                    if (!selectGoodsInfoDialog.isShowing()) {
                        type = 1;
                        getGoodsInfo("");
                        selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                        selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.GONE);
                        selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                        selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                        selectGoodsInfoDialog.show();
                    }
                }
                break;
            // Loads the customer list; findAllInfo opens the dialog itself once rows arrive.
            case R.id.cername_tv:
                findAllInfo();
                break;

            // A tap on the popup's layout resets every stored filter and closes the popup without
            // reloading, so the list keeps showing the result of the last query.
            case R.id.linear:
                if (siftInfoPopupWindow != null) {
                    mId1 = null;
                    mId2 = null;
                    mId3 = null;
                    mId4 = null;
                    mName1 = "";
                    mName2 = "";
                    mName3 = "";
                    mName4 = "";
                    createTime = "";
                    createTimeEnd = "";
                    orderCode = "";
                    customerCorpId = null;
                    siftInfoPopupWindow.dismiss();
                }
                break;
            // Cancel resets both the stored filters and the text the popup shows, but keeps the
            // popup open and sends no query.
            case R.id.sift_cancel_button:
                if (siftInfoPopupWindow != null) {
                    mId1 = null;
                    mId2 = null;
                    mId3 = null;
                    mId4 = null;
                    mName1 = "";
                    mName2 = "";
                    mName3 = "";
                    mName4 = "";
                    createTime = "";
                    createTimeEnd = "";
                    orderCode = "";
                    customerCorpId = null;
                    siftInfoPopupWindow.orderCodeEditText.setText("");
                    siftInfoPopupWindow.orderHignTextView.setText("");
                    siftInfoPopupWindow.orderLowTextView.setText("");
                    siftInfoPopupWindow.goodsInfoTextView.setText("");
                    siftInfoPopupWindow.cerNameTextView.setText("");
                }
                break;
            // Commit sends page 1 with all stored filters, and closes the popup only after the
            // query is built.
            case R.id.sift_commit_button:
                if (siftInfoPopupWindow != null) {
                    pageNo = 1;
                    getRefreshData();
                    siftInfoPopupWindow.dismiss();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Customer rows from the last successful findAllInfo; the list dialog's item click reads from
     * it by position.
     */
    List<CustomerListResult.DataBean.RecordsBean> dataBeanList;

    /**
     * Reads the stored user id and session, where 0 and "default" mean missing, and posts a JSON
     * customer query on the io thread with the reply handled on the main thread. A non-empty
     * result opens the customer dialog; an empty one shows nothing, OTHERLOGIN is ignored, any
     * other code shows the server message, and network errors are only logged.
     */
    private void findAllInfo() {
        int id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String vsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");

        if (id != 0 && !vsid.equals("default")) {
            RequestBodyEntity.QueryList queryList = new RequestBodyEntity.QueryList();
            queryList.appUserId = id;
            queryList.appPhoneSid = vsid;
            queryList.pageNo = 1;
            // Page 1 with size 1000 fetches the customers in one request, so the dialog needs no
            // paging and shows at most 1000 rows.
            queryList.pageSize = 1000;
            final Gson gson = new Gson();
            String gsonStr = gson.toJson(queryList);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
            RetrofitUtil.getInstance().getRetrofitService().customerQueryList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CustomerListResult>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CustomerListResult customerListResult) {
                    ELog.e(TAG, "--customerQueryList--onNext----" + gson.toJson(customerListResult));
                    switch (customerListResult.code) {
                        case SUCCESSCODE:
                            if (customerListResult.data != null && customerListResult.data.records != null && customerListResult.data.records.size() > 0) {
                                dataBeanList = customerListResult.data.records;
                                if (widgetListViewDialog != null) {
                                    // The dialog is filled and shown only if it is not already
                                    // open, so a second quick tap does not reset a list the user
                                    // is looking at.
                                    if (!widgetListViewDialog.isShowing()) {
                                        widgetListViewDialog.titleTextView.setText("公司名称");
                                        setWidgetListViewDialog();
                                        widgetListViewDialog.show();
                                    }
                                }

                            }
                            break;
                        case OTHERLOGIN:
                            break;
                        default:
                            Toast.makeText(getActivity(), "" + customerListResult.message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ELog.e(TAG, "----onError----" + e);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // With no stored id or session, the login activity opens and no request is sent.
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
        }
    }

    /**
     * Builds a new adapter on the current dataBeanList each time the dialog opens. A tapped row
     * writes its name into the popup and its company id into customerCorpId, which takes effect at
     * the next commit.
     */
    private void setWidgetListViewDialog() {
        CustomerListPopupAdapter adapter = new CustomerListPopupAdapter(getActivity(), dataBeanList);
        widgetListViewDialog.listView.setAdapter(adapter);
        widgetListViewDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                siftInfoPopupWindow.cerNameTextView.setText(dataBeanList.get(position).name);
                customerCorpId = dataBeanList.get(position).sysCorpId;
                if (widgetListViewDialog != null) {
                    widgetListViewDialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for the rows of one goods level. The level sent is the current value of
     * type, so callers set type before calling, and levelIdStr is the path of ids chosen above
     * that level. A successful reply with rows refills the dialog; a successful reply with no rows
     * means the path has no deeper level, so the popup shows the chosen names and the dialog
     * closes.
     */
    private void getGoodsInfo(String levelIdStr) {
        int id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String vsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");

        if (id != 0 && !vsid.equals("default")) {
            RequestBodyEntity.GetProductSku getProductSku = new RequestBodyEntity.GetProductSku();
            getProductSku.appUserId = id;
            getProductSku.appPhoneSid = vsid;
            getProductSku.level = type;
            getProductSku.levelIdStr = levelIdStr;
            final Gson gson = new Gson();
            String gsonStr = gson.toJson(getProductSku);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
            RetrofitUtil.getInstance().getRetrofitService().getProductSku(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoodsInfoResult>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(GoodsInfoResult goodsInfoResult) {
                    ELog.e(TAG, "--getProductSku--onNext----" + gson.toJson(goodsInfoResult));
                    switch (goodsInfoResult.code) {
                        case SUCCESSCODE:
                            if (goodsInfoResult.data != null && goodsInfoResult.data.showList != null && goodsInfoResult.data.showList.size() > 0) {
                                // type takes the level the server reports, so onItemClick reads
                                // the next tap by the level actually shown.
                                type = goodsInfoResult.data.level;
                                notifyGoodsInfoAdapter(goodsInfoResult.data.showList);
                            } else {
                                // Shows the first three names joined with "/" and closes the
                                // dialog; names and ids stay as they were last set.
                                siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3);
                                if (selectGoodsInfoDialog != null) {
                                    selectGoodsInfoDialog.dismiss();
                                }
                            }
                            break;
                        case OTHERLOGIN:
                            break;
                        default:
                            Toast.makeText(getActivity(), "" + goodsInfoResult.message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ELog.e(TAG, "----onError----" + e);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Without a stored id or session, the login activity opens instead of the query.
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
        }
    }

    /**
     * Keeps the list for onItemClick and gives a new adapter the rows and the current level, with
     * this fragment as the item-click handler.
     */
    private void notifyGoodsInfoAdapter(List<GoodsInfoResult.DataBean.ShowListBean> list) {
        mGoodsInfoList = list;
        GoodsInfoListAdapter adapter = new GoodsInfoListAdapter(getActivity(), list, type);
        selectGoodsInfoDialog.listView.setAdapter(adapter);
        selectGoodsInfoDialog.listView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the tapped row by the current level. At each level the row's name is stored first. A
     * negative id means the path stops here: deeper ids are cleared, the joined names are shown,
     * and the dialog closes. Otherwise the id is stored, type moves one level down, the next level
     * is requested, and the tabs are shown and colored to match.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (getActivity() == null) {
            return;
        }
        String levelIdStr = null;
        switch (type) {
            case 1:
                mName1 = mGoodsInfoList.get(position).goodsName;
                // A negative goods id clears all four ids, so the query gets no goods filter while
                // the field still shows the chosen name.
                if (mGoodsInfoList.get(position).goodsId < 0) {
                    mId1 = null;mId2 = null;mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                }
                mId1 = mGoodsInfoList.get(position).goodsId;
                levelIdStr = "" + mId1;
                // type is set to 2 before getGoodsInfo because the request reads its level from
                // type.
                type = 2;
                getGoodsInfo(levelIdStr);
                selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                // The deeper ids are cleared after the request is sent. The request uses only
                // levelIdStr, so this order is harmless, and brand, spec and grade chosen under an
                // earlier goods id do not remain.
                mId2 = null;
                mId3 = null;
                mId4 = null;
                break;
            case 2:
                mName2 = mGoodsInfoList.get(position).brandName;
                // A negative brand id keeps the goods id, clears the deeper ids and shows
                // "goods/brand" as the path.
                if (mGoodsInfoList.get(position).brandId < 0) {
                    mId2 = null;mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                }
                type = 3;
                mId2 = mGoodsInfoList.get(position).brandId;
                // The path holds the goods and brand ids; with 5 and 7 it is "5_7".
                levelIdStr = mId1 + "_" + mId2;
                getGoodsInfo(levelIdStr);
                selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                mId3 = null;
                mId4 = null;
                break;
            case 3:
                mName3 = mGoodsInfoList.get(position).specName;
                // A negative spec id keeps goods and brand, clears spec and grade, and shows three
                // names.
                if (mGoodsInfoList.get(position).specId < 0) {
                    mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                }
                type = 4;
                mId3 = mGoodsInfoList.get(position).specId;
                // The grade is cleared when a new spec is chosen, so a grade from an earlier spec
                // is never sent.
                mId4 = null;
                levelIdStr = mId1 + "_" + mId2 + "_" + mId3;
                getGoodsInfo(levelIdStr);
                selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView4.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.VISIBLE);
                break;
            // Grade is the last level. A negative grade id leaves mId4 as case 3 left it, which is
            // null, so only the name is shown.
            case 4:
                mName4 = mGoodsInfoList.get(position).gradeName;
                if (mGoodsInfoList.get(position).gradeId < 0) {
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3 + "/" + mName4);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                }
                // A real grade id completes the four-level path; it is not sent until the next
                // query.
                mId4 = mGoodsInfoList.get(position).gradeId;
                siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3 + "/" + mName4);
                if (selectGoodsInfoDialog != null) {
                    selectGoodsInfoDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh resets every stored filter and reloads page 1, so a refresh always shows the
     * unfiltered first page. The popup's text is not cleared here; it is cleared the next time the
     * popup opens.
     */
    @Override
    public void onRefresh() {
        mId1 = null;
        mId2 = null;
        mId3 = null;
        mId4 = null;
        mName1 = "";
        mName2 = "";
        mName3 = "";
        mName4 = "";
        createTime = "";
        createTimeEnd = "";
        orderCode = "";
        customerCorpId = null;
        pageNo = 1;
        getRefreshData();
    }

    /**
     * Sends one order query for pageNo with the stored filters and a fixed state of 12, then
     * updates the list or the placeholder from the reply code. Page 1 replaces the list, while
     * later pages are added by notifyAdapter; any failure resets isRequest and steps pageNo back.
     */
    private void getRefreshData() {
        int id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String vsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");

        if (id != 0 && !vsid.equals("default")) {
            if (siftInfoPopupWindow != null) {
                if (siftInfoPopupWindow.isShowing()) {
                    // The order code is read from the popup only while the popup is showing. The
                    // commit button calls this before it dismisses the popup, so the typed code
                    // (or its absence, when the field is empty) makes it into the request.
                    if (!TextUtils.isEmpty(siftInfoPopupWindow.orderCodeEditText.getEditableText().toString())) {
                        orderCode = siftInfoPopupWindow.orderCodeEditText.getEditableText().toString().trim();
                    } else {
                        orderCode = "";
                    }
                }
            }
            // The refresh spinner shows for bottom-scroll pages too, and onNext or onError turns
            // it off.
            binding.recycler.swipeRefreshWidget.setRefreshing(true);
            isRequest = true;
            RequestBodyEntity.QueryMyOrderList queryMyOrderList = new RequestBodyEntity.QueryMyOrderList();
            queryMyOrderList.pageNo = pageNo;
            queryMyOrderList.pageSize = pageSize;
            queryMyOrderList.appUserId = id;
            queryMyOrderList.appPhoneSid = vsid;
            queryMyOrderList.state = 12;
            queryMyOrderList.createTime = createTime;
            queryMyOrderList.createTimeEnd = createTimeEnd;
            queryMyOrderList.goodsId = mId1;
            queryMyOrderList.brandId = mId2;
            queryMyOrderList.specId = mId3;
            queryMyOrderList.gradeId = mId4;
            queryMyOrderList.orderCode = orderCode;
            queryMyOrderList.customerCorpId = customerCorpId;
            final Gson gson = new Gson();
            String gsonStr = gson.toJson(queryMyOrderList);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
            RetrofitUtil.getInstance().getRetrofitService().queryMyOrderList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderListResult>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(OrderListResult orderListResult) {
                    // isRequest is cleared first, so the next page can be asked for even if the
                    // code below returns early; a page that did not come is asked again.
                    isRequest = false;
                    binding.recycler.swipeRefreshWidget.setRefreshing(false);
                    // For example, a page-3 request answered with a non-success code sets pageNo
                    // back to 2, so the next bottom scroll asks for page 3 again. A failed page 1
                    // stays at 1.
                    if (orderListResult.code != SUCCESSCODE && pageNo > 1) pageNo--;
                    ELog.e(TAG, "----onNext----" + gson.toJson(orderListResult));
                    switch (orderListResult.code) {
                        case SUCCESSCODE:
                            binding.loginButton.setVisibility(View.GONE);
                            binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                            binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                            binding.recycler.noResultRl.setVisibility(View.GONE);
                            // Only a non-empty page goes to notifyAdapter, which also decides
                            // whether scrolling may fetch more.
                            if (orderListResult.data != null && orderListResult.data.records != null && orderListResult.data.records.size() > 0) {
                                binding.recycler.noResultRl.setVisibility(View.GONE);
                                binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                notifyAdapter(orderListResult.data.records);
                            } else {
                                // An empty first page shows the no-data placeholder. An empty
                                // later page leaves the rows already shown, and pageNo keeps its
                                // increased value.
                                if (pageNo == 1) {
                                    binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                                    binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                                    binding.recycler.recyclerView.setVisibility(View.GONE);
                                }
                            }
                            break;
                        // OTHERLOGIN hides the list and shows the no-data image with the login
                        // button.
                        case OTHERLOGIN:
                            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                            binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_no_data));
                            binding.loginButton.setVisibility(View.VISIBLE);
                            binding.recycler.recyclerView.setVisibility(View.GONE);
                            break;
                        // SYSTEMERROR keeps the list frame and puts the error image in the
                        // placeholder.
                        case SYSTEMERROR:
                            binding.loginButton.setVisibility(View.GONE);
                            binding.recycler.commonFrame.setVisibility(View.VISIBLE);
                            binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                            binding.recycler.noResultRl.setVisibility(View.VISIBLE);
                            binding.recycler.resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_error));
                            break;
                        default:
                            Toast.makeText(getActivity(), "" + orderListResult.message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network error steps back the page as a failed code does; what is on screen
                    // does not change, apart from the spinner.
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
            // With no stored id or session, the login activity opens and no order query is sent.
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
        }
    }

    /**
     * On page 1 it replaces the rows and the adapter; on later pages it appends to mListData and
     * refreshes the existing adapter. A page that fills pageSize, or a multiple of it (for example
     * 10 rows), adds a scroll listener that loads the next page. A shorter page (for example 7
     * rows) removes every scroll listener, which ends paging until page 1 is loaded again.
     */
    private void notifyAdapter(List<OrderListResult.DataBean.RecordsBean> list) {
        if (pageNo == 1) {
            mListData = list;
            mAdapter = new GoodsListAdapter(getActivity(), mListData);
            binding.recycler.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            mListData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        if (list.size() > 0 && list.size() % pageSize == 0) {
            // Each full page adds one more listener without removing the earlier ones. When
            // several fire on the same idle event, the first sets isRequest inside getRefreshData
            // before the others run, so only one page is requested.
            binding.recycler.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    //是否滑到底部
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // canScrollVertically(1) is false when the list cannot scroll further
                        // down, that is, at the bottom.
                        if (!recyclerView.canScrollVertically(1)) {// 手指不能向上滑动了
                            if (!isRequest) {
                                pageNo++;
                                getRefreshData();
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            // Removes all scroll listeners on this RecyclerView, including those added for earlier
            // pages.
            binding.recycler.recyclerView.clearOnScrollListeners();
        }
    }

    /**
     * Opens the start-date picker if it is not already showing and sets a new listener each time.
     * A picked date D is stored as "D 00:00:00" and shown as D; the other callback only closes the
     * picker.
     */
    private void setStartTimeShow() {
        if (mStartTimeDialog != null) {
            if (!mStartTimeDialog.isShowing()) {
                mStartTimeDialog.show();
                mStartTimeDialog.setDateListener(new DateListener() {
                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int min, int second) {
                        createTime = date + " 00:00:00";
                        siftInfoPopupWindow.orderLowTextView.setText(date);
                        mStartTimeDialog.dismiss();
                    }

                    @Override
                    public void onReturnDate() {
                        mStartTimeDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Opens the end-date picker. With no start date, any date is taken as "D 23:59:59". Otherwise
     * DateUtil.compare1 receives the stored start (which includes " 00:00:00") and the plain
     * picked date; if it rejects them, the picker closes, a toast appears, and createTimeEnd keeps
     * its last value.
     */
    private void setEndTimeShow() {
        if (mEndTimeDialog != null) {
            if (!mEndTimeDialog.isShowing()) {
                mEndTimeDialog.show();
                mEndTimeDialog.setDateListener(new DateListener() {
                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int min, int second) {
                        if (TextUtils.isEmpty(createTime)) {
                            createTimeEnd = date + " 23:59:59";
                            siftInfoPopupWindow.orderHignTextView.setText(date);
                            mEndTimeDialog.dismiss();
                        } else {
                            if (DateUtil.compare1(createTime, date)) {
                                createTimeEnd = date + " 23:59:59";
                                siftInfoPopupWindow.orderHignTextView.setText(date);
                                mEndTimeDialog.dismiss();
                            } else {
                                mEndTimeDialog.dismiss();
                                Toast.makeText(getActivity(), "结束日期必须大于开始日期!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onReturnDate() {
                        // Closes the picker without changing createTimeEnd or the text shown.
                        mEndTimeDialog.dismiss();
                    }
                });
            }
        }
    }

}
