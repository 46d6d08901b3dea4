/*
 * RecyclerView holder for one list row; the constructor leaves the binding, title adapter and
 * medal row null, and the creator of the holder fills them.
 */
package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TopListRowBinding;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import title.TitleAdapter;

public final class TopListItemHolder extends RecyclerView.ViewHolder {

    public TopListRowBinding binding;
    public TitleAdapter titleAdapter;

    public MedalRowLayout medalRow;

    public TopListItemHolder(View itemView) {
        super(itemView);
    }
}
