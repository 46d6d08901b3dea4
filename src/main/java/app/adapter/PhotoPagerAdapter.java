/*
 * Pages through the photos in urls. Each page is inflated, its URL is made absolute, given a
 * "!720" clip suffix by ImageUrlFormatter and loaded with Glide, and a tap opens the preview. The
 * page view itself is the key object returned by instantiateItem, which is why isViewFromObject
 * compares by identity and destroyItem removes it directly.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.config.ApiUrls;
import com.bumptech.glide.Glide;
import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.ImageUrlFormatter;

import java.util.ArrayList;
import java.util.List;

public final class PhotoPagerAdapter extends PagerAdapter {

    public Context context;
    public List<String> urls;
    /**
     * Handed on to the preview screen by PhotoClickListener; it is not used for display here.
     */
    public ArrayList<String> selectedPhotos;

    @Override
    public int getCount() {
        // urls must be set before the pager asks for a count; there is no null check.
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View itemView = View.inflate(context, R.layout.person_pager_item, null);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_pager_item);
        String urlSegment = ApiUrls.toFullUrl(urls.get(position));
        urlSegment = ImageUrlFormatter.buildClipUrl(urlSegment, "!720");
        Glide.with(context)
                .load(urlSegment)
                .into(imageView);
        imageView.setOnClickListener(new PhotoClickListener(this, position));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
