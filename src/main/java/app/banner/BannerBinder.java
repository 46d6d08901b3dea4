/*
 * Builds and fills list rows that show one banner image with a divider under it.
 * createBannerHolder inflates the row and stores its image and divider views on a
 * BannerViewHolder. bindBanner then hands the banner to that holder, which loads the image and
 * sets the click handler. Finally it styles or hides the divider.
 */
package app.banner;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.system.BannerBean;
import com.obmetra.paradise.utils.DensityUtils;

public final class BannerBinder {

    public static BannerViewHolder createBannerHolder(@NonNull RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("parent not can null");
        } else {
            // The row is inflated unattached because the RecyclerView adds it to itself.
            final View inflate = ViewInflater.inflate(recyclerView, R.layout.insert_banner_view, recyclerView, false);
            final BannerViewHolder propertyHolder = new BannerViewHolder(inflate);
            propertyHolder.adImage = (ImageView) inflate.findViewById(R.id.adImage);
            propertyHolder.divider = inflate.findViewById(com.dratafen.route.R.id.line);
            return propertyHolder;
        }
    }

    /**
     * holder must come from createBannerHolder, since it is cast to both ResultCallback and
     * BannerViewHolder. A null banner changes nothing, so a recycled row keeps its earlier state.
     * color must be a string Color.parseColor accepts, or that call throws
     * IllegalArgumentException.
     */
    public static void bindBanner(BannerBean BannerBean, RecyclerView.ViewHolder holder, final int position, final boolean isShow, final String color, final int height) {
        if (BannerBean != null) {
            ((ResultCallback) holder).accept(position, BannerBean, null);
            View view = ((BannerViewHolder) holder).divider;
            if (isShow) {
                view.setVisibility(View.VISIBLE);
                view.setBackgroundColor(Color.parseColor(color));
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // height is given in dp and converted to pixels with the view's context.
                layoutParams.height = DensityUtils.dpToPx(view.getContext(),height);
                view.setLayoutParams(layoutParams);//设置高度
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
