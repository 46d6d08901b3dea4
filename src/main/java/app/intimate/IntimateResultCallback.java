package app.intimate;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.ui.activity.intimate.IntimateCreateAndAcceptActivity;

import image.ImageLoader;
import image.ImageUtils;

public final class IntimateResultCallback implements SimpleCallback {

    public IntimateResultCallback(IntimateCreateAndAcceptActivity a) {
        activity = a;
    }

    public final IntimateCreateAndAcceptActivity activity;

    @Override
    public final void onResult(int result_code, Object r, int defaultType) {
        UserInfoBean u = (UserInfoBean) r;
        if (defaultType == 0) {
            CloseCodeView c = activity.createViewHolder;
            String avatar = u == null ? null : u.getAvatar();
            // circular avatar on the right side of the create view
            ImageLoader.Builder builder = ImageLoader.with(c.context);
            builder.url = avatar;
            builder.suffix = "";
            builder.options = RequestOptions.bitmapTransform(new CenterCrop()).transform(new CircleCrop());
            builder.into(c.rightImage);
            IntimateInviteView invite =
                    activity.acceptViewHolder;
            ImageUtils.load(invite.context, invite.leftImage, u == null ? null : u.getAvatar(), "!160");
        }
    }
}
