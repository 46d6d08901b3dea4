/*
 * A single-choice tag grid. setData replaces the option list and redraws everything. Each bind
 * colours a plain TextView from its item's selected flag. A tap rewrites the selected flags across
 * the whole list, redraws every row and reports the tapped item's name to options.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.bean.userhome.ItemOtherInfoModel;

import java.util.ArrayList;
import java.util.List;

import adapter.StringSelectListener;

/**
 * One grid of the profile tag editor: the options as tags, one of them selected; a tap selects
 * the tag and tells options its name.
 */
public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {
    public final Context context;
    /**
     * Never null: it starts empty, and setData swaps a null argument for a new empty list.
     */
    public List<ItemOtherInfoModel> data = new ArrayList<>();
    public StringSelectListener options;

    public TagAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ItemOtherInfoModel> data) {
        this.data = data == null ? new ArrayList<ItemOtherInfoModel>() : data;
        // A full refresh, since the new list may differ in length and content from the old one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, so this padding looks smaller on dense screens.
        text.setPadding(8, 12, 8, 12);
        // MATCH_PARENT fills the cell width that the grid's layout manager gives each tag.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TagHolder(text);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, final int position) {
        // item is captured by the click listener below, so a tap acts on the object that was bound
        // to this holder.
        final ItemOtherInfoModel item = data.get(position);
        holder.text.setText(item.getName());
        holder.text.setSelected(item.isSelected());
        holder.text.setTextColor(item.isSelected() ? Color.WHITE : Color.DKGRAY);
        holder.text.setBackgroundColor(item.isSelected() ? Color.parseColor("#FF5A7D") : Color.parseColor("#EEEEEE"));
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is by object identity, not by name. With three items, tapping the
                // second sets it to true and both others to false, even if they share its name.
                for (ItemOtherInfoModel other : data) {
                    other.setSelected(other == item);
                }
                // Every row is rebound, because the tag that was selected before may be anywhere
                // in the list.
                notifyDataSetChanged();
                // options is optional; without it, a tap only changes the selection.
                if (options != null) {
                    options.onSelected(item.getName());
                }
            }
        });
    }

    public static final class TagHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TagHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
