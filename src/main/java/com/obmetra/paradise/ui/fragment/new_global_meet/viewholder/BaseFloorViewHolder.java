/*
 * Base holder for floor rows. The adapter's ResultCallback entry point accept casts the item to
 * Floor and the args to BindArgs, then hands them to bindData, which subclasses override and this
 * base leaves empty. The static loadImage helper turns a relative url into a full, clipped url and
 * has Glide center-crop it into the view. setEmptyVisible toggles the placeholder image looked up
 * from the container.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.ImageUrlFormatter;
import app.config.ApiUrls;
import meet.BindArgs;
import callback.ResultCallback;
import floor.data.FloorConfig.Floor;

/**
 * holder基类-提供图片加载
 */
public class BaseFloorViewHolder extends RecyclerView.ViewHolder
    implements ResultCallback<Floor, BindArgs> {

    public final ImageView emptyImage;

    public BaseFloorViewHolder(@NonNull ViewGroup container) {
        super(container);
        this.emptyImage = container.findViewById(R.id.emptyImage);
    }

    public static void loadImage(ImageView image, String url) {
        if (image == null) {
            return;
        }
        // A null or empty url returns without touching the view, so a recycled image keeps
        // whatever picture it showed before.
        if (StringUtils.isNullOrEmpty(url)) {
            return;
        }
        Glide.with(image.getContext())
            .load(ImageUrlFormatter.buildClipUrl(ApiUrls.toFullUrl(StringUtils.nullToEmpty(url)), "auto"))
            .centerCrop()
            .into(image);
    }

    @Override
    public void accept(int position, Object item, Object args) {
        // The casts throw ClassCastException if the adapter passes any other item or args type.
        bindData((Floor) item, (BindArgs) args, position);
    }

    public void bindData(Floor floor, BindArgs args, int position) {
        //子类实现
    }

    public final void setEmptyVisible(boolean visible) {
        if (emptyImage != null) {
            if (visible) {
                emptyImage.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.live_empty);
            } else {
                emptyImage.setVisibility(View.GONE);
                // Clearing the drawable when hiding releases the placeholder bitmap reference
                // instead of keeping it on a gone view.
                emptyImage.setImageDrawable(null);
            }
        }
    }
}
