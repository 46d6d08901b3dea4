/*
 * Lists comic chapters, one row per chapter showing its title, and a tap passes that chapter to
 * clickListener. The list and the listener are public fields set by the caller.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.cartoon.model.CartoonDetailListModel;

import java.util.List;

import app.cartoon.ChapterClickListener;

/**
 * The chapters of a comic, a row each; a tap opens the chapter.
 */
public final class CartoonDetailAdapter extends RecyclerView.Adapter<CartoonDetailAdapter.ChapterHolder> {
    /**
     * May be null, which shows no rows because getItemCount checks for it.
     */
    public List<CartoonDetailListModel.ChapterListEntity> list;
    public ChapterClickListener clickListener;

    @NonNull
    @Override
    public ChapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cartoon_chapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterHolder holder, int position) {
        CartoonDetailListModel.ChapterListEntity chapter = list.get(position);
        holder.title.setText(chapter.getTitle());
        // The lambda captures the chapter from this bind, so a recycled row reports the chapter it
        // was last bound to. The listener is read at tap time, so it can be set or cleared after
        // binding.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onChapterClick(chapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static final class ChapterHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ChapterHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.chapter_title);
        }
    }
}
