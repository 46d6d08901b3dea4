package androidx.recyclerview.widget;

import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

/**
 * Shows the server's message of a reply as a toast, after what the builder already holds.
 */
public final class b_2 {
    public static void c(BaseModel model, StringBuilder sb) {
        sb.append(model.getM());
        ToastHelper.show(sb.toString());
    }
}
