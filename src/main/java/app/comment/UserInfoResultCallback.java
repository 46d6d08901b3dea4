/*
 * Handles the loaded user info for a favour row. When the post's target uid matches that user, it
 * shows the comment box and syncs the freeze switch and label with the first moment; otherwise it
 * hides the box. The switch listener is attached only after that state is set.
 */
package app.comment;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;

import app.dynamic.release.MomentActionPresenter;

import square2.SquareItem;

import java.util.List;

public final class UserInfoResultCallback implements SimpleCallback
{
    public final CommentAdapter.FavourViewHolder holder;

    public UserInfoResultCallback(CommentAdapter.FavourViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onResult(@Nullable int id, @Nullable Object data, @Nullable int count)
    {
        // Only data is used: the id and count arguments are ignored, and a null result leaves the
        // row unchanged.
        UserInfoBean userInfo = (UserInfoBean)data;

        if(userInfo != null)
        {
            CommentAdapter.FavourViewHolder holder = this.holder;
            if(StringUtils.nullToEmpty(holder.model.targetUid).equals(userInfo.getUser_id()))
            {
                holder.commentBox.setVisibility(View.VISIBLE);

                MomentActionPresenter momentPresenter = (MomentActionPresenter)holder.presenter;
                List<SquareItem> list = momentPresenter.moments;
                if(!ListUtils.isEmpty(list))
                {
                    SquareItem item = list.get(0);

                    boolean frozen = item.isVerified();

                    // The state is set without firing the listener, so restoring it does not send
                    // a setFrozen call.
                    holder.switchMessage.setCheckedNoEvent(frozen);

                    if(item.isVerified())
                    {// frozen
                        holder.freezeText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.freezeText.setVisibility(View.GONE);
                    }

                    // The listener is attached after syncing and replaces any listener left from
                    // an earlier result.
                    holder.switchMessage.setOnCheckedChangeListener(new SwitchCheckedListener(this));
                }
            }
            else
            {
                holder.commentBox.setVisibility(View.GONE);
            }
        }
    }
}
