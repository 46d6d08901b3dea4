// Stand-in of the NetEase IM SDK (no registry serves it): a finished request whose callback runs on the main looper.
package com.netease.nimlib.sdk;

public final class NimFuture<T> implements AbortableFuture<T> {
    private final int code;
    private final T result;
    private boolean aborted;

    private NimFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> NimFuture<T> success(T result) {
        return new NimFuture<>(NimCloud.OK, result);
    }

    public static <T> NimFuture<T> failed(int code) {
        return new NimFuture<>(code, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NimCloud.post(() -> {
            if (aborted) {
                return;
            }
            if (code == NimCloud.OK) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
