/*
 * Shows a web page in a WVJBWebView set up from Intent extras. onCreate can register the screen in
 * PUtilsImp.singleActivityCallbacks. It then reads the extras into fields, builds the final url
 * and sets the layout, title, share icon and status bar mode. Only after that does it call
 * initView, which configures the WebView, back handling, progress bar and WebBridgeHelper, then
 * loads the url or hands alipay links to another app. Any activity result reloads the page with a
 * cleared cache, and onDestroy detaches and destroys the WebView.
 */
package com.obmetra.paradise.ui.activity;

import app.config.ApiUrls;
import ui.BackClickListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.helper.WebBridgeHelper;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.SingleActivityCallback;
import com.obmetra.paradise.server.WVJBWebView;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WebViewActivity extends NewBasicActivity {

    /**
     * Final address after onCreate. It gets ApiUrls.getBaseUrl() as a prefix unless
     * is_external_url is absent, empty or "1", and the params query string is then appended.
     */
    public String url;

    /**
     * Defaults to true; the share icon appears only when is_no_share is passed as false.
     */
    public boolean noShare = true;
    /**
     * Stays null unless title_name is a non-empty extra.
     */
    public String titleName;

    public WVJBWebView webView;
    public WebBridgeHelper webHelper;

    public ProgressBar progressBar;
    public boolean hideTitle;
    /**
     * Sent as recommend_id with the share request; it is null when the RECOMMEND_ID extra is
     * missing.
     */
    public String recommendId;

    public boolean fullStatusBar = false;
    public boolean hideActionBar = false;

    /**
     * 调整字体防止用户切换字号引起的显示异常
     */
    @Override
    public Resources getResources() {
        // Applying a default Configuration sets fontScale back to 1. Because this runs on every
        // getResources call, the reset is applied again after any system setting change.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Must run after onCreate has set the layout and filled url and hideActionBar, because it
     * looks up views by id and reads both fields.
     */
    public void initView(View view) {
        webView = (WVJBWebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);

        // Starts disabled so back presses get the normal handling until the page has history.
        androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                webView.goBack();
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Runs on each navigation. While the WebView can go back, back presses step
                // through web history; on the first page the callback is turned off and back
                // leaves the screen.
                boolean goback = webView.canGoBack();
                callback.setEnabled(goback);
            }
        };

        webView.setWebViewClient(webViewClient);

        // A wide viewport with overview mode scales pages to the screen width. The GBK default
        // applies only to pages that declare no charset.
        WebSettings settings = webView.getSettings();
        // 是否使用 Webkit 的缩放
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true); // 适应宽度
        settings.setUseWideViewPort(true);
        // 设置字符编码
        settings.setDefaultTextEncodingName("GBK");
        // 是否自动加载图片
        settings.setLoadsImagesAutomatically(true);

        // 启动 JavaScript

        settings.setJavaScriptEnabled(true);
        // 允许加载网络图片
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Compatibility mode lets some http content load inside https pages.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Passing true also drops cached disk files, so each opening fetches the page again.
        webView.clearCache(true);
        webHelper = new WebBridgeHelper(webView, this);
        webHelper.statusCallback = new WebViewCallback(this);

        // This runs after the hideTitle check in onCreate, so it is the last action bar visibility
        // call made while the screen is created.
        if (hideActionBar) {
            setActionBarVisibility(View.GONE);
        } else {
            setActionBarVisibility(View.VISIBLE);
        }

        if(MyApp.isDebug){
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebChromeClient(new WebChromeClient() {

                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {

                                           if (newProgress < 100) {
                                               progressBar.setVisibility(View.VISIBLE);
                                               progressBar.setProgress(newProgress);

                                           } else {
                                               progressBar.setVisibility(View.GONE);

                                           }
                                       }

                                   }

        );

        // 支付宝链接交给支付宝客户端打开，http(s) 链接直接加载
        String transIg = url;
        // Any url starting with "alipay", which also covers "alipays:", goes to an external app
        // through ACTION_VIEW. If no app can handle it, startActivity throws and a dialog offers
        // installing through OpenAlipayListener.
        if(transIg.startsWith("alipays:")||transIg.startsWith("alipay")) {
            try{
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(transIg)));
            }catch(Exception e){
                new AlertDialog.Builder(WebViewActivity.this)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new OpenAlipayListener(this))
                        .setNegativeButton("取消",null).show();
            }
        }else{
            // The https check is already covered by the http check. Any other url, such as file:
            // or a bare relative path, is not loaded, and the page stays blank.
            if(transIg.startsWith("http")||transIg.startsWith("https")) {
                webView.loadUrl(transIg);
            }
        }

    }

    /**
     * Any result, whatever the request or result code, clears the cache and reloads the current
     * page.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode,  Intent data) {
        webView.clearCache(true);
        webView.reload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        needUserInfo = false;
        fetchUserInfo();
        super.onCreate(savedInstanceState);

        // 创建单例Activity
        if (getIntent().getBooleanExtra("is_single_activity", false)) {
            // Single-activity mode works under the map's lock. An earlier instance stored under
            // the same runtime class name gets onResult(0, TRUE, 0), then this instance's
            // SingleActivityCallback takes its place, leaving one entry per class name.
            ConcurrentHashMap<String, SimpleCallback<Boolean>> callbacks = PUtilsImp.singleActivityCallbacks;
            final String className = getClass().getName();
            synchronized (callbacks) {
                // 通知之前打开的同一页面
                if (callbacks.containsKey(className)) {
                    SimpleCallback<Boolean> previous = callbacks.get(className);
                    if (previous != null) {
                        previous.onResult(0, Boolean.TRUE, 0);
                    }
                }
                callbacks.put(className, new SingleActivityCallback(this));
            }
        }

        url = getIntent().getStringExtra("webview_url");
        noShare = getIntent().getBooleanExtra("is_no_share", true);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title_name"))) {
            titleName = getIntent().getStringExtra("title_name");
        }
        hideTitle = getIntent().getBooleanExtra("is_hide", false);
        fullStatusBar = getIntent().getBooleanExtra("is_full_status_bar", false);
        hideActionBar = getIntent().getBooleanExtra("is_hide_actionbar", false);
        recommendId = getIntent().getStringExtra("RECOMMEND_ID");
        // For example, is_external_url "0" with webview_url "page/a" gives ApiUrls.getBaseUrl() +
        // "page/a". A missing, empty or "1" value leaves webview_url unchanged.
        if (!StringUtils.isNullOrEmpty(getIntent().getStringExtra("is_external_url"))
                && !getIntent().getStringExtra("is_external_url").equals("1")){
            url = ApiUrls.getBaseUrl() + url;
        }

        @SuppressWarnings(value = "unchecked")
        HashMap<String, String> map = (HashMap<String, String>)
                getIntent().getSerializableExtra("params");
        // "?" is appended even when every key is reserved, and showedFront keeps "&" out of the
        // front of the query. Values are not URL-encoded, and null values become empty. For
        // example, {id=5, title=x, tab=null} adds id=5 and tab= joined by "&", in HashMap
        // iteration order.
        if (map != null) {
            boolean showedFront = true;
            url += "?";
            Set entrySet = map.entrySet();
            for (Object aSet1 : entrySet) {
                Map.Entry entry = (Map.Entry) aSet1;
                final String key = StringUtils.nullToEmpty((String) entry.getKey());
                // A null key is compared as empty, so it is not skipped; it is then appended as
                // "null=value".
                if (key.equals("action")
                        || key.equals("title")
                        || key.equals("url")
                        || key.equals("is_external_url")
                        || key.equals("can_share")
                        || key.equals("is_full")
                        || key.equals("is_single")) {
                    continue;
                }
                if (!showedFront) {
                    url += "&";
                }
                url += entry.getKey() +
                        "=" +
                        StringUtils.nullToEmpty((String) entry.getValue());
                showedFront = false;

            }
        }

        // Inflated without a parent. setLayoutViewWithTitle receives titleName, which may be null.
        View view = getLayoutInflater().inflate(R.layout.activity_webview,null);
        setLayoutViewWithTitle(view, titleName);
        if (hideTitle) {
            setActionBarVisibility(View.GONE);
        }

        // A share click posts type 4 and recommendId to ApiUrls.getShareUrl(), and ShareCallback
        // handles the reply.
        if (!noShare) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(R.drawable.share);
            rightIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.getShareUrl())
                            .addParams("type", "4");
                    builder.addParams("recommend_id", recommendId).build().execute(new ShareCallback(WebViewActivity.this));

                }
            });

        }

            // Dark status bar mode is applied only when is_full_status_bar is false.
            if (!fullStatusBar) {
                applyStatusBarDarkMode();
            }

        // Called last, once the layout is set and every extra has been read into a field.
        initView(view);

        // The title back button uses BackClickListener, which is separate from the system back
        // callback set up in initView.
        leftButton.setBackgroundResource(R.drawable.title_back);
        leftButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order is: detach from the parent, stop loading, turn off JavaScript and clear
        // history, then destroy. Errors from destroy are caught, so they do not propagate out of
        // onDestroy.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
        }

    }

}
