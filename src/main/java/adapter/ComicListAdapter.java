/*
 * Binds comic list entries to rows: the cover goes through ImageLoadHelper, then the title, then a
 * price label. A tap forwards the entry to clickListener. The list and the listener are public
 * fields, and a null list shows nothing.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.cartoon.model.CartoonListModel;

import java.util.List;

import app.cartoon.CartoonClickListener;
import image.ImageLoadHelper;

/**
 * The comics of the comic list: cover, title and the price of a paid one.
 */
public final class ComicListAdapter extends RecyclerView.Adapter<ComicListAdapter.ComicHolder> {
    public List<CartoonListModel.CartoonListEntity> list;
    public CartoonClickListener clickListener;

    @NonNull
    @Override
    public ComicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ComicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cartoon_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ComicHolder holder, int position) {
        CartoonListModel.CartoonListEntity cartoon = list.get(position);
        // Passes the row's context, the cover view, the entry's cover address and the fixed
        // "!origin" argument to ImageLoadHelper.
        ImageLoadHelper.displayImage(holder.itemView.getContext(), holder.cover, cartoon.getCover(), "!origin");
        holder.title.setText(cartoon.getTitle());
        // The price shows only for a paid comic not yet bought. A price of 5 with isBuy false
        // shows "5" followed by the currency label. A price of 0, or any price once bought, takes
        // the else branch.
        if (cartoon.getPrice() > 0 && !cartoon.isBuy()) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(cartoon.getPrice() + "乐币");
        } else {
            // Both branches set the visibility because holders are reused. Without this, a
            // recycled row could keep the price of an earlier comic. GONE also frees the label's
            // space.
            holder.price.setVisibility(View.GONE);
        }
        // Captures this bind's entry; the listener is checked for null at tap time rather than at
        // bind time.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCartoonClick(cartoon);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static final class ComicHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView title;
        public final TextView price;

        public ComicHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cartoon_cover);
            title = itemView.findViewById(R.id.cartoon_title);
            price = itemView.findViewById(R.id.cartoon_price);
        }
    }
}
