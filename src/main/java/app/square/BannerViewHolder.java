/*
 * Holds a banner row. The constructor leaves banner null, so it must be assigned before use.
 */
package app.square;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhouwei.mzbanner.MZBannerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public MZBannerView banner;

    public BannerViewHolder(View view) {
        super(view);
    }
}
