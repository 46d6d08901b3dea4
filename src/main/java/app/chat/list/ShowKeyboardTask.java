package app.chat.list;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A run posts itself again after 200 ms only while the keyboard request is not accepted,
 * until hideKeyboard removes the task.
 */
public final class ShowKeyboardTask implements Runnable {
    public final GroupInputBar owner;

    public ShowKeyboardTask(GroupInputBar owner) {this.owner = owner;}

    @Override
    public final void run() {
        GroupInputBar owner = this.owner;
        EditText inputEditText = owner.inputEditText;
        inputEditText.requestFocus();
        inputEditText.setSelection(inputEditText.getText().length());
        if (!((InputMethodManager) owner.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputEditText, 0)) {
            owner.handler.postDelayed(owner.showKeyboardTask, 200L);
        }
    }
}
