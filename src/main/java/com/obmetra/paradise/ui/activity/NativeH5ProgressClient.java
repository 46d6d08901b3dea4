/*
 * WebChromeClient that shows page load progress on NativeH5Activity's progressBar.
 */
package com.obmetra.paradise.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class NativeH5ProgressClient extends WebChromeClient {

    public final NativeH5Activity activity;

    public NativeH5ProgressClient(NativeH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Below 100, the bar is shown with the current value, for example 40. At 100 it is hidden,
        // and it reappears if a later load reports progress again.
        if (newProgress < 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);

        } else {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
