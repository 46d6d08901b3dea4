/*
 * Passes a download request to DownloadAndDecodeUtils but holds the caller's callback only through
 * a WeakReference. When the result comes back, the callback is invoked only if it still exists.
 * The class is a lazily created singleton with no other state.
 */
package com.jalnonix.utils.view_util;

import androidx.annotation.Nullable;

import com.jalnonix.utils.DownloadAndDecodeUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

import java.lang.ref.WeakReference;

public class AsyncWeakrefDownloadUtil {
    private AsyncWeakrefDownloadUtil() {
    }

    private static AsyncWeakrefDownloadUtil instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AsyncWeakrefDownloadUtil getInstance() {
        if (instance == null) {
            instance = new AsyncWeakrefDownloadUtil();
        }
        return instance;
    }

    /**
     * @param contentCallback: 实现回调后得到 内容文本
     */
    public void download(String wholeUrl, SimpleCallback<String> contentCallback) {
        // 使用 WeakReference 来持有回调对象
        WeakReference<SimpleCallback<String>> callbackWeakReference = new WeakReference<>(contentCallback);

        DownloadAndDecodeUtils.getInstance().start(wholeUrl, new SimpleCallback<String>() {

            @Override
            public void onResult(@Nullable int code,@Nullable String data, @Nullable int decode) {
                // 从 WeakReference 获取实际的回调对象
                SimpleCallback<String> callback = callbackWeakReference.get();
                // If nothing else kept the caller's callback strongly reachable, it may already be
                // collected, and the result is then dropped without any call.
                if (callback != null) {
                    // 调用原始回调
                    callback.onResult(code,data, decode);
                }
            }
        });
    }
}
