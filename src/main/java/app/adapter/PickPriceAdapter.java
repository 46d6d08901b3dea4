/*
 * Shows a list of PickPriceItem entries, each a name with a selected flag, all in one row layout.
 * Binding is left to the view holder, which must implement ResultCallback; it receives the
 * position, the item and selectListener.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.R;

import java.util.List;

import callback.ResultCallback;
import app.banner.ViewInflater;

/**
 * 选择价格Adapter
 */
public final class PickPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SimpleCallback<PickPriceAdapter.PickPriceItem> selectListener;
    public List<PickPriceAdapter.PickPriceItem> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View rootView = ViewInflater.inflate(parent, R.layout.call_select_pick_price_layout, parent, false);
        inbox.CoinOptionViewHolder c = new inbox.CoinOptionViewHolder(rootView);

        c.rootView = rootView;
        c.iconView = rootView.findViewById(R.id.selectFlag);
        // The title view is found by the androidx core library's title id, so the row layout must
        // use that id.
        c.titleView = rootView.findViewById(androidx.core.R.id.title);
        return c;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((ResultCallback) holder).accept(position, items.get(position), selectListener);
    }

    @Override
    public int getItemCount() {

        // ListUtils.isEmpty guards the size() call, so the count is zero whenever it reports the
        // list as empty.
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }


    public static final class PickPriceItem {

        public String name;
        public boolean selected;

        public PickPriceItem() {
        }

        public PickPriceItem(String name) {

            this.name = name;
        }
    }

}
