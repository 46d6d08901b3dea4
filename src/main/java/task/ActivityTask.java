package task;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dratafen.route.Router;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

/**
 * A buy panel's cover: once the signed-in user is known, opens the full buy page of the panel's
 * kind (0 gold, 1 VIP packages).
 */
public final class ActivityTask implements SimpleCallback {
    public final Context context;
    public final int viewType;

    public ActivityTask(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public void onResult(int index, @Nullable Object user, int code) {
        if (code == 0) {
            Router.getInstance().route(context, viewType == 1 ? "buyvip://" : "buygold://").onAction();
        }
    }
}
