/*
 * Shows photo URLs as a list of image cells and opens a preview on tap through
 * PreviewPhotoClickListener. The mode string picks how each image loads: "1" gives center-crop
 * with rounded corners, and any other value uses the helper with clip type "!160". There is no
 * constructor, so photos, mode and context must be assigned before the list asks for items.
 */
package square;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obmetra.paradise.R;
import com.obmetra.paradise.utils.RoundedCornersTransformation2;

import image.ImageLoadHelper;
import image.ImageLoader;

import java.util.List;

public final class PhotoAdapter extends RecyclerView.Adapter {
    public List<String> photos;
    public String mode;
    public Context context;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemCount() {
        return photos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder mHolder = null;
        mHolder = (PhotoViewHolder) holder;
        // mode must be non-null here, since equals is called on it.
        boolean value = mode.equals("1");
        if (value) {
            ImageLoader.ImageRequest createRequest = ImageLoader.withContext(context);
            createRequest.url = photos.get((position));
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCornersTransformation2());
            createRequest.requestOptions = requestOptions;
            createRequest.into2(mHolder.photoView);
        } else {
            ImageLoadHelper.displayImage(context, mHolder.photoView, photos.get((position)), "!160");
        }
        // A new listener is set on each bind, so a recycled view opens the position it now shows.
        mHolder.photoView.setOnClickListener(new PreviewPhotoClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        PhotoViewHolder holder = null;
        // 图片
        View view = View.inflate(context, R.layout.dynamic_photo_item, null);
        holder = new PhotoViewHolder(view);
        holder.photoView = (ImageView) view.findViewById(R.id.iv_dynamic_photo_item);
        return holder;
    }


}
