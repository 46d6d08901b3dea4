/*
 * RecyclerView holder for a title row; its binding starts null and is assigned by whoever creates
 * the holder.
 */
package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TopListTitleBaseBinding;

public final class TopListTitleHolder extends RecyclerView.ViewHolder {

    public TopListTitleBaseBinding binding;

    public TopListTitleHolder(View itemView) {
        super(itemView);
    }
}
