/*
 * Waits for the user-info result; only when the result code is 0 and the avatar view's context
 * passes ActivityUtils.isActivityValid does it load that user's avatar into the ImageView given at
 * construction.
 */
package ornament.shop.ui;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import util.ActivityUtils;
import image.ImageLoadHelper;

public final class AvatarLoadCallback implements SimpleCallback {
    public final ImageView avatarView;

    public AvatarLoadCallback(ImageView avatarView) {
        this.avatarView = avatarView;
    }

    @Override
    public final void onResult(int command, @Nullable Object result, int code) {
        UserInfoBean bean = (UserInfoBean) result;
        if (code == 0) {
            if (ActivityUtils.isActivityValid(avatarView.getContext())) {
                ImageLoadHelper.displayAvatar(avatarView.getContext(), avatarView, bean.getAvatar(), null);
            }
        }
    }
}
