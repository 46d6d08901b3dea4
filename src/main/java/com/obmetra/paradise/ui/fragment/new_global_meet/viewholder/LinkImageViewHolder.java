/*
 * Binds a link-image floor by loading the floor's background image through
 * BaseFloorViewHolder.loadImage and attaching a LinkClickListener, so a tap opens the floor's link
 * through the presenter.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import floor.data.FloorConfig.Floor;
import meet.BindArgs;

public final class LinkImageViewHolder extends BaseFloorViewHolder {
    public ImageView imageView;

    public LinkImageViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public final void accept(int position, Object data, Object listener) {
        bindData((Floor) data, (BindArgs) listener, position);
    }

    @Override
    public final void bindData(Floor floor, BindArgs callback, int position) {
        // With a null floor the view keeps the image and listener from an earlier bind.
        if (floor == null) {
            return;
        }
        String bgImage = floor.getBgImage();
        loadImage(imageView, bgImage);
        imageView.setOnClickListener(new LinkClickListener(callback, floor));
    }
}
