/*
 * Opens the home page of the clicked charm star, using the adapter's context; a null user id is
 * sent as an empty string with fixed "" and false for the other two UserInfo arguments.
 */
package app.online;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.online.OnlineListBean;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

public final class CharmStarClickListener implements View.OnClickListener {
    public final StarListAdapter adapter;
    public final OnlineListBean.CharmStarBean charmStar;

    public CharmStarClickListener(StarListAdapter adapter, OnlineListBean.CharmStarBean star) {
        this.adapter = adapter;
        charmStar = star;
    }

    @Override
    public final void onClick(View view) {
        UserHomeActivity.IntentLauncher.start(adapter.context, new UserInfo(StringUtils.nullToEmpty(charmStar.getUser_id()),
                "", false));
    }
}
