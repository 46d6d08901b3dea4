package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TopListBinding;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import adapter.TitleAdapter;

/**
 * Holder for the top list header row. Its fields are assigned after construction.
 */
public final class TopListHeaderHolder extends RecyclerView.ViewHolder {

    public TopListBinding itemBinding;
    public TitleAdapter dataHolder;
    public MedalRowLayout contentWidget;

    public TopListHeaderHolder(View itemView) {
        super(itemView);
    }
}
