/*
 * Handles the two buttons of the paid-view confirm dialog on the user-square screen. Cancel opens
 * the VIP page. Confirm posts a form with no fields to the Sm/Videoauth/showVideo path through
 * RequestHelper. The reply goes to VideoAuthPlayCallback, which either plays the video or shows
 * why it cannot.
 */
package app.dynamic.listener;

import app.analytics.events.RequestHelper;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import app.config.ApiUrls;
import dialog.DialogUtils;
import navigation.ProfileNavigator;

public final class VideoAuthDialogListener implements DialogUtils.ConfirmListener {

    @NotNull
    public final UserSquareActivity activity;

    public VideoAuthDialogListener(@NotNull UserSquareActivity activity) {
        super();
        this.activity = activity;
    }

    public void cancelListener() {
        ProfileNavigator.openVip(activity);
    }

    public void sureListener() {
        int var1 = UserSquareActivity.DEFAULT_INDEX;
        UserSquareActivity activity = this.activity;
        // The form map stays empty; this method adds no fields to the request.
        HashMap var3 = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post();
        String var4 = ApiUrls.apiHost;
        // The same activity is passed twice: once as the target that plays the video and once for
        // the Callback base constructor.
        RequestHelper.buildPost(new StringBuilder(), "Sm/Videoauth/showVideo", builder, var3)
                .execute(false, new VideoAuthPlayCallback(activity, activity));
    }

}
