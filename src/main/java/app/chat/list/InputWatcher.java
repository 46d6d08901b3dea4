/*
 * Passes every text change in the input box on to the bar. After each edit it refreshes the send
 * button state, and it hands all three callbacks to mentionWatcher when one is set, so mentions
 * follow the same edits.
 */
package app.chat.list;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监听类
 */

public final class InputWatcher implements TextWatcher {
    public final GroupInputBar practice;

    public InputWatcher(GroupInputBar groupInputBar) {
        this.practice = groupInputBar;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.practice.updateSendButtonState(this.practice.inputEditText);
        // mentionWatcher may be null; edits then only update the send button.
        if (this.practice.mentionWatcher != null) {
            this.practice.mentionWatcher.afterTextChanged(editable);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (this.practice.mentionWatcher != null) {
            this.practice.mentionWatcher.beforeTextChanged(charSequence, i, i2, i3);
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (this.practice.mentionWatcher != null) {
            this.practice.mentionWatcher.onTextChanged(charSequence, i, i2, i3);
        }
    }
}
