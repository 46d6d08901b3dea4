/*
 * Shows the products of a buy page in a RecyclerView. The caller sets items, the BuyInfo.BuyItem
 * entries, and the BuyPresenter callback. onCreateViewHolder inflates a row and wires its title
 * and price views, and onBindViewHolder hands each row its item and the presenter. A null or empty
 * list yields no rows.
 */
package buy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.R;

import app.buy.BuyPresenter;

import app.banner.ViewInflater;

import pay.BuyInfo;

import holder.BuyProductViewHolder;

import java.util.List;

public final class BuyProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 回调
     */
    public BuyPresenter callback;
    /**
     * 数据源
     */
    public List<BuyInfo.BuyItem> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // After inflating without attaching, rootView, titleText and priceText are assigned here
        // rather than in the holder, so bind relies on this adapter having set them.
        View itemView = ViewInflater.inflate(parent, R.layout.buy_product_list_item, parent, false);
        BuyProductViewHolder holder = new BuyProductViewHolder(itemView);
        holder.rootView = itemView;
        holder.titleText = itemView.findViewById(androidx.core.R.id.title);
        holder.priceText = itemView.findViewById(R.id.price);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BuyProductViewHolder) holder).bind(items.get(position), callback);
    }

    @Override
    public int getItemCount() {
        // A null list is treated like an empty one and gives zero rows instead of failing on
        // size().
        if (ListUtils.isEmpty(items))
            return 0;
        return items.size();
    }
}
