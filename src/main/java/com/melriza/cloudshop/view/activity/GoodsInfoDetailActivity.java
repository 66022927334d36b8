/*
 * Product-detail purchase screen: a product record arrives as a Parcelable extra and is passed to
 * the view model for display, and the user picks a sales manager and enters a quantity before
 * ordering. Picking a manager happens in two stages. Tapping the manager field requests the
 * manager list for this product, stores it in dataBeanList and opens a drop-down whose rows are
 * built in getChildView. Tapping a row stores that manager's userId in selectId. The buy button
 * checks selectId, the quantity text and the product's minimum quantity before buyGoods posts the
 * order. Both requests first read the stored user id and session id and go to login if either is
 * missing. The activity is registered with RxBus while it is alive and posts a refresh event after
 * a successful order.
 */
package com.melriza.cloudshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.britevo.widget.popupwindow.CommonPopupWindow;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.adapter.CommonStringPopupAdapter;
import com.melriza.cloudshop.databinding.GoodsInfoDetailActivityBinding;
import com.melriza.cloudshop.entity.BuyGoodsResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.entity.SaleGoodsListResult;
import com.melriza.cloudshop.entity.SaleManageListResult;
import com.melriza.cloudshop.utils.MoneyTextWatcher;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.GoodsInfoDetailViewModel;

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
 * 现货列表详情
 */
public class GoodsInfoDetailActivity extends BaseMvvmActivity<GoodsInfoDetailActivityBinding, GoodsInfoDetailViewModel> implements CommonPopupWindow.ViewInterface {

    private static final String TAG = "GoodsInfoDetailActivity";
    /**
     * The product passed in under "record_bean". Its id goes into both requests and its numMin
     * limits the quantity, so the screen relies on that extra being present.
     */
    SaleGoodsListResult.DataBean.RecordsBean recordsBean;
    /**
     * The manager list from the last successful query that returned at least one entry. An empty
     * or null result leaves the previous list in place. getChildView builds the drop-down rows
     * from it, so a row index maps straight to an entry here.
     */
    List<SaleManageListResult.DataBean> dataBeanList;

