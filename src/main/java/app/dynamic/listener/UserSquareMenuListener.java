/*
 * Handles the right-hand toolbar menu item on the user square screen. On one's own profile it
 * posts to Sm/Circle/lastChance and RedChanceCallback handles the reply. On another user's profile
 * it opens the blacklist popup with a UserSquareActionListener for this activity. Every menu click
 * is reported as handled.
 */
package app.dynamic.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.obmetra.paradise.R;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActionListener;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.config.ApiUrls;
import app.popup.BlackListPopup;

import java.util.HashMap;

public final class UserSquareMenuListener implements Toolbar.OnMenuItemClickListener{
    public final UserSquareActivity activity;
    public UserSquareMenuListener( UserSquareActivity activity ){
        this.activity=activity;
    }

    @Override
    public final boolean onMenuItemClick( MenuItem item ) {
        int value = UserSquareActivity.DEFAULT_VALUE;
        UserSquareActivity activity = this.activity;
        this.activity.getClass();

        if (item.getItemId() == R.id.action_right) {
            if (activity.isSelf) {
                HashMap params = new HashMap();
                PostFormBuilder builder = OkHttpUtils.post();
                String host = ApiUrls.apiHost;
                // The post carries an empty form map, so the endpoint gets no user id from here.
                // The activity is given to RedChanceCallback in both argument positions.
                InsetsMarginListener.buildPostCall(new StringBuilder(), "Sm/Circle/lastChance", builder, params)
                        .execute(new RedChanceCallback(activity, activity));
            } else {
                BlackListPopup.showBlackListPopup( activity, false, new UserSquareActionListener(activity));
            }
        }
        // Returning true for every id, even ids that match nothing, marks each click as handled.
        return true;
    }
}
