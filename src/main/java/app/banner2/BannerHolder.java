/*
 * Binds a list of BannerBean to an MZBannerView in a RecyclerView row. onItemEvent installs a
 * BannerClickListener, sets the indicator, delay and pages, and calls c() only for more than one
 * banner. Each page comes from BannerViewCreator as a BannerItemView, which inflates the item
 * layout and loads the image with Glide. The public banner and context fields are read here and by
 * the click listener, so they must be assigned before onItemEvent runs or a page is tapped.
 */
package app.banner2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiUrls;
import app.intimate.module.ItemEventListener;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.system.BannerBean;
import com.obmetra.paradise.utils.ImageUrlFormatter;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.List;

import ui.binding.ViewHolderInstance;

public final class BannerHolder extends RecyclerView.ViewHolder
        implements ItemEventListener<List<BannerBean>, SimpleCallback<Integer>> {
    public MZBannerView<BannerBean> banner;
    public Context context;

    /**
     * createView caches the ImageView that bind fills, so both must run on the same instance, with
     * createView first.
     */
    public static final class BannerItemView implements ViewHolderInstance {
        public ImageView imageView;

        @Override
        public final View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public final void bind(Context context, int i, Object o) {
            BannerBean bannerBean = (BannerBean) o;
            // The stored image path is made absolute on the file host, then passed to
            // ImageUrlFormatter with the "!720" argument.
            String imageUrl = ImageUrlFormatter.buildClipUrl(ApiUrls.resolveFileUrl(bannerBean.getImage()), "!720");
            Glide.with(context).load(imageUrl).centerCrop().into(imageView);
        }
    }

    public BannerHolder(View itemView) {
        super(itemView);
    }

    /**
     * The click listener is set even when the list is null; a null list then skips all page setup.
     */
    @Override
    public final void onItemEvent(int position, Object entity, Object onClick) {
        List<BannerBean> banners = (List<BannerBean>) entity;
        BannerClickListener bannerClickAction = new BannerClickListener(this, banners, position);
        banner.setBannerPageClickListener(bannerClickAction);
        {
            if (banners != null) {
                // One banner hides the indicator; an empty list falls to the else branch and shows
                // it.
                if (banners.size() == 1) {
                    banner.setIndicatorVisible(false);
                } else {
                    banner.setIndicatorVisible(true);
                }
                banner.setDelayedTime(3000);
                BannerViewCreator creator = new BannerViewCreator(this);
                banner.setPages(banners, creator);
                if (banners.size() > 1) {
                    banner.c();
                }
            }
        }
    }
}
