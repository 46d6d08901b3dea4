package app.online;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.online.OnlineListBean;
import com.obmetra.paradise.ui.activity.UserInfo;

/**
 * Opens the charm star's home page. A null user id becomes an empty string.
 */
public final class CharmStarClickListener implements View.OnClickListener {
    public final StarListAdapter adapter;
    public final OnlineListBean.CharmStarBean charmStar;

    public CharmStarClickListener(StarListAdapter adapter, OnlineListBean.CharmStarBean star) {
        this.adapter = adapter;
        charmStar = star;
    }

    @Override
    public final void onClick(View view) {
        adapter.context.startActivity(new android.content.Intent().setClassName(adapter.context, "com.obmetra.paradise.ui.activity.UserHomeActivity").putExtra("jump_intent", new UserInfo(StringUtils.nullToEmpty(charmStar.getUser_id()),
                "", false))); // by name until the user home is in the build
    }
}
