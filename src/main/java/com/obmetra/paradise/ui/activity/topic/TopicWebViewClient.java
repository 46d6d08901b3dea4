/*
 * Records the web view's laid-out height on TopicContentDetailsActivty once a page finishes
 * loading, storing it as scrollThreshold and logging it.
 */
package com.obmetra.paradise.ui.activity.topic;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnonix.utils.view_util.EDLog;

public final class TopicWebViewClient extends WebViewClient {

    public final TopicContentDetailsActivty mActivity;

    public TopicWebViewClient(TopicContentDetailsActivty ac) {
        this.mActivity = ac;
    }

    @Override
    public void onPageFinished(final WebView webView, String s) {
        super.onPageFinished(webView, s);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        // The height is read 100 ms after the callback instead of inside it. A Handler created
        // this way posts to the looper of the thread that creates it.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.scrollThreshold = webView.getHeight();
                EDLog.i("WEBVIEW高度:" + webView.getHeight());
            }
        }, 100);

    }
}
