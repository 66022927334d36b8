/*
 * Shows one purchase record received in the intent under "info_detail" and lets the user quote a
 * unit price with a remark for it. initData sets up the toolbar, reads the record and fills the
 * views through setInfo. It also configures the price field, wires the commit button and registers
 * the activity with RxBus; onDestroy unregisters it. commit checks that the price is present and
 * at least 50, builds an OrderInfo from the stored user id and phone sid, and sends it as JSON
 * through savePurchaseOrder. On a success code the screen closes and a PurchaseFlushMainEvent is
 * posted.
 */
package com.melriza.cloudshop.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.databinding.PurchaseDetailActivityBinding;
import com.melriza.cloudshop.entity.PurchaseCommitResult;
import com.melriza.cloudshop.entity.PurchaseListResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.widgets.MoneyValueFilter;
import com.melriza.cloudshop.viewmodel.PurchaseDetailViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class PurchaseDetailActivity extends BaseMvvmActivity<PurchaseDetailActivityBinding, PurchaseDetailViewModel> {
    private final static String TAG = "PurchaseDetailActivity";
    /**
     * Record read from the launching intent in initData; setInfo and commit read its fields
     * without null checks, so the intent must carry it.
     */
    PurchaseListResult.DataBean.RecordsBean recordsBean;

    @Override
    public void initParam() {
        super.initParam();
        // White status bar with dark icons, content fitted below the system bars, and a black
        // navigation bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.purchase_detail_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //---initToolBar---
        binding.toolbar.toolbarTitle.setText("商品信息");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation only closes the screen; no refresh event is posted on this path.
                finish();
            }
        });
        // setInfo runs right after the record is read, so the views are filled while the screen is
        // being created.
        recordsBean = (PurchaseListResult.DataBean.RecordsBean) getIntent().getSerializableExtra("info_detail");
        setInfo();

        binding.priceEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Class-number with the decimal flag gives a numeric keyboard that allows a decimal point;
        // MoneyValueFilter, set to 2 digits, then filters what is typed.
        binding.priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.priceEdit.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
        binding.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // The check keeps the activity from being registered twice if initData runs again on the
        // same instance.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }

    /**
     * 提交采购单数据
     */
    private void commit() {
        String priceStr = binding.priceEdit.getEditableText().toString();
        if (TextUtils.isEmpty(priceStr)) {
            Toast.makeText(this, "请输入单价", Toast.LENGTH_SHORT).show();
            return;
        }
        // The threshold is inclusive: "49.99" is rejected with a toast, while "50" and "50.5"
        // pass.
        if (Double.parseDouble(binding.priceEdit.getEditableText().toString()) < 50) {
            Toast.makeText(this, "单价不能小于50元", Toast.LENGTH_SHORT).show();
            return;
        }
        // When nothing is stored, the user id falls back to 0 and the sid to "default", and these
        // values are sent as they are.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String token = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        RequestBodyEntity.OrderInfo orderInfo = new RequestBodyEntity.OrderInfo();
        orderInfo.appUserId = userId;
        orderInfo.appPhoneSid = token;
        orderInfo.id = recordsBean.id;
        // The field is parsed again here; the checks above make the value at least 50.
        orderInfo.price = Double.parseDouble(binding.priceEdit.getEditableText().toString());
        // The remark is optional and goes out as an empty string when nothing is typed.
        orderInfo.memo = binding.remarkEdit.getEditableText().toString();
        Gson gson = new Gson();

        String json = gson.toJson(orderInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ELog.e(TAG, "---id:" + orderInfo.id);
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // toast and finishAnimActivity can touch the UI.
        RetrofitUtil.getInstance().getRetrofitService().savePurchaseOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchaseCommitResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PurchaseCommitResult resultEntity) {
                        ELog.e(TAG, "----onNext----" + gson.toJson(resultEntity));

                        // Appending "" prints a null server message as the text "null" instead of
                        // failing; the screen stays open so the user can retry.
                        if (resultEntity.code != SUCCESSCODE) {
                            Toast.makeText(PurchaseDetailActivity.this, resultEntity.message + "", Toast.LENGTH_SHORT).show();
                        } else {
                            // On success the screen closes and PurchaseFlushMainEvent(true) is
                            // posted so that subscribers can refresh.
                            finishAnimActivity();
                            RxBus.get().post(RxBusEvent.PurchaseFlushMainEvent.obtain(true));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors are only logged; the user sees no message and
                        // the screen stays open.
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.PurchaseInfoMainEvent event) {
        ELog.e(TAG, "----onEventMainThread---");
    }


    @SuppressLint("SetTextI18n")
    private void setInfo() {
        // Each field below is set only when it has a value; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(recordsBean.corpName)) {
            binding.companyTv.setText(recordsBean.corpName);
        }

        // Goods, spec and brand are joined with " / ": "Pipe", "DN50", "X" gives "Pipe / DN50 /
        // X". If the goods name is empty but the spec is set, the line starts with " / ".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(recordsBean.goodsName)) {
            stringBuilder.append(recordsBean.goodsName);
        }
        if (!TextUtils.isEmpty(recordsBean.specName)) {
            stringBuilder.append(" / ");
            stringBuilder.append(recordsBean.specName);
        }
        if (!TextUtils.isEmpty(recordsBean.brandName)) {
            stringBuilder.append(" / ");
            stringBuilder.append(recordsBean.brandName);
        }

        binding.infoTv.setText(stringBuilder.toString());


        // Any non-zero price is shown followed by the yuan unit.
        if (recordsBean.price == null || recordsBean.price == 0) {
            //用"0"表示“面谈”
            binding.priceTv.setText("面谈");
        } else {
            binding.priceTv.setText(recordsBean.price + "元");
        }
        if (recordsBean.num != null) {
            // The quantity is shown followed by the ton unit, and only when it is not null.
            binding.numberTv.setText(recordsBean.num + "吨");
        }
        if (!TextUtils.isEmpty(recordsBean.settlementTypeStr)) {
            binding.settlementTv.setText(recordsBean.settlementTypeStr);
        }
        if (!TextUtils.isEmpty(recordsBean.deliveryDate)) {
            binding.dataTv.setText(recordsBean.deliveryDate);
        }
        if (!TextUtils.isEmpty(recordsBean.settlementCycle)) {
            binding.timeTv.setText(recordsBean.settlementCycle);
        }
        if (!TextUtils.isEmpty(recordsBean.connectMan)) {
            binding.contractTv.setText(recordsBean.connectMan);
        }
        if (!TextUtils.isEmpty(recordsBean.connectPhone)) {
            binding.phoneTv.setText(recordsBean.connectPhone);
        }
        if (!TextUtils.isEmpty(recordsBean.deliveryAddress)) {
            binding.addressTv.setText(recordsBean.deliveryAddress);
        }
        if (!TextUtils.isEmpty(recordsBean.address)) {
            binding.address2Tv.setText(recordsBean.address);
        }

    }
}
