/*
 * Drives a form for creating a pickup order. On start it reads order ids from the intent and asks
 * the server for page defaults: the grade list, contract and goods details, and any linked orders.
 * Those defaults are kept in fields and later copied into rows and into the submit request. The
 * user fills detailInfo in one of two ways: driver rows through the car dialog, or a single
 * transfer row through the transfer dialog. Each addition or removal recomputes the total tonnage
 * and rebuilds the list adapter. Submit sends the stored fields plus the rows; success posts a
 * refresh event and closes the screen. Each server call first needs a nonzero stored user id and a
 * non-default session id, otherwise the login screen opens.
 */
package com.melriza.cloudshop.view.activity.goods;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.britevo.utils.RangerUtils;
import com.britevo.widget.RangerListViewDialog;
import com.britevo.widget.popupwindow.CommonPopupWindow;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.RxBusEvent;
import com.melriza.cloudshop.adapter.AddCarListAdapter;
import com.melriza.cloudshop.adapter.DsListViewDialogAdapter;
import com.melriza.cloudshop.adapter.GradePopupAdapter;
import com.melriza.cloudshop.databinding.NewGoodsActivityBinding;
import com.melriza.cloudshop.entity.BaseResult;
import com.melriza.cloudshop.entity.DriverInfoResult;
import com.melriza.cloudshop.entity.GoodsDetailResult;
import com.melriza.cloudshop.entity.InsertInfoListResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.widgets.AddCarViewDialog;
import com.melriza.cloudshop.view.widgets.AddTransferViewDialog;
import com.melriza.cloudshop.view.widgets.RightPicClickEditText;
import com.melriza.cloudshop.viewmodel.goods.NewGoodsViewModel;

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

/**
 * Besides being the screen, the activity is the click target for both dialog commit buttons and
 * the linked-order row, and the child-view callback of the grade popup. It is also the row-delete
 * callback of AddCarListAdapter and the item listener of the linked-order list dialog.
 */
