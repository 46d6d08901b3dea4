/*
 * A single-method callback, generic in the result type T given to onSearchResult.
 */
package com.obmetra.paradise.contract.dynamic;

/** Told the users a mention search found. */
public interface SearchCallback<T> {
    void onSearchResult(T result);
}
