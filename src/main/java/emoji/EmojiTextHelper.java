/*
 * Static helpers only. The Context parameters are not used by this code.
 */
package emoji;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows text with emoticons. The emoticons are Unicode emoji, so the text is shown as it is; an
 * edit field keeps its cursor at the end after a replace.
 */
public final class EmojiTextHelper {
    private EmojiTextHelper() {
    }

    public static void setEmojiText(Context context, TextView textView, String text) {
        // Null text is shown as an empty string.
        textView.setText(text == null ? "" : text);
    }

    public static void replaceEmoticons(Context context, EditText editText, String text) {
        // Text that is already the same is not set again, so watchers don't fire and the field
        // isn't rebuilt.
        if (!editText.getText().toString().equals(text)) {
            editText.setText(text);
        }
        // The cursor always ends at the end of the text, whether or not it was replaced.
        editText.setSelection(editText.getText().length());
    }

    public static void applyEmoticons(Context context, EditText editText, String text) {
        replaceEmoticons(context, editText, text);
    }
}
