/*
 * Binds one cell of an editable video grid as a special add cell, a cell in selection mode, or a
 * plain cell. The mode comes from the item's add-button flag first, then from the progress
 * listener's isCancelled() state. The add cell starts the listener via CancelClickListener, while
 * selection-mode cells report their position via SelectPositionListener. bindVideo fills in the
 * cover, price, duration and play count shared by both video modes. The binding field must be
 * assigned before accept runs.
 */
package inbox;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.ImageVideoEditModel;
import com.obmetra.paradise.utils.DensityUtils;
import com.obmetra.paradise.utils.RoundedCornersTransformation2;

import java.text.SimpleDateFormat;

import app.databinding.VideoEditItemBinding;
import app.intimate.module.ProgressListener;
import callback.ResultCallback;
import image.ImageLoadHelper;
import image.ImageLoader;

public final class VideoViewHolder extends RecyclerView.ViewHolder implements ResultCallback<ImageVideoEditModel, ProgressListener> {
    public VideoEditItemBinding binding;

    public VideoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void accept(int position, Object entity, Object listener) {
        ImageVideoEditModel item = (ImageVideoEditModel) entity;
        ProgressListener extra = (ProgressListener) listener;
        final VideoEditItemBinding binding = this.binding;
        // The add cell hides every video overlay so only the add button shows, and bindVideo is
        // not called for it.
        if (item.isAddButton()) {
            binding.addButtonView.setVisibility(View.VISIBLE);
            binding.checkView.setVisibility(View.GONE);
            binding.frameView.setVisibility(View.GONE);
            binding.playCountView.setVisibility(View.GONE);
            binding.priceView.setVisibility(View.GONE);
            binding.durationView.setVisibility(View.GONE);
            binding.addButtonView.setOnClickListener(new CancelClickListener(extra));
        } else if (extra.isCancelled()) {
            binding.addButtonView.setVisibility(View.GONE);
            binding.frameView.setVisibility(View.VISIBLE);
            binding.checkView.setVisibility(View.VISIBLE);
            // Border color of the frame marks the chosen state
            if (item.isChoose()) {
                // After setting the border color on the frame's shape, refreshShape() is called so the new value is
                // used.
                binding.frameView.shapeConfig.strokeColor = Color.parseColor("#5F51FF");
                binding.frameView.shapeConfig.refreshShape();
            } else {
                binding.frameView.shapeConfig.strokeColor = Color.parseColor("#00ffffff");
                binding.frameView.shapeConfig.refreshShape();
            }
            // The position is fixed at bind time, so the listener reports the index this cell was
            // bound at.
            binding.frameView.setOnClickListener(new SelectPositionListener(extra, position));
            bindVideo(item);
            final int padding = DensityUtils.dpToPx(binding.rootView.getContext(), 1);
            binding.contentView.setPadding(padding, 0, padding, padding);
        } else {
            binding.addButtonView.setVisibility(View.GONE);
            binding.checkView.setVisibility(View.VISIBLE);
            binding.addButtonView.setVisibility(View.GONE);
            binding.frameView.setVisibility(View.GONE);
            bindVideo(item);
            final int padding = DensityUtils.dpToPx(binding.rootView.getContext(), 0);
            binding.contentView.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * Paid items (isRed "1") load the cover through ImageLoader with center-crop and rounded
     * corners and show the price with the coin unlock label, so price 30 gives "30乐币解锁". Other
     * items load through ImageLoadHelper with the "!320" suffix and hide the price.
     */
    public final void bindVideo(ImageVideoEditModel item) {
        final VideoEditItemBinding binding = this.binding;
        if (StringUtils.nullToEmpty(item.getIsRed()).equals("1")) {
            ImageLoader.ImageRequest request = ImageLoader.withContext(binding.coverView.getContext());
            request.url = item.getVideoCover();
            request.requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCornersTransformation2());
            request.into2(binding.coverView);
            binding.priceView.setVisibility(View.VISIBLE);
            binding.priceView.setText(item.getPrice() + "乐币解锁");
        } else {
            final Context context = binding.coverView.getContext();
            final String imageUrl = item.getVideoCover();
            ImageLoadHelper.displayImage(context, binding.coverView, imageUrl, "!320");
            binding.priceView.setVisibility(View.GONE);
        }
        binding.durationView.setVisibility(View.VISIBLE);
        // The length is read as milliseconds and formatted as minutes and seconds, so "75000"
        // shows as 01:15.
        final long stringToLong = StringUtils.stringToLong(item.getLength());
        String videoDuration = new SimpleDateFormat("mm:ss").format(stringToLong);
        binding.durationView.setText(videoDuration);
        binding.playCountView.setVisibility(View.VISIBLE);
        final String status = item.getStatus();
        // Status "0" (null is read as empty) shows the under-review label instead of the play
        // count; otherwise 12 plays shows as "12 次播放".
        if (StringUtils.nullToEmpty(status).equals("0")) {
            binding.playCountView.setText("审核中");
        } else {
            binding.playCountView.setText(item.getPlay() + " 次播放");
        }
    }
}
