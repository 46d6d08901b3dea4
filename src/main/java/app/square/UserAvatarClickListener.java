/*
 * Opens the home page of the user behind one entry of a like list when that entry's avatar is
 * tapped.
 */
package app.square;

import android.view.View;

import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean;
import com.obmetra.paradise.ui.activity.UserInfo;
import navigation.ProfileNavigator;
import app.util.compat.Preconditions;

public final class UserAvatarClickListener implements View.OnClickListener {
    public final DynamicFavourListBean.LikeListEntity entity;

    public UserAvatarClickListener(DynamicFavourListBean.LikeListEntity dataBean) {
        this.entity = dataBean;
    }

    @Override
    public final void onClick(View view) {
        DynamicFavourListBean.LikeListEntity likeListEntity = this.entity;
        // Both the entry and its user id must be non-null, or the check fails before any
        // navigation.
        Preconditions.checkNotNull(likeListEntity);
        String user_id = likeListEntity.getUser_id();
        Preconditions.checkNotNull(user_id);
        // UserInfo is built with an empty string and false, and only its target id is used.
        UserInfo userInfo = new UserInfo(user_id, "", false);
        // A null view passes a null context to the navigator.
        ProfileNavigator.openUserHome(view != null ? view.getContext() : null, userInfo.getTargetUserId());
    }
}
