/*
 * Shows the chosen task photos in a RecyclerView, with an add tile after them while there are
 * fewer than three. Item count and view type work together: the position equal to photos.size() is
 * type 1, the add tile, and every other position is type 2, a photo. Photo tiles load through
 * Glide, delete by removing from photos, and open PreviewPhotoActivity with the list and position.
 * The add tile reports its position through listener. Both types inflate the same layout and use
 * its ids differently.
 */
package app.task.demand;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.preview.PreviewPhotoActivity;
import com.obmetra.paradise.ui.activity.task.TaskControbuteActivity;

import java.util.ArrayList;
import java.util.List;

public final class TaskPhotoAdapter extends RecyclerView.Adapter {

    public List<String> photos; //照片列表
    public Context context;
    public TaskControbuteActivity.ImagePickCallback listener; //添加图片点击监听

    @Override
    public int getItemCount() {
        // A null list gives zero items, so getItemViewType never reads it.
        if (photos == null) return 0;

        // With 2 photos there are 3 items: positions 0 and 1 are photos and 2 is the add tile.
        // With 3 photos there are 3 items and no add tile.
        if (photos.size() < 3) {
            return photos.size() + 1;
        } else {
            return photos.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Once there are three or more photos, no position equals the size, so every item is a
        // photo.
        if (position == photos.size()) { //最后一项显示添加
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageItemHolder) {
            Glide.with(context)
                    .load(photos.get(position))
                    .error(R.color.cccccc)
                    .placeholder(R.color.cccccc)
                    .into(((ImageItemHolder) holder).photoImage);
            ((ImageItemHolder) holder).deleteButton.setVisibility(View.VISIBLE);
            ((ImageItemHolder) holder).videoIcon.setVisibility(View.GONE);
            ((ImageItemHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //删除照片
                    // Removes at the position captured at bind time; notifyDataSetChanged rebinds
                    // all items, so every captured position is refreshed after the list shrinks.
                    photos.remove(position);
                    notifyDataSetChanged();
                }
            });
            ((ImageItemHolder) holder).photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //预览照片
                    Intent intent = new Intent(context, PreviewPhotoActivity.class);
                    // The cast throws ClassCastException unless photos is an ArrayList.
                    intent.putStringArrayListExtra("select_list_photo", (ArrayList<String>) photos);
                    intent.putExtra("select_current_pos", position);
                    context.startActivity(intent);
                }
            });
        } else {
            ((AddItemHolder) holder).addIcon.setVisibility(View.VISIBLE);
            ((AddItemHolder) holder).hiddenDelete.setVisibility(View.GONE);

            ((AddItemHolder) holder).addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The add tile's position goes as the data argument, with request code and
                        // error both 0.
                        listener.onResult(0, position, 0);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The context field must be set before the first view is created, because it is used for
        // inflation.
        final Context context = TaskPhotoAdapter.this.context;
        // Type 2 builds a photo tile; any other type builds the add tile.
        if (viewType == 2) {
            view = View.inflate(context, R.layout.fragment_item_task_photo, null);
            ImageItemHolder holder = new ImageItemHolder(view);
            holder.photoImage = view.findViewById(R.id.iv_send_img);
            holder.deleteButton = view.findViewById(R.id.iv_delete_item);
            holder.videoIcon = view.findViewById(R.id.iv_video_icon);
            return holder;
        } else {
            // The add tile reuses the photo layout: iv_send_img is its tap target, iv_delete_item
            // is hidden on bind, and iv_video_icon shows the add icon.
            view = View.inflate(context, R.layout.fragment_item_task_photo, null);
            AddItemHolder holder = new AddItemHolder(view);
            holder.addImage = view.findViewById(R.id.iv_send_img);
            holder.hiddenDelete = view.findViewById(R.id.iv_delete_item);
            holder.addIcon = view.findViewById(R.id.iv_video_icon);
            return holder;
        }
    }

    /**
     * Its view fields are filled by onCreateViewHolder, not by the constructor.
     */
    public final class ImageItemHolder extends RecyclerView.ViewHolder {

        public ImageView photoImage;
        public ImageView deleteButton;
        public ImageView videoIcon;

        public ImageItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Like the photo holder, its fields are set only in onCreateViewHolder.
     */
    public final class AddItemHolder extends RecyclerView.ViewHolder {

        public ImageView addImage;
        public ImageView hiddenDelete;
        public ImageView addIcon;

        public AddItemHolder(View itemView) {
            super(itemView);
        }
    }
}
