/*
 * Builds and runs Glide image loads through a mutable request object. withContext or withActivity
 * creates an ImageRequest, the caller sets its public fields, and into2 starts the load into an
 * ImageView. into2 first uses isContextAlive to check that the context or activity is not
 * destroyed, and skips the load if it is. Paths that are not local files become full, clipped URLs
 * before Glide receives them.
 */
package image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.ui.activity.base.NewBasicActivity;
import com.obmetra.paradise.utils.ImageUrlFormatter;
import com.obmetra.paradisecore.P_ENU;

import java.io.File;

import javax.annotation.Nullable;

import app.config.ApiUrls;

import loader.ImageRequestBuilder;
import loader.ImageRequestManager;

/**
 * 图片加载工具类
 */
public final class ImageLoader {

    // ================= 辅助方法 =================
    public static boolean isContextAlive(Context context) {
        // A null context counts as dead, so into2 loads nothing for it.
        if (context == null) return false;

// 框架自定义 Activity 条件
        if (context instanceof NewBasicActivity) {
            // The app's base activity is judged by its own destroyed flag rather than by
            // Activity.isDestroyed.
            return !((NewBasicActivity) context).isActivityDestroyed();
        }

// 标准 Activity 条件
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        }

        // Contexts that are not activities, such as an application context, are always treated as
        // alive.
        return true;
    }

    // ================= 公共入口方法 =================

    /**
     * 通过 Context 加载（推荐普通场景）
     */
    public static ImageRequest withContext(Context context) {
        ImageRequest request = new ImageRequest();
        request.context = context;
        return request;
    }

    /**
     * 通过 Activity 加载（推荐需要生命周期感知的场景）
     */
    public static ImageRequest withActivity(FragmentActivity activity) {
        ImageRequest request = new ImageRequest();
        request.activity = activity;
        return request;
    }

    // ================= 图片请求构建器 =================

    public static final class ImageRequest {

        public Context context;
        public FragmentActivity activity;
        public RequestOptions requestOptions;
        public String url;
        /**
         * Used only when url is null or empty, and only if it is non-zero.
         */
        public int resourceId;
        /**
         * Passed to Glide as the error drawable when the load fails.
         */
        public int fallbackId;
        public int placeholderId;
        /**
         * A null or empty clip type becomes "!720" when a remote URL is built.
         */
        @P_ENU.IMAGE_CLIP
        @Nullable
        public String clipType;

        public void into2(ImageView imageView) {
            if (null == imageView) return;
            ImageRequestManager requestManager = null;
            // A set context takes precedence, and activity is used only when context is null.
            if (null != context) {
                if (isContextAlive(context)) {
                    requestManager = (ImageRequestManager) Glide.with(context);
                }
            } else if (null != activity) {
                // The activity is copied into context so that the later check on context passes
                // for requests made with withActivity.
                context = activity;
                if (isContextAlive(activity)) {
                    requestManager = (ImageRequestManager) Glide.with(activity);
                }
            }
            // A dead context leaves requestManager null, so the whole load, including the
            // placeholder, is skipped.
            if ((null != requestManager && null != context)) {
                ImageRequestBuilder<Drawable> requestBuilder = null;
                if (!StringUtils.isNullOrEmpty(url)) {
                    File file = new File(url);
                    // A url naming an existing local file is loaded as a path. Any other non-empty
                    // url is treated as a server path and gets the full address and clip suffix.
                    if (file.exists()) {
                        url = StringUtils.nullToEmpty(url);
                        EDLog.i("ImageLoaderUtils", "File Image Url:" + url);
                        requestBuilder = requestManager.load(url);
                    } else {
                        String path = StringUtils.nullToEmpty(url);
                        String type = clipType;
                        if (StringUtils.isNullOrEmpty(type))
                            type = "!720";
                        String clipUrl = ImageUrlFormatter.buildClipUrl(ApiUrls.fullUrl(path), type);
                        EDLog.i("ImageLoaderUtils", "Load Image Url:" + clipUrl);
                        requestBuilder = requestManager.load(clipUrl);
                    }
                } else if (0 != resourceId) {
                    requestBuilder = requestManager.load(resourceId);
                } else {
                    // With neither a url nor a resource id, Glide still receives the null or empty
                    // url, so the error drawable set below can take effect.
                    requestBuilder = requestManager.load(url);
                }
                // Extra options such as the crop and round transformations from ImageLoadHelper
                // are applied first.
                if (null != requestOptions) {
                    requestBuilder.apply(requestOptions);
                }
                // The disk cache strategy, placeholder and error drawable are set after the
                // options, so these values take precedence over any matching ones in
                // requestOptions.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.placeholder(placeholderId)
                        .error(fallbackId)
                        .into(imageView);
            }
        }

    }
}
