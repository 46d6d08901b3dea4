/*
 * Pages through a list of photo URLs, inflating one image page per position, loading its picture
 * through the image loader and wiring its tap to PagerPhotoClickListener. The pager adds each page
 * to the container when it instantiates it and removes it again in destroyItem, clearing its image
 * first. The listener field is read by the page click listener, which expects a MultiImageCallback
 * there.
 */
package square;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.RoundedCornersTransformation2;

import image.ImageLoader;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {
    public OnPageClickListener listener;
    public List<String> photos;
    public boolean loading;
    public boolean hasVideo;

    public BannerPagerAdapter(List<String> photos) {
        this.photos = photos;
    }

    public interface OnPageClickListener {
    }


    @Override
    public final int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged, and so refresh, rebuild all
        // pages from the current photo list.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.square_image_pager_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.square_image_item);
        ImageLoader.ImageRequest createRequest = null;
        try {
            // With a video present and not loading, pages past index 1 load with center-crop plus
            // rounded corners; every other page, including the first two, loads center-cropped
            // with clip type "!720".
            if (hasVideo && position > 1 && !loading) {
                createRequest = ImageLoader.withContext(container.getContext());
                createRequest.url = photos.get(position);
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCornersTransformation2());
                createRequest.requestOptions = requestOptions;
                createRequest.into2(imageView);
            } else {
                createRequest = ImageLoader.withContext(container.getContext());
                createRequest.url = photos.get(position);
                createRequest.clipType = "!720";
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new CenterCrop());
                createRequest.requestOptions = requestOptions;
                createRequest.into2(imageView);
            }
        } catch (Exception ignored) {
            // A failed image load leaves the page empty
        }

        // The page joins the container here, and the same view is returned as its key.
        container.addView(view);
        imageView.setOnClickListener(new PagerPhotoClickListener(this, position));

        return view;
    }


    /** Shows the photos again after the list changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // The page count follows the photo list directly, so photos must be set before the pager
        // asks for it.
        return photos.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Keys are the page views themselves, so a page matches its key only by identity.
        return view == obj;
    }


    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        ImageView imageView = (ImageView) obj;
        // Both the drawable and the bitmap are cleared, dropping the image before the view leaves
        // the container.
        imageView.setImageDrawable(null);
        imageView.setImageBitmap(null);
        container.removeView((View) obj);
    }
}
