/*
 * Builds the page's file path by appending the path extra to the updater's unpack folder. It then
 * sets up a WVJBWebView with file access, DOM storage, a progress client and the WebBridgeHelper
 * bridge. If the file exists, NativeH5FileLoader is posted to load it; otherwise the update dialog
 * waits for the bundle while an update check starts. onDestroy stops and destroys the web view.
 */
package com.obmetra.paradise.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import java.io.File;

import com.dratafen.nativeh5.NativeH5Updater;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.helper.WebBridgeHelper;
import com.obmetra.paradise.server.WVJBWebView;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;

import dialog.DialogUtils;
import ui.BackClickListener;

/**
 * Shows a page of a downloaded H5 bundle (route localwebview://?path=&title=&hide_navgation=):
 * the file under the updater's unpack folder, with the same page bridge as WebViewActivity.
 */
public class NativeH5Activity extends NewBasicActivity {
    public static final int DEFAULT_INDEX = 0;

    /** The page file's path. */
    public String url;
    public WVJBWebView webView;
    public ProgressBar progressBar;
    public WebBridgeHelper webHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees it during creation; this screen opens
        // without user info.
        needUserInfo = false;
        super.onCreate(savedInstanceState);
        // A missing path becomes empty, so url is then the unpack folder itself.
        String path = StringUtils.nullToEmpty(getIntent().getStringExtra("path"));
        url = NativeH5Updater.getInstance().unzipDirectory + path;

        View view = getLayoutInflater().inflate(R.layout.activity_webview, null);
        setLayoutViewWithTitle(view, getIntent().getStringExtra("title"));
        // Only the exact string "1" hides the action bar; an absent or different value keeps it.
        if ("1".equals(getIntent().getStringExtra("hide_navgation"))) {
            setActionBarVisibility(View.GONE);
        }
        leftButton.setOnClickListener(new BackClickListener(this));

        webView = (WVJBWebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.web_progress);
        // File access is needed because the page is a local file under the unpack folder.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new NativeH5ProgressClient(this));
        webHelper = new WebBridgeHelper(webView, this);
        // Status events from the bridge go to NativeH5ShareListener, which holds this screen.
        webHelper.statusCallback = new NativeH5ShareListener(this);
        // A page whose bundle is not unpacked yet waits for the bundle update: its dialog shows
        // the progress, the page loads once the bundle is in place, and closing it leaves.
        if (new File(url.split("#")[0]).exists()) {
            webView.post(new NativeH5FileLoader(this));
        } else {
            DialogUtils.showH5Update(this, new SimpleCallback<String>() {
                @Override
                public void onResult(int code, String ready, int status) {
                    // Any answer other than "1", null included, closes the screen.
                    if ("1".equals(ready)) {
                        webView.post(new NativeH5FileLoader(NativeH5Activity.this));
                    } else {
                        finish();
                    }
                }
            });
            NativeH5Updater.getInstance().checkUpdate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is stopped and then destroyed, after the base class's own teardown.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }
}
