/*
 * Runs the sales hall screen: a three-page pager of sales-hall fragments under a tab strip, plus a
 * filter popup opened from the toolbar's right button. The popup's goods field opens a dialog that
 * walks down up to four goods levels, and each level's list is fetched from the server using the
 * ids chosen so far. Two other fields share one list dialog, filled from a single enum request
 * with either settlement methods or hot areas. The chosen ids, names, price and quantity bounds
 * and company name live in activity fields shared by the click handlers and network callbacks, and
 * the commit button posts them as one RxBus event. The field type holds the goods level in
 * progress and must be set before getGoodsInfo runs, since both the request and the item-click
 * handler read it.
 */
package com.melriza.cloudshop.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.adapter.AreaTypeDialogAdapter;
import com.melriza.cloudshop.adapter.GoodsInfoListAdapter;
import com.melriza.cloudshop.adapter.SettlementTypeDialogAdapter;
import com.melriza.cloudshop.databinding.SalesHallActivityBinding;
import com.melriza.cloudshop.entity.EnumFindAllResult;
import com.melriza.cloudshop.entity.GoodsInfoResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.fragment.sales.SalesHallDataFragment;
import com.melriza.cloudshop.view.fragment.sales.SalesHallNumberFragment;
import com.melriza.cloudshop.view.fragment.sales.SalesHallPriceFragment;
import com.melriza.cloudshop.view.widgets.SelectGoodsInfoDialog;
import com.melriza.cloudshop.view.widgets.SiftSalesHallPopupWindow;
import com.melriza.cloudshop.view.widgets.WidgetListViewDialog;
import com.melriza.cloudshop.viewmodel.SalesHallViewModel;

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

