/*
 * Handles the main action button on a user square profile. On one's own profile it opens the
 * profile editor with the current profile, expecting a result under request code 120. On another
 * user's profile it sends a follow request, and FocusCallback handles the reply. When that user is
 * already followed, the tap does nothing.
 */
package app.dynamic.listener;

import android.content.Intent;
import android.view.View;

import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.EditUserInfoActivity;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;

public final class FollowClickListener implements View.OnClickListener{

    public final UserSquareActivity activity;
    public FollowClickListener( UserSquareActivity activity ) {
        this.activity = activity;
    }
    @Override
    public void onClick( View v ) {
        UserSquareActivity activity = this.activity;
        if (activity.isSelf) {
            Intent intent;
            intent = new Intent(activity, EditUserInfoActivity.class);
            String[] permissions = EditUserInfoActivity.PERMISSIONS;
            intent.putExtra("person_info_bean", activity.personInfo);
            activity.startActivityForResult(intent, 120);
        } else if (!activity.personInfo.is_focus()) {
            String userId = activity.userId;
            activity.getClass();
            // The viewed user's id is used twice: as the request target and as the FocusCallback's
            // notice target.
            ServerApi.focusUser(activity, userId, new FocusCallback(activity, userId));
        }

    }
}
