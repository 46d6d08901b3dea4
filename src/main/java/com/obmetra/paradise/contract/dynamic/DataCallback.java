/*
 * A single-method callback, generic in the type T that onData delivers.
 */
package com.obmetra.paradise.contract.dynamic;

/** Told the data a mention list loaded. */
public interface DataCallback<T> {
    void onData(T data);
}
