/*
 * Pages through photo paths. Each page is a new ImageView added to the container and loaded by
 * Glide. The view itself serves as the page key that isViewFromObject and destroyItem rely on.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import app.config.ApiUrls;

/**
 * The pages of the photo preview: one photo a page, fitted to the screen.
 */
public final class PreviewPagerAdapter extends PagerAdapter {
    public Activity activity;
    public List<String> photos;
    public ItemListener previewListener;

    /** Told about the pages' gestures (none of them is handled yet). */
    public interface ItemListener {
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so a page matches its key only by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String path = photos.get(position);
        // A path starting with "/" is loaded unchanged. Anything else, including null, goes
        // through ApiUrls.resolveUrl first.
        Glide.with(container.getContext()).load(path != null && path.startsWith("/") ? path : ApiUrls.resolveUrl(path)).into(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
