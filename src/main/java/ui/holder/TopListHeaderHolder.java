/*
 * RecyclerView holder for the header row; the constructor leaves the binding, title adapter and
 * medal row null, and the creator of the holder fills them.
 */
package ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TopListBinding;
import com.obmetra.paradise.ui.widget.MedalRowLayout;
import title.TitleAdapter;

public final class TopListHeaderHolder extends RecyclerView.ViewHolder {

    public TopListBinding binding;
    public TitleAdapter titleAdapter;
    public MedalRowLayout medalRow;

    public TopListHeaderHolder(View itemView) {
        super(itemView);
    }
}
