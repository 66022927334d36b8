/*
 * Collects feedback text and a feedback type, then posts them to the server. Tapping the type
 * field fetches the type list, stores it in dataBeanList and opens a drop-down popup. getChildView
 * fills that popup from the same list, and a pick shows the type's name and stores its id in
 * selectId. Commit checks the text, the chosen type and the saved login, builds a JSON body and
 * posts it. Responses arrive on the main thread: success closes the screen and OTHERLOGIN sends
 * the user to log in.
 */
package com.melriza.cloudshop.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.britevo.widget.popupwindow.CommonPopupWindow;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.adapter.FeedSaveResult;
import com.melriza.cloudshop.adapter.FeedTypePopupAdapter;
import com.melriza.cloudshop.databinding.FeedBackActivityBinding;
import com.melriza.cloudshop.entity.FeedTypeResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.FeedBackViewModel;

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
 * 意见反馈
 */
public class FeedBackActivity extends BaseMvvmActivity<FeedBackActivityBinding, FeedBackViewModel> implements CommonPopupWindow.ViewInterface {

    /**
     * Tag for the ELog lines written when a request fails.
     */
    private static final String TAG = "FeedBackActivity";

    /**
     * Set only by a successful query that returns at least one type. getChildView and the item
     * click read it, so the popup must not be built before that query has filled it.
     */
    List<FeedTypeResult.DataBean> dataBeanList;

    /**
     * Kept so showDownPop can refuse a second popup while one is showing, and so the item click
     * can dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Id of the chosen feedback type. 0 means nothing has been chosen yet, and commit refuses to
     * send in that case.
     */
    private int selectId;

    @Override
    public void initParam() {
        super.initParam();
        // White status bar with dark icons; fitsSystemWindows keeps the content below the bar.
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
        binding.toolbar.toolbarTitle.setText("意见反馈");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every tap queries the type list again instead of reusing dataBeanList.
        binding.feedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取意见反馈类型列表
                queryTypeList();
            }
        });
        binding.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交数据
                commit();
            }
        });
    }

    private void commit() {
        // Text made only of spaces passes this check, because TextUtils.isEmpty does not trim.
        if (TextUtils.isEmpty(binding.contentEt.getEditableText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入您的意见反馈！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectId == 0) {
            Toast.makeText(getApplicationContext(), "请选择意见类型！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request needs the saved user id and phone sid. The defaults 0 and "default" mean no
        // login has been saved.
        SharedPreferences preferences = RangerContext.getInstance().getSharedPreferences();
        int userId = preferences.getInt("elion_user_id", 0);
        String phoneSid = preferences.getString("elion_user_phoneVsid", "default");
        // If either value is missing, nothing is posted and the user is sent to the login screen
        // instead.
        if (userId == 0 || phoneSid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(getApplication(), false);
            return;
        }
        // Gson serializes this entity into the JSON request body below, together with the chosen
        // type and the current text.
        RequestBodyEntity.FeedbackSave entity = new RequestBodyEntity.FeedbackSave();
        entity.appPhoneSid = phoneSid;
        entity.appUserId = userId;
        entity.infoType = selectId;
        entity.memo = binding.contentEt.getEditableText().toString();

        Gson gson = new Gson();
        String toJson = gson.toJson(entity);
        RequestBody jsonRequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                toJson);

        // The request runs on an io thread and its result is delivered on the main thread, so
        // onNext can show toasts and finish the activity.
        RetrofitUtil.getInstance().getRetrofitService()
                .feedbackSave(jsonRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedSaveResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FeedSaveResult feedSaveResult) {
                        // Only SUCCESSCODE closes the screen. Any other code keeps the entered
                        // text and type, so the user can send again.
                        switch (feedSaveResult.code) {
                            case SUCCESSCODE:
                                // 提交成功
                                Toast.makeText(getApplicationContext(), "提交成功！", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            // The server reports that the login is no longer valid. The login
                            // screen is started, and this screen is not finished here.
                            case OTHERLOGIN:
                                // 重新登录
                                RangerContext.getInstance().startToLoginActivity(getApplicationContext(), false);
                                break;
                            default:
                                // The "" + prefix turns a null message into the text "null"
                                // instead of passing null to the toast.
                                Toast.makeText(getApplicationContext(), "" + feedSaveResult.message, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure is only logged, and the user sees no
                        // message.
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the feedback types. Only a SUCCESSCODE response with at least one entry stores the
     * list and opens the popup. An empty or null list leaves the field unchanged and shows
     * nothing.
     */
    private void queryTypeList() {
        RetrofitUtil.getInstance().getRetrofitService()
                .typeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedTypeResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FeedTypeResult feedTypeResult) {
                        switch (feedTypeResult.code) {
                            case SUCCESSCODE:
                                // 获取成功
                                if (feedTypeResult.data != null && feedTypeResult.data.size() > 0) {
                                    dataBeanList = feedTypeResult.data;
                                    // feedTv is the anchor, so the list drops down beneath the
                                    // type field.
                                    showDownPop(binding.feedTv);
                                }
                                break;
                            case OTHERLOGIN:
                                // 重新登录
                                RangerContext.getInstance().startToLoginActivity(getApplicationContext(), false);
                                break;
                            default:
                                Toast.makeText(getApplicationContext(), "" + feedTypeResult.message, Toast.LENGTH_SHORT).show();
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
     * 弹出下拉菜单
     */
    private void showDownPop(View anchor) {
        // Returning early while a popup is showing keeps repeated taps from stacking popups.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // A new popup is built on every call. This activity is passed as the ViewInterface, and
        // its getChildView fills the popup's list.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pay_popup_down100)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        // 弹出的位置
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // 获取控件，以及其它操作
        ListView listView = view.findViewById(R.id.list_view);
        // The adapter receives the dataBeanList set by the query that opened this popup.
        FeedTypePopupAdapter adapter = new FeedTypePopupAdapter(this, dataBeanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes dataBeanList directly, so it relies on the adapter
                // keeping the list's order.
                binding.feedTv.setText(dataBeanList.get(position).name);
                selectId = dataBeanList.get(position).id;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.feed_back_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
