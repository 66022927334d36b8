/*
 * Runs the order screen: a toolbar, a pager of five order-list child fragments with a tab strip,
 * and a filter popup whose choices are posted on RxBus. Filter state lives in this fragment's
 * fields: date range, order code, goods ids and names for four levels, and a customer corp id. The
 * popup, the goods-level dialog, the customer list dialog and two date pickers all write those
 * fields through onClick, onItemClick and the date listeners. Goods picking steps through levels 1
 * to 4, and each request sends the current level plus the earlier ids joined by underscores. The
 * customer and goods requests read the user id and session from shared preferences and open the
 * login screen when either is missing.
 */
package com.melriza.cloudshop.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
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
import com.melriza.cloudshop.databinding.OrderFragmentBinding;
import com.melriza.cloudshop.entity.CustomerListResult;
import com.melriza.cloudshop.entity.GoodsInfoResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.fragment.order.OrderAllFragment;
import com.melriza.cloudshop.view.fragment.order.OrderOnGoingFragment;
import com.melriza.cloudshop.view.fragment.order.OrderSuccessFragment;
import com.melriza.cloudshop.view.fragment.order.OrderWaitExaminationFragment;
import com.melriza.cloudshop.view.fragment.order.OrderWaitSignFragment;
import com.melriza.cloudshop.view.widgets.SelectGoodsInfoDialog;
import com.melriza.cloudshop.view.widgets.SiftInfoPopupWindow;
import com.melriza.cloudshop.view.widgets.WidgetListViewDialog;
import com.melriza.cloudshop.viewmodel.OrderViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

/**
 * Acts as the click handler for every popup and dialog view wired in setPopupWindowInfo, and as
 * the item-click handler for the goods list, so one onClick switch and one onItemClick switch
 * drive the whole filter flow.
 */
