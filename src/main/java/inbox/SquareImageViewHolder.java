/*
 * Loads a square item's image into the cover view with Glide, first turning the item's name into
 * an absolute URL. The listener argument is ignored, and context must be set beforehand.
 */
package inbox;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.config.ApiUrls;
import app.intimate.module.ItemEventListener;
import square2.SquareItem;

public final class SquareImageViewHolder extends RecyclerView.ViewHolder implements ItemEventListener<SquareItem, Object> {
    public Context context;
    public ImageView coverView;

    public SquareImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onItemEvent(int position, Object entity, Object listener) {
        SquareItem square = (SquareItem) entity;
        Glide.with(context).load(ApiUrls.toAbsoluteUrl(square.getName())).into(coverView);
    }
}
