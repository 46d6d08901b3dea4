/*
 * Shows stored search history as rows, plus one trailing row that clears it. Each bind attaches a
 * HistoryItemClickListener holding the row's position. That listener picks out the clear row by
 * comparing the position with the list size, the same test bind uses to label it.
 */
package search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.SearchBean;

import java.util.List;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {


    public Context context;
    public List<SearchBean> historyList;
    /**
     * The click listener casts this to the search activity's history handler, so it must be that
     * type.
     */
    public HistoryCallback callback;

    /**
     * 搜索历史点击回调
     */
    public interface HistoryCallback {
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout itemLayout;
        public ImageView iconView;
        public TextView textView;

        public HistoryViewHolder(View view){
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty history gives no rows, so the clear row appears only when history
        // exists; 3 entries give 4 rows.
        if (historyList == null || historyList.size() == 0) {
            return 0;
        }
        return historyList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;

        // The clear row's icon is made invisible rather than gone, so its space in the row is
        // kept.
        if (position == historyList.size()){
            viewHolder.iconView.setVisibility(View.INVISIBLE);
            viewHolder.textView.setText("清除搜索历史");
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.textView.setText("" + historyList.get(position).getText());
        }

        // A new listener on each bind keeps the stored position in step with the row now shown.
        final View.OnClickListener itemClickListener = new HistoryItemClickListener(this, position);
        viewHolder.itemLayout.setOnClickListener(itemClickListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {

        // Inflated without a parent, so no parent applies the item root's layout parameters during
        // inflation.
        View item = View.inflate(context, R.layout.search_history_item, null);
        HistoryViewHolder viewHolder = new HistoryViewHolder(item);
        viewHolder.itemLayout = item.findViewById(R.id.rl_history_item);
        viewHolder.iconView = item.findViewById(R.id.iv_history_icon);
        viewHolder.textView = item.findViewById(R.id.tv_history_nickname);
        return viewHolder;
    }
}
