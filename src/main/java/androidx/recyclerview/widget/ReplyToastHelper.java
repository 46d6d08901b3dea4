/*
 * Appends a reply's getM value to a caller's builder and shows the combined text as a toast.
 */
package androidx.recyclerview.widget;

import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

/**
 * Shows the server's message of a reply as a toast, after what the builder already holds.
 */
public final class ReplyToastHelper {
    public static void showMessage(BaseModel model, StringBuilder sb) {
        // Writes into the caller's own builder, so it still holds the added text after the call; a
        // null message appends "null".
        sb.append(model.getM());
        ToastHelper.show(sb.toString());
    }
}
