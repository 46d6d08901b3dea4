/*
 * Recharge dialog view: shows the gold balance and VIP hint, lists cookies to buy, and routes
 * button clicks to a CookieListCallback. CookieAdapter binds each cookie row, asks the server for
 * resources so GiftIconCallback can load the row's icon, and hands row taps to
 * CookieItemClickListener, which calls the adapter's callback with the chosen cookie.
 */
package app.live.spectator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.R;
import com.obmetra.paradise.chat.bean.CookieListBean;
import com.obmetra.paradise.server.ServerApi;

import java.util.ArrayList;

import base.BaseLiveView;
import live.spectator.CookieListCallback;
import dialog.BaseViewDialog;

public final class RechargeDialog extends BaseLiveView implements View.OnClickListener {
    public BaseViewDialog dialog;
    public CookieAdapter adapter;
    public Context context;
    public CookieListCallback actionListener;
    public TextView goldText;
    public TextView vipHint;
    public View container;

    public RechargeDialog(Context context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        // Both buttons dismiss the wrapping dialog when one is set and then notify actionListener,
        // which is not null-checked; other view ids are ignored.
        int id = view.getId();
        if (id == R.id.rl_recharge) {
            if (dialog != null) {
                dialog.dismiss();
            }
            actionListener.onEmpty();
        } else if(id == R.id.tv_go_vip){
            if (dialog != null) {
                dialog.dismiss();
            }
            actionListener.onError();
        }
    }

    public static final class CookieAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<CookieListBean> cookies;
        public CookieListCallback listener;

        @Override
        public final int getItemCount() {
            // A null list counts as empty, so the adapter can be attached before data arrives.
            if (cookies == null) {
                return 0;
            }
            return cookies.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CookieViewHolder viewHolder = (CookieViewHolder) holder;
            // The cookie at this position supplies the price text, its gold amount plus the unit,
            // so gold 60 shows "60乐币", and its name, with null shown as an empty string.
            final CookieListBean cookie = this.cookies.get(position);
            //购买充值乐币的数量
            viewHolder.priceText.setText(cookie.getGold() + "乐币");
            final String name = StringUtils.nullToEmpty(cookie.getName());
            viewHolder.nameText.setText(name);

            // A resources request is sent on every bind, and the icon is filled in later by
            // GiftIconCallback.
            ServerApi.getResources(new GiftIconCallback(this, cookie, viewHolder));

            // A new click listener on each bind ties the row to its current cookie, so a recycled
            // row never keeps a stale one.
            final CookieItemClickListener clickListener = new CookieItemClickListener(this, cookie);
            viewHolder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            //商品的列表的view填充
            View inflate = View.inflate(context, R.layout.cookie_item_recycler, null);

            // The row view was inflated without a parent, so its root takes no layout params from
            // the RecyclerView.
            CookieViewHolder viewHolder = new CookieViewHolder(inflate);
            // CookieViewHolder declares its own itemView field, which hides the one set by the
            // ViewHolder constructor; without this assignment onBindViewHolder would call
            // setOnClickListener on null.
            viewHolder.itemView = inflate;
            //礼物图片
            viewHolder.giftIcon = inflate.findViewById(R.id.iv_gift_icon);
            //乐币描述
            viewHolder.nameText = inflate.findViewById(R.id.tv_gift_name);
            //购买乐币价格
            viewHolder.priceText = inflate.findViewById(R.id.tv_gift_price);
            return viewHolder;
        }

        public final class CookieViewHolder extends RecyclerView.ViewHolder {
            public ImageView giftIcon;
            public TextView nameText;
            public TextView priceText;
            public View itemView;

            public CookieViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
