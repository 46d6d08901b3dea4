/*
 * Bare RecyclerView.ViewHolder that just wraps the given item view.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