public class OrderFragment extends BaseLazyMvvmFragment<OrderFragmentBinding, OrderViewModel> implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Log tag shared by both network observers' ELog calls.
     */
    private static final String TAG = "OrderFragment";

    /**
     * Filled in initData in tab order and read by the pager adapter, so it must be non-null before
     * the adapter is attached or getCount would throw.
     */
    List<Fragment> fragmentList = null;

    /**
     * Serves pages straight from fragmentList: position n returns the n-th fragment, and the page
     * count is the list size, which is five after initData.
     */
    private class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Tab titles, paired by index with the fragments added in initData; both lists must keep the
     * same order and length.
     */
    private String[] mTitles = {"全部", "待审", "待签", "进行中", "已完成"};

    /**
     * Built once in setPopupWindowInfo and then reused. onClick null-checks it, but onItemClick,
     * the goods response handler, the customer list click and the date listeners use it directly,
     * so they depend on it having been built.
     */
    SiftInfoPopupWindow siftInfoPopupWindow;
    /**
     * Goods picker with four level tabs and a list; its tab clicks and list clicks come back to
     * this fragment.
     */
    SelectGoodsInfoDialog selectGoodsInfoDialog;

    /**
     * Start-date picker, built in initLazyData; its listener is set again each time it is shown.
     */
    TimeSelectorDialog mStartTimeDialog;

    /**
     * End-date picker, built like the start picker; its choice is checked against createTime.
     */
    TimeSelectorDialog mEndTimeDialog;

    /**
     * 商品信息
     */
    public List<GoodsInfoResult.DataBean.ShowListBean> mGoodsInfoList;
    /**
     * Goods level currently listed, from 1 to 4. It is sent as the level in getGoodsInfo and
     * chooses which item fields onItemClick reads, so it must be set before each request.
     */
    private int type = 1;

    /**
     * Names picked at each goods level, joined with "/" for the popup text. A name that is still
     * null prints as "null" when concatenated.
     */
    private String mName1,mName2,mName3,mName4;
    /**
     * Ids picked at each level; null means not chosen or the walk ended above that level. They
     * form levelIdStr, where a null id would print as "null".
     */
    private Integer mId1,mId2,mId3,mId4;
    /**
     * Corp id of the customer picked from the customer list; null means no customer filter.
     */
    public Integer customerCorpId;


    // 查询条件
    public String createTime, createTimeEnd, orderCode;
    /**
     * Reused list dialog that shows customers; built in setPopupWindowInfo.
     */
    private WidgetListViewDialog widgetListViewDialog;
    /**
     * Last non-empty customer list received; the customer item-click listener indexes into it by
     * position.
     */
    List<CustomerListResult.DataBean.RecordsBean> dataBeanList;

    /**
     * Sets a white status bar with dark icons and a black navigation bar; fitsSystemWindows keeps
     * the layout below the status bar.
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
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.order_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Builds both date pickers, starting them at the current year and month, then builds the popup
     * and dialogs, and finally points the toolbar filter button at the reused popup.
     */
    @Override
    protected void initLazyData() {
        super.initLazyData();
        //初始化时间选择器
        mStartTimeDialog = new TimeSelectorDialog(getActivity());
        mStartTimeDialog.setIsShowtype(2);
        mStartTimeDialog.setCurrentDate(DateUtil.getCurrentYearMonth());
        mEndTimeDialog = new TimeSelectorDialog(getActivity());
        mEndTimeDialog.setIsShowtype(2);
        mEndTimeDialog.setCurrentDate(DateUtil.getCurrentYearMonth());

        // Must run before the click listener below, which reads siftInfoPopupWindow; with no
        // activity it leaves the popup null and the listener does nothing.
        setPopupWindowInfo();
        binding.toolbarInclude.rightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (siftInfoPopupWindow != null) {
                    // The same popup instance is reused, so its fields are cleared before each
                    // showing. The field values in this fragment are not reset here; the order
                    // code is read again from its field on commit.
                    siftInfoPopupWindow.orderCodeEditText.setText("");
                    siftInfoPopupWindow.orderHignTextView.setText("");
                    siftInfoPopupWindow.orderLowTextView.setText("");
                    siftInfoPopupWindow.goodsInfoTextView.setText("");
                    siftInfoPopupWindow.cerNameTextView.setText("");
                    // Shows the popup as a drop-down anchored under the toolbar filter button.
                    siftInfoPopupWindow.showAsDropDown(binding.toolbarInclude.rightShare);
                }
            }
        });
    }

    /**
     * Sets the toolbar title and builds the five-page order pager with its tab strip.
     */
    @Override
    public void initData() {
        super.initData();
        binding.toolbarInclude.toolbarTitle.setText("我的订单");
        // Shows a new SiftInfoPopupWindow, not the one configured in setPopupWindowInfo, so none
        // of this fragment's handlers are attached to it. The listener set in initLazyData
        // replaces this one once it runs.
        binding.toolbarInclude.rightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SiftInfoPopupWindow(getActivity()).showAsDropDown(binding.toolbarInclude.rightShare);
            }
        });

        // Insertion order sets tab order: all, then the four status lists, matching mTitles index
        // by index.
        fragmentList = new ArrayList<>();
        // 全部
        OrderAllFragment orderAllFragment = new OrderAllFragment();
        fragmentList.add(orderAllFragment);
        // 待审*
        OrderWaitExaminationFragment orderWaitExaminationFragment = new OrderWaitExaminationFragment();
        fragmentList.add(orderWaitExaminationFragment);
        // 待签*
        OrderWaitSignFragment orderWaitSignFragment= new OrderWaitSignFragment();
        fragmentList.add(orderWaitSignFragment);
        // 进行中*
        OrderOnGoingFragment orderOnGoingFragment = new OrderOnGoingFragment();
        fragmentList.add(orderOnGoingFragment);
        // 已完成*
        OrderSuccessFragment orderSuccessFragment = new OrderSuccessFragment();
        fragmentList.add(orderSuccessFragment);

        // Uses the child fragment manager so the pages are nested inside this fragment's
        // lifecycle.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager());
        binding.viewpager.setAdapter(fragmentPagerAdapter);
        // Opens on the first tab without a scroll animation.
        binding.viewpager.setCurrentItem(0, false);
        // Binds the tab strip to the pager; the strip takes its labels from mTitles, so its length
        // must match the page count.
        binding.stTitleLayout.setViewPager(binding.viewpager, mTitles);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Creates the popup, the goods dialog and the customer dialog, clears the popup fields and
     * routes their clicks to onClick. Returns early when the fragment has no activity, leaving all
     * three null.
     */
    private void setPopupWindowInfo() {
        if (null == getActivity()) return;
        siftInfoPopupWindow = new SiftInfoPopupWindow(getActivity());
        siftInfoPopupWindow.orderCodeEditText.setText("");
        siftInfoPopupWindow.orderHignTextView.setText("");
        siftInfoPopupWindow.orderLowTextView.setText("");
        siftInfoPopupWindow.goodsInfoTextView.setText("");
        siftInfoPopupWindow.cerNameTextView.setText("");

        // Every listener registered here points at this fragment, so onClick tells the sources
        // apart by view id.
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
     * Handles every filter click by view id and returns first when detached, because most branches
     * need the activity for resources or dialogs.
     */
    @Override
    public void onClick(View v) {
        if (null == getActivity()) return;
        switch (v.getId()) {
            // 商品信息
            case R.id.goods_info_tv :
                if(null != selectGoodsInfoDialog && !selectGoodsInfoDialog.isShowing()){
                    type = 1;
                    getGoodsInfo("");// 获取商品级别名称
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                    selectGoodsInfoDialog.show();
                }
                break;
            // While the dialog is open, tapping tab 1 goes back to the top level, the same as
            // opening it but without calling show.
            case R.id.info1_tv :
                if(null != selectGoodsInfoDialog && selectGoodsInfoDialog.isShowing()){
                    type = 1;
                    getGoodsInfo("");// 获取商品级别名称
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                }
                break;
            // Tab 2 lists the level-2 items under the chosen level-1 id; for example, mId1 = 7
            // sends "7".
            case R.id.info2_tv:
                if(null != selectGoodsInfoDialog && selectGoodsInfoDialog.isShowing()){
                    type = 2;
                    getGoodsInfo(mId1+"");
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                }
                break;
            // Tab 3 sends the first two ids joined with an underscore; for example, 7 and 12 give
            // "7_12".
            case R.id.info3_tv:
                if(null != selectGoodsInfoDialog && selectGoodsInfoDialog.isShowing()){
                    type = 3;
                    getGoodsInfo(mId1+"_"+mId2);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                }
                break;
            // Tab 4 sends three ids; for example, 7, 12 and 3 give "7_12_3". All four tabs stay
            // visible with tab 4 highlighted.
            case R.id.info4_tv:
                if(null != selectGoodsInfoDialog && selectGoodsInfoDialog.isShowing()){
                    type = 4;
                    getGoodsInfo(mId1+"_"+mId2+"_"+mId3);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView4.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.VISIBLE);
                }
                break;
            // 客户名称
            case R.id.cername_tv :
                findAllInfo();
                break;
            // Opens the start-date picker, which writes createTime.
            case R.id.order_low_tv:
                setStartTimeShow();
                break;
            // Opens the end-date picker, which writes createTimeEnd after checking it against
            // createTime.
            case R.id.order_hign_tv:
                setEndTimeShow();
                break;
            // 取消
            case R.id.sift_cancel_button:
                if(null != siftInfoPopupWindow){
                    mId1 = null ;mId2 = null ; mId3 = null; mId4 = null;
                    mName1 = "";mName2=""; mName3=""; mName4="";
                    createTime = "";createTimeEnd="";orderCode="";
                    customerCorpId = null;
                    siftInfoPopupWindow.orderCodeEditText.setText("");
                    siftInfoPopupWindow.orderHignTextView.setText("");
                    siftInfoPopupWindow.orderLowTextView.setText("");
                    siftInfoPopupWindow.goodsInfoTextView.setText("");
                    siftInfoPopupWindow.cerNameTextView.setText("");
                }
                break;
            // 开始筛选
            case R.id.sift_commit_button:
                // 发送筛选条件
                if(null != siftInfoPopupWindow){
                    // The emptiness check runs on the untrimmed text, so whitespace-only input
                    // stores an empty orderCode. An empty field drops the previous orderCode too.
                    if(!TextUtils.isEmpty(siftInfoPopupWindow.orderCodeEditText.getEditableText().toString())){
                        orderCode = siftInfoPopupWindow.orderCodeEditText.getEditableText().toString().trim();
                    } else {
                        orderCode = "";
                    }
                    RxBus.get().post(RxBusEvent.OrderSiftMainEvent.obtain(createTime, createTimeEnd, orderCode, mId1, mId2, mId4, mId3, customerCorpId));
                    siftInfoPopupWindow.dismiss();
                }
                break;
            // Tapping the popup's outer layout clears the stored filter values and closes it
            // without posting. The popup texts are cleared the next time the toolbar button shows
            // it.
            case R.id.linear : // 消失
                if(null != siftInfoPopupWindow){
                    mId1 = null ;mId2 = null ; mId3 = null; mId4 = null;
                    mName1 = "";mName2=""; mName3=""; mName4="";
                    createTime = "";createTimeEnd="";orderCode="";
                    customerCorpId = null;
                    siftInfoPopupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * 获取客户列表
     */
    private void findAllInfo() {
        // Login check: the defaults 0 and "default" mark a missing user id or session, and in that
        // case the login screen opens and no request is sent.
        int appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String appPhoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (appUserId == 0 || appPhoneSid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
            return;
        }
        RequestBodyEntity.QueryList queryList = new RequestBodyEntity.QueryList();
        queryList.appUserId = appUserId;
        queryList.appPhoneSid = appPhoneSid;
        // Asks for page 1 with 1000 rows, so a single request lists at most 1000 customers.
        queryList.pageNo = 1;
        queryList.pageSize = 1000;
        Gson gson = new Gson();
        String jsonString = gson.toJson(queryList);
        // The request body is the query object serialized by Gson and sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // The call runs on the io scheduler and delivers on the main thread, so onNext can touch
        // views and dialogs directly.
        RetrofitUtil.getInstance().getRetrofitService()
                .customerQueryList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CustomerListResult beanData) {
                        ELog.e(TAG, "--customerQueryList--onNext----" + gson.toJson(beanData));
                        switch (beanData.code) {
                            case SUCCESSCODE:
                                // With no records, nothing is shown and no message appears;
                                // dataBeanList keeps its earlier value.
                                if (null != beanData.data && null != beanData.data.records && beanData.data.records.size() > 0) {
                                    dataBeanList = beanData.data.records;
                                    // 显示客户列表
                                    if (null != widgetListViewDialog && !widgetListViewDialog.isShowing()) {
                                        widgetListViewDialog.titleTextView.setText("公司名称");
                                        setWidgetListViewDialog();
                                        widgetListViewDialog.show();
                                    }
                                }
                                break;
                            // A result coded OTHERLOGIN is ignored here.
                            case OTHERLOGIN:
                                break;
                            default:
                                // Any other code shows the server message in a toast;
                                // concatenating with "" turns a null message into the text "null".
                                Toast.makeText(getActivity(), "" + beanData.message, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors are only logged; the user sees nothing.
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 设置信息列表Dialog
     */
    private void setWidgetListViewDialog() {
        // Binds a new adapter over dataBeanList on every showing. A tap writes the customer's name
        // to the popup and keeps its sysCorpId as customerCorpId.
        widgetListViewDialog.listView.setAdapter(new CustomerListPopupAdapter(getActivity(), dataBeanList));
        widgetListViewDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                siftInfoPopupWindow.cerNameTextView.setText(dataBeanList.get(position).name);
                 customerCorpId = dataBeanList.get(position).sysCorpId;
                if (null != widgetListViewDialog) widgetListViewDialog.dismiss();
            }
        });
    }

    /**
     * 获取当前级别的商品信息
     */
    private void getGoodsInfo(String levelIdStr) {
        int appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String appPhoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (appUserId == 0 || appPhoneSid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(getActivity(), false);
            return;
        }
        RequestBodyEntity.GetProductSku getProductSku = new RequestBodyEntity.GetProductSku();
        getProductSku.appUserId = appUserId;
        getProductSku.appPhoneSid = appPhoneSid;
        getProductSku.level = type;
        getProductSku.levelIdStr = levelIdStr;

        Gson gson = new Gson();
        String jsonString = gson.toJson(getProductSku);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        RetrofitUtil.getInstance().getRetrofitService()
                .getProductSku(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsInfoResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GoodsInfoResult beanData) {
                        ELog.e(TAG, "--getProductSku--onNext----" + gson.toJson(beanData));
                        switch (beanData.code) {
                            case SUCCESSCODE:
                                // Success with items: the list replaces mGoodsInfoList and the
                                // dialog shows it at the current type.
                                if (null != beanData.data && null != beanData.data.showList && beanData.data.showList.size() > 0) {
                                    // 通知适配器更新数据
                                    notifyGoodsInfoAdapter(beanData.data.showList);
                                } else {
                                    // An empty list ends the walk at any level and writes the
                                    // first three names; for example, an empty level 4 after picks
                                    // A, B and C shows "A/B/C".
                                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1+"/"+mName2+"/"+mName3);
                                    if (null != selectGoodsInfoDialog) selectGoodsInfoDialog.dismiss();
                                }
                                break;
                            case OTHERLOGIN:
                                break;
                            default:
                                Toast.makeText(getActivity(), "" + beanData.message, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged and the dialog stays as it was.
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 刷新适配器
     * @param showListBeenlist
     */
    private void notifyGoodsInfoAdapter(List<GoodsInfoResult.DataBean.ShowListBean> showListBeenlist) {
        mGoodsInfoList = showListBeenlist;
        GoodsInfoListAdapter goodsInfoListAdapter = new GoodsInfoListAdapter(getActivity(), showListBeenlist, type);
        selectGoodsInfoDialog.listView.setAdapter(goodsInfoListAdapter);
        selectGoodsInfoDialog.listView.setOnItemClickListener(this);
        goodsInfoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null == getActivity()) return;
        switch (type){
            case 1:
                mName1 = mGoodsInfoList.get(position).goodsName;
                // A negative goodsId ends the selection at the first level: no goods id is kept,
                // and only the name is shown.
                if(mGoodsInfoList.get(position).goodsId < 0){
                    mId1 = null;mId2 = null;mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1);
                    if (null != selectGoodsInfoDialog) selectGoodsInfoDialog.dismiss();
                } else {
                    // Stores the level-1 id, moves to level 2 and requests it with that id alone;
                    // for example, goodsId 7 sends "7".
                    mId1 = mGoodsInfoList.get(position).goodsId;
                    String result = mId1+"";
                    type = 2;
                    getGoodsInfo(result);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                    // A new level-1 pick drops the deeper ids chosen under the previous one.
                    mId2 = null;mId3 = null;mId4 = null;
                }
                break;
            case 2:
                // Level 2 reads brandName and brandId; a negative brandId keeps only mId1 and
                // shows two names.
                mName2 = mGoodsInfoList.get(position).brandName;
                if(mGoodsInfoList.get(position).brandId < 0){
                    mId2 = null;mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1+"/"+mName2);
                    if (null != selectGoodsInfoDialog) selectGoodsInfoDialog.dismiss();
                } else {
                    type = 3;
                    mId2 = mGoodsInfoList.get(position).brandId;
                    // For example, mId1 = 7 and brandId 12 request level 3 with "7_12".
                    getGoodsInfo(mId1+"_"+mId2);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                    // A new second-level choice clears the deeper ids chosen under the
                    // previous brand.
                    mId3 = null;
                    mId4 = null;
                }
                break;
            case 3:
                // Level 3 reads specName and specId; a negative specId keeps mId1 and mId2 and
                // shows three names.
                mName3 = mGoodsInfoList.get(position).specName;
                if(mGoodsInfoList.get(position).specId < 0){
                    mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1+"/"+mName2+"/"+mName3);
                    if (null != selectGoodsInfoDialog) selectGoodsInfoDialog.dismiss();
                } else {
                    type = 4;
                    mId3 = mGoodsInfoList.get(position).specId;
                    mId4 = null;
                    // Moves to level 4 and clears mId4 first, so an earlier grade id does not
                    // survive a new spec pick.
                    getGoodsInfo(mId1+"_"+mId2+"_"+mId3);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView4.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // Level 4 reads gradeName and gradeId. It is the last level, so both branches show
                // all four names and close the dialog, but only a non-negative gradeId is stored
                // in mId4.
                mName4 = mGoodsInfoList.get(position).gradeName;
                if(mGoodsInfoList.get(position).gradeId < 0){
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1+"/"+mName2+"/"+mName3+"/"+mName4);
                    if (null != selectGoodsInfoDialog) selectGoodsInfoDialog.dismiss();
                } else {
                    mId4 = mGoodsInfoList.get(position).gradeId;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1+"/"+mName2+"/"+mName3+"/"+mName4);
                    if (null != selectGoodsInfoDialog) selectGoodsInfoDialog.dismiss();
                }
                break;
        }
    }


    /**
     * 设置开始时间选择器
     */
    private void setStartTimeShow() {
        if (null != mStartTimeDialog && !mStartTimeDialog.isShowing()) {
            mStartTimeDialog.show();
            mStartTimeDialog.setDateListener(new DateListener() {
                @Override
                public void onReturnDate(String date, int year, int month, int day, int hour, int min, int second) {
                    createTime =  date+" 00:00:00";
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

    /**
     * 设置结束时间选择器
     */
    private void setEndTimeShow() {
        if (null != mEndTimeDialog && !mEndTimeDialog.isShowing()) {
            mEndTimeDialog.show();
            mEndTimeDialog.setDateListener(new DateListener() {
                @Override
                public void onReturnDate(String date, int year, int month, int day, int hour, int min, int second) {
                    // With no start date set, any end date is accepted.
                    if(TextUtils.isEmpty(createTime)){
                        createTimeEnd = date+" 23:59:59";
                        siftInfoPopupWindow.orderHignTextView.setText(date);
                        mEndTimeDialog.dismiss();
                    } else {
                        // With a start date set, the end date is kept only when DateUtil.compare1
                        // returns true. Otherwise the picker closes, a toast appears and the
                        // previous createTimeEnd stays.
                        if(DateUtil.compare1(createTime,date)){//结束时间
                            createTimeEnd = date+" 23:59:59";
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
                    // Cancelling closes the picker and leaves createTimeEnd unchanged.
                    mEndTimeDialog.dismiss();
                }
            });
        }
    }

}
