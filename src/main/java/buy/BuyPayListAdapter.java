/*
 * Shows the payment types of a buy item in a RecyclerView. The caller sets items and the
 * BuyPresenter callback. Each row's BuyPayViewHolder receives its pay type and the presenter in
 * bind, and a null or empty list shows no rows.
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

import holder.BuyPayViewHolder;

import java.util.List;

public final class BuyPayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 回调
     */
    public BuyPresenter callback;
    /**
     * 数据源
     */
    public List<BuyInfo.BuyItem.PayType> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated against the parent without attaching it. The holder's
        // rootView and imageView fields are then filled in by hand, so bind can use them.
        View itemView = ViewInflater.inflate(parent, R.layout.buy_pay_list_item, parent, false);
        BuyPayViewHolder holder = new BuyPayViewHolder(itemView);
        holder.rootView = itemView;
        holder.imageView = itemView.findViewById(com.dratafen.route.R.id.image);
        return holder;
    }

    /**
     * The same presenter goes to every row, so the action a row takes on selection is decided in
     * BuyPresenter.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BuyPayViewHolder) holder).bind(items.get(position), callback);
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty, so the adapter shows zero rows until a list is
        // assigned.
        if (ListUtils.isEmpty(items))
            return 0;
        return items.size();
    }

}
