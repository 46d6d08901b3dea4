/*
 * Queries MediaStore once on create into entries, shows them in a grid through an inner adapter,
 * and keeps the picked items in selected. Single-pick mode returns a tapped item at once;
 * multi-pick mode toggles items and returns them with the done button. A video preview started for
 * a result can also return one video. Every return goes through deliver, which sets RESULT_OK with
 * a list of items and finishes.
 */
package vn.soltarix.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import vn.soltarix.mediapicker.MediaItem;
import vn.soltarix.mediapicker.MediaOptions;
import vn.soltarix.mediapicker.R;

/**
 * Lists the device's photos or videos (MediaStore), newest first, and returns the ones picked.
 * A long press on a video opens its preview, whose send button picks it.
 */
public class MediaPickerActivity extends AppCompatActivity {
    public static final String EXTRA_MEDIA_OPTIONS = "extra_media_options";
    public static final String EXTRA_MEDIA_SELECTED = "extra_media_selected";
    /**
     * This request code tells the preview's result apart in onActivityResult.
     */
    private static final int REQUEST_PREVIEW = 100;

    private MediaOptions options;
    /**
     * Rows in grid order: position p in the grid is entries.get(p).
     */
    private final ArrayList<Entry> entries = new ArrayList<>();
    /**
     * Picked items in tap order; membership is decided by MediaItem.equals.
     */
    private final ArrayList<MediaItem> selected = new ArrayList<>();
    private TextView doneView;

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(EXTRA_MEDIA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void open(Fragment fragment, int requestCode, MediaOptions options) {
        Intent intent = new Intent(fragment.getContext(), MediaPickerActivity.class);
        intent.putExtra(EXTRA_MEDIA_OPTIONS, options);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The items picked, from the picker's result; empty when there are none. */
    public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
        // A null intent and a missing extra both give a fresh empty list, never null.
        ArrayList<MediaItem> items = data == null ? null : data.<MediaItem>getParcelableArrayListExtra(EXTRA_MEDIA_SELECTED);
        return items == null ? new ArrayList<>() : items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediapicker_activity);
        options = getIntent().getParcelableExtra(EXTRA_MEDIA_OPTIONS);
        // Without options in the intent the defaults apply: photos, one at a time.
        if (options == null) {
            options = new MediaOptions.Builder().build();
        }
        TextView title = findViewById(R.id.mediapicker_title);
        title.setText(options.canSelectVideo() ? "选择视频" : "选择图片");
        findViewById(R.id.mediapicker_back).setOnClickListener(v -> finish());
        doneView = findViewById(R.id.mediapicker_done);
        doneView.setOnClickListener(v -> deliver(selected));
        GridView grid = findViewById(R.id.mediapicker_grid);
        grid.setEmptyView(findViewById(R.id.mediapicker_empty));
        // Filled before the adapter is set, so its first count already sees every row.
        load();
        Adapter adapter = new Adapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            MediaItem item = entries.get(position).item;
            // Single mode skips the selection and returns the tapped item alone.
            if (!options.canSelectMultiple()) {
                ArrayList<MediaItem> one = new ArrayList<>();
                one.add(item);
                deliver(one);
                return;
            }
            // remove answers false when the item was not picked, so one tap both unpicks and
            // picks.
            if (!selected.remove(item)) {
                selected.add(item);
            }
            // Redraws the check marks, which getView reads from selected.
            adapter.notifyDataSetChanged();
            updateDone();
        });
        grid.setOnItemLongClickListener((parent, view, position, id) -> {
            Entry entry = entries.get(position);
            if (!entry.item.isVideo()) {
                // Photos are not handled here, so false leaves the long press unconsumed.
                return false;
            }
            Intent intent = new Intent(this, PhotoPlayVideoActivity.class);
            intent.putExtra(PhotoPlayVideoActivity.VIDEO_FILE_PATH, entry.path);
            startActivityForResult(intent, REQUEST_PREVIEW);
            return true;
        });
        // Sets the done button's visibility, state and text before the first pick.
        updateDone();
    }

    private void load() {
        boolean video = options.canSelectVideo();
        Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA};
        // Newest first by date added; column 0 is the file path and, for videos, column 1 is the
        // duration in ms. A null cursor skips the loop, and try-with-resources closes any other
        // cursor.
        try (Cursor c = getContentResolver().query(base, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                // Rows without a path, or whose file is gone, are dropped, so every entry points
                // at a file on disk.
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                Entry entry = new Entry();
                entry.path = path;
                entry.duration = video ? c.getLong(1) : 0;
                entry.item = new MediaItem(video ? MediaItem.VIDEO : MediaItem.PHOTO, Uri.fromFile(new File(path)));
                entries.add(entry);
            }
        } catch (RuntimeException e) {
            // A failed query keeps no partial list; the grid then shows its empty view.
            entries.clear();
        }
    }

    private void updateDone() {
        // The button shows only in multi mode and works once something is picked; with 3 picked it
        // reads 完成(3).
        doneView.setVisibility(options.canSelectMultiple() ? View.VISIBLE : View.GONE);
        doneView.setEnabled(!selected.isEmpty());
        doneView.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + ")");
    }

    private void deliver(ArrayList<MediaItem> items) {
        // An empty list does nothing, and the picker stays open.
        if (items.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        // A copy goes out, so later changes to selected do not reach the extra.
        data.putParcelableArrayListExtra(EXTRA_MEDIA_SELECTED, new ArrayList<>(items));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the preview's send result with data counts; a cancel or any other request is
        // handled by the base class alone.
        if (requestCode == REQUEST_PREVIEW && resultCode == PhotoPlayVideoActivity.SEND_VIDEO_RESULT_CODE && data != null) {
            String path = data.getStringExtra(PhotoPlayVideoActivity.SEND_VIDEO_PATH);
            if (path != null) {
                ArrayList<MediaItem> one = new ArrayList<>();
                // The path comes back from the preview and is wrapped again as a video item.
                one.add(new MediaItem(MediaItem.VIDEO, Uri.fromFile(new File(path))));
                deliver(one);
            }
        }
    }

    private static final class Entry {
        String path;
        long duration;
        MediaItem item;
    }

    private final class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused; only a new row is inflated.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.mediapicker_item, parent, false);
            Entry entry = entries.get(position);
            ImageView thumb = view.findViewById(R.id.mediapicker_thumb);
            Glide.with(thumb).load(new File(entry.path)).centerCrop().into(thumb);
            TextView duration = view.findViewById(R.id.mediapicker_duration);
            duration.setVisibility(entry.item.isVideo() ? View.VISIBLE : View.GONE);
            // Milliseconds to m:ss, for example 125000 ms gives s = 125 and 2:05; photos carry 0,
            // but their label is hidden.
            long s = entry.duration / 1000;
            duration.setText(String.format(Locale.US, "%d:%02d", s / 60, s % 60));
            // The check mark follows selected and is refreshed on each notifyDataSetChanged.
            view.findViewById(R.id.mediapicker_check).setSelected(selected.contains(entry.item));
            return view;
        }
    }
}
