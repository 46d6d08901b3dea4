/*
 * Runnable built for a web view. Only kind 1 does anything: it logs the height the view has at the
 * moment run executes. Other kinds do nothing.
 */
package tasks;

import android.webkit.WebView;

import com.jalnonix.utils.view_util.EDLog;

/**
 * Runs a moment after a page finished loading, once the web view has its laid-out size: kind 1
 * reports the rendered height.
 */
public final class WebViewSyncTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final WebView webView;

    public WebViewSyncTask(int kind, Object owner, WebView webView) {
        this.kind = kind;
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
        if (kind == 1) {
            EDLog.i("WEBVIEW高度:" + webView.getHeight());
        }
    }
}
