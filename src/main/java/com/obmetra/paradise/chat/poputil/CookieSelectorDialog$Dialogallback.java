/*
 * Single-method callback that hands one result of type T back through onResult; @Keep stops code
 * shrinkers from stripping it.
 */
package com.obmetra.paradise.chat.poputil;

import androidx.annotation.Keep;

@Keep
public interface CookieSelectorDialog$Dialogallback<T> {

    void onResult(T t);
}
