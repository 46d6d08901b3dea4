/*
 * Asks the server about video authentication for the viewed user. A tap posts that user's id as
 * target_uid to Sm/Videoauth/isShow, and VideoAuthCallback deals with the reply for the activity.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.config.ApiUrls;

import java.util.HashMap;

public final class VideoAuthClickListener implements View.OnClickListener{
    public final UserSquareActivity activity;
    public VideoAuthClickListener( UserSquareActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        int value = UserSquareActivity.DEFAULT_VALUE;
        UserSquareActivity activity = this.activity;
        this.activity.getClass();
        HashMap params = new HashMap();
        // The viewed profile's id. HashMap accepts a null value, so a missing id is sent as a null
        // entry, not rejected here.
        params.put("target_uid", activity.userId);
        PostFormBuilder builder = OkHttpUtils.post();
        String host = ApiUrls.apiHost;
        InsetsMarginListener.buildPostCall(new StringBuilder(), "Sm/Videoauth/isShow", builder, params)
                .execute(new VideoAuthCallback(activity, activity));
    }
}
