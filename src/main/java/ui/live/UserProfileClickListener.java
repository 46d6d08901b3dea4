/*
 * Opens the room owner's profile when a live row's avatar is tapped, using the adapter's context.
 * The owner id passes through StringUtils.nullToEmpty before it is handed to ProfileNavigator.
 */
package ui.live;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.live.LiveRoomBean;
import navigation.ProfileNavigator;

public final class UserProfileClickListener implements View.OnClickListener {

    public final LiveListAdapter adapter;

    public final LiveRoomBean.LiveListBean bean;

    public UserProfileClickListener(LiveListAdapter adapter, LiveRoomBean.LiveListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ProfileNavigator.openProfile(adapter.context, StringUtils.nullToEmpty(bean.getUser_id()));
    }


}
