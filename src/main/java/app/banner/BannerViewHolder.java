/*
 * Holds one banner row's views and, as a ResultCallback, binds a banner to them: it loads the
 * image and attaches a click handler chosen by the banner's type.
 */
package app.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.utils.EmptyClickListener;
import com.obmetra.paradise.bean.system.BannerBean;

import image.ImageLoadHelper;

public final class BannerViewHolder extends RecyclerView.ViewHolder implements ResultCallback<BannerBean, Object> {

    public BannerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * adImage and divider are set by BannerBinder.createBannerHolder, not by the constructor, and
     * stay null until then.
     */
    public ImageView adImage;
    public View divider;

    @Override
    public final void accept(int position, Object data, Object extra) {
        BannerBean ad = (BannerBean) data;
        if (ad != null) {
            ImageLoadHelper.displayImage(this.adImage.getContext(), this.adImage, ad.getImage(), null);
            // Type "0" gets a listener that ignores taps. Any other type, a null type included,
            // gets a BannerClickListener bound to this holder and banner.
            if (StringUtils.nullToEmpty(ad.getType()).equals("0")) {
                this.adImage.setOnClickListener(new EmptyClickListener());
            } else {
                this.adImage.setOnClickListener(new BannerClickListener(this,ad));
            }
        }
    }
}
