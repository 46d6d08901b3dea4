package app.comment;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean;
import com.obmetra.paradise.ui.activity.UserHomeActivity;
import com.obmetra.paradise.ui.activity.UserInfo;

/**
 * Opens a user's home page from a favour entry, ignoring users with no id.
 */
public final class UserEntryClickListener implements View.OnClickListener
{
    public final DynamicFavourListBean.UserEntity user;

    public UserEntryClickListener(DynamicFavourListBean.UserEntity user)
    {
        this.user = user;
    }

    @Override
    public final void onClick(View v)
    {
        if(StringUtils.isNullOrEmpty(this.user.getUser_id()))
        {
            return;
        }

        // The id is already known to be non-empty here.
        UserInfo userInfo = new UserInfo(StringUtils.nullToEmpty(this.user.getUser_id()), "", false);

        UserHomeActivity.IntentLauncher.start(v.getContext(), userInfo);
    }
}
