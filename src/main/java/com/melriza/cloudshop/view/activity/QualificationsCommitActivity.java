/*
 * Lets the user submit supply-qualification documents for one purchase record received in the
 * intent. setInfo sets isCommit when the record carries a cerMemo requirement; otherwise it hides
 * the picture section. Tapping the settlement view opens the picture selector, and
 * onActivityResult stores the chosen pictures. The commit button only opens a confirm dialog.
 * Confirming runs commit, then setFileToServer, then commitData when pictures are needed, or
 * commitData alone when they are not. commitData sends a CerSave JSON body that holds the uploaded
 * file info; on success it posts PurchaseFlushMainEvent and closes the screen.
 */
package com.melriza.cloudshop.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.photo.RangerPictureSelectorActivity;
import com.britevo.utils.BitMapUtils;
import com.britevo.utils.ELog;
import com.britevo.widget.LoadingDialog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.databinding.QualificationsCommitActivityBinding;
import com.melriza.cloudshop.entity.BaseResult;
import com.melriza.cloudshop.entity.PurchaseListResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.entity.UpLoadResult;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.widgets.PromptViewDialog;
import com.melriza.cloudshop.viewmodel.QualificationsCommitViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class QualificationsCommitActivity extends BaseMvvmActivity<QualificationsCommitActivityBinding, QualificationsCommitViewModel> implements View.OnClickListener {
    private final static String TAG = "QualificationsCommitActivity";
    PurchaseListResult.DataBean.RecordsBean recordsBean;
    /**
     * Used only inside the upload loop, where it holds the URI of the picture being processed.
     */
    private Uri mTakePictureUri;
    /**
     * Starts empty in initData and is replaced by each selector result; commit refuses to go on
     * while it is empty.
     */
    ArrayList<RangerPictureSelectorActivity.PicItem> selectPicList;
    /**
     * Set from a successful upload response and read by commitData, which sends it only when
     * isCommit is true.
     */
    List<UpLoadResult.DataBean> dataBeanList;
    /**
     * Confirm dialog whose confirm and cancel views route to this activity's onClick.
     */
    private PromptViewDialog mPromptDialog;
    private LoadingDialog mLoadingDialog;
    //用于区分是否需要图片上传操作
    private boolean isCommit= false;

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
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.qualifications_commit_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //---initToolBar---
        binding.toolbar.toolbarTitle.setText("提交资质");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recordsBean = (PurchaseListResult.DataBean.RecordsBean) getIntent().getSerializableExtra("info_detail");
        setInfo();

        // Both dialogs are created before the listeners that use them are attached.
        mPromptDialog = new PromptViewDialog(this);
        mLoadingDialog = new LoadingDialog(this);
        mPromptDialog.getPromptQueryTextView().setOnClickListener(this);
        mPromptDialog.getPromptCancelTextView().setOnClickListener(this);

        selectPicList = new ArrayList<>();
        binding.settlementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The selector is asked for up to 9 pictures. onActivityResult does not check
                // request code 23, so any result that carries "picList" replaces the selection.
                int roadSelectNum = 9;
                intent.putExtra("road_image_select_num", roadSelectNum);
                intent.putExtra("sendOrigin",false);
                intent.setClass(QualificationsCommitActivity.this, RangerPictureSelectorActivity.class);
                startActivityForResult(intent, 23);
            }
        });

        binding.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the dialog is already open, so the confirm step cannot be
                // stacked.
                if (mPromptDialog == null || mPromptDialog.isShowing()) {
                    return;
                }
                mPromptDialog.getPromptTitleTextView().setText("信息");
                mPromptDialog.getPromptQueryTextView().setText("确认");

                mPromptDialog.getPromptContextTextView().setText("确认提交供货资质信息？");
                mPromptDialog.show();
            }
        });
        if (!RxBus.get().hasRegistered(this)) {
            RxBus.get().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RxBusEvent.PurchaseInfoMainEvent event) {
        // Refreshes the views from the same record held in recordsBean.
        setInfo();
    }


    private void setInfo() {
        if (!TextUtils.isEmpty(recordsBean.corpName)) {
            binding.companyTv.setText(recordsBean.corpName);
        }
        if (!TextUtils.isEmpty(recordsBean.connectMan)) {
            binding.contactsTv.setText(recordsBean.connectMan);
        }
        if (!TextUtils.isEmpty(recordsBean.connectPhone)) {
            binding.phoneTv.setText(recordsBean.connectPhone);
        }
        // A non-empty cerMemo means documents are required: its text is shown and isCommit is set.
        // With no cerMemo, the picture section, the requirement row and the info text are hidden,
        // and confirming skips the upload.
        if (!TextUtils.isEmpty(recordsBean.cerMemo)) {
            isCommit= true;
            binding.needTv.setText(recordsBean.cerMemo);
        }else {
            binding.settlementLl.setVisibility(View.GONE);
            binding.needLl.setVisibility(View.GONE);
            binding.infoTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择回调
        if ((resultCode == RESULT_OK || resultCode== 11) && data.hasExtra("picList")) {
            selectPicList = (ArrayList<RangerPictureSelectorActivity.PicItem>) data
                    .getSerializableExtra("picList");
        }
    }


    private void commit() {
        // Without at least one picture nothing is uploaded.
        if (selectPicList == null || selectPicList.size() == 0) {
            Toast.makeText(this, "请选择图片!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sums the sizes of the files that resolve; files that resolve to null add nothing. The
        // limit is 10 * 1024 * 1024 = 10,485,760 bytes, so three 4 MB pictures (12 MB) are
        // rejected and the user must pick again.
        long length = 0;
        for (int i = 0; i < selectPicList.size(); i++) {
            Uri uri = Uri.parse("file://" + selectPicList.get(i).uri);
            File file = BitMapUtils.getBitmapFormUriToFile(this, uri);
            if (file != null) length += file.length();
        }
        if (length > 10 * 1024 * 1024) {
            Toast.makeText(this, "图片大小超过10M，请重新选择!", Toast.LENGTH_SHORT).show();
        } else {
            setFileToServer();
        }
    }

    /**
     * 将文件上传到服务器
     */
    private void setFileToServer() {
        // The loading dialog is dismissed on an error, on a refused upload or save, and on cerSave
        // success.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        // The same stored credentials as commitData, with the same defaults of 0 and "default".
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String token = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");

        List<MultipartBody.Part> partList = new ArrayList<>();
        Gson gson = new Gson();

        for (int i = 0; i < selectPicList.size(); i++) {
            mTakePictureUri = Uri.parse("file://" + selectPicList.get(i).uri);
            File file = BitMapUtils.getBitmapFormUriToFile(this, mTakePictureUri);
            // A picture that no longer resolves to a file is left out, as in commit's size check.
            if (file == null) continue;

            RequestBody requestfile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), file);
            // The part name joins "aFile", the file name and the current time in milliseconds; the
            // original file name is passed as the filename.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("aFile" + file.getName() + System.currentTimeMillis(), file.getName(), requestfile);
            partList.add(filePart);
        }
        // Uploads all parts in one request; only a success code with a non-empty data list leads
        // on to commitData.
        RetrofitUtil.getInstance().getRetrofitService().uploadListFileNoPressed(userId, token, partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpLoadResult resultEntity) {
                        if (resultEntity.code != SUCCESSCODE) {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            Toast.makeText(QualificationsCommitActivity.this, resultEntity.message, Toast.LENGTH_SHORT).show();
                        } else {

                            ELog.e(TAG, "----onNext----" + gson.toJson(resultEntity));
                            // With a success code but an empty or null data list, commitData is
                            // not called.
                            if (resultEntity.data != null && resultEntity.data.size() > 0) {
                                dataBeanList = resultEntity.data;
                                commitData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提交资质数据
     */
    private void commitData() {
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String token = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RequestBodyEntity.CerSave cerSave = new RequestBodyEntity.CerSave();
        cerSave.appUserId = userId;
        cerSave.appPhoneSid = token;
        cerSave.id = recordsBean.id;
        // When isCommit is false, this method assigns no file info, so the request carries only
        // the user, sid and record id.
        if (isCommit) {
            cerSave.fileInfo = dataBeanList;
        }
        String gsonStrInfo = gson.toJson(cerSave);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStrInfo);
        ELog.e(TAG, "--gsonStrInfo-id:" + cerSave.id);
        RetrofitUtil.getInstance().getRetrofitService().cerSave(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult resultEntity) {

                        if (resultEntity.code != SUCCESSCODE) {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            Toast.makeText(QualificationsCommitActivity.this, resultEntity.message + "", Toast.LENGTH_SHORT).show();
                        } else {
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            // The refresh event is posted before the toast and the close. The
                            // toast appends the server message to the fixed success text.
                            RxBus.get().post(RxBusEvent.PurchaseFlushMainEvent.obtain(true));
                            Toast.makeText(QualificationsCommitActivity.this, "您的资质审核资料提交成功，审核通过后，方可提交供货信息！" + resultEntity.message, Toast.LENGTH_SHORT).show();
                            finishAnimActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the loading dialog; no message is shown and the screen
                        // stays open for another try.
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Handles only the prompt dialog's buttons, which were wired to this listener in initData.
        switch (v.getId()) {
            case R.id.prompt_query: {
                if (mPromptDialog != null) {
                    mPromptDialog.dismiss();
                }
                // Follows the mode chosen in setInfo: upload first when documents are required,
                // otherwise save the record directly.
                if (isCommit){
                    commit();
                }else {
                    commitData();
                }

                break;
            }
            case R.id.prompt_cancel: {
                if (mPromptDialog != null) {
                    mPromptDialog.dismiss();
                }
                break;
            }
        }
    }
}
