/*
 * Implemented by callers to receive one typed result per call.
 */
package com.jalnonix.utils.view_util.helper;

/**
 * A result with a code before and a status after it (0 = ok).
 */
public interface SimpleCallback<T> {

    void onResult(int code, T t, int status);
}
