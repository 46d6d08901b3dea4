/*
 * Binds the presenter's list to square image cells built in code. Each cell either shows the add
 * image or loads a video cover, and its click goes back to the presenter.
 */
package presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.userhome.UserImageWallModel;

import java.util.List;

import image.ImageLoadHelper;

/**
 * The photo wall row: the add entry and the video covers of ImageWallPresenter.
 */
public final class ImageWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The presenter replaces this list and calls notifyDataSetChanged. Null counts as no rows.
     */
    public List<UserImageWallModel> items;
    /**
     * Must be set before the user can tap a cell, since both click paths call it without a null
     * check.
     */
    public ImageWallPresenter presenter;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // The cell is 64dp square with a margin of 1/8 of that at its end. At density 3 this is
        // 192px with a 24px margin.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMarginEnd(size / 8);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; the holder
        // needs nothing beyond itemView.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UserImageWallModel model = items.get(position);
        ImageView image = (ImageView) holder.itemView;
        // The listener is set on every bind, in both branches, because recycled cells keep the
        // listener from their previous row.
        if (model.isShowAddButton()) {
            image.setImageResource(R.drawable.report_add_image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onAddClick();
                }
            });
        } else {
            // The cover URL and the "!160" suffix are passed to ImageLoadHelper unchanged.
            ImageLoadHelper.displayImage(image.getContext(), image, model.getVideoCover(), "!160");
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onVideoClick(model);
                }
            });
        }
    }
}
