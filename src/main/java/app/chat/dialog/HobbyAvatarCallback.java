/*
 * Receives a ResourcesBean and shows the image for the user's hobby. It looks up the user's hobby
 * in the bean's hobby map and loads the URL it finds, with rounded corners, into avatarView. The
 * view is hidden when the bean, its map or the URL is missing.
 */
package app.chat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.system.ResourcesBean;
import com.obmetra.paradise.utils.ScaleUtils;

import java.util.Map;

import image.ImageLoader;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import util.ActivityUtils;

public final class HobbyAvatarCallback implements SimpleCallback {
    public final PersonDynamicBean user;
    public final Context context;
    public final ImageView avatarView;

    public HobbyAvatarCallback(PersonDynamicBean user, Context context, ImageView avatarView) {
        this.user = user;
        this.context = context;
        this.avatarView = avatarView;
    }

    @Override
    public final void onResult(int code, @Nullable Object data, int arg) {
        // Only the data argument is used; code and arg are ignored.
        ResourcesBean resourcesBean = (ResourcesBean) data;
        ImageView imageView = this.avatarView;

        if (resourcesBean == null || resourcesBean.getHobby() == null) {
            imageView.setVisibility(View.GONE);
            return;
        }

        Map hobby = resourcesBean.getHobby();
        PersonDynamicBean user = this.user;
        // A null hobby on the user is turned into an empty key before the lookup, so getHobby()
        // returning null does not throw here.
        String hobbyUrl = (String) hobby.get(StringUtils.nullToEmpty(user.getHobby()));

        // isNullOrEmpty covers both a key with no map entry and an entry holding an empty URL;
        // both hide the view.
        if (!StringUtils.isNullOrEmpty(hobbyUrl)) {
            Context context = this.context;
            // The image only loads when isActivityAlive returns true; otherwise the view is left
            // as it was.
            if (ActivityUtils.isActivityAlive(context)) {
                ImageLoader.ImageRequest request = ImageLoader.withContext(context);
                request.url = hobbyUrl;
                request.clipType = "!origin";
                request.requestOptions = new RequestOptions()
                        .transform(new RoundedCornersTransformation(ScaleUtils.scale(1), 0));
                request.into2(imageView);
                // avatarView and imageView refer to the same view, so the load target is the view
                // made visible.
                avatarView.setVisibility(View.VISIBLE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
