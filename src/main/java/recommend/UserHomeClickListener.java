/*
 * Opens the home page of the recommended user at the stored position. At tap time it reads that
 * user's id from the adapter's list and starts UserHomeActivity with a UserInfo carrying the id,
 * an empty string and false.
 */
package recommend;

import android.view.View;

import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class UserHomeClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final int position;

    public UserHomeClickListener(RecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        UserInfo userInfo = new UserInfo(adapter.items.get(position).getUser_id(), "", false);
        UserHomeActivity.IntentLauncher.start(adapter.context, userInfo);
    }
}