public class SalesHallActivity extends BaseMvvmActivity<SalesHallActivityBinding, SalesHallViewModel> implements View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Holds the pager's fragments. FragmentPagerAdapter reads this list by position, so its order
     * must match mTitles.
     */
    List<Fragment> fragmentList = null;
    /**
     * Tab titles handed to the tab strip with the pager. There is one entry per fragment, in the
     * same order as fragmentList.
     */
    private String[] mTitles = {"日期", "价格", "数量"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.sales_hall_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The base class runs first, so binding is ready before the toolbar and pager below are
        // set up.
        super.initData();

        binding.toolbarInclude.toolbarTitle.setText("销售大厅");
        binding.toolbarInclude.leftImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_actionbar_back));
        binding.toolbarInclude.leftClick.setVisibility(View.VISIBLE);
        binding.toolbarInclude.leftClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This listener is replaced further down by the one set on the same view.
        binding.toolbarInclude.rightShare.setOnClickListener(new OnClick());

        fragmentList = new ArrayList<>();
        fragmentList.add(new SalesHallDataFragment());
        fragmentList.add(new SalesHallPriceFragment());
        fragmentList.add(new SalesHallNumberFragment());
        // 绑定适配器
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(fragmentPagerAdapter);
        binding.viewpager.setCurrentItem(0, false);
        // With three pages, a limit of 2 keeps both other pages alive from any page. A tab switch
        // therefore never rebuilds a fragment.
        binding.viewpager.setOffscreenPageLimit(2);
        // 设置TabLayout
        binding.stTitleLayout.setViewPager(binding.viewpager, mTitles);
        binding.viewpager.addOnPageChangeListener(this);
        // Builds the single popup and dialogs and wires their views to this activity's onClick. It
        // must run before the right-button listener below can find a non-null popup.
        setPopupWindowInfo();

        // Setting a listener again on rightShare replaces the one set earlier. Each tap blanks the
        // popup's text fields and reopens the shared popup. The filter values held in fields such
        // as priceMin are not reset here, so a commit with blank fields sends the earlier values
        // again.
        binding.toolbarInclude.rightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (siftInfoPopupWindow != null) {
                    siftInfoPopupWindow.priceHignEditText.setText("");
                    siftInfoPopupWindow.priceLowEditText.setText("");
                    siftInfoPopupWindow.numberHignEditText.setText("");
                    siftInfoPopupWindow.goodsInfoTextView.setText("");
                    siftInfoPopupWindow.numberLowEditText.setText("");
                    siftInfoPopupWindow.cerNameEditText.setText("");
                    siftInfoPopupWindow.settlementMethodTextView.setText("");
                    siftInfoPopupWindow.hotAreaTextView.setText("");
                    siftInfoPopupWindow.showAsDropDown(binding.toolbarInclude.rightShare);
                }
            }
        });

        // The check keeps a second initData call from registering twice. The matching unregister
        // is in onDestroy.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onPageSelected(int i) {
        // Reapplies the bar styling on every page change: white status bar, dark status text and a
        // black navigation bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)    //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Pager adapter that hands back the prebuilt fragments from fragmentList. Position 0 is the
     * date page and the count is the list size, three here.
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

    private class OnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Builds a fresh popup on each tap, without the listeners that setPopupWindowInfo
            // attaches.
            new SiftSalesHallPopupWindow(SalesHallActivity.this).showAsDropDown(binding.toolbarInclude.rightShare);
        }
    }

    private static final String TAG = "SalesHallActivity";

    // 商品信息当前选择层级（1-4）
    private int type = 1;
    // 1：结算方式，2：热门地区
    private int selectType = 1;

    /**
     * Creates the filter popup, the goods-level dialog and the shared list dialog once. Every
     * clickable view inside them routes to this activity's onClick, which tells them apart by view
     * id.
     */
    private void setPopupWindowInfo() {
        siftInfoPopupWindow = new SiftSalesHallPopupWindow(SalesHallActivity.this);
        siftInfoPopupWindow.goodsInfoTextView.setOnClickListener(this);
        selectGoodsInfoDialog = new SelectGoodsInfoDialog(SalesHallActivity.this);
        selectGoodsInfoDialog.goodsInfoTextView1.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView2.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView3.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView4.setOnClickListener(this);
        siftInfoPopupWindow.settlementMethodTextView.setOnClickListener(this);
        siftInfoPopupWindow.hotAreaTextView.setOnClickListener(this);
        siftInfoPopupWindow.cancelButton.setOnClickListener(this);
        siftInfoPopupWindow.commitButton.setOnClickListener(this);
        siftInfoPopupWindow.linearLayout.setOnClickListener(this);
        widgetListViewDialog = new WidgetListViewDialog(SalesHallActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. These ids come from the popup and the dialogs wired in
        // setPopupWindowInfo, since the activity implements the click listener itself.
        switch (v.getId()) {
            case R.id.sift_commit_button:
                if (siftInfoPopupWindow != null) {
                    // A blank field leaves the matching filter field at its earlier value rather
                    // than setting it to null. Text that does not parse as a number, such as a
                    // lone ".", leaves the popup open with a prompt.
                    try {
                        // Emptiness is checked before trimming. A field holding only spaces passes
                        // this test, then fails to parse and reaches the catch below.
                        if (!TextUtils.isEmpty(siftInfoPopupWindow.priceLowEditText.getEditableText().toString())) {
                            priceMin = Double.valueOf(siftInfoPopupWindow.priceLowEditText.getEditableText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(siftInfoPopupWindow.priceHignEditText.getEditableText().toString())) {
                            priceMax = Double.valueOf(siftInfoPopupWindow.priceHignEditText.getEditableText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(siftInfoPopupWindow.numberLowEditText.getEditableText().toString())) {
                            numMin = Double.valueOf(siftInfoPopupWindow.numberLowEditText.getEditableText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(siftInfoPopupWindow.numberHignEditText.getEditableText().toString())) {
                            numMax = Double.valueOf(siftInfoPopupWindow.numberHignEditText.getEditableText().toString().trim());
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(SalesHallActivity.this, "请输入正确的数值", Toast.LENGTH_SHORT).show();
                        // This break leaves the whole switch, so no event is posted and the popup
                        // stays open for correction.
                        break;
                    }
                    // Like the numbers, a blank company name keeps the previous value. That value
                    // starts as null and becomes "" only after a reset.
                    if (!TextUtils.isEmpty(siftInfoPopupWindow.cerNameEditText.getEditableText().toString())) {
                        companyName = siftInfoPopupWindow.cerNameEditText.getEditableText().toString().trim();
                    }
                    // Posts every held filter value at once. Fields never set or since reset are
                    // sent as null.
                    RxBus.get().post(RxBusEvent.SalesHallSiftMainEvent.obtain(mId1, mId2, mId4, mId3, priceMin, priceMax, numMin, numMax, companyName, saleArea, settlementType));

                    siftInfoPopupWindow.dismiss();
                }
                break;
            case R.id.sift_cancel_button:
                // Cancel resets every held filter value and blanks all popup fields, but leaves
                // the popup open.
                if (siftInfoPopupWindow != null) {
                    mId1 = null;
                    mId2 = null;
                    mId3 = null;
                    mId4 = null;
                    mName1 = "";
                    mName2 = "";
                    mName3 = "";
                    mName4 = "";
                    priceMax = null;
                    priceMin = null;
                    numMin = null;
                    numMax = null;
                    saleArea = null;
                    settlementType = null;
                    companyName = "";
                    siftInfoPopupWindow.priceHignEditText.setText("");
                    siftInfoPopupWindow.priceLowEditText.setText("");
                    siftInfoPopupWindow.numberHignEditText.setText("");
                    siftInfoPopupWindow.goodsInfoTextView.setText("");
                    siftInfoPopupWindow.numberLowEditText.setText("");
                    siftInfoPopupWindow.cerNameEditText.setText("");
                    siftInfoPopupWindow.settlementMethodTextView.setText("");
                    siftInfoPopupWindow.hotAreaTextView.setText("");
                }
                break;
            case R.id.linear:
                // The linear view resets the held values and closes the popup without blanking its
                // text. The next open from the toolbar blanks the text anyway.
                if (siftInfoPopupWindow != null) {
                    mId1 = null;
                    mId2 = null;
                    mId3 = null;
                    mId4 = null;
                    mName1 = "";
                    mName2 = "";
                    mName3 = "";
                    mName4 = "";
                    priceMax = null;
                    priceMin = null;
                    numMin = null;
                    numMax = null;
                    saleArea = null;
                    settlementType = null;
                    companyName = "";
                    siftInfoPopupWindow.dismiss();
                }
                break;
            case R.id.settlement_method_tv:
                // selectType is read when the enum response arrives, not when the request is sent.
                // It picks which list the shared dialog shows.
                selectType = 1;
                findAllInfo();
                break;
            case R.id.hot_area_tv:
                selectType = 2;
                findAllInfo();
                break;
            case R.id.goods_info_tv:
                // The goods dialog always starts at level 1 with an empty level id string. Only
                // the first header is shown, marked blue as the current level.
                if (selectGoodsInfoDialog != null) {
                    if (!selectGoodsInfoDialog.isShowing()) {
                        type = 1;
                        getGoodsInfo("");
                        selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                        selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.GONE);
                        selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                        selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                        selectGoodsInfoDialog.show();
                    }
                }
                break;
            case R.id.info1_tv:
                // Header 1 goes back to the top level and refetches the first list. The ids chosen
                // earlier stay until a new top-level pick clears them.
                if (selectGoodsInfoDialog != null) {
                    if (selectGoodsInfoDialog.isShowing()) {
                        type = 1;
                        getGoodsInfo("");
                        selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                        selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.GONE);
                        selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                        selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.info2_tv:
                if (selectGoodsInfoDialog != null) {
                    if (selectGoodsInfoDialog.isShowing()) {
                        type = 2;
                        // The level-2 list is keyed by the first id alone. For example, mId1 of 5
                        // gives "5".
                        getGoodsInfo("" + mId1);
                        selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                        selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                        selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                        selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.info3_tv:
                if (selectGoodsInfoDialog != null) {
                    if (selectGoodsInfoDialog.isShowing()) {
                        type = 3;
                        // The level-3 key joins the first two ids with "_". For example, 5 and 12
                        // give "5_12".
                        getGoodsInfo(mId1 + "_" + mId2);
                        selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                        selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                        selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                        selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.info4_tv:
                if (selectGoodsInfoDialog != null) {
                    if (selectGoodsInfoDialog.isShowing()) {
                        type = 4;
                        // The level-4 key joins three ids. For example, 5, 12 and 30 give
                        // "5_12_30".
                        getGoodsInfo(mId1 + "_" + mId2 + "_" + mId3);
                        selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getResources().getColor(R.color.ranger_color_black));
                        selectGoodsInfoDialog.goodsInfoTextView4.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                        selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                        selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                        selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the enum lists for the popup's two list fields and fills the shared list dialog with
     * the one named by selectType.
     */
    private void findAllInfo() {
        // A stored id of 0 or the "default" sid means no saved login. In that case no request is
        // made and the login screen opens instead.
        int elion_user_id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String elion_user_phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (elion_user_id != 0 && !elion_user_phoneVsid.equals("default")) {

            RequestBodyEntity.QueryList queryList = new RequestBodyEntity.QueryList();
            queryList.appUserId = elion_user_id;
            queryList.appPhoneSid = elion_user_phoneVsid;
            Gson gson = new Gson();
            String jsonStr = gson.toJson(queryList);

            // Both values go as a JSON body built by Gson from the query object.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

            // The call runs on the io scheduler and its results arrive on the main thread. That is
            // why onNext can touch views directly.
            RetrofitUtil.getInstance().getRetrofitService().enumFindAll(requestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EnumFindAllResult>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(EnumFindAllResult enumFindAllResult) {
                    ELog.e(TAG, "--customerQueryList--onNext----" + gson.toJson(enumFindAllResult));
                    // Only SUCCESSCODE updates the UI. OTHERLOGIN is ignored here, and any other
                    // code shows the server's message as a toast.
                    switch (enumFindAllResult.code) {
                        case SUCCESSCODE:
                            if (selectType == 1) {
                                // An empty or missing settlement list leaves the dialog closed,
                                // and the previous list stays in the field.
                                if (enumFindAllResult.data != null && enumFindAllResult.data.settlementType != null && enumFindAllResult.data.settlementType.size() > 0) {
                                    settlementDataBeanList = enumFindAllResult.data.settlementType;
                                    if (widgetListViewDialog != null) {
                                        // When the dialog is already open, the new list is stored
                                        // but the dialog keeps its current adapter and title.
                                        if (!widgetListViewDialog.isShowing()) {
                                            widgetListViewDialog.titleTextView.setText("结算方式");
                                            setSettlementWidgetListViewDialog();
                                            widgetListViewDialog.show();
                                        }
                                    }
                                }
                            } else if (selectType == 2) {
                                if (enumFindAllResult.data != null && enumFindAllResult.data.areaType != null && enumFindAllResult.data.areaType.size() > 0) {
                                    areaTypeDataBeanList = enumFindAllResult.data.areaType;
                                    if (widgetListViewDialog != null) {
                                        if (!widgetListViewDialog.isShowing()) {
                                            widgetListViewDialog.titleTextView.setText("热门地区");
                                            setAreaTypeWidgetListViewDialog();
                                            widgetListViewDialog.show();
                                        }
                                    }
                                }
                            }
                            break;
                        case OTHERLOGIN:
                            break;
                        default:
                            Toast.makeText(SalesHallActivity.this, "" + enumFindAllResult.message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network failures are only logged. The user sees no message and no dialog
                    // opens.
                    ELog.e(TAG, "----onError----" + e);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            RangerContext.getInstance().startToLoginActivity(this, false);
        }
    }


    private void setSettlementWidgetListViewDialog() {
        // A new adapter is built on each open. The item listener below reads
        // settlementDataBeanList, so position i indexes the same list the adapter shows.
        SettlementTypeDialogAdapter settlementTypeDialogAdapter = new SettlementTypeDialogAdapter(SalesHallActivity.this, settlementDataBeanList);
        widgetListViewDialog.listView.setAdapter(settlementTypeDialogAdapter);
        widgetListViewDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Shows the chosen entry's value in the popup and keeps its id for the next
                // commit.
                siftInfoPopupWindow.settlementMethodTextView.setText(settlementDataBeanList.get(i).value);
                settlementType = settlementDataBeanList.get(i).id;
                if (widgetListViewDialog != null) {
                    widgetListViewDialog.dismiss();
                }
            }
        });
    }

    /**
     * Hot-area entries from the latest successful enum response. The area item listener indexes
     * into this list by position.
     */
    List<EnumFindAllResult.DataBean.AreaTypeBean> areaTypeDataBeanList;

    /**
     * Settlement entries from the latest successful enum response. They are indexed the same way
     * by the settlement item listener.
     */
    List<EnumFindAllResult.DataBean.SettlementTypeBean> settlementDataBeanList;

    /**
     * One dialog is shared by settlement and hot-area choices. Each open swaps in the matching
     * adapter, title and item listener.
     */
    private WidgetListViewDialog widgetListViewDialog;

    private void setAreaTypeWidgetListViewDialog() {
        AreaTypeDialogAdapter areaTypeDialogAdapter = new AreaTypeDialogAdapter(SalesHallActivity.this, areaTypeDataBeanList);
        widgetListViewDialog.listView.setAdapter(areaTypeDialogAdapter);
        widgetListViewDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Shows the area's value in the popup and keeps its id as saleArea for the commit
                // event.
                siftInfoPopupWindow.hotAreaTextView.setText(areaTypeDataBeanList.get(i).value);
                saleArea = areaTypeDataBeanList.get(i).id;
                if (widgetListViewDialog != null) {
                    widgetListViewDialog.dismiss();
                }
            }
        });
    }

    /**
     * Requests the goods entries for the level in type, under the parent path given by levelId. An
     * empty levelId asks for the top level. The reply either fills the dialog with the next list
     * or, when empty, ends the walk.
     */
    private void getGoodsInfo(String levelId) {
        int elion_user_id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String elion_user_phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (elion_user_id != 0 && !elion_user_phoneVsid.equals("default")) {

            RequestBodyEntity.GetProductSku getProductSku = new RequestBodyEntity.GetProductSku();
            getProductSku.appUserId = elion_user_id;
            getProductSku.appPhoneSid = elion_user_phoneVsid;
            // The level is taken from the field, not from a parameter, so every caller sets type
            // before calling.
            getProductSku.level = type;
            getProductSku.levelIdStr = levelId;
            Gson gson = new Gson();
            String jsonStr = gson.toJson(getProductSku);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

            RetrofitUtil.getInstance().getRetrofitService().getProductSku(requestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoodsInfoResult>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(GoodsInfoResult goodsInfoResult) {
                    ELog.e(TAG, "--getProductSku--onNext----" + gson.toJson(goodsInfoResult));
                    switch (goodsInfoResult.code) {
                        case SUCCESSCODE:
                            // An empty showList means the chosen item has no deeper level. The
                            // label then joins the names of the levels above type. For example,
                            // "A", "B" and a spec name of "C" give "A/B/C", and the dialog closes.
                            if (goodsInfoResult.data != null && goodsInfoResult.data.showList != null && goodsInfoResult.data.showList.size() > 0) {
                                notifyGoodsInfoAdapter(goodsInfoResult.data.showList);
                            } else {
                                // Each part after the first is added only when the level reached
                                // is deep enough. For type 2 the label is mName1 alone.
                                siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + (type > 2 ? "/" + mName2 : "") + (type > 3 ? "/" + mName3 : ""));
                                if (selectGoodsInfoDialog != null) {
                                    selectGoodsInfoDialog.dismiss();
                                }
                            }
                            break;
                        case OTHERLOGIN:
                            break;
                        default:
                            Toast.makeText(SalesHallActivity.this, "" + goodsInfoResult.message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // As with the enum call, a failure is only logged and the dialog keeps
                    // whatever list it showed.
                    ELog.e(TAG, "----onError----" + e);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            RangerContext.getInstance().startToLoginActivity(this, false);
        }

    }

    /**
     * The list shown by the goods dialog. onItemClick reads the picked entry from it by position,
     * and each successful non-empty response replaces it.
     */
    public List<GoodsInfoResult.DataBean.ShowListBean> mGoodsInfoList;

    /**
     * Replaces the dialog's list. The adapter gets type so it can render the entries of the
     * current level.
     */
    private void notifyGoodsInfoAdapter(List<GoodsInfoResult.DataBean.ShowListBean> listBean) {
        mGoodsInfoList = listBean;
        GoodsInfoListAdapter goodsInfoListAdapter = new GoodsInfoListAdapter(SalesHallActivity.this, listBean, type);
        selectGoodsInfoDialog.listView.setAdapter(goodsInfoListAdapter);
        // The activity is the item listener, and onItemClick chooses its branch from type.
        selectGoodsInfoDialog.listView.setOnItemClickListener(this);
        goodsInfoListAdapter.notifyDataSetChanged();
    }

    SiftSalesHallPopupWindow siftInfoPopupWindow;

    SelectGoodsInfoDialog selectGoodsInfoDialog;

    /**
     * Ids picked at each goods level. A null id means that level was not chosen or was given up
     * for a whole-level entry.
     */
    private Integer mId1, mId2, mId3, mId4;

    /**
     * Ids from the enum lists. Each stays null until picked, and both reset handlers set it back
     * to null.
     */
    public Integer saleArea, settlementType;

    /**
     * Display names per goods level, joined with "/" to label the popup's goods field.
     */
    private String mName1, mName2, mName3, mName4;

    /**
     * Numeric bounds parsed from the popup. Each stays null until a non-blank field is committed.
     */
    public Double priceMin, numMin, priceMax, numMax;

    public String companyName;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The branch follows the level of the list on screen, since type is raised just before the
        // next list is requested.
        switch (type) {
            case 1:
                mName1 = mGoodsInfoList.get(i).goodsName;
                // A negative goodsId marks an entry that stops at this level. All ids are cleared,
                // the label is just its name, and the walk ends.
                if (mGoodsInfoList.get(i).goodsId < 0) {
                    mId1 = null;mId2 = null;mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                } else {
                    mId1 = mGoodsInfoList.get(i).goodsId;
                    String goodsId = mId1 + "";
                    // Advancing type comes before the request, because getGoodsInfo sends type as
                    // the level.
                    type = 2;
                    getGoodsInfo(goodsId);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);

                    // Picking a new first level clears the deeper ids so they don't carry over
                    // from an earlier path.
                    mId2 = null;
                    mId3 = null;
                    mId4 = null;
                }
                break;
            case 2:
                mName2 = mGoodsInfoList.get(i).brandName;
                // A negative brandId ends the walk at level 2. The first id is kept and the label
                // becomes first/second name.
                if (mGoodsInfoList.get(i).brandId < 0) {
                    mId2 = null;mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                } else {
                    type = 3;
                    mId2 = mGoodsInfoList.get(i).brandId;
                    // The next request is keyed by both ids, such as "5_12" for mId1 5 and brandId
                    // 12.
                    getGoodsInfo(mId1 + "_" + mId2);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);

                    // A new second level clears the ids below it.
                    mId3 = null;
                    mId4 = null;
                }
                break;
            case 3:
                mName3 = mGoodsInfoList.get(i).specName;
                // A negative specId ends at level 3. The two upper ids are kept and the deeper
                // ones cleared.
                if (mGoodsInfoList.get(i).specId < 0) {
                    mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                } else {
                    type = 4;
                    mId3 = mGoodsInfoList.get(i).specId;
                    // The grade id is cleared before the last level loads, so a grade left
                    // unchosen is never sent from an earlier path.
                    mId4 = null;
                    getGoodsInfo(mId1 + "_" + mId2 + "_" + mId3);
                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView4.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // Level 4 is the last. Both branches label the full path and close the dialog, and
                // only a non-negative gradeId is stored as mId4.
                mName4 = mGoodsInfoList.get(i).gradeName;
                if (mGoodsInfoList.get(i).gradeId < 0) {
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3 + "/" + mName4);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                } else {
                    mId4 = mGoodsInfoList.get(i).gradeId;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3 + "/" + mName4);
                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                }
                break;
        }
    }

}