public class NewGoodsActivity extends BaseMvvmActivity<NewGoodsActivityBinding, NewGoodsViewModel> implements
        View.OnClickListener, CommonPopupWindow.ViewInterface, AddCarListAdapter.OnListClickListener,
        AdapterView.OnItemClickListener {
    private AddCarListAdapter mAdapter;
    AddCarViewDialog mAddCarViewDialog;
    AddTransferViewDialog mAddTransferViewDialog;
    /**
     * Holds the rows to submit; it is created empty in initData. notifyAdapter hands this same
     * list object to each adapter it creates, and commitInfo sends it unchanged.
     */
    private List<InsertInfoListResult> detailInfo;
    private InsertInfoListResult insertInfoListResult;
    /**
     * These fields, from deliveryType through erpString, are filled by setNeedInfo from the
     * page-init response. They are copied into each new row or into the insert request.
     */
    private int deliveryType;
    private String specName;
    private String goodsName;
    private String contractNo;
    private int customerUid;
    private String customerName;
    private String deliveryDate;
    private String corpNameTransfer;
    private String corpNameAssign;
    private String gradeName;
    private String cinventoryId;
    /**
     * Set to 0 when a car row is added and 1 when a transfer row is added, so the request carries
     * the kind of the most recently added row; it starts at 0.
     */
    private int flagButton;
    /**
     * Grade id sent with the request when erpId is present; set either by matching gradeName in
     * setNeedInfo or by picking a row in the grade popup.
     */
    private String ccheckstate_bid;
    private String erpString;
    /**
     * Both come from the intent in initData; a missing order_id becomes 0, and a missing erp_id
     * leaves erpId null, which the TextUtils.isEmpty checks treat as empty.
     */
    int recordId;
    String erpId;
    private RangerListViewDialog mListDialog;
    private ListView mListViewDialog;
    private CommonPopupWindow popupWindow;
    List<GoodsDetailResult.DataBean.ShowGradeListBean> showGradeList;
    /**
     * Starts as an empty list so the size check in onClick is valid before the init response
     * arrives; it is replaced only when the server returns a non-empty list.
     */
    List<GoodsDetailResult.DataBean.DsOrderList> dsOrderList = new ArrayList<>();
    /**
     * Decides whether the transfer button shows at start and again when the row list becomes
     * empty.
     */
    boolean transferRightFlag;
    int ownerCorpId;
    /**
     * Becomes true only when the init response carries linked orders; from then on, adding a car
     * row and submitting both require erpOrderNo to be chosen first.
     */
    private boolean isMust = false;
    /**
     * Filled by onItemClick when the user picks a linked order from the list dialog.
     */
    String erpOrderNo;
    private static final String TAG = "NewGoodsActivity";

    @Override
    public int initVariableId() {
        // Binding variable id under which the base class hands the view model to the layout.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Sets a white status bar with dark icons and a black navigation bar, and lets the layout
        // fit below the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.new_goods_activity;
    }

    @Override
    public void initData() {
        super.initData();
        binding.toolbar.toolbarTitle.setText("新建提货单");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewGoodsActivity.this.finish();
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLinearLayoutManager);
        // Missing extras fall back to 0, false or null, so a bare launch still loads but sends
        // orderId 0 and ownerCorpId 0.
        recordId = getIntent().getIntExtra("order_id", 0);
        erpId = getIntent().getStringExtra("erp_id");
        ownerCorpId = getIntent().getIntExtra("ownerCorp_id", 0);
        transferRightFlag = getIntent().getBooleanExtra("transferRightFlag", false);
        boolean orderShow = getIntent().getBooleanExtra("order_show", false);
        double left = getIntent().getDoubleExtra("order_left", 0);
        // The remaining-quantity row is shown only when the caller sets order_show; the passed
        // value goes to the view model for display.
        if (orderShow) {
            binding.leftLl.setVisibility(View.VISIBLE);
            viewModel.setLeft(left);
        }
        // Without an erpId the grade row and the transfer button are hidden.
        if (TextUtils.isEmpty(erpId)) {
            binding.goodsGradeLl.setVisibility(View.GONE);
            binding.transferGoodsTv.setVisibility(View.GONE);
        }
        // Runs after the erpId check and sets the transfer button from transferRightFlag alone, so
        // with the flag true the button shows even when erpId is empty.
        setTransferVisible(transferRightFlag);
        // The response is delivered on the main thread, so its callback runs after initData
        // returns and the dialogs below already exist.
        getInfoData();
        mAddCarViewDialog = new AddCarViewDialog(this);
        // Both dialog commit buttons route back to this activity's onClick, which tells them apart
        // by view id.
        mAddCarViewDialog.getCommitButton().setOnClickListener(this);
        mAddTransferViewDialog = new AddTransferViewDialog(this);
        mAddTransferViewDialog.commitButton.setOnClickListener(this);
        detailInfo = new ArrayList<>();
        binding.dsOrderRl.setOnClickListener(this);
        mListDialog = new RangerListViewDialog(this);
        // The list view of this dialog is kept and reused; setDsListClick gives it a fresh adapter
        // on each open.
        mListViewDialog = mListDialog.getListView();
        // 按车牌号查询司机信息
        mAddCarViewDialog.carNumberEdit.setRightPicOnclickListener(new RightPicClickEditText.RightPicOnclickListener() {
            @Override
            public void rightPicClick() {
                if (mAddCarViewDialog != null) {
                    getDriverInfoData();
                }
            }
        });
        // 点击添加司机信息
        binding.addCarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a linked order is picked, a car row cannot be added when the page
                // requires one; without linked orders isMust stays false and this never blocks.
                if (isMust && TextUtils.isEmpty(erpOrderNo)) {
                    Toast.makeText(NewGoodsActivity.this, "请先选择订单编号", Toast.LENGTH_SHORT).show();
                } else {
                    if (mAddCarViewDialog != null && !mAddCarViewDialog.isShowing()) {
                        // 添加数据
                        mAddCarViewDialog.show();
                    }
                }
            }
        });

        // 点击添加转货人
        binding.transferGoodsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddTransferViewDialog != null && !mAddTransferViewDialog.isShowing()) {
                    // 添加数据
                    mAddTransferViewDialog.receiveEdit.setText(corpNameTransfer);
                    mAddTransferViewDialog.show();
                }
            }
        });
        // 点击提交按钮
        binding.commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RangerUtils.isFastClick gates the tap so quick repeated taps do not send the
                // insert twice.
                if (!RangerUtils.isFastClick()) {
                    // 请求提交接口
                    setRequestInfo();
                }
            }
        });

        binding.goodsGradeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grade picker opens only for ERP-backed orders, matching the row being hidden
                // when erpId is empty.
                if (!TextUtils.isEmpty(erpId)) {
                    showDownPop(binding.goodsGradeTv);
                }
            }
        });
    }

    /**
     * Returns early while a popup is showing; otherwise it builds a new popup each time. The popup
     * calls back into getChildView to fill its list, then drops down below the grade text.
     */
    private void showDownPop(View parentView) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pay_popup_down50)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAsDropDown(parentView);
    }

    /**
     * Called by CommonPopupWindow with the inflated popup view, because the builder was given this
     * activity. It binds showGradeList from the latest init response to the popup's list.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        GradePopupAdapter gradePopupAdapter = new GradePopupAdapter(NewGoodsActivity.this, showGradeList);
        listView.setAdapter(gradePopupAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the id and the name are stored; the id is sent only when erpId is present.
                ccheckstate_bid = showGradeList.get(position).ccheckstate_bid;
                gradeName = showGradeList.get(position).ccheckstatename;
                binding.goodsGradeTv.setText(gradeName);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Submits the form. It rejects a missing linked order and checks the stored session, then
     * copies every stored field and the current rows into one Insert entity. For example, with
     * erpId empty, gradeName is still sent but the grade id, inventory id and erpString are left
     * unset on the entity.
     */
    private void setRequestInfo() {

        if (isMust && TextUtils.isEmpty(erpOrderNo)) {
            Toast.makeText(this, "请选择订单编号", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestBodyEntity.Insert entity = new RequestBodyEntity.Insert();
        // A user id of 0 or a phone session of "default" are the fallback values meaning no login
        // is stored, and both lead to the login screen.
        int user_id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid",
                "default");

        if (user_id != 0 && !phoneVSid.equals("default")) {
            entity.appUserId = user_id;
            entity.appPhoneSid = phoneVSid;
            entity.flagButton = flagButton;
            entity.customerUid = customerUid;
            entity.ownerCorpId = ownerCorpId;
            entity.erpId = erpId;
            entity.detailInfo = detailInfo;
            entity.deliveryDate = deliveryDate;
            entity.gradeName = gradeName;
            entity.orderId = recordId;
            // The state is always sent as 1 from this screen.
            entity.state = 1;
            entity.corpNameTransfer = corpNameTransfer;
            entity.corpNameAssign = corpNameAssign;
            entity.erpOrderNo = erpOrderNo;
            if (!TextUtils.isEmpty(erpId)) {
                entity.ccheckstate_bid = ccheckstate_bid;
                entity.cinventoryId = cinventoryId;
                entity.erpString = erpString;
            }
            // Only each row's quantity is logged, not the request body.
            for (int i = 0; i < detailInfo.size(); i++) {
                ELog.e(TAG, "---detailInfo--" + detailInfo.get(i).deliveryNum);
            }
            // 提交数据
            commitInfo(entity);
        } else {
            RangerContext.getInstance().startToLoginActivity(NewGoodsActivity.this, false);
        }

    }

    /**
     * Single place that maps transferRightFlag to the transfer button, used at start and when the
     * row list empties.
     */
    private void setTransferVisible(boolean transferRightFlag) {
        if (transferRightFlag) {
            binding.transferGoodsTv.setVisibility(View.VISIBLE);
        } else {
            binding.transferGoodsTv.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up a driver by plate number. It requires a non-empty plate and a valid session, then
     * posts the trimmed plate. A success with data prefills the open car dialog; other codes show
     * the server message, and network errors are only logged.
     */
    private void getDriverInfoData() {
        if (TextUtils.isEmpty(mAddCarViewDialog.carNumberEdit.getEditableText().toString())) {
            Toast.makeText(this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
        } else {
            int user_id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
            String phoneVSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid",
                    "default");

            if (user_id != 0 && !phoneVSid.equals("default")) {
                RequestBodyEntity.DriverInfo entity = new RequestBodyEntity.DriverInfo();
                entity.appUserId = user_id;
                entity.appPhoneSid = phoneVSid;
                entity.driverCarNo = mAddCarViewDialog.carNumberEdit.getEditableText().toString().trim();

                Gson gson = new Gson();
                String json = gson.toJson(entity);
                // Gson turns the entity into JSON, which is sent as a UTF-8 JSON body; commitInfo
                // and getInfoData build their bodies the same way.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                RetrofitUtil.getInstance()
                        .getRetrofitService()
                        .getDriverInfoByCarNo(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DriverInfoResult>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(DriverInfoResult value) {

                                // SUCCESSCODE and OTHERLOGIN are the shared result codes; any
                                // other code shows the server message as a toast.
                                switch (value.code) {
                                    case SUCCESSCODE:
                                        if (value.data != null) {
                                            setAddDialogView(value.data);
                                        }
                                        break;
                                    case OTHERLOGIN:

                                        break;
                                    default:
                                        Toast.makeText(getApplication(), "" + value.message, Toast.LENGTH_SHORT)
                                                .show();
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
                RangerContext.getInstance().startToLoginActivity(NewGoodsActivity.this, false);
            }
        }
    }

    /**
     * Loads page defaults for the order. It needs a valid session, sends the user, session, order
     * id and owner corp, and adds erpId only when non-empty. A successful response fills the grade
     * list, stored fields, view model and linked orders.
     */
    private void getInfoData() {
        int user_id = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid",
                "default");

        if (user_id != 0 && !phoneVSid.equals("default")) {
            RequestBodyEntity.InitPageParam entity = new RequestBodyEntity.InitPageParam();
            entity.appUserId = user_id;
            entity.appPhoneSid = phoneVSid;
            entity.orderId = recordId;
            if (!TextUtils.isEmpty(erpId)) {
                entity.erpId = erpId;
            }
            entity.ownerCorpId = ownerCorpId;

            Gson gson = new Gson();
            String jsonString = gson.toJson(entity);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
            // 请求体含会话标识，不写入日志
            ELog.e(TAG, "--initPageParam--");
            RetrofitUtil.getInstance()
                    .getRetrofitService()
                    .initPageParam(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GoodsDetailResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(GoodsDetailResult value) {
                            ELog.e(TAG, "--initPageParam--onNext----" + gson.toJson(value));
                            switch (value.code) {
                                case SUCCESSCODE:
                                    if (value.data != null) {
                                        // Must come before setNeedInfo, which looks up the grade
                                        // id by name in this list; in the other order the first
                                        // load would find no list and leave ccheckstate_bid unset.
                                        showGradeList = value.data.showGradeList;
                                        setNeedInfo(value.data);
                                        viewModel.setInfo(value.data);
                                        // 订单关联
                                        if (value.data.dsOrderList != null && value.data.dsOrderList.size() > 0) {
                                            binding.dsOrderLl.setVisibility(View.VISIBLE);
                                            isMust = true;
                                            dsOrderList = value.data.dsOrderList;
                                        }
                                    }

                                    break;
                                case OTHERLOGIN:

                                    break;
                                default:
                                    Toast.makeText(getApplication(), "" + value.message, Toast.LENGTH_SHORT).show();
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
            RangerContext.getInstance().startToLoginActivity(NewGoodsActivity.this, false);
        }
    }


    /**
     * Posts the insert request built by setRequestInfo. On success it broadcasts a refresh so
     * other screens reload the order list, then closes; other codes show the server message.
     */
    private void commitInfo(RequestBodyEntity.Insert entity) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(entity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // 请求体含会话标识，不写入日志
        ELog.e(TAG, "--commitInfo------");

        RetrofitUtil.getInstance()
                .getRetrofitService()
                .deliveryInsert(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult value) {
                        ELog.e(TAG, "----onNext----" + gson.toJson(value));
                        switch (value.code) {
                            case SUCCESSCODE:
                                // 处理成功，那么就刷新列表
                                RxBus.get().post(RxBusEvent.OrderFlushMainEvent.obtain(true));
                                // Closes this screen through the base class once the refresh event
                                // has been posted.
                                finishAnimActivity();
                                break;
                            case OTHERLOGIN:

                                break;
                            default:
                                Toast.makeText(NewGoodsActivity.this.getApplication(), "" + value.message,
                                        Toast.LENGTH_SHORT).show();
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

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the car dialog commit, the transfer dialog commit, and the
        // linked-order row.
        switch (v.getId()) {
            case R.id.car_commit_button:
                addCarButton();
                break;
            case R.id.transfer_commit_button:
                addTransferButton();
                break;
            case R.id.ds_order_rl:
                // Tapping the linked-order row does nothing until the init response has supplied a
                // non-empty list.
                if (dsOrderList != null && dsOrderList.size() > 0) {

                    setDsListClick(dsOrderList);
                }
                break;
            default:

                break;
        }
    }

    /**
     * Shows the list dialog if it is hidden and binds a new adapter over dsList; item taps land in
     * onItemClick, which indexes the same list.
     */
    private void setDsListClick(List<GoodsDetailResult.DataBean.DsOrderList> dsList) {
        if (mListDialog != null && !mListDialog.isShowing()) {
            mListDialog.show();
        }
        mListViewDialog.setOnItemClickListener(this);
        DsListViewDialogAdapter adapter = new DsListViewDialogAdapter(NewGoodsActivity.this, dsList);
        mListViewDialog.setAdapter(adapter);
        mListViewDialog.setOnItemClickListener(this);
    }

    /**
     * Adds a single transfer row. It checks quantity, receiver, contact, ID card and phone in that
     * order and stops at the first empty one with a toast; the logistics name is optional. Both
     * add buttons are then hidden, so no further row can be added until the list is emptied again.
     */
    @SuppressLint("SetTextI18n")
    private void addTransferButton() {
        if (TextUtils.isEmpty(mAddTransferViewDialog.takeNumberEdit.getEditableText().toString())) {
            Toast.makeText(this, "请输入提货数量", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mAddTransferViewDialog.receiveEdit.getEditableText().toString())) {
            Toast.makeText(this, "请填写接收公司名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mAddTransferViewDialog.nameEdit.getEditableText().toString())) {
            Toast.makeText(this, "请填写联系人", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mAddTransferViewDialog.idCardEdit.getEditableText().toString())) {
            Toast.makeText(this, "请填写身份证号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mAddTransferViewDialog.phoneEdit.getEditableText().toString())) {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
        } else {
            flagButton = 1;
            binding.commitButton.setVisibility(View.VISIBLE);
            binding.transferGoodsTv.setVisibility(View.GONE);
            binding.addCarTv.setVisibility(View.GONE);
            // The quantity text must parse as a number for Double.parseDouble; the emptiness check
            // above only guarantees it is not blank.
            double deliveryNum =
                    Double.parseDouble(mAddTransferViewDialog.takeNumberEdit.getEditableText().toString().trim());
            String idCard = mAddTransferViewDialog.idCardEdit.getEditableText().toString().trim();
            String driverName = mAddTransferViewDialog.nameEdit.getEditableText().toString().trim();
            String driverPhone = mAddTransferViewDialog.phoneEdit.getEditableText().toString().trim();
            // These dialog values replace the stored transfer and assign company names, so the
            // later insert request also carries them at the top level.
            corpNameAssign = mAddTransferViewDialog.wuliuNameEdit.getEditableText().toString().trim();
            corpNameTransfer = mAddTransferViewDialog.receiveEdit.getEditableText().toString().trim();
            insertInfoListResult = new InsertInfoListResult();
            insertInfoListResult.busiFloor = "BusiFloor";
            insertInfoListResult.contractNo = contractNo;
            insertInfoListResult.customerName = customerName;
            insertInfoListResult.deliveryNum = deliveryNum;
            insertInfoListResult.deliveryType = deliveryType;
            // Transfer rows put this fixed literal in the plate field instead of a real plate
            // number.
            insertInfoListResult.driverCarNo = "转货权";
            insertInfoListResult.driverIdCard = idCard;
            insertInfoListResult.driverName = driverName;
            insertInfoListResult.driverPhone = driverPhone;
            insertInfoListResult.goodsName = goodsName;
            insertInfoListResult.specName = specName;
            insertInfoListResult.corpNameTransfer = corpNameTransfer;
            insertInfoListResult.corpNameAssign = corpNameAssign;
            detailInfo.add(insertInfoListResult);

            binding.transferGoodsTv.setVisibility(View.GONE);
            binding.addCarTv.setVisibility(View.GONE);
            // Sums every row's quantity and shows the RangerUtils.round3 result with a ton suffix.
            // For example, rows of 10.5 and 2.25 sum to 12.75 before round3 is applied.
            if (detailInfo != null && detailInfo.size() > 0) {
                double totalNum = 0;
                for (int i = 0; i < detailInfo.size(); i++) {
                    totalNum = totalNum + detailInfo.get(i).deliveryNum;
                }
                totalNum = RangerUtils.round3(totalNum);
                binding.numberTv.setText(String.valueOf(totalNum) + "吨");
                notifyAdapter(detailInfo);
            }

            // Clears all six inputs so the dialog opens blank next time.
            if (mAddTransferViewDialog != null) {
                mAddTransferViewDialog.takeNumberEdit.setText("");
                mAddTransferViewDialog.phoneEdit.setText("");
                mAddTransferViewDialog.nameEdit.setText("");
                mAddTransferViewDialog.idCardEdit.setText("");
                mAddTransferViewDialog.wuliuNameEdit.setText("");
                mAddTransferViewDialog.receiveEdit.setText("");
                mAddTransferViewDialog.dismiss();
            }
        }
    }

    /**
     * Copies the page defaults from the init response into fields and shows the grade name. It
     * then finds the grade id by exact name match in showGradeList; if several match, the last one
     * wins. If none match, ccheckstate_bid keeps its previous value, which is null on first load.
     */
    private void setNeedInfo(GoodsDetailResult.DataBean value) {
        contractNo = value.contractNo;
        customerName = value.customerName;
        deliveryType = value.deliveryType;
        goodsName = value.goodsName;
        specName = value.specName;
        // The server's cername becomes the default receiver company prefilled in the transfer
        // dialog.
        corpNameTransfer = value.cername;
        customerUid = value.customerUid;
        deliveryDate = value.currentSysDate;
        cinventoryId = value.cinventoryId;
        erpString = value.erpString;
        gradeName = value.gradeName;
        binding.goodsGradeTv.setText(gradeName);
        if (!TextUtils.isEmpty(gradeName)) {
            if (showGradeList != null && showGradeList.size() > 0) {
                for (int i = 0; i < showGradeList.size(); i++) {
                    if (gradeName.equals(showGradeList.get(i).ccheckstatename)) {
                        ccheckstate_bid = showGradeList.get(i).ccheckstate_bid;
                    }
                }
            }
        }
    }

    /**
     * Fills the phone, ID card and name fields only while the car dialog is still open; a lookup
     * that returns after the dialog closed is dropped.
     */
    private void setAddDialogView(DriverInfoResult.DataBean data) {
        if (mAddCarViewDialog != null && mAddCarViewDialog.isShowing()) {
            mAddCarViewDialog.phoneEdit.setText(data.driverPhone);
            mAddCarViewDialog.idCardEdit.setText(data.driverIdCard);
            mAddCarViewDialog.nameEdit.setText(data.driverName);
        }
    }

    @SuppressLint("SetTextI18n")
    private void addCarButton() {
        if (TextUtils.isEmpty(mAddCarViewDialog.carNumberEdit.getEditableText().toString())) {
            Toast.makeText(this, "请输入司机车牌号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mAddCarViewDialog.phoneEdit.getEditableText().toString())) {
            Toast.makeText(this, "请输入司机联系方式", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mAddCarViewDialog.nameEdit.getEditableText().toString())) {
            Toast.makeText(this, "请输入司机姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mAddCarViewDialog.idCardEdit.getEditableText().toString())) {
            Toast.makeText(this, "请输入司机身份证号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mAddCarViewDialog.weightEdit.getEditableText().toString())) {
            Toast.makeText(this, "请输入提货重量", Toast.LENGTH_SHORT).show();
        } else if (!RangerUtils.isPhoneNum(mAddCarViewDialog.phoneEdit.getEditableText().toString().trim())) {
            Toast.makeText(this, "请输入正确的联系方式", Toast.LENGTH_SHORT).show();
        } else {
            flagButton = 0;
            binding.commitButton.setVisibility(View.VISIBLE);
            binding.transferGoodsTv.setVisibility(View.GONE);
            // The weight text must parse as a number for Double.parseDouble; only non-blank input
            // is checked above.
            double deliveryNum =
                    Double.parseDouble(mAddCarViewDialog.weightEdit.getEditableText().toString().trim());
            String carNo = mAddCarViewDialog.carNumberEdit.getEditableText().toString().trim();
            String idCard = mAddCarViewDialog.idCardEdit.getEditableText().toString().trim();
            String driverName = mAddCarViewDialog.nameEdit.getEditableText().toString().trim();
            String driverPhone = mAddCarViewDialog.phoneEdit.getEditableText().toString().trim();
            insertInfoListResult = new InsertInfoListResult();
            insertInfoListResult.busiFloor = "BusiFloor";
            insertInfoListResult.contractNo = contractNo;
            insertInfoListResult.customerName = customerName;
            insertInfoListResult.deliveryNum = deliveryNum;
            insertInfoListResult.deliveryType = deliveryType;
            insertInfoListResult.driverCarNo = carNo;
            insertInfoListResult.driverIdCard = idCard;
            insertInfoListResult.driverName = driverName;
            insertInfoListResult.driverPhone = driverPhone;
            insertInfoListResult.goodsName = goodsName;
            insertInfoListResult.specName = specName;
            // Car rows leave the transfer and assign company names unset.
            detailInfo.add(insertInfoListResult);
            if (detailInfo != null && detailInfo.size() > 0) {
                double totalNum = 0;
                for (int i = 0; i < detailInfo.size(); i++) {
                    totalNum = totalNum + detailInfo.get(i).deliveryNum;
                }
                totalNum = RangerUtils.round3(totalNum);
                binding.numberTv.setText(String.valueOf(totalNum) + "吨");
                notifyAdapter(detailInfo);
            }

            if (mAddCarViewDialog != null) {
                mAddCarViewDialog.carNumberEdit.setText("");
                mAddCarViewDialog.phoneEdit.setText("");
                mAddCarViewDialog.nameEdit.setText("");
                mAddCarViewDialog.idCardEdit.setText("");
                mAddCarViewDialog.weightEdit.setText("");
                mAddCarViewDialog.dismiss();
            }
        }
    }

    /**
     * Builds a new adapter over the shared detailInfo list on each change and reattaches the
     * row-delete callback, instead of updating the existing adapter.
     */
    private void notifyAdapter(List<InsertInfoListResult> detailInfo) {
        mAdapter = new AddCarListAdapter(this, detailInfo);
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnListClickListener(this);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onButtonClick(View view, int position) {
        // The totals below read detailInfo, which is the same list object given to the adapter in
        // notifyAdapter.
        mAdapter.removeData(position);
        if (detailInfo != null && detailInfo.size() > 0) {
            double totalNum = 0;
            for (int i = 0; i < detailInfo.size(); i++) {
                totalNum = totalNum + detailInfo.get(i).deliveryNum;
            }
            totalNum = RangerUtils.round3(totalNum);
            binding.numberTv.setText(String.valueOf(totalNum) + "吨");
        }
        if (detailInfo != null && detailInfo.size() == 0) {
            binding.addCarTv.setVisibility(View.VISIBLE);
            setTransferVisible(transferRightFlag);
            binding.commitButton.setVisibility(View.GONE);
            binding.numberTv.setText("");
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListDialog != null) {
            mListDialog.dismiss();
        }

        erpOrderNo = dsOrderList.get(position).orderNo;
        binding.dsOrderTv.setText(dsOrderList.get(position).orderNo);
    }
}
