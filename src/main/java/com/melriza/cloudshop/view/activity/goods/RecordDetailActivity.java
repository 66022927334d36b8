/*
 * Shows the detail of one pickup record in one of two modes, chosen from the launching intent.
 * When a signed delivery file path is present, it is opened in a WebView through a hosted PDF
 * viewer page. Otherwise a swipe-to-refresh list is filled from a network request. In list mode,
 * getRefreshData posts the stored user id, phone session and recordId as JSON, hands a successful
 * result to the view model and rebuilds the list adapter; onRefresh repeats that request. In
 * WebView mode, the nested client shows a progress dialog while a page loads, then runs a script
 * that passes the page HTML to the JavaScript bridge.
 */
package com.melriza.cloudshop.view.activity.goods;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.ELog;
import com.britevo.utils.RangerUtils;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.adapter.GoodsDetailListAdapter;
import com.melriza.cloudshop.databinding.RecordDetailActivityBinding;
import com.melriza.cloudshop.entity.RecordDetailResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.goods.RecordDetailViewModel;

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
 * The activity is its own refresh listener, so a pull gesture on the list layout's swipe widget
 * calls onRefresh here.
 */
public class RecordDetailActivity extends BaseMvvmActivity<RecordDetailActivityBinding,
        RecordDetailViewModel> implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "RecordDetailActivity";
    /**
     * Read from the "record_id" extra, 0 when the extra is absent, and sent as the request id on
     * every list load.
     */
    int recordId;
    GoodsDetailListAdapter mAdapter;
    /**
     * Stays null until a successful response carries a non-empty list; each such response replaces
     * it through notifyAdapter.
     */
    public List<RecordDetailResult.DataBean.ListOrderDeliveryInfoBean> mListData;

    @Override
    public void initParam() {
        super.initParam();
        // White status bar with dark icons; fitsSystemWindows keeps the toolbar from being drawn
        // under the status bar.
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
        binding.toolbar.toolbarTitle.setText("提货详情");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recordId = getIntent().getIntExtra("record_id",0);
        String contractFileUrl = getIntent().getStringExtra("record_signPathDelivery");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.recyclerView.setLayoutManager(layoutManager);
        binding.recycler.swipeRefreshWidget.setOnRefreshListener(this);

        // A null or empty extra selects list mode, which hides the WebView and shows the list
        // frames; any other value selects WebView mode.
        if(!TextUtils.isEmpty(contractFileUrl)){
            binding.webView.setVisibility(View.VISIBLE);
            binding.frame.setVisibility(View.GONE);
            binding.recycler.commonFrame.setVisibility(View.GONE);
            // The logged string is exactly the URL handed to setWebView: the viewer page with the
            // record's file path appended as its file parameter.
            ELog.e(TAG,"---contractFileUrl-"+ "https://app.shop.example//PDF_viewer/web/viewer.html?file=" + contractFileUrl);
            setWebView("https://app.shop.example//PDF_viewer/web/viewer.html?file=" + contractFileUrl);
        } else{
            binding.webView.setVisibility(View.GONE);
            binding.frame.setVisibility(View.VISIBLE);
            binding.recycler.commonFrame.setVisibility(View.VISIBLE);
            // List mode loads once here; every later load comes from the pull-to-refresh gesture
            // through onRefresh.
            getRefreshData();
        }

    }

    /**
     * When the network check fails, only a toast is shown and the WebView is left unconfigured and
     * empty; nothing in this class retries the load.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void setWebView(String url) {
        //1.判断网络情况
        if (RangerUtils.isNetworkAvailable(this)) {
            //2.设置WebSettings
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setUseWideViewPort(true);
            binding.webView.getSettings().setLoadWithOverviewMode(true);
            binding.webView.getSettings().setLoadsImagesAutomatically(true);
            binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.getSettings().setSupportZoom(true);
            binding.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // The name "local_obj" must match the window.local_obj reference in the script run
            // from onPageFinished, or that script call finds no object.
            binding.webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
            //3.设置WebViewClient
            MyWebViewClient webViewClient = new MyWebViewClient();
            // Calling the client methods directly makes the first onPageFinished find no dialog
            // and only run the HTML script. Next, shouldOverrideUrlLoading calls loadUrl(url),
            // which is what starts loading the viewer page. The second onPageFinished runs the
            // script again. The client is attached only after these three calls.
            webViewClient.onPageFinished(binding.webView, url);
            webViewClient.shouldOverrideUrlLoading(binding.webView, url);
            webViewClient.onPageFinished(binding.webView, url);
            binding.webView.setWebViewClient(webViewClient);
            //4.设置ChromeWebViewClient
            MyChromeWebViewClient chromeClient = new MyChromeWebViewClient();
            binding.webView.setWebChromeClient(chromeClient);

        } else {
            Toast.makeText(RecordDetailActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Registered under the name "local_obj"; showSource is the method the onPageFinished script
     * calls with the page HTML wrapped in head tags.
     */
    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
        }
    }
    private class MyChromeWebViewClient extends WebChromeClient {

        //*********************************js与Android交互相关回调***************************************
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsTimeout() {
            return super.onJsTimeout();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }
    private class MyWebViewClient extends WebViewClient {
        /**
         * Non-null only between onPageStarted and onPageFinished. The null check in onPageStarted
         * keeps a second page start from opening a second dialog while one is up.
         */
        ProgressDialog progressDialog;

        public MyWebViewClient() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL itself keeps every link and redirect inside
            // this WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(RecordDetailActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                // The WebView stays disabled until onPageFinished re-enables it together with
                // dismissing the dialog.
                binding.webView.setEnabled(false);// 加载网页时禁用WebView
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The dialog is reset to null so the next onPageStarted creates a fresh one. After
            // this check, every finished page also runs the script that sends its inner HTML to
            // local_obj.showSource.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                binding.webView.setEnabled(true);
            }
            //javascript 获取html
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }
    }
    @Override
    public void onRefresh() {
        getRefreshData();
    }

    private void getRefreshData() {
        // A user id of 0 or a phone session still equal to the "default" fallback counts as not
        // logged in and sends the user to login instead of making the request.
        int userId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id",0);
        String phoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid","default");
        if(userId!=0 && !phoneSid.equals("default")) {
            RequestBodyEntity.ListOfMine body = new RequestBodyEntity.ListOfMine();
            body.id = recordId;
            body.appUserId = userId;
            body.appPhoneSid = phoneSid;
            Gson gson = new Gson();
            // Gson serializes the id, appUserId and appPhoneSid fields into the JSON body, which
            // is posted with a UTF-8 JSON media type.
            String gsonBody = gson.toJson(body);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            gsonBody);
            // The request runs on the io scheduler and its callbacks on the main thread, which is
            // required because onNext and the other callbacks touch views directly.
            RetrofitUtil.getInstance().getRetrofitService().getById(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RecordDetailResult>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(RecordDetailResult result) {
                            ELog.e(TAG, "----onNext----" + gson.toJson(result));
                            int code = result.code;
                            // -99 is ignored; any other code except 200 shows the server message
                            if (code != OTHERLOGIN) {
                                if (code != SUCCESSCODE) {
                                    Toast.makeText(getApplication(), "" + result.message, Toast.LENGTH_SHORT).show();
                                } else {//success
                                    viewModel.setInfo(result);
                                    // Any success code makes the list layout visible and hides the
                                    // no-result layout, even when the list turns out to be empty.
                                    binding.recycler.swipeRefreshWidget.setVisibility(View.VISIBLE);
                                    binding.recycler.noResultRl.setVisibility(View.GONE);

                                    // Only a non-empty list rebuilds the adapter. For example,
                                    // three delivery entries give a new adapter with three rows,
                                    // while a null or empty list leaves the rows of the previous
                                    // load on screen.
                                    if (result.data != null
                                            && result.data.listOrderDeliveryInfo != null && result.data.listOrderDeliveryInfo.size() > 0) {
                                        binding.recycler.noResultRl.setVisibility(View.GONE);
                                        binding.recycler.recyclerView.setVisibility(View.VISIBLE);
                                        notifyAdapter(result.data.listOrderDeliveryInfo);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Both onError and onComplete stop the refresh spinner, so the spinner
                            // ends whether the request fails or completes normally.
                            binding.recycler.swipeRefreshWidget.setRefreshing(false);
                            ELog.e(TAG, "----onError----" + e);
                        }

                        @Override
                        public void onComplete() {
                            binding.recycler.swipeRefreshWidget.setRefreshing(false);
                        }
                    });
        }else{
            // Reached from initData and from every pull-to-refresh while the stored credentials
            // are missing.
            RangerContext.getInstance().startToLoginActivity(this,false);
        }
    }
    /**
     * A new adapter is built and set on every call rather than updating the old one; the notify
     * after setAdapter only redraws the new data.
     */
    private void notifyAdapter(List<RecordDetailResult.DataBean.ListOrderDeliveryInfoBean> mListData) {
        this.mListData = mListData;
        mAdapter = new GoodsDetailListAdapter(RecordDetailActivity.this,mListData);
        binding.recycler.recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.record_detail_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
