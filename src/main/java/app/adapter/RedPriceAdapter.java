/*
 * Lists price options, each with an icon, a price text and a minimum level, and lets the user pick
 * one that the current charm level allows. The charm level is read again on every bind into
 * charmLevelValue, which the click handler later uses. Rows above that level show a lock and are
 * unchecked. Tapping an unlocked row clears every checked flag, records selectedPrice, notifies
 * priceSelectListener and redraws the list. The checked flags live on the RedPricePopBean items
 * themselves.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.dynamic.RedPricePopBean;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.user.UserInfoBean;

import java.util.List;

import app.config.ApiUrls;

/**
 * 红包价格页面适配器
 */

public final class RedPriceAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<RedPricePopBean> prices;
    /**
     * Each bind rewrites charmLevel and charmLevelValue, taking the level from personDynamicBean
     * when set and from userInfo otherwise, so one of the two must be set before the first bind.
     */
    public String charmLevel;
    public int charmLevelValue;
    /**
     * Rows are matched to selectedPrice by integer price; selectedPrice 50 checks the unlocked row
     * whose price is "50".
     */
    public int selectedPrice;
    /**
     * priceType only switches the unit suffix on the price text: 13 gives one suffix and every
     * other value gives the other.
     */
    public int priceType;
    public PriceSelectListener priceSelectListener;
    public UserInfoBean userInfo;
    public PersonDynamicBean personDynamicBean;

    public RedPriceAdapter(Context context, List<RedPricePopBean> prices) {
        super();
        this.context = context;
        this.prices = prices;
    }

    public interface PriceSelectListener {
        void onPriceSelected(int price, int level);
    }

    @Override
    public int getItemCount() {
        return prices == null ? 0 : prices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
        Glide.with(context).load(ApiUrls.resolveImageUrl(prices.get(position).getUrl())).centerCrop()
                .into(priceViewHolder.iconImage);
        if (priceType == 13) {
            priceViewHolder.priceTextView.setText(prices.get(position).getPrice() + "乐币/张");
        } else {
            priceViewHolder.priceTextView.setText(prices.get(position).getPrice() + "乐币/部");
        }
        // For example, level "3" shows as LV.3 followed by the minimum-level suffix.
        String level = "LV." + prices.get(position).getLevel() + "及以上可选";
        priceViewHolder.levelTextView.setText(level);
        if (personDynamicBean != null) {
            charmLevel = personDynamicBean.getCharm_level();
        } else {
            charmLevel = userInfo.getCharm_level();
        }
        // Both level strings must parse as integers, or Integer.valueOf throws during binding.
        charmLevelValue = Integer.valueOf(charmLevel);
        int priceLevel = Integer.valueOf(prices.get(position).getLevel());
        if (prices.get(position).isChecked()) {
            priceViewHolder.imgCheck.setImageResource(R.drawable.price_check_yes);
        } else {
            priceViewHolder.imgCheck.setImageResource(R.drawable.price_check_no);
        }
        EDLog.i("price", "price == " + selectedPrice);
        // Equal levels unlock: a charm level of 5 can select a price of level 5, while a charm
        // level of 4 is locked out of it.
        if (charmLevelValue >= priceLevel) {
            priceViewHolder.imgLock.setVisibility(View.INVISIBLE);
            priceViewHolder.imgCheck.setVisibility(View.VISIBLE);
            // This sets the flag as well as the icon, and the match is by price only, so every
            // unlocked row carrying the selected price ends up checked.
            if (selectedPrice == Integer.valueOf(prices.get(position).getPrice())) {
                prices.get(position).setChecked(true);
                priceViewHolder.imgCheck.setImageResource(R.drawable.price_check_yes);
            }
        } else {
            // Locked rows hide the check icon and clear their checked flag; the unlocked branch
            // restores visibility when a holder is recycled.
            priceViewHolder.imgLock.setVisibility(View.VISIBLE);
            priceViewHolder.imgCheck.setVisibility(View.INVISIBLE);
            prices.get(position).setChecked(false);
            priceViewHolder.imgCheck.setImageResource(R.drawable.price_check_no);
        }

        // 点击选择价格
        priceViewHolder.rlPricePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses charmLevelValue as the latest bind left it rather than reading it
                // again; a tap on a locked row does nothing.
                if (charmLevelValue >= Integer.valueOf(prices.get(position).getLevel())) {
                    // Clearing every flag first leaves only the tapped row's flag set before the
                    // rebind.
                    for (int i = 0; i < prices.size(); i++) {
                        prices.get(i).setChecked(false);
                    }
                    selectedPrice = Integer.valueOf(prices.get(position).getPrice());
                    // The second argument is the price's level; priceSelectListener must be set or
                    // the click throws.
                    priceSelectListener.onPriceSelected(Integer.valueOf(prices.get(position).getPrice()), Integer.valueOf(prices.get(position).getLevel()));
                    prices.get(position).setChecked(true);
                    // Rebinding every row redraws the check icons from the updated flags and
                    // selectedPrice.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent drops the root's layout params, so RecyclerView gives the
        // row default ones.
        View view = View.inflate(context, R.layout.red_price_item, null);
        PriceViewHolder peasViewHolder = new PriceViewHolder(view);
        peasViewHolder.iconImage = (ImageView) view.findViewById(R.id.iv_cookie_icon);
        peasViewHolder.priceTextView = (TextView) view.findViewById(R.id.tv_cookie_price);
        peasViewHolder.imgCheck = (ImageView) view.findViewById(R.id.iv_price_check);
        peasViewHolder.levelTextView = (TextView) view.findViewById(R.id.tv_level);
        peasViewHolder.imgLock = (ImageView) view.findViewById(R.id.iv_price_lock);
        peasViewHolder.rlPricePop = (RelativeLayout) view.findViewById(R.id.rl_price_pop);
        return peasViewHolder;
    }


    public final class PriceViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImage;
        public TextView priceTextView;
        public ImageView imgCheck;
        public TextView levelTextView;
        public ImageView imgLock;
        public RelativeLayout rlPricePop;

        public PriceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
