/*
 * RecyclerView adapter drawing one row per MedalItem. onCreateViewHolder inflates medal_item_view,
 * and MedalHolder caches the row's picture and title views. onBindViewHolder then fills those
 * views from the item at that position.
 */
package com.obmetra.paradise.ui.adapter.medal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;

import java.util.List;

import image.ImageLoadHelper;

/**
 * The medals (worn titles) a profile shows in a row: each with its picture and title.
 */
public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.MedalHolder> {

    /**
     * Kept by reference, not copied, so after changing it the owner must notify the adapter; a
     * null list shows no rows.
     */
    public final List<MedalItem> items;

    public MedalAdapter(List<MedalItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public MedalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MedalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.medal_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MedalHolder holder, int position) {
        MedalItem item = items.get(position);
        holder.title.setText(item.title);
        // The picture is loaded from imageUrl into the row's image view through the image helper,
        // using that view's own context.
        ImageLoadHelper.displayImage(holder.image.getContext(), holder.image, item.imageUrl, null);
    }

    @Override
    public int getItemCount() {
        // Null counts as empty, which keeps onBindViewHolder from ever reading a null list.
        return items == null ? 0 : items.size();
    }

    /** One medal: its picture and its title. */
    public static class MedalItem {
        public String title;
        public String imageUrl;
    }

    static class MedalHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        MedalHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.medalImage);
            title = itemView.findViewById(R.id.medalTitle);
        }
    }
}
