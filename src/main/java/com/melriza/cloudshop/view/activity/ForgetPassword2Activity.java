/*
 * Second step of password reset: the phone number and verification code come in the launching
 * Intent, the two new-password fields are checked on the device, and then phone, code and new
 * password are posted as a JSON body to the reset endpoint. The checks run in a fixed order: new
 * password empty, then confirmation empty, then mismatch. The first check that fails shows a toast
 * and stops before any network call. The request runs on the IO scheduler and its result is
 * handled on the main thread, where the response code picks one of three paths. The loading dialog
 * shown before the request is dismissed when the stream completes or errors.
 */
package com.melriza.cloudshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.britevo.widget.LoadingDialog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.databinding.ForgetPassword2ActivityBinding;
import com.melriza.cloudshop.entity.BaseResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.ForgetPassword2ViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

/**
 * 忘记密码
 */
public class ForgetPassword2Activity extends BaseMvvmActivity<ForgetPassword2ActivityBinding, ForgetPassword2ViewModel> {

    private static final String TAG = "ForgetPassword2Activity";
    /**
     * Created once in initData. It is shown just before the request and dismissed only in
     * onComplete or onError, so on success it closes after onNext has already started the login
     * screen.
     */
    private LoadingDialog mDialog;
    /**
     * Read from the extras "phone_info" and "code_info" in initData. Either one is null if the
     * launcher left that extra out, and Gson by default leaves a null field out of the JSON body.
     */
    String phone,code;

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

        binding.toolbar.toolbarTitle.setText("忘记密码");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mDialog = new LoadingDialog(this);

        phone=getIntent().getStringExtra("phone_info");
        code=getIntent().getStringExtra("code_info");

        binding.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fixPassword();
            }
        });

    }

    private void fixPassword() {
        // No trimming is done, so a password made only of spaces passes both empty checks.
        if (TextUtils.isEmpty(binding.newPasswordEdit.getEditableText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入密码！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.queryNewPasswordEdit.getEditableText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入确认密码！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The two fields are compared exactly. For example, "abc" and "abc " are treated as
        // different and the request is not sent.
        if (!binding.newPasswordEdit.getText().toString().equals(binding.queryNewPasswordEdit.getText().toString())) {
            Toast.makeText(this, "两次输入密码不一致！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The isShowing guard keeps show() from being called again if the button is tapped while a
        // request is already pending.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

        RequestBodyEntity.ForgetPassNext forgetPassNext=new RequestBodyEntity.ForgetPassNext();
        forgetPassNext.phoneCode=code;
        forgetPassNext.phone=phone;
        // The first field is sent. After the equality check it holds the same text as the
        // confirmation field.
        forgetPassNext.phonePass=binding.newPasswordEdit.getEditableText().toString();


        String route = new Gson().toJson(forgetPassNext);
        // The JSON string is wrapped as an application/json UTF-8 body because the endpoint takes
        // the entity as raw JSON rather than form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                route);

        // The work runs on the IO scheduler and the results arrive on the main thread, so the
        // toasts, the dialog and startActivity in the callbacks run on the UI thread.
        RetrofitUtil.getInstance().getRetrofitService().forgetPassSubmit(requestBody)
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
                                // On success, the login screen is opened and this step is
                                // finished, so Back does not return to the reset form.
                                Intent intent = new Intent(ForgetPassword2Activity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                                break;
                            case OTHERLOGIN:
                                // The other-login code hands off to RangerContext's login flow
                                // with false. This screen is left open.
                                RangerContext.getInstance().startToLoginActivity(getApplicationContext(), false);
                                break;
                            default:
                                // Any other code shows the server message. Prefixing "" turns a
                                // null message into the text "null".
                                Toast.makeText(getApplicationContext(), "" + baseResult.message, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport or parse failure, the dialog is closed and a generic
                        // network-unavailable toast is shown whatever the cause.
                        ELog.e(TAG, "----onError----" + e);
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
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
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.forget_password2_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
