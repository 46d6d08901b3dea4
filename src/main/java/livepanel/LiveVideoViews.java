/*
 * Groups the live room's picture views and setup model, which are assigned after construction, and
 * loads the background picture with Glide.
 */
package livepanel;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obmetra.paradise.bean.live.LiveSetupModel;
import com.obmetra.paradise.ui.widget.live.NEVideoView;

import app.config.ApiUrls;

/**
 * The live room's picture: the anchor's stream (video rooms) or the room's background picture
 * (voice rooms).
 */
public final class LiveVideoViews {
    public Context context;
    public NEVideoView videoView;
    public ImageView anchorBackground;
    public LiveSetupModel setupModel;

    public LiveVideoViews(Context context) {
        this.context = context;
    }

    /** Shows the room's background picture. */
    public void showBackground(String url) {
        // Does nothing if the image view is unset or the url is null or empty. Otherwise the url
        // goes through ApiUrls.getFullUrl, and the image is center-cropped to fill the view.
        if (anchorBackground != null && !TextUtils.isEmpty(url)) {
            Glide.with(context).load(ApiUrls.getFullUrl(url)).centerCrop().into(anchorBackground);
        }
    }
}
