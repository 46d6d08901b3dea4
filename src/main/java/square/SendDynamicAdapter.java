/*
 * Lists the picked photos or the video for a new post, with a trailing add cell while mode is 1
 * and fewer than nine items exist. Image cells load their picture, show a video badge in mode 2,
 * delete their item on tap, and open a preview. Deleting the last remaining item instead opens a
 * hint popup whose cancel callback finishes the activity. The add cell reuses the same layout,
 * with the delete icon hidden and the add picture in the badge slot.
 */
package square;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.SendDynamicActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.preview.PreviewVideoActivity;
import com.obmetra.paradise.utils.HintPopup;

import image.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public final class SendDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int mode;
    public String type;
    public List<String> photos;
    public Context context;

    public final class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public ImageView deleteButton;
        public ImageView videoIcon;

        public ImageHolder(View itemView) {
            super(itemView);
        }
    }

    public final class AddHolder extends RecyclerView.ViewHolder {
        public ImageView addImage;

        public AddHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemCount() {
        // With 3 photos in mode 1 the count is 4, and position 3 is the add cell; at nine photos,
        // or in any other mode, only the photos are counted.
        if (photos.size() < 9) {
            int defaultFlag = SendDynamicActivity.DEFAULT_FLAG;
            // One extra cell for the add button
            if (mode == 1) {
                return photos.size() + 1;
            }
        }

        return photos.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the index one past the last photo is the add cell (type 1); every other index is an
        // image (type 2). When no add cell is counted, no position reaches photos.size().
        if (position == photos.size()) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ImageHolder) {
            ((ImageHolder) viewHolder).deleteButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    // The size is read at tap time, so once other deletions leave one photo, its
                    // tap takes the popup path.
                    if (photos.size() == 1) {
                        // context must be a SendDynamicActivity for these casts; onCancel finishes
                        // it, and onConfirm does nothing.
                        HintPopup.showHintPopup((SendDynamicActivity) context, (HintPopup.HintPopupCallback) (new HintPopup.HintPopupCallback() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                                ((SendDynamicActivity)context).finish();
                            }
                        }), "要放弃发布动态吗？", null, "取消", "确定");
                    } else {
                        // position is the one captured at bind time; notifyDataSetChanged rebinds
                        // every cell, so later taps use current indexes.
                        photos.remove(position);
                        notifyDataSetChanged();
                    }
                }
            }));
            // Types "0" and "1" load the same way; any other type loads nothing, so a recycled
            // cell keeps its previous picture.
            if (type.equals("0")) {
                ImageLoadHelper.displayImageWithPlaceholder(context, ((ImageHolder) viewHolder).photo, photos.get(position), (String) null, R.color.cccccc, R.color.cccccc);
            } else if (type.equals("1")) {
                ImageLoadHelper.displayImageWithPlaceholder(context, ((ImageHolder) viewHolder).photo, photos.get(position), (String) null, R.color.cccccc, R.color.cccccc);
            }

            int defaultFlag = SendDynamicActivity.DEFAULT_FLAG;
            // Mode 2 shows the video badge and other modes hide it; both branches are needed
            // because holders are recycled.
            if (mode == 2) {
                ((ImageHolder) viewHolder).videoIcon.setVisibility(View.VISIBLE);
            } else {
                ((ImageHolder) viewHolder).videoIcon.setVisibility(View.GONE);
            }

            ((ImageHolder) viewHolder).photo.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View view) {
                    Intent intent;
                    int currentMode = mode;
                    int defaultFlag = SendDynamicActivity.DEFAULT_FLAG;
                    // In mode 2 only the tapped path is previewed; otherwise the whole list goes
                    // to the photo preview with no start position.
                    if (currentMode == 2) {
                        intent = new Intent(context, PreviewVideoActivity.class);
                        int defaultPosition = PreviewVideoActivity.DEFAULT_POSITION;
                        intent.putExtra("video_file_path", (String)photos.get(position));
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, PreviewPhotoActivity.class);
                        // The cast requires photos to be an ArrayList.
                        intent.putStringArrayListExtra("select_list_photo", (ArrayList)photos);
                        context.startActivity(intent);
                    }

                }
            }));
        } else {
            ((AddHolder) viewHolder).addImage.setOnClickListener((View.OnClickListener) new NoOpClickListener());
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        // viewType 2 builds an image cell; any other value, here 1, builds the add cell from the
        // same layout.
        if (viewType == 2) {
            View itemView = View.inflate(context, R.layout.send_dynamic_item, null);
            ImageHolder imageHolder = new ImageHolder(itemView);
            imageHolder.photo = (ImageView) itemView.findViewById(R.id.iv_send_img);
            imageHolder.deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete_item);
            imageHolder.videoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);

            return imageHolder;
        } else {
            View itemView = View.inflate(context, R.layout.send_dynamic_item, null);
            AddHolder addHolder = new AddHolder(itemView);
            ImageView addImage = addHolder.addImage = (ImageView) itemView.findViewById(R.id.iv_send_img);

            ImageView deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete_item);
            ImageView videoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
            // INVISIBLE rather than GONE keeps the delete icon's space in the layout.
            deleteButton.setVisibility(View.INVISIBLE);
            // The add picture goes into the badge view, while the main image view only gets a
            // plain color.
            videoIcon.setImageResource(R.drawable.add_photo);
            addImage.setImageResource(R.color.cccccc);

            return addHolder;
        }
    }
}
