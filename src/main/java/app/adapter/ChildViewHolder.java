/*
 * A holder whose binding is not set by its constructor; whoever creates the holder assigns it.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseItemBinding;

/**
 * One menu entry of the me tab: icon and title.
 */
public final class ChildViewHolder extends RecyclerView.ViewHolder {
    public BaseItemBinding binding;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
