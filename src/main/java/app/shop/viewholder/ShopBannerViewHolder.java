/*
 * Banner row that loads a dress-up item's banner image and routes taps on it to the item's link.
 */
package app.shop.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import shopmodel.DressUpItem;
import image.ImageLoadHelper;

public final class ShopBannerViewHolder extends RecyclerView.ViewHolder implements ResultCallback<DressUpItem, Object> {
    /**
     * Not assigned by the constructor; it must be set before bind or bind throws a
     * NullPointerException.
     */
    public ImageView imageView;

    public ShopBannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(int position, DressUpItem item, Object dear) {
        // The third argument is ignored.
        ImageLoadHelper.displayImage(this.imageView.getContext(), this.imageView, item.getBannerUrl(), null);
        this.imageView.setOnClickListener(new ShopLinkClickListener(item));
    }
}
