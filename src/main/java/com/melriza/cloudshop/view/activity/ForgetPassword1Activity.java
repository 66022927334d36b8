/*
 * Runs the first step of a password reset: the user enters a phone number, asks for an SMS code,
 * types the code and submits both for checking. A TextWatcher on the phone field sets
 * ifSendClickable from a phone-number check and posts Handler messages that restyle the code
 * button. onClick sends the code request only while that flag is true. A confirmed send starts a
 * 60-second countdown that detaches the button's listener and shows the seconds left, then
 * reattaches it. A successful check opens ForgetPassword2Activity with the phone and code and
 * closes this screen.
 */
package com.melriza.cloudshop.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.britevo.utils.RangerUtils;
import com.britevo.widget.LoadingDialog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.databinding.ForgetPassword1ActivityBinding;
import com.melriza.cloudshop.entity.BaseResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.ForgetPassword1ViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

/**
 * 忘记密码 步骤1
 */
public class ForgetPassword1Activity extends BaseMvvmActivity<ForgetPassword1ActivityBinding, ForgetPassword1ViewModel> implements Handler.Callback, View.OnClickListener {

    /**
     * True only while the phone field holds text that RangerUtils.isPhoneNum accepts. onClick
     * refuses to request a code otherwise.
     */
    private boolean ifSendClickable = false;

    /**
     * Handler message ids. CLICK sets the button's label and active background; UNCLICK only swaps
     * in the transparent background.
     */
    private static final int SEND_CODE_CLICK = 0x01;
    private static final int SEND_CODE_UNCLICK = 0x02;
    private static final String TAG = "ForgetPassword1Activity";

    /**
     * Bound to the looper of the thread that calls initData, with this activity as its Callback.
     */
    private Handler mHandler;
    /**
     * Shown while the code check is pending. getVerificationCode never shows it, but its
     * onComplete still dismisses it.
     */
    private LoadingDialog mDialog;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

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
        binding.toolbar.toolbarTitle.setText("忘记密码");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDialog = new LoadingDialog(this);
        mHandler = new Handler(this);
        // The activity itself is the click listener, so onFinish of the countdown can restore it
        // by passing the activity again.
        binding.getCodeTv.setOnClickListener(this);
        binding.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改密码 第一步
                fixPassword();
            }
        });

        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field makes the code button refuse and look disabled again.
                if (s.length() == 0) {
                    ifSendClickable = false;
                    mHandler.sendEmptyMessage(SEND_CODE_UNCLICK);
                } else {
                    // A number that isPhoneNum accepts enables the button, and removing a digit
                    // disables it again, so the flag follows every edit. Edits during the
                    // countdown still post SEND_CODE_CLICK, whose label overwrites the seconds
                    // until the next tick.
                    ifSendClickable = RangerUtils.isPhoneNum(s.toString());
                    if (ifSendClickable) {
                        mHandler.sendEmptyMessage(SEND_CODE_CLICK);
                    } else {
                        mHandler.sendEmptyMessage(SEND_CODE_UNCLICK);
                    }
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void getVerificationCode() {
        // msgType is fixed at 2 for this screen, and the phone is sent as it was typed.
        RequestBodyEntity.SendMessage entity = new RequestBodyEntity.SendMessage();
        entity.msgType = 2;
        entity.phone = binding.phoneEdit.getEditableText().toString();

        Gson gson = new Gson();
        String toJson = gson.toJson(entity);
        RequestBody jsonRequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                toJson);
        // The request runs on an io thread and its result is delivered on the main thread, so
        // onNext can touch views.
        RetrofitUtil.getInstance().getRetrofitService()
                .sendMessage(jsonRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        switch (baseResult.code) {
                            case SUCCESSCODE:
                                // 发送成功
                                Toast.makeText(getApplicationContext(), "发送成功！", Toast.LENGTH_SHORT).show();
                                // The countdown starts only after the server confirms the send. A
                                // rejected send leaves the button clickable.
                                sendCode();
                                break;
                            case OTHERLOGIN:
                                // 重新登录
                                RangerContext.getInstance().startToLoginActivity(getApplicationContext(), false);
                                break;
                            default:
                                Toast.makeText(getApplicationContext(), "" + baseResult.message, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged: no toast is shown and no countdown
                        // starts.
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 修改密码 第一步
     */
    private void fixPassword() {
        // Only emptiness is checked here. The phone-format check applies to code requests, not to
        // this submit.
        if (TextUtils.isEmpty(binding.phoneEdit.getEditableText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        // On this screen passwordEdit holds the SMS code, as the toast and the phoneCode field
        // show.
        if (TextUtils.isEmpty(binding.passwordEdit.getEditableText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入验证码！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown before the request. Both onError and onComplete dismiss it, so it closes whichever
        // way the call ends.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

        RequestBodyEntity.ForgetPassNext entity = new RequestBodyEntity.ForgetPassNext();
        entity.phoneCode = binding.passwordEdit.getEditableText().toString();
        entity.phone = binding.phoneEdit.getEditableText().toString();

        Gson gson = new Gson();
        String toJson = gson.toJson(entity);
        RequestBody jsonRequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                toJson);


        RetrofitUtil.getInstance().getRetrofitService()
                .forgetPassNext(jsonRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        switch (baseResult.code) {
                            case SUCCESSCODE:
                                // 验证成功，进入下一步
                                Intent intent = new Intent(ForgetPassword1Activity.this, ForgetPassword2Activity.class);
                                // The next step receives the code and the phone under these two
                                // extra keys.
                                intent.putExtra("code_info", binding.passwordEdit.getEditableText().toString());
                                intent.putExtra("phone_info", binding.phoneEdit.getEditableText().toString());
                                startActivity(intent);
                                // Finishing takes this step off the back stack, so Back from the
                                // second step does not return here.
                                finish();
                                break;
                            case OTHERLOGIN:
                                // 重新登录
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
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the CLICK case resets the label. UNCLICK leaves the current text, such as the
        // countdown seconds.
        switch (msg.what) {
            case SEND_CODE_CLICK:
                binding.getCodeTv.setText("获取验证码");
                binding.getCodeTv.setBackgroundResource(R.drawable.back_blue_shape4);
                break;
            case SEND_CODE_UNCLICK:
                binding.getCodeTv.setBackgroundResource(R.drawable.back_blue_transparent_shape4);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well. This Handler is a
        // plain instance, so that does nothing more.
        return false;
    }

    private void sendCode() {
        // 60000 ms in total, with a tick every 1000 ms. onTick gets the milliseconds left, so
        // 59400 shows as "59秒" through integer division.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // This runs on every tick. Clearing the listener blocks new code requests for the
                // whole countdown.
                binding.getCodeTv.setOnClickListener(null);
                mHandler.sendEmptyMessage(SEND_CODE_UNCLICK);
                binding.getCodeTv.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Reattaching the listener and posting CLICK restores the label and the active
                // look even if the phone is no longer valid. onClick checks ifSendClickable again.
                binding.getCodeTv.setOnClickListener(ForgetPassword1Activity.this);
                mHandler.sendEmptyMessage(SEND_CODE_CLICK);
            }
        };
        // The field keeps only the latest timer, and that is the one onDestroy cancels.
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the binding after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.forget_password1_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onClick(View v) {
        // 获取短信验证码
        if (ifSendClickable) {
            getVerificationCode();
        } else {
            Toast.makeText(getApplicationContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
        }
    }
}
