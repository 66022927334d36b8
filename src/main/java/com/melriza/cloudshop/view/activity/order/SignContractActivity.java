/*
 * Activity for signing a contract order. initData fills the header from the intent extras and the
 * stored phone, then wires the get-code view and the commit button. Tapping the get-code view
 * sends a message request; when the server accepts it, sendCode disables the view for a 60-second
 * countdown. sign checks the typed code and the stored user id and session value, posts the
 * signing request, and on success broadcasts a refresh event over RxBus. Both requests run on the
 * io scheduler and report on the main thread, and the OTHERLOGIN result code sends the user to
 * login.
 */
package com.melriza.cloudshop.view.activity.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.databinding.SignContractActivityBinding;
import com.melriza.cloudshop.entity.BaseResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.order.SignContractViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

/**
 * 在线签订合同：显示订单，向登录用户的手机号发送验证码，凭验证码签署。
 */
public class SignContractActivity extends BaseMvvmActivity<SignContractActivityBinding, SignContractViewModel> implements View.OnClickListener {

    /**
     * Tag for every ELog call in this class.
     */
    private static final String TAG = "SignContractActivity";
    /**
     * 短信类型：合同签署（忘记密码用 2）。发送与签署校验用同一类型。
     */
    private static final int MSG_TYPE_SIGN = 3;

    /**
     * Set in initData from the intent extras; 0 when an extra is missing, and sent to the server
     * as it is.
     */
    private int orderId;
    private int contractOrderId;
    /**
     * The stored login phone; used both for the message request and in the signing body.
     */
    private String phone;

    @Override
    public void initParam() {
        // The base class's setup runs first; then the status bar is set to white with dark icons
        // and the navigation bar to black.
        super.initParam();
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        binding.toolbar.toolbarTitle.setText("签订合同");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getIntExtra returns 0 when the extra is absent, so both ids default to 0.
        orderId = getIntent().getIntExtra("order_id", 0);
        contractOrderId = getIntent().getIntExtra("contract_order_id", 0);
        String orderCode = getIntent().getStringExtra("order_code");
        double orderNumber = getIntent().getDoubleExtra("order_number", 0);
        // An empty string when no phone has been stored; the request is still sent with it.
        phone = RangerContext.getInstance().getSharedPreferences().getString("phone", "");

        binding.orderCodeTv.setText(orderCode);
        // A double is concatenated with its decimal part, so 12 becomes "12.0" before the unit
        // suffix.
        binding.numberTv.setText(orderNumber + "吨");
        binding.phoneTv.setText(phone);
        // getCodeTv uses the activity as its listener, which sendCode removes and later restores;
        // the commit button goes straight to sign.
        binding.getCodeTv.setOnClickListener(this);
        binding.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void getVerificationCode() {
        RequestBodyEntity.SendMessage entity = new RequestBodyEntity.SendMessage();
        entity.msgType = MSG_TYPE_SIGN;
        entity.phone = phone;
        // The order id travels with the message type, so the code the server sends is tied to this
        // order.
        entity.dataId = orderId;

        Gson gson = new Gson();
        // The entity is serialized by Gson and sent as a JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(entity));
        RetrofitUtil.getInstance().getRetrofitService()
                .sendMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResult value) {
                        switch (value.code) {
                            case SUCCESSCODE:
                                toast("发送成功！");
                                // The countdown starts only after the server accepts the request;
                                // on any other result the view stays clickable.
                                sendCode();
                                break;
                            case OTHERLOGIN:
                                RangerContext.getInstance().startToLoginActivity(SignContractActivity.this, false);
                                break;
                            default:
                                // Concatenating with an empty string turns the message into text
                                // for the toast, whatever it holds.
                                toast("" + value.message);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error is only logged: no toast appears and no countdown
                        // starts.
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 签署合同
     */
    private void sign() {
        // Surrounding whitespace is trimmed, so a code of only spaces counts as empty.
        String code = binding.codeEdit.getEditableText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码！");
            return;
        }
        // 0 and "default" mean the values were never stored; either one sends the user to login
        // instead of signing.
        int user_id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid",
                "default");
        if (user_id != 0 && !phoneVSid.equals("default")) {
            RequestBodyEntity.OrderSign entity = new RequestBodyEntity.OrderSign();
            entity.appUserId = user_id;
            entity.appPhoneSid = phoneVSid;
            // id carries the contract order id and orderId the order id; both come from the
            // intent.
            entity.id = contractOrderId;
            entity.orderId = orderId;
            entity.code = code;
            entity.phone = phone;

            final Gson gson = new Gson();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(entity));
            // 请求体含会话标识，不写入日志
            ELog.e(TAG, "--orderSign--");
            RetrofitUtil.getInstance().getRetrofitService()
                    .orderSign(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(BaseResult value) {
                            // Logs the whole server response as JSON.
                            ELog.e(TAG, "--orderSign--onNext----" + gson.toJson(value));
                            switch (value.code) {
                                case SUCCESSCODE:
                                    // 签署成功，刷新订单列表
                                    RxBus.get().post(RxBusEvent.OrderFlushMainEvent.obtain(true));
                                    // Runs only after the refresh event has been posted.
                                    finishAnimActivity();
                                    break;
                                case OTHERLOGIN:
                                    RangerContext.getInstance().startToLoginActivity(SignContractActivity.this, false);
                                    break;
                                default:
                                    toast("" + value.message);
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
            // Reached when the stored user id or session value is missing.
            RangerContext.getInstance().startToLoginActivity(SignContractActivity.this, false);
        }
    }

    /**
     * 60 秒内不能再次获取验证码，按钮显示剩余秒数。
     */
    private void sendCode() {
        // Removing the listener makes taps do nothing during the countdown.
        binding.getCodeTv.setOnClickListener(null);
        binding.getCodeTv.setBackgroundResource(R.drawable.back_blue_transparent_shape4);
        // 60 000 ms in total with a tick every 1000 ms.
        new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 45 800 ms left shows as 45.
                binding.getCodeTv.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // After the countdown the listener, label and background are restored, so a new
                // code can be requested.
                binding.getCodeTv.setOnClickListener(SignContractActivity.this);
                binding.getCodeTv.setText("获取验证码");
                binding.getCodeTv.setBackgroundResource(R.drawable.back_blue_shape4);
            }
        }.start();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Tells the base activity which layout to inflate into a SignContractActivityBinding.
        return R.layout.sign_contract_activity;
    }

    @Override
    public int initVariableId() {
        // The base activity uses this id to set the view model, which the binding's setVariable
        // accepts.
        return BR.viewModel;
    }

    /**
     * Only getCodeTv uses this listener.
     */
    @Override
    public void onClick(View v) {
        getVerificationCode();
    }
}
