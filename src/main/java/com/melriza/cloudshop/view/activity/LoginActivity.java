/*
 * Login screen: it checks that the account and password are filled in, posts them as JSON to the
 * login endpoint and, on a success code, saves the returned user details to the app's shared
 * preferences. The saved user id and session id are what other screens, such as the purchase
 * screen, check before making requests. After saving, it posts a login event on RxBus and opens
 * MainActivity with "upload_msg_id" set to true. Any other code shows the server message, and
 * network failures are only logged. The forget-password link opens the first reset step.
 */
package com.melriza.cloudshop.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.melriza.cloudshop.databinding.LoginActivityBinding;
import com.melriza.cloudshop.entity.LoginResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.LoginViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class LoginActivity extends BaseMvvmActivity<LoginActivityBinding, LoginViewModel> {

    private static final String TAG = "LoginActivity";

    @Override
    public LoginViewModel initViewModel() {
        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned across configuration changes.
        return ViewModelProviders.of(this).get(LoginViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(true)
                .init();


        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        binding.forgetPasswordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPassword1Activity.class);
                startActivity(intent);
            }
        });

        // The hasRegistered guard prevents a second registration if initData runs again. onDestroy
        // unregisters the activity.
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }


    /**
     * 登陆
     */
    public void login() {
        // The account is checked before the password, and each empty field stops with its own
        // toast before any request is made.
        if (TextUtils.isEmpty(binding.nameEdit.getEditableText().toString())) {
            Toast.makeText(getApplication(), "请输入账号！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.passEdit.getEditableText().toString())) {
            Toast.makeText(getApplication(), "请输入密码！", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestBodyEntity.Login login = new RequestBodyEntity.Login();
        login.loginName = binding.nameEdit.getEditableText().toString();
        // Neither value is trimmed, so spaces typed around the account or password are sent as
        // part of them.
        login.loginpass = binding.passEdit.getEditableText().toString();
        Gson gson = new Gson();
        String route = gson.toJson(login);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                route);

        RetrofitUtil.getInstance().getRetrofitService().appLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        // Only the status code is logged; the result carries the session id
                        ELog.e(TAG, "----onNext----" + loginResult.code);
                        // A success code saves the user details and moves to the main screen.
                        // Every other code, including the other-login code, only shows the
                        // message.
                        if (SUCCESSCODE == loginResult.code) {
                            SharedPreferences.Editor editor = RangerContext.getInstance().getSharedPreferences().edit();
                            // The typed account name is stored, and any value under "password" is
                            // removed, so no password stays in preferences.
                            editor.putString("username", binding.nameEdit.getEditableText().toString());
                            editor.remove("password");
                            editor.putString("LOGIN_USERNAME", loginResult.data.userName);
                            editor.putString("phone", loginResult.data.phone);
                            // These flags are set along with the user data so that other screens
                            // can tell a login has been cached.
                            editor.putBoolean("HAS_LOGIN_CACHE", true);
                            editor.putBoolean("HAVE_SPLASH_SHOW", true);
                            // elion_user_id and elion_user_phoneVsid replace the 0 and "default"
                            // fallbacks that the purchase screen treats as logged out.
                            editor.putInt("elion_user_id", loginResult.data.id);
                            editor.putInt("elion_corp_id", loginResult.data.corpId);
                            editor.putString("elion_user_phoneVsid", loginResult.data.phonevsid);
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so the event and the next screen already read the
                            // new values.
                            editor.apply();

                            // The event is posted after the save so that subscribers refreshing on
                            // login see the stored user.
                            RxBus.get().post(RxBusEvent.HasLoginFlushMainEvent.obtain(true));

                            Intent intent = new Intent(getApplication(), MainActivity.class);
                            intent.putExtra("upload_msg_id", true);
                            // MainActivity is opened through the base class's animated start, and
                            // this activity is not finished in this method.
                            startAnimActivity(intent);
                        } else {
                            // A failed login shows the server message. Prefixing "" turns a null
                            // message into the text "null".
                            Toast.makeText(getApplication(), "" + loginResult.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {
                        ELog.e(TAG, "----onComplete----");
                    }
                });

    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.login_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
