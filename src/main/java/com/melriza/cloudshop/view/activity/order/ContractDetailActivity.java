/*
 * Opens a contract document in a WebView, loading the "record_signPathDelivery" intent extra as
 * the URL exactly as given, with no viewer page in front of it. After the base class sets up
 * binding, initData sets the toolbar and calls setWebView. setWebView configures the WebView only
 * when the network is available and otherwise shows a toast. The nested WebViewClient loads every
 * navigation in place, shows a progress dialog while a page loads, and after each page runs a
 * script that hands the page HTML to the bridge registered as "local_obj".
 */
package com.melriza.cloudshop.view.activity.order;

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

import com.gyf.immersionbar.ImmersionBar;
import com.britevo.mvvm.BaseMvvmActivity;
import com.britevo.utils.RangerUtils;
import com.melriza.cloudshop.BR;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.databinding.ContractDetailActivityBinding;
import com.melriza.cloudshop.viewmodel.order.ContractDetailViewModel;

public class ContractDetailActivity extends BaseMvvmActivity<ContractDetailActivityBinding,ContractDetailViewModel> {
    @Override
    public void initParam() {
        super.initParam();
        // White status bar with dark icons; fitsSystemWindows keeps the toolbar out from under the
        // status bar.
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
        binding.toolbar.toolbarTitle.setText("查看合同");
        binding.toolbar.toolbar.setNavigationIcon(R.mipmap.ranger_actionbar_back);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extra is used without an empty check, so whatever the caller passed goes straight to
        // loadUrl through setWebView.
        String contractFileUrl = getIntent().getStringExtra("record_signPathDelivery");
        setWebView(contractFileUrl);
    }
    /**
     * With no network only a toast appears; the WebView stays blank and nothing here retries.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void setWebView(String contractFileUrl) {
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
            // The name "local_obj" must match the window.local_obj reference in the onPageFinished
            // script.
            binding.webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
            //3.设置WebViewClient
            MyWebViewClient webViewClient = new MyWebViewClient();
            // These direct calls run the HTML script once, then start the real load through
            // shouldOverrideUrlLoading's loadUrl call, then run the script again. All three happen
            // before the client is attached.
            webViewClient.onPageFinished(binding.webView, contractFileUrl);
            webViewClient.shouldOverrideUrlLoading(binding.webView, contractFileUrl);
            webViewClient.onPageFinished(binding.webView, contractFileUrl);
            binding.webView.setWebViewClient(webViewClient);
            //4.设置ChromeWebViewClient
            MyChromeWebViewClient chromeClient = new MyChromeWebViewClient();
            binding.webView.setWebChromeClient(chromeClient);

        } else {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * showSource is the method called by the onPageFinished script with the page's inner HTML
     * wrapped in head tags.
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
         * Set in onPageStarted and cleared in onPageFinished; the null check keeps overlapping
         * page starts to a single dialog.
         */
        ProgressDialog progressDialog;

        public MyWebViewClient() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL keeps links and redirects inside this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(ContractDetailActivity.this);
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
            // Dismissing and nulling the dialog lets the next page start show a new one; the
            // WebView is re-enabled in the same step.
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
    public int initContentView(Bundle savedInstanceState) {
        // Inflated by the base activity, which then binds the view model to the viewModel variable
        // returned by initVariableId.
        return R.layout.contract_detail_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
