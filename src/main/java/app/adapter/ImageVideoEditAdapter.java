/*
 * Builds editing rows for a list of image and video items, letting each holder bind itself.
 * onCreateViewHolder inflates the item layout, looks up its required child views and packs them
 * into a VideoEditItemBinding stored on the VideoViewHolder. onBindViewHolder hands the position,
 * the item and the shared ProgressListener to the holder's ResultCallback.accept.
 */
package app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.intimate.module.ProgressListener;
import views.ViewFinder;
import callback.ResultCallback;
import com.jalnonix.utils.ListUtils;
import com.norrovan.VariedFrameLayout;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.ImageVideoEditModel;
import app.databinding.VideoEditItemBinding;
import app.banner.ViewInflater;
import inbox.VideoViewHolder;

import java.util.List;

public final class ImageVideoEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed unchanged to every row on bind, so all rows report to the same listener.
     */
    public ProgressListener listener;
    public List<ImageVideoEditModel> items;

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ResultCallback) holder).accept(position, items.get(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.i_image_video_edit_item_layout, parent, false);
        VideoViewHolder holder = new VideoViewHolder(itemView);
        // id of the view that is looked up, reported when it is missing
        int missingId = R.id.add_button;
        // Lookups run in a fixed order and missingId is set before each one, so the exception
        // names the first absent view. With add_button and choose_button present but play_count
        // missing, the message names play_count.
        VariedFrameLayout addButton = (VariedFrameLayout) ViewFinder.findChildViewById(R.id.add_button, itemView);
        if (addButton != null) {
            missingId = R.id.choose_button;
            VariedFrameLayout chooseButton = (VariedFrameLayout) ViewFinder.findChildViewById(R.id.choose_button, itemView);
            if (chooseButton != null) {
                missingId = R.id.play_count;
                TextView playCount = (TextView) ViewFinder.findChildViewById(R.id.play_count, itemView);
                if (playCount != null) {
                    // The inflated root must be a ConstraintLayout; otherwise this cast throws
                    // ClassCastException.
                    ConstraintLayout rootLayout = (ConstraintLayout) itemView;
                    // This id comes from androidx.core resources, not from the app's R class.
                    missingId = androidx.core.R.id.time;
                    TextView time = (TextView) ViewFinder.findChildViewById(androidx.core.R.id.time, itemView);
                    if (time != null) {
                        missingId = R.id.unlock;
                        TextView unlock = (TextView) ViewFinder.findChildViewById(R.id.unlock, itemView);
                        if (unlock != null) {
                            missingId = R.id.video_button;
                            FrameLayout videoButton = (FrameLayout) ViewFinder.findChildViewById(R.id.video_button, itemView);
                            if (videoButton != null) {
                                missingId = R.id.video_cover;
                                ImageView videoCover = (ImageView) ViewFinder.findChildViewById(R.id.video_cover, itemView);
                                if (videoCover != null) {
                                    // rootLayout is passed in two argument positions: as the
                                    // binding root and again in the slot after playCount.
                                    holder.binding = new VideoEditItemBinding(rootLayout, addButton, chooseButton,
                                            playCount, rootLayout, time, unlock, videoButton, videoCover);
                                    return holder;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable name for the message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
