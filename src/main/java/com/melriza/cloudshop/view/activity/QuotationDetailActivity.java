/*
 * Shows one news item by loading its link in a WebView. After checking the saved login, it posts
 * the item id from the launching Intent, together with the user's credentials, as JSON. The reply
 * is handled on the main thread, where its code decides between the login screen, loading the page
 * and a toast. setWebView configures the WebView, starts the load through MyWebViewClient and
 * installs that client. The client shows a progress dialog while a page loads and then passes the
 * page markup to the local_obj bridge.
 */
package com.melriza.cloudshop.view.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.melriza.cloudshop.databinding.QuotationDetailActivityBinding;
import com.melriza.cloudshop.entity.NewsDetailResult;
import com.melriza.cloudshop.entity.RequestBodyEntity;
import com.melriza.cloudshop.utils.RetrofitUtil;
import com.melriza.cloudshop.viewmodel.QuotationDetailViewModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.melriza.cloudshop.ConstantsKt.OTHERLOGIN;
import static com.melriza.cloudshop.ConstantsKt.SUCCESSCODE;

public class QuotationDetailActivity extends BaseMvvmActivity<QuotationDetailActivityBinding, QuotationDetailViewModel> {
    private static final String TAG = "QuotationDetailActivity";

    @Override
    public void initParam() {
        super.initParam();
        // White status bar with dark icons and a black navigation bar; fitsSystemWindows keeps the
        // content from being drawn under the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.ranger_color_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.ranger_color_black)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.quotation_detail_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.toolbar.toolbarTitle.setText("资讯详情");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The id arrives as the Intent extra "Quotation_id"; when the extra is missing, 0 is sent
        // as the id instead of stopping here.
        int newsId = getIntent().getIntExtra("Quotation_id", 0);
        getRefreshData(newsId);
    }

    private void getRefreshData(int newsId) {
        // Both credentials are read from shared preferences with the defaults 0 and "default",
        // which mean no saved login. If either default comes back, the user is sent to login and
        // no request is made.
        int appUserId = RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0);
        String appPhoneSid = RangerContext.getInstance().getSharedPreferences().getString("elion_user_phoneVsid", "default");

        if (appUserId == 0 || appPhoneSid.equals("default")) {
            RangerContext.getInstance().startToLoginActivity(this, false);
            return;
        }

        RequestBodyEntity.NewsGetById newsGetById = new RequestBodyEntity.NewsGetById();
        newsGetById.id = newsId;
        newsGetById.appUserId = appUserId;
        newsGetById.appPhoneSid = appPhoneSid;
        Gson gson = new Gson();
        String json = gson.toJson(newsGetById);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // subscribeOn(io) keeps the request off the main thread. observeOn(mainThread) is needed
        // because onNext touches views and shows toasts.
        RetrofitUtil.getInstance()
                .getRetrofitService()
                .newsGetById(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsDetailResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsDetailResult newsDetailResult) {
                        ELog.e(TAG, "----onNext----" + gson.toJson(newsDetailResult));
                        // OTHERLOGIN sends the user to login using the application context.
                        // SUCCESSCODE loads data.linkAddress only when data is present, otherwise
                        // the screen stays blank. Any other code shows the server message, and a
                        // null message appears as the text "null" because of the string
                        // concatenation.
                        switch (newsDetailResult.code) {
                            case OTHERLOGIN:
                                RangerContext.getInstance().startToLoginActivity(QuotationDetailActivity.this.getApplicationContext(), false);
                                return;

                            case SUCCESSCODE:
                                if (newsDetailResult.data != null) {
                                    setWebView(newsDetailResult.data.linkAddress);
                                }
                                return;

                            default:
                                Toast.makeText(QuotationDetailActivity.this.getApplicationContext(), "" + newsDetailResult.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures are only logged; the WebView stays empty
                        // and the user sees no message.
                        ELog.e(TAG, "----onError----" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void setWebView(String url) {
        // Without a connection nothing is configured or loaded, and only a toast is shown.
        if (RangerUtils.isNetworkAvailable(this)) {
            //支持js脚本
            binding.webView.getSettings().setJavaScriptEnabled(true);
            //将图片调整到合适的大小
            binding.webView.getSettings().setUseWideViewPort(true);
            binding.webView.getSettings().setLoadWithOverviewMode(true);
            binding.webView.getSettings().setLoadsImagesAutomatically(true);
            //自适应屏幕
            binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.getSettings().setSupportZoom(true);
            binding.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

            // The name "local_obj" must match window.local_obj in the script that onPageFinished
            // injects.
            binding.webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
            //根据传入的参数再去加载新的网页
            MyWebViewClient mWebViewClient = new MyWebViewClient();
            // These three direct calls run before the client is installed. The first
            // onPageFinished finds no dialog and only injects the script into whatever is
            // currently loaded. shouldOverrideUrlLoading starts loading url through view.loadUrl.
            // The second onPageFinished injects the script again.
            mWebViewClient.onPageFinished(binding.webView, url);
            mWebViewClient.shouldOverrideUrlLoading(binding.webView, url);
            mWebViewClient.onPageFinished(binding.webView, url);
            // loadUrl returns before the page has loaded, so the WebView's own callbacks for this
            // load arrive after this client is set, including onPageStarted with its dialog.
            binding.webView.setWebViewClient(mWebViewClient);
            MyChromeWebViewClient mWebChromeClient = new MyChromeWebViewClient();
            binding.webView.setWebChromeClient(mWebChromeClient);
        } else {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * progressDialog is both the dialog and the flag for a load in progress. onPageStarted creates
     * one only when it is null, and onPageFinished dismisses it and resets it to null, so
     * overlapping starts show a single dialog.
     */
    private class MyWebViewClient extends WebViewClient {
        ProgressDialog progressDialog;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(QuotationDetailActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                // The WebView is disabled while the dialog is showing and re-enabled when the
                // dialog is dismissed.
                binding.webView.setEnabled(false);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                binding.webView.setEnabled(true);
            }

            //获取html的内容并读取内容
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links load in this same WebView, and returning false also lets the WebView carry on
            // with the navigation itself.
            view.loadUrl(url);
            return false;
        }
    }

    /**
     * Each override only delegates to the default WebChromeClient behavior.
     */
    private class MyChromeWebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsTimeout() {
            return super.onJsTimeout();
        }
    }

    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void showSource(String html) {
        }
    }
}
