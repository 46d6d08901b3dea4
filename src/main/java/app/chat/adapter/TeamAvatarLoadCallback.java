/*
 * Counterpart of AvatarLoadCallback for MessageListAdapter: when the third argument is 0 and the
 * adapter's context is not destroyed, it loads the avatar from the returned UserInfoBean into the
 * holder's right-hand head image.
 */
package app.chat.adapter;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.list.viewholder.MessageViewHolder;

import util.ActivityUtils;
import image.ImageLoadHelper;

public final class TeamAvatarLoadCallback implements SimpleCallback {

    public final MessageListAdapter adapter;
    public final MessageViewHolder holder;

    public TeamAvatarLoadCallback(MessageListAdapter messageListAdapter, MessageViewHolder messageViewHolder) {
        this.adapter = messageListAdapter;
        this.holder = messageViewHolder;
    }

    @Override
    public final void onResult(int code, Object result, int errorCode) {
        // The cast comes before the error check, so result must be a UserInfoBean or null on every
        // call.
        UserInfoBean chatUserInfo = (UserInfoBean) result;
        if (errorCode != 0) {
            return;
        }
        if (!ActivityUtils.isDestroyed(this.adapter.context)) {
            try {
                ImageLoadHelper.displayAvatar(this.adapter.context, this.holder.rightHead, chatUserInfo.getAvatar(), "!160");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
