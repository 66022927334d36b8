/*
 * Shows the sales order screen: a tab strip over five child order lists, plus a filter popup whose
 * choices are posted on the RxBus as one order-filter event. The filter state lives in fields of
 * this fragment: four category ids and names, order code, customer company id, and start and end
 * times. Click handlers, network callbacks and date listeners all write these fields, and the
 * commit button reads them. Customer and goods category choices come from two JSON POST requests
 * through RetrofitUtil, run on the io scheduler and handled on the main thread, each after
 * checking the stored user id and phone sid. Goods categories are picked as a four-level cascade,
 * where each pick fetches the next level using the ids chosen above it.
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
import com.melriza.cloudshop.databinding.SaleFragmentBinding;
import com.melriza.cloudshop.entity.CustomerListResult;
import com.melriza.cloudshop.entity.GoodsInfoResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.fragment.sales.order.SaleAllFragment;
import com.melriza.cloudshop.view.fragment.sales.order.SaleOnGoingFragment;
import com.melriza.cloudshop.view.fragment.sales.order.SaleSuccessFragment;
import com.melriza.cloudshop.view.fragment.sales.order.SaleWaitExaminationFragment;
import com.melriza.cloudshop.view.fragment.sales.order.SaleWaitSignFragment;
import com.melriza.cloudshop.view.widgets.SelectGoodsInfoDialog;
import com.melriza.cloudshop.view.widgets.SiftInfoPopupWindow;
import com.melriza.cloudshop.view.widgets.WidgetListViewDialog;
import com.melriza.cloudshop.viewmodel.SaleViewModel;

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
 * Implements both the view click listener and the list item listener, so one onClick switch serves
 * every popup and dialog control, and one onItemClick serves the goods category list.
 */
