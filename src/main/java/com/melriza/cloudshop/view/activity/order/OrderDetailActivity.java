/*
 * Shows one order's details, lets the user view its contract and lets them cancel it. initData
 * reads the ids and order code from the launching Intent and requests the detail. A successful
 * reply goes to the view model and to setViewInfo, which draws the progress track and chooses
 * which buttons appear. Cancelling goes through a confirmation dialog: its confirm button sends a
 * removal request keyed by orderId and, on success, reloads the detail so the screen shows the new
 * state. Both requests need a saved user id and phone sid; without them the login screen opens
 * instead.
 */
package com.melriza.cloudshop.view.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.databinding.OrderDetailActivityBinding;
import com.melriza.cloudshop.entity.BaseResult;
import com.melriza.cloudshop.entity.OrderDetailResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.view.widgets.PromptViewDialog;
import com.melriza.cloudshop.viewmodel.OrderDetailViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class OrderDetailActivity extends BaseMvvmActivity<OrderDetailActivityBinding, OrderDetailViewModel> implements View.OnClickListener{
    private static final String TAG="OrderDetailActivity";
    /**
     * Stays 0 unless the Intent carries "order_id", and 0 is then what the cancel request sends.
     */
    int  orderId;
    int contractOrderId;

    /**
     * Contract path from the last successful detail reply; it is null until one arrives, and the
     * contract button passes it on as it is.
     */
    private String signPathDelivery;
    private PromptViewDialog mPromptDialog;
    /**
     * Holds only the detail request's subscription, so onDestroy can stop a reply from reaching
     * views that are already gone.
     */
    private Disposable mDisposable;

    @Override
    public int initVariableId() {
        // Returns the generated binding id of the layout's viewModel variable.
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
      return R.layout.order_detail_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) mDisposable.dispose();
    }

    //初始化沉浸式状态栏
    @Override
    public void initParam() {
        super.initParam();
        // Uses a white status bar with dark icons so they stay readable, and fitsSystemWindows
        // keeps the content below the bar.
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
        binding.toolbar.toolbarTitle.setText("订单详情");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {//返回点击事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The order id is what cancel sends; the detail request is keyed by the contract order id.
        if ( getIntent().hasExtra("order_id") ) {
            // Read only when present, so an Intent without the extra leaves the field at its
            // default of 0.
            orderId = getIntent().getIntExtra("order_id",0) ;
        }
        contractOrderId = getIntent().getIntExtra("contract_order_id", 0);

        // The order code below is set straight from the Intent, so it shows even if this request
        // fails.
        getOrderDetail(contractOrderId);

        String orderCode= getIntent().getStringExtra("order_code");
        binding.orderDetailInclude.orderCode.setText("订单号："+orderCode);

        // The dialog is created once and reused; this activity handles both of its buttons in
        // onClick.
        mPromptDialog = new PromptViewDialog(this);
        mPromptDialog.getPromptQueryTextView().setOnClickListener(this);
        mPromptDialog.getPromptCancelTextView().setOnClickListener(this);

        binding.orderDetailInclude.queryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(OrderDetailActivity.this,ContractDetailActivity.class);
                // If the detail has not loaded yet, this extra is null.
                intent.putExtra("record_signPathDelivery",signPathDelivery);
                startActivity(intent);
            }
        });

        binding.orderDetailInclude.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops a second tap from calling show again on a dialog that
                // is already open, and the texts are set again before each show.
                if (mPromptDialog != null && !mPromptDialog.isShowing()) {
                    mPromptDialog.getPromptTitleTextView().setText("信息");
                    mPromptDialog.getPromptQueryTextView().setText("确认");
                    mPromptDialog.getPromptContextTextView().setText("确定取消订单？取消后不可恢复！");
                    mPromptDialog.show();
                }
            }
        });
    }

    /**
     * Draws the four-step progress track from the reply. A terminated contract (contractState 7 or
     * 8) draws the "终止合同" layout and returns before the state switch, so it wins over any state.
     * For example, contractState 7 with state 0 still hides the cancel button. A state outside 0
     * to 8 matches no case and leaves the track views as they were.
     */
    private void setViewInfo( OrderDetailResult orderDetailResult){
        // Stored for the contract button, which reads it when tapped.
        signPathDelivery=orderDetailResult.data.contractPath;
        binding.orderDetailInclude.transferTv.setText(orderDetailResult.data.stateCn);

        binding.orderDetailInclude.orderTime.setText(orderDetailResult.data.createTime);

        // The sign-info label is shown only for stateZm 9 or 10 and hidden for every other value.
        if ( orderDetailResult.data.stateZm == 9 || orderDetailResult.data.stateZm ==10 ) {
            binding.orderDetailInclude.infoSignTv.setVisibility(View.VISIBLE);
        } else {
            binding.orderDetailInclude.infoSignTv.setVisibility(View.GONE);
        }

        if ( orderDetailResult.data.contractState ==7 || orderDetailResult.data.contractState ==8 ) {

            binding.orderDetailInclude.cancelTv.setVisibility(View.GONE);
            binding.orderDetailInclude.img2.setImageResource(R.mipmap.order_ready);
            binding.orderDetailInclude.infoText2.setTextColor(getResources().getColor(R.color.ranger_color_gre));

            binding.orderDetailInclude.img3.setImageResource(R.mipmap.order_ready);
            binding.orderDetailInclude.infoText3.setText("终止合同");

            binding.orderDetailInclude.infoText3.setTextColor(getResources().getColor(R.color.ranger_color_gre));

            binding.orderDetailInclude.imageRight.setVisibility(View.GONE);
            binding.orderDetailInclude.relay4.setVisibility(View.GONE);
            return;
        }

        // Steps are coloured by how far the order has come. Every case sets the views it uses,
        // because a reload after cancelling runs this again on views that are already drawn.
        switch (orderDetailResult.data.state) {
            case 8: //交易取消
                binding.orderDetailInclude.cancelTv.setVisibility(View.GONE);
                binding.orderDetailInclude.img2.setImageResource(R.mipmap.order_ready);
                binding.orderDetailInclude.infoText2.setTextColor(getResources().getColor(R.color.ranger_color_gre));

                binding.orderDetailInclude.img3.setImageResource(R.mipmap.order_ready);
                binding.orderDetailInclude.infoText3.setText("交易取消");
                binding.orderDetailInclude.infoText3.setTextColor(getResources().getColor(R.color.ranger_color_gre));
                binding.orderDetailInclude.imageRight.setVisibility(View.GONE);
                binding.orderDetailInclude.relay4.setVisibility(View.GONE);
                break;
            // Marks steps 2, 3 and 4 as done, the furthest point the track reaches.
            case 7:
                binding.orderDetailInclude.cancelTv.setVisibility(View.GONE);
                binding.orderDetailInclude.img2.setImageResource(R.mipmap.order_ready);
                binding.orderDetailInclude.infoText2.setTextColor(getResources().getColor(R.color.ranger_color_gre));

                binding.orderDetailInclude.img3.setImageResource(R.mipmap.order_ready);
                binding.orderDetailInclude.infoText3.setTextColor(getResources().getColor(R.color.ranger_color_gre));

                binding.orderDetailInclude.img4.setImageResource(R.mipmap.order_ready);
                binding.orderDetailInclude.infoText4.setTextColor(getResources().getColor(R.color.ranger_color_gre));
                break;

            // Marks steps 2 and 3 as done and shows step 4 as the current step.
            case 6:
                binding.orderDetailInclude.cancelTv.setVisibility(View.GONE);
                binding.orderDetailInclude.img2.setImageResource(R.mipmap.order_ready);
                binding.orderDetailInclude.infoText2.setTextColor(getResources().getColor(R.color.ranger_color_gre));

                binding.orderDetailInclude.img3.setImageResource(R.mipmap.order_ready);
                binding.orderDetailInclude.infoText3.setTextColor(getResources().getColor(R.color.ranger_color_gre));

                binding.orderDetailInclude.img4.setImageResource(R.mipmap.order4);
                binding.orderDetailInclude.infoText4.setTextColor(getResources().getColor(R.color.ranger_color_black));
                break;

            // States 4 and 5 share one branch: step 2 done, step 3 current.
            case 5:
            case 4:
                binding.orderDetailInclude.cancelTv.setVisibility(View.GONE);
                binding.orderDetailInclude.img2.setImageResource(R.mipmap.order_ready);
                binding.orderDetailInclude.infoText2.setTextColor(getResources().getColor(R.color.ranger_color_gre));

                binding.orderDetailInclude.img3.setImageResource(R.mipmap.order3);
                binding.orderDetailInclude.infoText3.setTextColor(getResources().getColor(R.color.ranger_color_black));
                break;

            // States 0 to 3 are the only ones where the cancel button is visible, with step 2 as
            // the current step.
            case 3:

            case 2:
            case 1:
            case 0:
                binding.orderDetailInclude.cancelTv.setVisibility(View.VISIBLE);
                binding.orderDetailInclude.img2.setImageResource(R.mipmap.order2);
                binding.orderDetailInclude.infoText2.setTextColor(getResources().getColor(R.color.ranger_color_black));
                break;

        }
    }


    //点击事件
    @Override
    public void onClick(View v) {
        // Handles only the two dialog buttons, which are matched by view id. Any other view passed
        // here is ignored.
        switch ( v.getId() ) {
            case R.id.prompt_cancel:
                if ( mPromptDialog != null ) {
                    mPromptDialog.dismiss();
                }
                break;

            case R.id.prompt_query:
                // The dialog is left open here and closed in the cancel request's onComplete,
                // after the server replies.
                setClick();
                break;
        }
    }

    /**
     * Needs both a stored user id (0 when absent) and a phone sid ("default" when absent); if
     * either is missing the login screen opens and nothing is requested. The JSON body is built
     * with Gson and sent on the io scheduler, and the reply is handled on the main thread because
     * it updates views.
     */
    public  void  getOrderDetail( int  contractOrderId   ){
        int userId =RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid =RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        if ( userId !=0 && !phoneVsid.equals("default") ) {
            RequestBodyEntity.ViewMyOrderDetail orderDetail =new RequestBodyEntity.ViewMyOrderDetail();
            orderDetail.contractOrderId=contractOrderId;
            orderDetail.appUserId=userId;
            orderDetail.appPhoneSid=phoneVsid;
            Gson gson = new Gson();
            String reqParam=  gson.toJson(orderDetail);
            RequestBody bodyRequest =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqParam);
            RetrofitUtil.getInstance().getRetrofitService().viewMyOrderDetail( bodyRequest )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OrderDetailResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each call replaces the stored subscription, so after a reload
                            // onDestroy disposes the latest one.
                            mDisposable = d;
                        }
                        @Override
                        public void onNext(OrderDetailResult orderDetailResult) {
                            ELog.e(TAG,"----onNext----"+gson.toJson(orderDetailResult));
                            // A success code fills the view model first and then the track.
                            // OTHERLOGIN means the session is no longer valid and opens the login
                            // screen. Any other code shows the server's message, and a null
                            // message shows as the text "null".
                            switch ( orderDetailResult.code ){
                                case SUCCESSCODE:
                                    viewModel.setViewShow(orderDetailResult);
                                    setViewInfo(orderDetailResult);
                                    break;

                                case OTHERLOGIN:
                                    //没有登录
                                    RangerContext.getInstance().startToLoginActivity(getApplication(), false);
                                    break;

                                default:
                                    Toast.makeText(getApplication(),orderDetailResult.message +"",Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request is only logged, and the screen keeps whatever it
                            // showed before.
                            ELog.e(TAG,"----onError----"+e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else {
            RangerContext.getInstance().startToLoginActivity(getApplication(), false);
        }
    }

    /**
     * 订单删除接口
     */
    private void setClick() {

        int userId =RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String phoneVsid =RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");
        // Uses the same stored-credential check as getOrderDetail, but on failure it starts the
        // login screen from this activity rather than from the application context.
        if (userId != 0 && !phoneVsid.equals("default")) {
            RequestBodyEntity.OrderRemove orderRemove = new RequestBodyEntity.OrderRemove();
            orderRemove.appUserId=userId;
            orderRemove.appPhoneSid=phoneVsid;
            // The removal is keyed by orderId, while the reload after success uses
            // contractOrderId.
            orderRemove.id=orderId;
            Gson gson = new Gson();
            String reqParam=  gson.toJson(orderRemove);
            RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqParam);
            RetrofitUtil.getInstance().getRetrofitService().orderRemove( bodyRequest )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResult result) {

                            ELog.e(TAG,"----onNext----"+gson.toJson(result));
                            switch ( result.code ){
                                case SUCCESSCODE:
                                    // Reloads the detail so setViewInfo redraws the track and
                                    // button visibility from the state the server now reports.
                                    getOrderDetail(contractOrderId);
                                    break;

                                // Unlike the detail request, this code opens no login screen here;
                                // the dialog still closes in onComplete.
                                case OTHERLOGIN:
                                    //没有登录
                                    break;

                                default:
                                    Toast.makeText(getApplication(),result.message +"",Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Under the RxJava contract onComplete does not follow onError, so
                            // after a failed request the confirmation dialog stays open.
                            ELog.e(TAG,"----onError----"+e);

                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext for every reply code, so the dialog closes whether
                            // the cancel succeeded or not.
                            if (mPromptDialog != null) {
                                mPromptDialog.dismiss();
                            }
                        }
                    });
        }else {
            RangerContext.getInstance().startToLoginActivity(this,false);
        }
    }
}
