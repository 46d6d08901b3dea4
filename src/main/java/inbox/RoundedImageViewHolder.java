/*
 * Row holder exposing a single rounded cover image. The constructor leaves the image unset, so it
 * must be assigned before use.
 */
package inbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.ui.widget.RoundedImageView;

public final class RoundedImageViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView coverView;

    public RoundedImageViewHolder(View itemView) {
        super(itemView);
    }
}