public class SaleFragment extends BaseLazyMvvmFragment<SaleFragmentBinding, SaleViewModel> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Date pickers for the filter's start and end dates. They are built in initLazyData, so they
     * are null before it runs, which setStartTimeShow and setEndTimeShow check before use.
     */
    TimeSelectorDialog mStartTimeDialog;
    TimeSelectorDialog mEndTimeDialog;
    private static final String TAG = "SaleFragment";
    /**
     * Child order lists in tab order; page i pairs with mTitles[i], because stTitleLayout matches
     * pager pages to titles by position.
     */
    List<Fragment> fragmentList = null;
    private String[] mTitles = {"全部", "待审", "待签", "进行中", "已完成"};

    /**
     * Chosen category id at each level, where null means no choice at that level. They also build
     * the id path of later requests, e.g. mId1=7 and mId2=12 give "7_12" for the level 3 fetch.
     */
    private Integer mId1, mId2, mId3, mId4;                 //四级类目Id
    private String mName1, mName2, mName3, mName4;          //四级类目Name
    /**
     * Filter values read at commit and sent in the event; the cancel button and the linear view
     * reset them to "" or null.
     */
    public String orderCode;                //订单编号
    public Integer customerCorpId;          //客户/卖方企业Id
    public String createTime;               //订单创建时间
    public String createTimeEnd;            //订单创建结束时间

    /**
     * 客户信息列表
     */
    List<CustomerListResult.DataBean.RecordsBean> dataBeanList;

    /**
     * 筛选信息
     */
    SiftInfoPopupWindow siftInfoPopupWindow;
    /**
     * Category picker with a header row of four level labels (goodsInfoTextView1 to 4) and a list;
     * one instance is reused for every pick.
     */
    SelectGoodsInfoDialog selectGoodsInfoDialog;
    /**
     * Level the goods dialog is on, 1 to 4. getGoodsInfo sends it as the request level and
     * onItemClick uses it to pick which id and name fields of a clicked row to read, so it must be
     * set before each request.
     */
    private int type = 1;                      //哪级商品信息
    /**
     * Dialog that lists customer companies for the customer field; filled by
     * setWidgetListViewDialog.
     */
    private WidgetListViewDialog widgetListViewDialog;              //公司名称
    /**
     * Rows currently shown in the goods dialog. onItemClick indexes it by the clicked position, so
     * it must be the list the current adapter was built from.
     */
    public List<GoodsInfoResult.DataBean.ShowListBean> mGoodsInfoList;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)     //状态栏颜色
                .statusBarDarkFont(true)                             //状态栏字体是深色
                .fitsSystemWindows(true)                             //解决状态栏和布局重叠问题
                .navigationBarColor(R.color.ranger_color_black)    //导航栏颜色
                .init();
    }

    /**
     * Builds both date dialogs opened on the current year and month, then the filter popup with
     * its listeners, then makes the toolbar button open that shared popup. A view holds one click
     * listener, so the one set here replaces any set earlier on the same button.
     */
    @Override
    protected void initLazyData() {
        super.initLazyData();
        mStartTimeDialog = new TimeSelectorDialog(getActivity());
        mStartTimeDialog.setIsShowtype(2);
        mStartTimeDialog.setCurrentDate(DateUtil.getCurrentYearMonth());
        mEndTimeDialog = new TimeSelectorDialog(getActivity());
        mEndTimeDialog.setIsShowtype(2);
        mEndTimeDialog.setCurrentDate(DateUtil.getCurrentYearMonth());

        // Must run before the listener below, since the listener only opens the popup when
        // setPopupWindowInfo has created it.
        setPopupWindowInfo();
        binding.toolbarInclude.rightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the shown text is cleared on each opening. Ids, names, dates and the
                // customer id keep their values, so committing without changes still sends the
                // earlier filter, less the order code, which commit reads from its field.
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
    }

    /**
     * Sets the toolbar title, a toolbar button listener, and the five-page order pager.
     */
    @Override
    public void initData() {
        super.initData();
        binding.toolbarInclude.toolbarTitle.setText("销售订单");
        // Opens a fresh SiftInfoPopupWindow that carries none of the listeners wired in
        // setPopupWindowInfo; if initLazyData sets its listener afterwards, that one replaces this
        // one.
        binding.toolbarInclude.rightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SiftInfoPopupWindow(getActivity()).showAsDropDown(binding.toolbarInclude.rightShare);
            }
        });

        // Filled before the adapter is set, so getCount already returns 5 when the pager first
        // asks.
        fragmentList = new ArrayList<>();
        fragmentList.add(new SaleAllFragment());
        fragmentList.add(new SaleWaitExaminationFragment());
        fragmentList.add(new SaleWaitSignFragment());
        fragmentList.add(new SaleOnGoingFragment());
        fragmentList.add(new SaleSuccessFragment());
        // getChildFragmentManager keeps the pages as children of this fragment, so their lifecycle
        // follows this fragment.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager());
        binding.viewpager.setAdapter(fragmentPagerAdapter);
        // Shows the first tab without the scroll animation.
        binding.viewpager.setCurrentItem(0, false);
        // Titles are matched to pages by index, so mTitles and fragmentList must keep the same
        // length and order.
        binding.stTitleLayout.setViewPager(binding.viewpager, mTitles);
    }


    /**
     * Serves pages straight from fragmentList, so adding or reordering a tab means changing both
     * the list and mTitles.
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
     * Removes this fragment from the RxBus so bus events are no longer delivered to it after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Creates the filter popup, the category dialog and the customer dialog, and routes their
     * clickable views to this fragment's onClick. With no activity it returns early and all three
     * stay null, which later handlers check before use.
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
        // Tapping the goods field opens the category picker through the goods_info_tv case.
        siftInfoPopupWindow.goodsInfoTextView.setOnClickListener(this);

        selectGoodsInfoDialog = new SelectGoodsInfoDialog(getActivity());
        // The four level labels let the user go back to a level; see the info1_tv to info4_tv
        // cases.
        selectGoodsInfoDialog.goodsInfoTextView1.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView2.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView3.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView4.setOnClickListener(this);

        siftInfoPopupWindow.orderLowTextView.setOnClickListener(this);
        siftInfoPopupWindow.orderHignTextView.setOnClickListener(this);
        siftInfoPopupWindow.cerNameTextView.setOnClickListener(this);
        siftInfoPopupWindow.cancelButton.setOnClickListener(this);
        siftInfoPopupWindow.commitButton.setOnClickListener(this);
        // The linear view clears the filter fields and closes the popup in onClick.
        siftInfoPopupWindow.linearLayout.setOnClickListener(this);
        //公司名称
        widgetListViewDialog = new WidgetListViewDialog(getActivity());
    }

    /**
     * Dispatches on view id for every control wired in setPopupWindowInfo. Nothing is done once
     * the fragment has no activity, since several cases need it for resources, toasts and dialogs.
     */
    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.order_low_tv:
                setStartTimeShow();
                break;
            case R.id.order_hign_tv:
                setEndTimeShow();
                break;
            // Cancel clears every filter field and shown text but keeps the popup open and posts
            // nothing; only commit sends an event.
            case R.id.sift_cancel_button:
                if (siftInfoPopupWindow != null) {
                    mId1 = null;mId2 = null;mId3 = null;mId4 = null;
                    mName1 = "";mName2 = "";mName3 = "";mName4 = "";
                    createTime = ""; createTimeEnd = ""; orderCode = "";customerCorpId = null;

                    siftInfoPopupWindow.orderCodeEditText.setText("");
                    siftInfoPopupWindow.orderHignTextView.setText("");
                    siftInfoPopupWindow.orderLowTextView.setText("");
                    siftInfoPopupWindow.goodsInfoTextView.setText("");
                    siftInfoPopupWindow.cerNameTextView.setText("");
                }

                break;
            // Sends the current filter in one RxBus event, then closes the popup; unset values go
            // as "" or null.
            case R.id.sift_commit_button:
                if (siftInfoPopupWindow != null) {
                    // An empty order code field drops the order code: orderCode becomes "".
                    if (!TextUtils.isEmpty(siftInfoPopupWindow.orderCodeEditText.getEditableText().toString())) {
                        // A field of only spaces passes the isEmpty check and becomes "" after
                        // trim, e.g. "  " gives "" and " SO12 " gives "SO12".
                        orderCode = siftInfoPopupWindow.orderCodeEditText.getEditableText().toString().trim();
                    } else {
                        orderCode = "";
                    }
                    RxBus.get().post(RxBusEvent.OrderSiftMainEvent.obtain
                            (createTime, createTimeEnd, orderCode, mId1, mId2, mId4, mId3, customerCorpId));
                    siftInfoPopupWindow.dismiss();
                }
                break;
            // Fetches the customer list; the customer dialog opens only when the request returns
            // at least one record.
            case R.id.cername_tv:
                findAllInfo();
                break;
            // Opens the picker at level 1 unless it is already showing, with labels 2 to 4 hidden.
            // Ids chosen earlier stay set until a level 1 row is picked.
            case R.id.goods_info_tv:
                if (selectGoodsInfoDialog != null && !selectGoodsInfoDialog.isShowing()) {
                    type = 1;
                    // type is set before the call because getGoodsInfo reads it as the request
                    // level.
                    getGoodsInfo("");
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                    selectGoodsInfoDialog.show();
                }
                break;
            // Going back to level 1 re-fetches the top list with an empty id path.
            case R.id.info1_tv:
                if (selectGoodsInfoDialog != null && selectGoodsInfoDialog.isShowing()) {
                    type = 1;
                    getGoodsInfo("");
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                }

                break;
            // Re-fetches level 2 under the chosen first level, e.g. mId1=7 sends "7"; labels past
            // level 2 are hidden.
            case R.id.info2_tv:
                if (selectGoodsInfoDialog != null && selectGoodsInfoDialog.isShowing()) {
                    type = 2;
                    getGoodsInfo("" + mId1);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                }
                break;
            // Re-fetches level 3 with the first two ids joined by "_", e.g. 7 and 12 give "7_12".
            case R.id.info3_tv:
                if (selectGoodsInfoDialog != null && selectGoodsInfoDialog.isShowing()) {
                    type = 3;
                    getGoodsInfo(mId1 + "_"+ mId2);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                }
                break;
            // Re-fetches level 4 with three ids, e.g. "7_12_30", and shows all four labels.
            case R.id.info4_tv:
                if (selectGoodsInfoDialog != null && selectGoodsInfoDialog.isShowing()) {
                    type = 4;
                    getGoodsInfo(mId1 + "_"+ mId2 + "_" + mId3);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView4.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.VISIBLE);
                }
                break;
            // Clears the same fields as cancel and closes the popup; the shown texts stay until
            // the next opening through the toolbar button clears them.
            case R.id.linear:
                if (siftInfoPopupWindow != null){
                    mId1 = null;mId2 = null;mId3 = null;mId4 = null;
                    mName1 = "";mName2 = "";mName3 = "";mName4 = "";
                    createTime = ""; createTimeEnd = ""; orderCode = "";customerCorpId = null;
                    siftInfoPopupWindow.dismiss();
                }
                break;
        }
    }


    /**
     * 获取客户列表
     */
    private void findAllInfo() {

        // Both stored values must be present: a user id of 0 or a phone sid left at the "default"
        // fallback sends the user to login, and no request is made.
        int appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String appPhoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (appUserId == 0 || appPhoneVsid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(getActivity(),false);
            return;
        }
        RequestBodyEntity.QueryList queryList = new RequestBodyEntity.QueryList();

        queryList.appUserId = appUserId;
        queryList.appPhoneSid = appPhoneVsid;
        // Asks for page 1 with up to 1000 customers; only this one page is ever requested.
        queryList.pageNo = 1;
        queryList.pageSize = 1000;

        Gson gson = new Gson();
        String jsonObj = gson.toJson(queryList);

        // The body is the Gson JSON of queryList, posted as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj);

        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the dialog and toast calls are made.
        RetrofitUtil.getInstance().getRetrofitService()
                .customerQueryList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerListResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(CustomerListResult customerListResult) {
                        ELog.e(TAG, "--customerQueryList--onNext----" + gson.toJson(customerListResult));
                        // Success with records fills and shows the dialog; OTHERLOGIN does nothing
                        // here; any other code shows the server message.
                        switch (customerListResult.code) {
                            case SUCCESSCODE:
                                // A success with no records opens nothing and keeps the previous
                                // dataBeanList.
                                if (customerListResult.data != null
                                        && customerListResult.data.records != null
                                        && customerListResult.data.records.size() > 0) {
                                    dataBeanList = customerListResult.data.records;
                                    // The dialog is filled and shown only when it is not already
                                    // open.
                                    if (widgetListViewDialog != null && !widgetListViewDialog.isShowing()) {
                                        widgetListViewDialog.titleTextView.setText("公司名称");
                                        setWidgetListViewDialog();
                                        widgetListViewDialog.show();
                                    }
                                }
                                break;
                            case OTHERLOGIN:
                                break;
                            default:
                                // Concatenating "" turns a null message into the text "null"
                                // instead of passing null to makeText.
                                Toast.makeText(getActivity(), customerListResult.message + "", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures are only logged, so the user sees no message.
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 公司列表
     */
    private void setWidgetListViewDialog(){
        // A new adapter on each call shows the current dataBeanList. The click listener reads the
        // same field, so a clicked position maps to the row shown.
        CustomerListPopupAdapter adapter = new CustomerListPopupAdapter(getActivity(), dataBeanList);
        widgetListViewDialog.listView.setAdapter(adapter);
        widgetListViewDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a customer sets both the shown name and customerCorpId, which commit
                // sends.
                siftInfoPopupWindow.cerNameTextView.setText(dataBeanList.get(position).name);
                customerCorpId =  dataBeanList.get(position).sysCorpId;
                if (widgetListViewDialog != null){
                    widgetListViewDialog.dismiss();
                }
            }
        });

    }

    /**
     * items 商品信息
     */
    private void getGoodsInfo(String levelIdStr) {

        // Same login check as findAllInfo: a missing user id or phone sid goes to login without a
        // request.
        int appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String appPhoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (appUserId == 0 || appPhoneVsid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(getActivity(),false);
            return;
        }
        // The level comes from the type field, not from the argument, so callers set type first;
        // levelIdStr is the caller's joined id path, "" at level 1.
        RequestBodyEntity.GetProductSku getProductSku = new RequestBodyEntity.GetProductSku();
        getProductSku.appUserId = appUserId;
        getProductSku.appPhoneSid = appPhoneVsid;
        getProductSku.level = type;  //类目级别,分：1,2,3,4级
        getProductSku.levelIdStr = levelIdStr;  //前面各级类目Id，以"_"拼接
        Gson gson = new Gson();
        String jsonObj = gson.toJson(getProductSku);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj);
        RetrofitUtil.getInstance().getRetrofitService()
                .getProductSku(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsInfoResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(GoodsInfoResult goodsInfoResult) {
                        ELog.e(TAG, "--getProductSku--onNext----" + gson.toJson(goodsInfoResult));
                        switch (goodsInfoResult.code) {
                            case SUCCESSCODE:
                                // A non-empty list becomes the dialog's rows; an empty one ends
                                // the cascade at the current level.
                                if (goodsInfoResult.data != null
                                        && goodsInfoResult.data.showList != null
                                        && goodsInfoResult.data.showList.size() > 0) {
                                    notifyGoodsInfoAdapter(goodsInfoResult.data.showList);
                                }else {
                                    // With no rows to show, the names picked so far become the
                                    // goods field's text and the dialog closes, e.g. mName1 "A",
                                    // mName2 "B" and mName3 "" give "A/B/".
                                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 +"/" + mName3);
                                    if (selectGoodsInfoDialog != null) {
                                        selectGoodsInfoDialog.dismiss();
                                    }
                                }
                                break;
                            case OTHERLOGIN:
                                break;
                            default:
                                // Concatenating "" keeps a null server message from reaching
                                // makeText as null.
                                Toast.makeText(getActivity(), goodsInfoResult.message + "", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the dialog stays on its previous rows.
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 通知适配器
     */
    private void notifyGoodsInfoAdapter(List<GoodsInfoResult.DataBean.ShowListBean> mGoodsInfoList) {
        // The field is replaced first so onItemClick reads the same rows the new adapter shows;
        // the adapter also gets type to match the level.
        this.mGoodsInfoList = mGoodsInfoList;
        GoodsInfoListAdapter selectDialogListAdapter = new GoodsInfoListAdapter(getActivity(), mGoodsInfoList, type);
        selectGoodsInfoDialog.listView.setAdapter(selectDialogListAdapter);
        selectGoodsInfoDialog.listView.setOnItemClickListener(this);
        selectDialogListAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a row in the goods dialog by type. A row with a negative id ends the pick at this
     * level and writes the path; any other row stores its id, moves type down one level and
     * fetches the next list. Level 4 ends the pick in both branches.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getActivity() == null) {
            return;
        }
        switch (type) {
            case 1:
                // Level 1 rows carry goodsName and goodsId; a negative id clears all four ids, so
                // no category goes with the filter, and shows only the name.
                mName1 = mGoodsInfoList.get(position).goodsName;
                if (mGoodsInfoList.get(position).goodsId < 0) {
                    mId1 = null;mId2 = null;mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                } else {
                    // E.g. goodsId 7 sets mId1=7 and type 2, then fetches with "7"; the header
                    // then highlights level 2.
                    mId1 = mGoodsInfoList.get(position).goodsId;
                    type = 2;
                    getGoodsInfo(mId1 +"");

                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);

                    // Picking a new first level drops the deeper ids chosen under an
                    // earlier path, so they are not sent with the new one.
                    mId2 = null;
                    mId3 = null;
                    mId4 = null;
                }
                break;
            case 2:
                // Level 2 rows carry brandName and brandId; a negative id keeps mId1 and ends with
                // the text "name1/name2".
                mName2 = mGoodsInfoList.get(position).brandName;
                if (mGoodsInfoList.get(position).brandId < 0) {
                    mId2 = null;mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                } else {
                    // E.g. mId1=7 and brandId 12 fetch level 3 with "7_12".
                    type = 3;
                    mId2 = mGoodsInfoList.get(position).brandId;
                    getGoodsInfo(mId1 + "_"+ mId2);

                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getActivity().getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);

                    // Picking a new brand drops the deeper ids chosen under the earlier brand.
                    mId3 = null;
                    mId4 = null;
                }
                break;
            case 3:
                // Level 3 rows carry specName and specId; a negative id keeps the first two ids
                // and shows three names.
                mName3 = mGoodsInfoList.get(position).specName;
                if (mGoodsInfoList.get(position).specId < 0) {
                    mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                } else {
                    // E.g. ids 7, 12 and specId 30 fetch level 4 with "7_12_30"; mId4 is cleared
                    // so a grade chosen earlier is not sent.
                    type = 4;
                    mId3 = mGoodsInfoList.get(position).specId;
                    mId4 = null;
                    getGoodsInfo(mId1 + "_"+ mId2 + "_" + mId3);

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
                // Level 4 rows carry gradeName and gradeId. Both branches show the four-name path
                // and close the dialog, and only a non-negative id sets mId4.
                mName4 = mGoodsInfoList.get(position).gradeName;
                if (mGoodsInfoList.get(position).gradeId < 0) {
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3 + "/" + mName4);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                } else {
                    mId4 = mGoodsInfoList.get(position).gradeId;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3 + "/" + mName4);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * 开始时间
     */
    private void setStartTimeShow() {

        // Opens only when not already showing; the listener is set again on each opening and
        // replaces the previous one.
        if (mStartTimeDialog != null && !mStartTimeDialog.isShowing()) {
            mStartTimeDialog.show();
            mStartTimeDialog.setDateListener(new DateListener() {
                @Override
                public void onReturnDate(String startDate, int year, int month, int day, int hour, int min, int second) {

                    // The start becomes the beginning of the chosen day, startDate + " 00:00:00",
                    // while the field shows only the date.
                    createTime = startDate + " 00:00:00";
                    siftInfoPopupWindow.orderLowTextView.setText(startDate);
                    mStartTimeDialog.dismiss();
                }

                @Override
                public void onReturnDate() {
                    // The no-argument callback closes the dialog and leaves the start time as it
                    // was.
                    mStartTimeDialog.dismiss();
                }
            });
        }
    }

    /**
     * 结束时间
     */
    private void setEndTimeShow() {

        // Opens only when not already showing, and sets a fresh listener each time, as for the
        // start date.
        if (mEndTimeDialog != null && !mEndTimeDialog.isShowing()) {
            mEndTimeDialog.show();
            mEndTimeDialog.setDateListener(new DateListener() {                @Override
            public void onReturnDate(String endDate, int year, int month, int day, int hour, int min, int second) {
                // With no start set, any end date is taken; the end becomes the last second of the
                // chosen day, endDate + " 23:59:59".
                if (TextUtils.isEmpty(createTime)) {
                    createTimeEnd = endDate + " 23:59:59";
                    siftInfoPopupWindow.orderHignTextView.setText(endDate);
                    mEndTimeDialog.dismiss();
                }else {
                    // Otherwise the end is kept only when DateUtil.compare1 returns true for the
                    // start time and the end date. If it returns false, the dialog closes, a toast
                    // asks for a later end date, and the previous createTimeEnd stays.
                    if (DateUtil.compare1(createTime,endDate)){
                        createTimeEnd = endDate + " 23:59:59";
                        siftInfoPopupWindow.orderHignTextView.setText(endDate);
                        mEndTimeDialog.dismiss();
                    }else {
                        mEndTimeDialog.dismiss();
                        Toast.makeText(getActivity(),"结束日期必须大于开始日期!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

                @Override
                public void onReturnDate() {
                    // The no-argument callback closes the dialog and leaves the end time as it
                    // was.
                    mEndTimeDialog.dismiss();
                }
            });
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // Names this screen's layout; data binding generates SaleFragmentBinding from
        // sale_fragment.
        return R.layout.sale_fragment;
    }

    @Override
    public int initVariableId() {
        // Gives the data binding variable id, BR.viewModel, declared in this layout.
        return BR.viewModel;
    }

}
