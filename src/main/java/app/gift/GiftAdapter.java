/*
 * Lists cookie gifts in a RecyclerView from a list given at construction. Rows show price and
 * name. Clicks on the send area go through CookieClickListener to listener with the bound
 * position. Icons are filled in by CookieIconCallback once ServerApi.loadResources answers.
 * listener is a public field the caller must set before clicks.
 */
package app.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.bean.CookieListBean;
import com.obmetra.paradise.server.ServerApi;

import java.util.List;

public final class GiftAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list reference is fixed in the constructor and taken as a raw List. getItemCount calls
     * size() directly, so it must not be null.
     */
    public final List<CookieListBean> cookies;
    public OnCookieItemClickListener listener;

    public final class CookieViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public RelativeLayout sendButton;
        public TextView nameText;
        public TextView priceText;

        public CookieViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnCookieItemClickListener {
        void onItemClick(int position);
    }

    public GiftAdapter(Context context, List list) {
        this.cookies = list;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.cookies.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each bind installs a new click listener and icon callback holding this position; the
        // callback reads cookies at that index again when it runs.
        CookieViewHolder holder = (CookieViewHolder) viewHolder;
        holder.priceText.setText(this.cookies.get(position).getGold() + "");
        String name = this.cookies.get(position).getName();
        holder.nameText.setText(name);

        CookieClickListener onItemClick = new CookieClickListener(this, position);
        holder.sendButton.setOnClickListener(onItemClick);

        CookieIconCallback callback = new CookieIconCallback(this, position, holder);
        ServerApi.loadResources(callback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params of the row's root view are not applied.
        View view = View.inflate(this.context, R.layout.cookie_item_recycler, null);

        CookieViewHolder viewHolder = new CookieViewHolder(view);
        viewHolder.icon = (ImageView) view.findViewById(R.id.iv_gift_icon);
        viewHolder.nameText = (TextView) view.findViewById(R.id.tv_gift_name);
        viewHolder.priceText = (TextView) view.findViewById(R.id.tv_gift_price);
        viewHolder.sendButton = (RelativeLayout) view.findViewById(R.id.rl_send_gift);

        return viewHolder;
    }
}
