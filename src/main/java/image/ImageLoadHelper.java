package image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.RoundedCornersTransformation2;
import com.obmetra.paradise.utils.ScaleUtils;
import com.obmetra.paradisecore.P_ENU;

import javax.annotation.Nullable;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载帮助类
 */
public final class ImageLoadHelper {

    /**
     * 加载头像
     *
     * @param context 上下文
     * @param target  目标容器
     * @param url     资源url
     */
    /** An image (a group's icon ...) as displayAvatar shows it. */
    public static void load(Context context, ImageView target, String url, @P_ENU.IMAGE_CLIP @Nullable String type) {
        displayAvatar(context, target, url, type);
    }

    public static void displayAvatar(Context context, ImageView target, String url, @P_ENU.IMAGE_CLIP @Nullable String type) {
        ImageLoader.ImageRequest request = ImageLoader.withContext(context);
        request.url = url;
        request.placeholderId = R.drawable.avatar_placeholde;
        request.clipType = type;
        request.requestOptions = new RequestOptions()
                .bitmapTransform(new CenterCrop())
                .transform(new CircleCrop());
        request.into2(target);
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param target  目标容器
     * @param url     资源url
     */
    /** displayImage with no clip. */
    public static void loadImage(Context context, ImageView target, String url) {
        displayImage(context, target, url, null);
    }

    public static void displayImage(Context context, ImageView target, String url, @P_ENU.IMAGE_CLIP @Nullable String type) {
        ImageLoader.ImageRequest request = ImageLoader.withContext(context);
        request.url = url;
        request.clipType = type;
        request.into2(target);
    }

    /**
     * 加载图片
     *
     * @param context       上下文
     * @param target        目标容器
     * @param url           资源url
     * @param clipType      裁剪类型
     * @param placeholderId 占位符
     * @param fallbackId    加载失败图
     */
    public static void displayImageWithPlaceholder(Context context, ImageView target, String url, @P_ENU.IMAGE_CLIP @Nullable String clipType, int fallbackId, int placeholderId) {
        ImageLoader.ImageRequest request = ImageLoader.withContext(context);
        request.url = url;
        request.fallbackId = fallbackId;
        request.placeholderId = placeholderId;
        request.clipType = clipType;
        request.into2(target);
    }

    /**
     * 加载带白色描边的圆角图片
     *
     * @param context 上下文
     * @param target  目标容器
     * @param url     资源url
     */
    public static void displayCircleImage(Context context, ImageView target, String url) {
        ImageLoader.ImageRequest request = ImageLoader.withContext(context);
        request.url = url;
        request.clipType = "!origin";
        int color = ContextCompat.getColor(context, R.color.white);
        // The corner radius is a static field that a RoundedCornersTransformation2 made without a
        // radius takes as its own, so it is set first; density * 0 makes it zero.
        RoundedCornersTransformation2.cornerRadius = Resources.getSystem().getDisplayMetrics().density * 0;
        RoundedCornersTransformation2 transform = new RoundedCornersTransformation2();
        // The stroke width is 1dp in pixels, taken from the system display density, for example
        // 3.0 px at density 3.0.
        float borderWidth = Resources.getSystem().getDisplayMetrics().density * 1.0F;
        Paint paint = new Paint();
        transform.borderPaint = paint;
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAntiAlias(true);
        request.requestOptions = new RequestOptions()
                .bitmapTransform(new MultiTransformation<Bitmap>(transform,
                        new RoundedCornersTransformation(ScaleUtils.scale(1), 0)));
        request.into2(target);
    }

}
