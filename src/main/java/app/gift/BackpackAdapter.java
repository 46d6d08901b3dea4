/*
 * Shows backpack gifts in a RecyclerView. onCreateViewHolder inflates a row and keeps its views in
 * BackpackViewHolder. onBindViewHolder fills in price, name, expiry time and count from gifts,
 * then attaches a click listener and an icon callback that both carry the row position. Clicks
 * reach listener through BackpackClickListener, and icons arrive through BackpackIconCallback
 * after ServerApi.loadResources. gifts and listener are public fields the caller assigns; listener
 * must be set before any send button is clicked.
 */
package app.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.ListUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.bean.BackpackGiftBean;
import com.obmetra.paradise.server.ServerApi;

import java.util.List;

public final class BackpackAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<BackpackGiftBean> gifts;
    public OnBackpackItemClickListener listener;

    public final class BackpackViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public RelativeLayout sendButton;
        public TextView countText;
        public TextView nameText;
        public TextView priceText;
        public TextView timeText;

        public BackpackViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnBackpackItemClickListener {
        void onItemClick(int position);
    }

    public BackpackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // Returns 0 without calling size() whenever ListUtils.isEmpty(gifts) is true.
        if (ListUtils.isEmpty(this.gifts)) {
            return 0;
        }
        return this.gifts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each bind creates a fresh listener and callback holding this position, replacing the
        // listener from any earlier bind of the holder. The callback indexes gifts again when it
        // runs.
        BackpackViewHolder holder = (BackpackViewHolder) viewHolder;
        holder.priceText.setText(this.gifts.get(position).getGold() + "");
        String name = this.gifts.get(position).getName();
        holder.nameText.setText(name);

        BackpackClickListener onItemClick = new BackpackClickListener(this, position);
        holder.sendButton.setOnClickListener(onItemClick);

        String expireTime = this.gifts.get(position).getExpireTime();
        holder.timeText.setText(expireTime);

        String count = this.gifts.get(position).getCount() + "";
        holder.countText.setText(count);

        BackpackIconCallback callback = new BackpackIconCallback(this, position, holder);
        ServerApi.loadResources(callback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params of the row's root view are not applied.
        View view = View.inflate(this.context, R.layout.backpack_item_recycler, null);

        BackpackViewHolder viewHolder = new BackpackViewHolder(view);
        viewHolder.icon = (ImageView) view.findViewById(R.id.iv_gift_icon);
        viewHolder.nameText = (TextView) view.findViewById(R.id.tv_gift_name);
        viewHolder.priceText = (TextView) view.findViewById(R.id.tv_gift_price);
        viewHolder.sendButton = (RelativeLayout) view.findViewById(R.id.rl_send_gift);
        viewHolder.countText = (TextView) view.findViewById(R.id.gift_count);
        // The time view is looked up with androidx.core's R id rather than the app's own R.
        viewHolder.timeText = (TextView) view.findViewById(androidx.core.R.id.time);

        return viewHolder;
    }
}
