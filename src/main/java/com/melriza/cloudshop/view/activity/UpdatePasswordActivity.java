/*
 * Lets a signed-in user change their password by entering the old password, the new one and a
 * confirmation. initData sets the toolbar title, wires the back arrow to finish(), creates the
 * loading dialog and points the commit button at updatePassword. updatePassword checks the three
 * fields on the device first and only then calls the server. It reads the stored user id and phone
 * sid from shared preferences, posts them with both passwords as a JSON body through the Retrofit
 * service, and handles the reply on the main thread. A success code closes the screen, OTHERLOGIN
 * goes to the login screen, and any other code shows the server's message.
 */
package com.melriza.cloudshop.view.activity;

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
import com.melriza.cloudshop.databinding.UpdatePasswordActivityBinding;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.entity.UpdatePassResult;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.UpdatePasswordViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class UpdatePasswordActivity extends BaseMvvmActivity<UpdatePasswordActivityBinding, UpdatePasswordViewModel> {

    private static final String TAG = "UpdatePasswordActivity";
    /**
     * Created in initData, so it exists before the commit button can be tapped; shown just before
     * the request and dismissed in onError, onComplete or the missing-session branch.
     */
    private LoadingDialog mDialog;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.update_password_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Gives a white status bar with dark icons, and fitsSystemWindows pads the layout so the
        // toolbar is not drawn under the bar.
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
        binding.toolbar.toolbarTitle.setText("修改密码");

        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDialog = new LoadingDialog(this);
        binding.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePassword();
            }
        });
    }

    /**
     * Each check that fails shows a toast and returns before the loading dialog appears, so no
     * request is sent until all four checks pass.
     */
    private void updatePassword() {

        if (TextUtils.isEmpty(binding.oldPasswordEdit.getText().toString())) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.newPasswordEdit.getText().toString())) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.queryNewPasswordEdit.getText().toString())) {
            Toast.makeText(this, "请输入确认新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Plain case-sensitive equality, so "abc1" and "abc1 " count as different and the user is
        // told the two entries do not match.
        if (!binding.newPasswordEdit.getText().toString().equals(binding.queryNewPasswordEdit.getText().toString())) {
            Toast.makeText(this, "两次输入密码不一致！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The isShowing guard keeps a second tap during a pending request from calling show()
        // again on the same dialog.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        // A missing id reads as 0 and a missing sid reads as "default"; either sentinel means
        // there is no usable session, which sends the user to the else branch below.
        int user_id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if (user_id != 0 && !phoneSid.equals("default")) {
            RequestBodyEntity.ModifyPassword requestEntity = new RequestBodyEntity.ModifyPassword();
            requestEntity.appPhoneSid = phoneSid;
            requestEntity.appUserId = user_id;
            requestEntity.loginpass = binding.oldPasswordEdit.getEditableText().toString();
            requestEntity.newPassWord = binding.newPasswordEdit.getEditableText().toString();

            Gson gson = new Gson();
            String json = gson.toJson(requestEntity);
            // The request object is serialized by Gson and sent as a UTF-8 JSON body rather than
            // as form fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            // The network call runs on the io scheduler, and observeOn(mainThread) makes the
            // toasts, finish() and dialog calls below run on the UI thread.
            RetrofitUtil.getInstance().getRetrofitService().modifyPassword(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UpdatePassResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UpdatePassResult updatePassResult) {
                            // 请求成功，验证信息是否正确
                            switch (updatePassResult.code) {
                                case SUCCESSCODE:
                                    //请求成功，修改用户名密码成功
                                    Toast.makeText(getApplicationContext(), "提交成功！", Toast.LENGTH_SHORT).show();
                                    // The loading dialog is not dismissed here; onComplete does
                                    // that after this onNext.
                                    finish();
                                    break;
                                case OTHERLOGIN:
                                    // The server reported OTHERLOGIN, so the user is sent to the
                                    // login screen; this activity is not finished here.
                                    RangerContext.getInstance().startToLoginActivity(getApplicationContext(), false);
                                    break;
                                default:
                                    //请求成功，修改用户名密码失败
                                    Toast.makeText(getApplicationContext(), updatePassResult.message + "", Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged and the dialog is hidden, so the user gets
                            // no toast and stays on the form with their input intact.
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

        } else {
            // The dialog was already shown above the session check, so it must be hidden here
            // before going to the login screen.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            RangerContext.getInstance().startToLoginActivity(getApplication(), false);
            // 副token无效
        }
    }
}