    @Override
    public void initParam() {
        super.initParam();
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black).init();
    }

    @Override
    public void initData() {
        super.initData();

        binding.toolbar.toolbarTitle.setText("商品信息");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (getIntent() != null) {
            // The same record is given to the view model so the bound layout can display it, while
            // this activity keeps its own reference for the requests.
            recordsBean = getIntent().getParcelableExtra("record_bean");
            viewModel.setRecordsBean(recordsBean);
        }

        binding.numberEdit.addTextChangedListener(new MoneyTextWatcher(binding.numberEdit));

        binding.managerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                querySaleManageList();
            }
        });

        binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectId keeps its int default of 0 until a drop-down row is tapped, so 0 means
                // no manager has been chosen yet.
                if (selectId == 0) {
                    Toast.makeText(getApplicationContext(), "请选择销售经理！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(binding.numberEdit.getEditableText().toString())) {
                    Toast.makeText(getApplicationContext(), "请填入购买数量！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text is parsed as a double. For example, with numMin 3, an entry of "2.5"
                // gives 2.5 < 3, and a toast quoting the minimum is shown instead of ordering.
                // When numMin is null, no minimum is enforced.
                double num = Double.valueOf(binding.numberEdit.getEditableText().toString());
                if (recordsBean.numMin != null && num < recordsBean.numMin) {
                    Toast.makeText(getApplicationContext(), "不能小于最小交易量" + recordsBean.numMin + "吨", Toast.LENGTH_SHORT).show();
                    return;
                }
                buyGoods(selectId, num);
            }
        });

        // The hasRegistered guard keeps a repeated initData from registering the same activity
        // twice. onDestroy undoes the registration.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void buyGoods(int selectId, double num) {
        // These are the values LoginActivity saves on a successful login. The fallbacks 0 and
        // "default" mean nothing is stored, and either one sends the user to login without a
        // request.
        int id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (id == 0 || phoneVsid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(getApplication(), 1);
            return;
        }
        RequestBodyEntity.BuyGoods buyGoods = new RequestBodyEntity.BuyGoods();
        // goodsPublishId identifies the product and ownerUserId identifies the chosen manager, so
        // an order ties the logged-in user, the product and one manager together.
        buyGoods.goodsPublishId = recordsBean.id;
        buyGoods.appUserId = id;
        buyGoods.appPhoneSid = phoneVsid;
        buyGoods.num = num;
        buyGoods.ownerUserId = selectId;
        Gson gson = new Gson();
        String route = gson.toJson(buyGoods);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                route);

        RetrofitUtil.getInstance().getRetrofitService().buyGoods(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BuyGoodsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BuyGoodsResult baseResult) {
                        // The whole response is logged as JSON under TAG, which helps when
                        // checking what the server returned for an order.
                        ELog.e(TAG, "----onNext----" + gson.toJson(baseResult));
                        switch (baseResult.code) {
                            case SUCCESSCODE:
                                Toast.makeText(getApplication(), "下单成功！", Toast.LENGTH_SHORT).show();
                                // On success, a MainFlushMainEvent built from 2 and true is posted
                                // to RxBus subscribers and MainActivity is opened. This screen
                                // itself is not finished here.
                                RxBus.get().post(RxBusEvent.MainFlushMainEvent.obtain(2, true));
                                Intent intent = new Intent(getApplication(), MainActivity.class);
                                startActivity(intent);
                                break;
                            case OTHERLOGIN:
                                // The other-login code starts RangerContext's login flow with
                                // false, the same handling as the manager query.
                                RangerContext.getInstance().startToLoginActivity(getApplication(), false);
                                break;
                            default:
                                Toast.makeText(getApplication(), "" + baseResult.message, Toast.LENGTH_SHORT).show();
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
    }


    /**
     * Asks the server for the sales managers of this product, using the stored login. The
     * drop-down opens only on a success code with a non-empty list. Other codes either redirect to
     * login or toast the server message, and failures are only logged.
     */
    private void querySaleManageList() {
        int id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (id == 0 || phoneVsid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(this, 1);
            return;
        }
        RequestBodyEntity.querySaleManageList querySaleManageList = new RequestBodyEntity.querySaleManageList();
        querySaleManageList.goodsPublishId = recordsBean.id;
        querySaleManageList.appUserId = id;
        querySaleManageList.appPhoneSid = phoneVsid;
        Gson gson = new Gson();
        String route = gson.toJson(querySaleManageList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                route);

        RetrofitUtil.getInstance().getRetrofitService().querySaleManageList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaleManageListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SaleManageListResult baseResult) {
                        ELog.e(TAG, "----onNext----" + gson.toJson(baseResult));
                        switch (baseResult.code) {
                            case SUCCESSCODE:
                                // An empty or null list on success shows nothing and keeps any
                                // earlier dataBeanList.
                                if (baseResult.data != null && baseResult.data.size() > 0) {
                                    dataBeanList = baseResult.data;
                                    showDownPop(binding.managerTv);
                                }
                                break;
                            case OTHERLOGIN:
                                RangerContext.getInstance().startToLoginActivity(getApplicationContext(), false);
                                break;
                            default:
                                Toast.makeText(getApplicationContext(), "" + baseResult.message, Toast.LENGTH_SHORT).show();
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
    }

    /**
     * The current drop-down. It is kept so that showDownPop can skip while one is showing and the
     * row click can close it.
     */
    private CommonPopupWindow popupWindow;

    private void showDownPop(View v) {
        // If a drop-down is already visible, a new one is not built. The query that called this
        // still stores its result in dataBeanList.
        if (popupWindow != null && popupWindow.isShowing()) return;
        // A fresh popup is built on each call. This activity is registered as its view callback,
        // so getChildView below fills the inflated list.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pay_popup_down100)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(v);
    }

    /**
     * The userId of the manager chosen in the drop-down. It is sent as ownerUserId, and 0 means
     * none has been chosen.
     */
    private int selectId;

    @Override
    public void getChildView(View view, int layoutResId) {
        ListView listView = view.findViewById(R.id.list_view);
        CommonStringPopupAdapter adapter = new CommonStringPopupAdapter(this, dataBeanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                binding.managerTv.setText(dataBeanList.get(i).userName);
                selectId = dataBeanList.get(i).userId;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.goods_info_detail_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
