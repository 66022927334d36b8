/*
 * Hosts a three-page pager of purchase list fragments and a filter popup whose choices are posted
 * as one RxBus event. The popup's goods field opens a dialog that walks down four levels. Each
 * level is fetched by getGoodsInfo using the current type and the ids chosen so far. onItemClick
 * stores each pick in mId1..mId4 and mName1..mName4 before it requests the next level. Settlement
 * and area choices come from one enumeration request in findAllInfo and appear in a shared list
 * dialog; both requests read the saved user id and phoneVsid and send the user to login when
 * either is missing.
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
import com.melriza.cloudshop.databinding.PurchaseHallActivityBinding;
import com.melriza.cloudshop.entity.EnumFindAllResult;
import com.melriza.cloudshop.entity.GoodsInfoResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.fragment.purchase.PurchaseHallDataFragment;
import com.melriza.cloudshop.view.fragment.purchase.PurchaseHallNumberFragment;
import com.melriza.cloudshop.view.fragment.purchase.PurchaseHallPriceFragment;
import com.melriza.cloudshop.view.widgets.SelectGoodsInfoDialog;
import com.melriza.cloudshop.view.widgets.SiftSalesHallPopupWindow;
import com.melriza.cloudshop.view.widgets.WidgetListViewDialog;
import com.melriza.cloudshop.viewmodel.PurchaseHallViewModel;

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

public class PurchaseHallActivity extends BaseMvvmActivity<PurchaseHallActivityBinding, PurchaseHallViewModel> implements View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Log tag for the ELog calls in both response observers.
     */
    private static final String TAG = "PurchaseHallActivity";

    /**
     * Pages served by FragmentPagerAdapter, filled in initData before the adapter is set, since
     * getItem and getCount read this list directly.
     */
    List<Fragment> fragmentList = null;

    /**
     * Tab titles handed to stTitleLayout; title i labels fragmentList page i, so both must keep
     * three entries in the same order.
     */
    private String[] mTitles = {"日期", "价格", "数量"};

    /**
     * Filter values posted on commit; null, or an empty companyName, is the reset state that
     * cancel and the outside tap restore.
     */
    public String companyName;

    /**
     * Set only from the settlement list dialog, to the id of the picked entry.
     */
    public Integer settlementType;

    /**
     * Set only from the area list dialog, to the id of the picked entry.
     */
    public Integer saleArea;

    /**
     * The four number bounds are parsed from the popup's edit texts on commit; a blank field
     * leaves the earlier value in place.
     */
    public Double priceMin;

    public Double priceMax;

    public Double numMin;

    public Double numMax;

    /**
     * Ids picked at goods levels 1 to 4; picking a row in onItemClick nulls every deeper id, so a
     * deeper id always belongs to the current chain of shallower ones.
     */
    private Integer mId1;

    private Integer mId2;

    private Integer mId3;

    private Integer mId4;

    /**
     * Display names for the same four levels, joined with "/" into the popup's goods text.
     */
    private String mName1;

    private String mName2;

    private String mName3;

    private String mName4;

    /**
     * Created once in setPopupWindowInfo and reused; notifyGoodsInfoAdapter swaps its list adapter
     * for each level's results.
     */
    SelectGoodsInfoDialog selectGoodsInfoDialog;

    /**
     * The filter popup that the toolbar button and every click handler work on, also created in
     * setPopupWindowInfo.
     */
    SiftSalesHallPopupWindow siftInfoPopupWindow;

    /**
     * Rows of the latest non-empty goods response; onItemClick indexes it with the clicked
     * position, so it must always match the adapter installed alongside it.
     */
    public List<GoodsInfoResult.DataBean.ShowListBean> mGoodsInfoList;

    /**
     * Last non-empty settlement entries from findAllInfo, read by the list dialog's item click
     * listener.
     */
    List<EnumFindAllResult.DataBean.SettlementTypeBean> settlementDataBeanList;

    /**
     * Last non-empty area entries from findAllInfo, read by the list dialog's item click listener.
     */
    List<EnumFindAllResult.DataBean.AreaTypeBean> areaTypeDataBeanList;

    /**
     * One list dialog shared by settlement and area choices; its title, adapter and item listener
     * are replaced each time it opens.
     */
    private WidgetListViewDialog widgetListViewDialog;

    /**
     * Goods level, 1 to 4, shown in the goods dialog. getGoodsInfo sends it as the level and the
     * adapter receives it. onItemClick reads it to decide which id and name a clicked row fills,
     * so it must be set before each request.
     */
    private int type = 1;

    /**
     * Which list findAllInfo's response opens: 1 for settlement types, 2 for area types.
     */
    private int selectType = 1;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.purchase_hall_activity;
    }

    /**
     * Sets up the toolbar, pager and filter popup, then registers with RxBus; the second
     * rightShare listener relies on setPopupWindowInfo having run.
     */
    @Override
    public void initData() {
        super.initData();

        binding.toolbarInclude.toolbarTitle.setText("原料采购");

        binding.toolbarInclude.leftImg.setImageDrawable(getResources().getDrawable(R.mipmap.ranger_actionbar_back));
        binding.toolbarInclude.leftClick.setVisibility(View.VISIBLE);
        binding.toolbarInclude.leftClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Shows a new popup that setPopupWindowInfo has not configured; the listener set on the
        // same view further down takes its place.
        binding.toolbarInclude.rightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SiftSalesHallPopupWindow siftSalesHallPopupWindow = new SiftSalesHallPopupWindow(PurchaseHallActivity.this);
                siftSalesHallPopupWindow.showAsDropDown(binding.toolbarInclude.rightShare);
            }
        });

        // Adding order fixes page order and must follow mTitles by index.
        fragmentList = new ArrayList<>();
        fragmentList.add(new PurchaseHallDataFragment());
        fragmentList.add(new PurchaseHallPriceFragment());
        fragmentList.add(new PurchaseHallNumberFragment());

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(fragmentPagerAdapter);
        // Starts on the first page without a scroll animation.
        binding.viewpager.setCurrentItem(0, false);
        // With three pages, a limit of 2 keeps every page attached whichever tab is current, so
        // fragments are not torn down when switching.
        binding.viewpager.setOffscreenPageLimit(2);
        // stTitleLayout takes the titles array directly, so its length has to match the page
        // count.
        binding.stTitleLayout.setViewPager(binding.viewpager, mTitles);
        // This activity's onPageSelected reapplies the system bar colours on every page change.
        binding.viewpager.addOnPageChangeListener(this);

        // Builds the popup and dialogs that all click handlers in this class work on.
        setPopupWindowInfo();

        // A view keeps only its last click listener, so this one replaces the listener above. It
        // blanks each field of the shared popup before dropping it down. The filter values held in
        // fields are not touched here.
        binding.toolbarInclude.rightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(siftInfoPopupWindow != null){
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

        //注册
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        RxBus.get().unregister(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Runs on every page selection, giving a white status bar, dark status text and a black
        // navigation bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)   //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持，会让状态栏颜色变得更深
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Returns the fragment instances already held in fragmentList instead of creating new ones;
     * its name hides the support class it extends, so the superclass is written out in full.
     */
    private class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position runs from 0 to 2, matching the three entries added in initData.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches every view wired to this activity in setPopupWindowInfo: the goods dialog
        // tabs, the popup's buttons and layout, and the two list fields.
        switch (view.getId()) {
            // Opens the goods dialog at level 1 only when it is closed; an empty level id string
            // asks for the top level, and tabs 2 to 4 stay hidden until a level 1 row is picked.
            case R.id.goods_info_tv: {
                if (selectGoodsInfoDialog != null && !selectGoodsInfoDialog.isShowing()) {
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

            // Tab 1 inside the open dialog reloads the top level; ids already chosen stay as they
            // are until a new row is picked.
            case R.id.info1_tv: {
                if (selectGoodsInfoDialog != null && selectGoodsInfoDialog.isShowing()) {
                    type = 1;
                    getGoodsInfo("");

                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_blue));

                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                }
            }
            break;

            // Tab 2 reloads level 2 for the chosen level 1 id; with mId1 = 7 the request carries
            // level 2 and level id string "7".
            case R.id.info2_tv: {
                if (selectGoodsInfoDialog != null && selectGoodsInfoDialog.isShowing()) {
                    type = 2;
                    getGoodsInfo(mId1 + "");

                    selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_black));
                    selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                    selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                    selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                    selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);
                }
            }
            break;

            // Level 3 needs both earlier ids joined with "_": mId1 = 7 and mId2 = 12 give "7_12".
            case R.id.info3_tv: {
                if (selectGoodsInfoDialog != null && selectGoodsInfoDialog.isShowing()) {
                    type = 3;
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

            // Level 4 joins three ids, for example "7_12_30"; all four tabs become visible and
            // only tab 4 is highlighted.
            case R.id.info4_tv: {
                if (selectGoodsInfoDialog != null && selectGoodsInfoDialog.isShowing()) {
                    type = 4;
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

            // A tap on the popup's linearLayout resets every filter value and closes the popup but
            // leaves its text fields as typed; the toolbar button blanks them when it reopens the
            // popup.
            case R.id.linear: {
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
            }
            break;

            // Cancel resets the same values as above and also blanks each field, but keeps the
            // popup open.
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

            // Commit parses the four number fields, takes the company name, posts one filter event
            // and closes the popup.
            case R.id.sift_commit_button:
                if (siftInfoPopupWindow != null) {

                    // Text such as "12a" throws NumberFormatException, and so do spaces only,
                    // since the emptiness test runs before trim. Values parsed earlier stay
                    // updated. The break leaves the switch, so no event is posted and the popup
                    // stays open.
                    try {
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
                        Toast.makeText(PurchaseHallActivity.this, "请输入正确的数值", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // A blank company field keeps the earlier companyName instead of clearing it.
                    if (!TextUtils.isEmpty(siftInfoPopupWindow.cerNameEditText.getEditableText().toString())) {
                        companyName = siftInfoPopupWindow.cerNameEditText.getEditableText().toString().trim();
                    }

                    // All current filter values go out in one event to whatever is registered with
                    // RxBus, ids left null included.
                    RxBus.get().post(RxBusEvent.SalesHallSiftMainEvent.obtain(mId1, mId2, mId4, mId3, priceMin,
                            priceMax, numMin, numMax, companyName, saleArea, settlementType));

                    siftInfoPopupWindow.dismiss();
                }
                break;

            // Both fields open the shared list dialog; selectType tells findAllInfo's response
            // which list to show.
            case R.id.settlement_method_tv:
                selectType = 1;
                findAllInfo();
                break;

            case R.id.hot_area_tv:
                selectType = 2;
                findAllInfo();
                break;

            default:
                break;
        }
    }

    /**
     * Fetches settlement and area enumerations in one request and shows the list that selectType
     * asks for. A user id of 0, or phoneVsid still at its "default" fallback, sends the user to
     * login instead of sending the request.
     */
    private void findAllInfo() {

        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");

        if (userId == 0 || phoneVsid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(this, false);
        } else {
            // The request body carries only the user id and phoneVsid, serialized to JSON by Gson.
            RequestBodyEntity.QueryList queryList = new RequestBodyEntity.QueryList();
            queryList.appUserId = userId;
            queryList.appPhoneSid = phoneVsid;
            Gson gson = new Gson();
            String jsonStr = gson.toJson(queryList);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
            // Network work runs on the io scheduler and the observer on the main thread, so onNext
            // can touch the dialog directly.
            RetrofitUtil.getInstance().getRetrofitService().enumFindAll(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EnumFindAllResult>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(EnumFindAllResult result) {
                            ELog.e(TAG, "--customerQueryList--onNext----" + gson.toJson(result));
                            switch (result.code) {
                                case OTHERLOGIN://不做处理
                                    break;
                                case SUCCESSCODE:
                                    if (selectType == 1) {
                                        // A missing or empty list opens nothing and leaves the
                                        // field as it was.
                                        if (result.data != null) {
                                            if (result.data.settlementType != null && result.data.settlementType.size() > 0) {
                                                settlementDataBeanList = result.data.settlementType;

                                                // Skipped when the dialog is already open, so a
                                                // second reply does not rebuild it while in use.
                                                if (widgetListViewDialog != null && !widgetListViewDialog.isShowing()) {
                                                    widgetListViewDialog.titleTextView.setText("结算方式");
                                                    setSettlementWidgetListViewDialog();
                                                    widgetListViewDialog.show();
                                                }
                                            }
                                        }
                                    } else if (selectType == 2) {
                                        if (result.data != null) {
                                            if (result.data.areaType != null && result.data.areaType.size() > 0) {
                                                areaTypeDataBeanList = result.data.areaType;

                                                if (widgetListViewDialog != null && !widgetListViewDialog.isShowing()) {
                                                    widgetListViewDialog.titleTextView.setText("热门地区");
                                                    setAreaTypeWidgetListViewDialog();
                                                    widgetListViewDialog.show();
                                                }
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    // Any other code shows the server message; a null message
                                    // appears as the text "null" because of the string
                                    // concatenation.
                                    Toast.makeText(PurchaseHallActivity.this, "" + result.message, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Failures are only logged; no dialog opens and no message is shown.
                            ELog.e(TAG, "----onError----" + throwable);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Binds the last settlement list to the shared dialog. A tap writes the entry's value into the
     * popup field and its id into settlementType, then closes the dialog.
     */
    private void setSettlementWidgetListViewDialog() {
        SettlementTypeDialogAdapter settlementTypeDialogAdapter = new SettlementTypeDialogAdapter(this, settlementDataBeanList);
        widgetListViewDialog.listView.setAdapter(settlementTypeDialogAdapter);
        widgetListViewDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                siftInfoPopupWindow.settlementMethodTextView.setText(settlementDataBeanList.get(i).value);
                settlementType = settlementDataBeanList.get(i).id;
                if (widgetListViewDialog != null) {
                    widgetListViewDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same binding for area entries, filling hotAreaTextView and saleArea.
     */
    private void setAreaTypeWidgetListViewDialog() {
        AreaTypeDialogAdapter areaTypeDialogAdapter = new AreaTypeDialogAdapter(this, areaTypeDataBeanList);
        widgetListViewDialog.listView.setAdapter(areaTypeDialogAdapter);
        widgetListViewDialog.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                siftInfoPopupWindow.hotAreaTextView.setText(areaTypeDataBeanList.get(i).value);
                saleArea = areaTypeDataBeanList.get(i).id;
                if (widgetListViewDialog != null) {
                    widgetListViewDialog.dismiss();
                }
            }
        });
    }

    /**
     * Creates the popup, goods dialog and list dialog once and routes their clicks to this
     * activity's onClick, so each id handled there has to be wired here.
     */
    private void setPopupWindowInfo() {
        siftInfoPopupWindow = new SiftSalesHallPopupWindow(this);

        // The area and settlement rows are hidden on this screen; their fields are still wired
        // below.
        siftInfoPopupWindow.hotAreaLinearLayout.setVisibility(View.GONE);
        siftInfoPopupWindow.settlementLinearLayout.setVisibility(View.GONE);

        siftInfoPopupWindow.goodsInfoTextView.setOnClickListener(this);

        selectGoodsInfoDialog = new SelectGoodsInfoDialog(this);
        selectGoodsInfoDialog.goodsInfoTextView1.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView2.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView3.setOnClickListener(this);
        selectGoodsInfoDialog.goodsInfoTextView4.setOnClickListener(this);

        siftInfoPopupWindow.settlementMethodTextView.setOnClickListener(this);
        siftInfoPopupWindow.hotAreaTextView.setOnClickListener(this);

        siftInfoPopupWindow.cancelButton.setOnClickListener(this);
        siftInfoPopupWindow.commitButton.setOnClickListener(this);
        siftInfoPopupWindow.linearLayout.setOnClickListener(this);

        widgetListViewDialog = new WidgetListViewDialog(this);
    }

    /**
     * Requests one goods level, with type as the level and levelIdStr as the "_"-joined ids above
     * it, empty for level 1. A non-empty result fills the dialog list. An empty one ends the walk:
     * the names chosen so far become the popup's goods text and the dialog closes.
     */
    private void getGoodsInfo(String levelIdStr) {

        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");

        if (userId == 0 || phoneVsid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(this, false);
        } else {
            RequestBodyEntity.GetProductSku getProductSku = new RequestBodyEntity.GetProductSku();
            getProductSku.appUserId = userId;
            getProductSku.appPhoneSid = phoneVsid;
            // type must already hold the level being asked for; every caller sets it just before
            // calling.
            getProductSku.level = type;
            getProductSku.levelIdStr = levelIdStr;

            Gson gson = new Gson();
            String jsonStr = gson.toJson(getProductSku);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
            RetrofitUtil.getInstance().getRetrofitService().getProductSku(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GoodsInfoResult>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(GoodsInfoResult result) {
                            ELog.e(TAG, "--getProductSku--onNext----" + gson.toJson(result));
                            switch (result.code) {
                                case OTHERLOGIN://不做处理
                                    break;
                                case SUCCESSCODE:
                                    if (result.data != null && result.data.showList != null && result.data.showList.size() > 0) {
                                        notifyGoodsInfoAdapter(result.data.showList);
                                    } else {
                                        // The label grows with the level asked for: with names "A"
                                        // and "B", type 3 gives "A/B", type 4 adds "/" and mName3,
                                        // and types 1 and 2 give only "A".
                                        siftInfoPopupWindow.goodsInfoTextView.setText("" + mName1 + (type > 2 ? "/" + mName2 : "") + (type > 3 ? "/" + mName3 : ""));
                                        if (selectGoodsInfoDialog != null) {
                                            selectGoodsInfoDialog.dismiss();
                                        }
                                    }
                                    break;
                                default:
                                    Toast.makeText(PurchaseHallActivity.this, "" + result.message, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ELog.e(TAG, "----onError----" + throwable);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Keeps the rows for onItemClick and installs a new adapter built with the current type, so
     * rows render for the level just requested; clicks go to this activity's onItemClick.
     */
    private void notifyGoodsInfoAdapter(List<GoodsInfoResult.DataBean.ShowListBean> showList) {
        mGoodsInfoList = showList;

        GoodsInfoListAdapter goodsInfoListAdapter = new GoodsInfoListAdapter(this, showList, type);
        selectGoodsInfoDialog.listView.setAdapter(goodsInfoListAdapter);
        selectGoodsInfoDialog.listView.setOnItemClickListener(this);
        goodsInfoListAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a row picked in the goods dialog at level type. A negative id ends the walk there:
     * the joined names fill the popup field and the dialog closes. Otherwise the id is stored,
     * type moves one level down, the next level is requested and the tabs are recoloured; level 4
     * always finishes.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (type) {
            case 1:
                // Level 1 reads goodsName and goodsId; levels 2, 3 and 4 read the brand, spec and
                // grade fields of the same row type.
                mName1 = mGoodsInfoList.get(i).goodsName;

                // A negative goodsId clears all four ids, so the posted event carries no goods
                // ids, and the label shows only mName1.
                if (mGoodsInfoList.get(i).goodsId < 0) {
                    mId1 = null;mId2 = null;mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1);

                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                }

                // Picking a new first level makes any deeper ids from an earlier
                // pick stale, so they are cleared below once the next level is requested.
                mId1 = mGoodsInfoList.get(i).goodsId;
                // type is raised before getGoodsInfo because the request sends it as the level;
                // for goodsId 7 this asks for level 2 with "7".
                type = 2;
                getGoodsInfo(mId1 + "");

                selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.GONE);
                selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);

                mId2 = null;
                mId3 = null;
                mId4 = null;
                break;

            case 2:
                mName2 = mGoodsInfoList.get(i).brandName;

                // A negative brandId keeps mId1, clears the rest and labels "mName1/mName2".
                if (mGoodsInfoList.get(i).brandId < 0) {
                    mId2 = null;mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2);

                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                }

                // type and mId2 must both be set before getGoodsInfo reads them.
                type = 3;
                mId2 = mGoodsInfoList.get(i).brandId;
                getGoodsInfo(mId1 + "_" + mId2);

                selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.GONE);

                mId3 = null;
                mId4 = null;
                break;

            case 3:
                mName3 = mGoodsInfoList.get(i).specName;

                // A negative specId keeps the first two ids and clears the last two.
                if (mGoodsInfoList.get(i).specId < 0) {
                    mId3 = null;mId4 = null;
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3);

                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                }

                type = 4;
                mId3 = mGoodsInfoList.get(i).specId;
                // Cleared before the level 4 request so a grade from an earlier walk is not posted
                // with the new chain.
                mId4 = null;
                getGoodsInfo(mId1 + "_" + mId2 + "_" + mId3);

                selectGoodsInfoDialog.goodsInfoTextView1.setTextColor(getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView2.setTextColor(getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView3.setTextColor(getResources().getColor(R.color.ranger_color_black));
                selectGoodsInfoDialog.goodsInfoTextView4.setTextColor(getResources().getColor(R.color.ranger_color_blue));
                selectGoodsInfoDialog.goodsInfoTextView2.setVisibility(View.VISIBLE);
                selectGoodsInfoDialog.goodsInfoTextView3.setVisibility(View.VISIBLE);
                selectGoodsInfoDialog.goodsInfoTextView4.setVisibility(View.VISIBLE);
                break;

            case 4:
                mName4 = mGoodsInfoList.get(i).gradeName;

                // A negative gradeId leaves mId4 as it was, which a level 3 pick has already set
                // to null, and closes with the four-part name.
                if (mGoodsInfoList.get(i).gradeId < 0) {
                    siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3 + "/" + mName4);

                    if (selectGoodsInfoDialog != null) {
                        selectGoodsInfoDialog.dismiss();
                    }
                    return;
                }

                // A real grade completes the chain: all four ids are set and the label joins four
                // names, for example "A/B/C/D".
                mId4 = mGoodsInfoList.get(i).gradeId;
                siftInfoPopupWindow.goodsInfoTextView.setText(mName1 + "/" + mName2 + "/" + mName3 + "/" + mName4);
                if (selectGoodsInfoDialog != null) {
                    selectGoodsInfoDialog.dismiss();
                }

                break;
        }
    }
}
