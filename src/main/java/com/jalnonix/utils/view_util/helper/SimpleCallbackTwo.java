/*
 * Like SimpleCallback, but without the leading code: a typed value and a status.
 */
package com.jalnonix.utils.view_util.helper;

/**
 * A result and its status (0 = ok).
 */
public interface SimpleCallbackTwo<T> {

    void onResult(T t, int status);
}
