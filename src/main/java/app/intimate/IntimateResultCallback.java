/*
 * Handles a user-info result for the create-and-accept activity. When defaultType is 0, the user's
 * avatar is loaded into two places: the create holder's right image, cropped to a circle, and the
 * accept holder's left image through ImageLoadHelper.
 */
package app.intimate;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.ui.activity.intimate.IntimateCreateAndAcceptActivity;

import image.ImageLoader;
import image.ImageLoadHelper;

public final class IntimateResultCallback implements SimpleCallback {

    public IntimateResultCallback(IntimateCreateAndAcceptActivity a) {
        activity = a;
    }

    public final IntimateCreateAndAcceptActivity activity;

    @Override
    public final void onResult(int result_code, Object r, int defaultType) {
        // Casting a result that is not a UserInfoBean throws ClassCastException; a null result
        // gives a null user and null avatar URLs.
        UserInfoBean u = (UserInfoBean) r;
        // For any other defaultType the result is ignored.
        if (defaultType == 0) {
            CloseCodeView c = activity.getCreateHolder();
            String avatar = u == null ? null : u.getAvatar();
            // circular avatar on the right side of the create view
            ImageLoader.ImageRequest builder = ImageLoader.withContext(c.getContext());
            builder.url = avatar;
            builder.clipType = "";
            // Center-crop runs first and circle-crop second, so the image fills a square before it
            // is cut round.
            builder.requestOptions = RequestOptions.bitmapTransform(new CenterCrop()).transform(new CircleCrop());
            builder.into2(c.getRightImage());
            IntimateInviteView invite =
                    activity.getAcceptHolder();
            // Uses the "!160" suffix as ImageLoadHelper's last argument and does not use the
            // circle transform.
            ImageLoadHelper.load(invite.getContext(), invite.getLeftImage(), u == null ? null : u.getAvatar(), "!160");
        }
    }
}
