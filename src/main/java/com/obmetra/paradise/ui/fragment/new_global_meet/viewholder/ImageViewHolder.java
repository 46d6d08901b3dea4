/*
 * Binds an image floor by loading the floor's background image into its ImageView through
 * BaseFloorViewHolder.loadImage and making a tap open the floor's link through ImageClickListener.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import floor.data.FloorConfig.Floor;
import meet.BindArgs;

public final class ImageViewHolder extends BaseFloorViewHolder {

    public ImageView imageView;

    public ImageViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public final void accept(int position, Object data, Object listener) {
        bindData((Floor) data, (BindArgs) listener, position);
    }

    @Override
    public final void bindData(Floor floor, BindArgs callback, int position) {
        if (floor == null) return;

        String bgImage = floor.getBgImage();

        // When the floor is null, the early return leaves the previous image and click listener in
        // place.
        loadImage(imageView, bgImage);

        imageView.setOnClickListener(new ImageClickListener(callback, floor));
    }
}
