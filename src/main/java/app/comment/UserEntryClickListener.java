package app.comment;

import android.view.View;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean;
import navigation.ProfileNavigator;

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

        // The id is already known to be non-empty here; the user home opens through its route.
        ProfileNavigator.openUserHome(v.getContext(), StringUtils.nullToEmpty(this.user.getUser_id()));
    }
}
