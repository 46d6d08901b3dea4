/*
 * Callback that, when its third argument is zero, shows the avatar from the returned UserInfoBean
 * in the holder's right-hand head image, unless the adapter's context is already destroyed.
 */
package app.chat.adapter;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.list.viewholder.MessageViewHolder;

import util.ActivityUtils;
import image.ImageLoadHelper;

public final class AvatarLoadCallback implements SimpleCallback {
    public final ChatMessageAdapter adapter;
    public final MessageViewHolder holder;

    public AvatarLoadCallback(ChatMessageAdapter adapter, MessageViewHolder messageViewHolder) {
        this.adapter = adapter;
        this.holder = messageViewHolder;
    }

    @Override
    public final void onResult(int code, Object data, int size) {
        // The cast happens before the status check, so data must be a UserInfoBean or null on
        // every call.
        final UserInfoBean infoBean = (UserInfoBean) data;
        if (size != 0) {
            return;
        }
        if (!ActivityUtils.isDestroyed(this.adapter.context)) {
            try {
                // Any exception thrown while loading is printed and swallowed.
                ImageLoadHelper.displayAvatar(this.adapter.context, this.holder.rightHead, infoBean.getAvatar(), "!160");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
