/*
 * Caps an EditText at maxLength characters by truncating its text in onTextChanged and putting the
 * cursor back inside the shortened text. Both public fields must be set before the watcher is
 * attached.
 */
package com.obmetra.paradise.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public final class MaxLengthTextWatcher implements TextWatcher {
    public int maxLength;
    public EditText editText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText's own text rather than s. The setText below fires this method again,
        // but the length is then within the limit, so it stops. For example, with maxLength 5, a
        // 6-character text with its cursor at 6 is cut to 5 characters and the cursor is moved to
        // 5.
        CharSequence editable = editText.getText();
        int len = editable.length();

        if (len > maxLength) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // 截取新字符串
            String newStr = str.substring(0, maxLength);
            editText.setText(newStr);
            editable = editText.getText();

            // 新字符串的长度
            int newLen = editable.length();
            // 旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            // 设置新光标所在的位置
            Selection.setSelection((Editable) editable, selEndIndex);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
