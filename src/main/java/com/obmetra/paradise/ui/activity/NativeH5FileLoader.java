package com.obmetra.paradise.ui.activity;

public final class NativeH5FileLoader implements Runnable {

    public final NativeH5Activity activity;

    public NativeH5FileLoader(NativeH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both fields are read when run executes, so values set after construction are used.
        activity.webView.loadUrl("file://" + activity.url);
    }
}
