/*
 * Shows one RecyclerView row per image URL in the public imageUrls list, inflating each row and
 * storing its context and image view in a CartoonItemHolder. Binding passes the position, URL and
 * shared listener to the holder through ResultCallback. Callers set imageUrls and listener
 * directly and must call notifyDataSetChanged themselves.
 */
package app.cartoon2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.cartoon.ResizableImageView;

import java.util.List;

import callback.ResultCallback;
import holder.CartoonItemHolder;
import android.view.LayoutInflater;

public final class CartoonPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> imageUrls = null;

    public CartoonChapterListener listener = null;

    @Override
    public int getItemCount() {
        // A null or empty imageUrls gives zero rows, so no binding happens before the list is set.
        return ListUtils.isEmpty(imageUrls) ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ResultCallback) holder).accept(position, imageUrls.get(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cartoon_item, parent, false);
        final CartoonItemHolder holder = new CartoonItemHolder(view);
        holder.context = view.getContext();
        holder.imageView = (ResizableImageView) view.findViewById(com.dratafen.route.R.id.image);
        return holder;
    }
}
