/*
 * Callback that casts the String result to a local variable and then discards it, so every result
 * is a no-op.
 */
package com.obmetra.paradise.ui.activity;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;

/** 字符串回调，空处理方法 */
public final class EmptyStringCallback implements SimpleCallback {
    @Override
    public final void onResult(int flag, @Nullable Object obj, int flag1) {
        String data = (String) obj;
    }
}
