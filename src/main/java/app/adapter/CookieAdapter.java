/*
 * Lays out a purchase screen as one flat RecyclerView list built from cookieInfo. The list holds a
 * head row with the user's gold, an optional first section (a title and cards), the gold section
 * (a title and product cards) and a trailing contact row. getItemCount and getItemViewType derive
 * each row's kind from the two product list sizes, and onBindViewHolder recomputes the same
 * offsets to find which product a row shows. Buy taps on both card kinds go to listener, cast to
 * CookieActivityListener. cookieInfo, context and listener are public fields that must be set
 * before the list is attached.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.user.MyCookieBean;
import com.obmetra.paradise.ui.activity.CookieActivityListener;

public final class CookieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of all rows. getItemCount dereferences it, so it must be non-null before the first
     * layout. When getGold() is null the count is 0, so the other methods never run against a
     * missing gold section.
     */
    public MyCookieBean cookieInfo;
    public Context context;
    /**
     * Typed as the empty CookieListener, but both buy buttons cast it to CookieActivityListener,
     * so the object assigned must implement that interface.
     */
    public CookieListener listener;

    @Override
    public int getItemCount() {
        // Example with f = 2 first-section products and g = 3 gold products: 2 + 1 + 3 + 1 + 3 =
        // 10 rows. With only gold and g = 3: 1 + 3 + 3 = 7 rows. A first section without a gold
        // section gives 0 rows.
        if (cookieInfo.getFirst() != null && cookieInfo.getGold() != null) {
            return cookieInfo.getFirst().getProduct().size() + 1 + cookieInfo.getGold().getProduct().size() + 1 + 3;
        } else if (cookieInfo.getGold() != null) {
            return 1 + cookieInfo.getGold().getProduct().size() + 3;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields 1 to 5; any other value would fall through the switch and
        // return null.
        RecyclerView.ViewHolder mHolder = null;
        switch (viewType) {
            case 1://金币头布局
                View goldIlsView = View.inflate(context, R.layout.activity_cookie_head, null);
                GoldHeadHolder goldHead = new GoldHeadHolder(goldIlsView);
                goldHead.goldText = (TextView) goldIlsView.findViewById(R.id.tv_num);
                mHolder = goldHead;
                break;
            case 2 ://title类型
                View titleView = View.inflate(context, R.layout.cookie_item_title, null);
                TitleHolder titleHolder = new TitleHolder(titleView);
                titleHolder.icon = (ImageView) titleView.findViewById(R.id.iv_first_icon);
                titleHolder.titleText = (TextView) titleView.findViewById(R.id.tv_title_text);
                mHolder = titleHolder;
                break;
            case 3://第一个cookie类型
                View cookieView = View.inflate(context, R.layout.cookie_item, null);
                CookieHolder cookieHolder = new CookieHolder(cookieView);
                ImageView cookieIcon=(ImageView)cookieView.findViewById(R.id.iv_cookie_icon);
                cookieHolder.priceText = (TextView) cookieView.findViewById(R.id.tv_cookie_price);
                cookieHolder.plusText = (TextView) cookieView.findViewById(R.id.tv_jia);
                cookieHolder.vipText = (TextView) cookieView.findViewById(R.id.tv_mycookie_vip);
                cookieHolder.buyButton = (Button) cookieView.findViewById(R.id.bt_cookie_price);
                TextView actionText=(TextView)cookieView.findViewById(R.id.tv_cookie_action);
                // First-section cards hide the bonus line; the plus and vip lines are made visible
                // later in bind.
                actionText.setVisibility(View.GONE);
                mHolder = cookieHolder;
                break;
            case 4://contact类型
                View contactView = View.inflate(context, R.layout.cookie_contact, null);
                ContactHolder contactHolder = new ContactHolder(contactView);
                mHolder = contactHolder;
                break;
            case 5://product类型
                View productView = View.inflate(context, R.layout.cookie_item, null);
                ProductHolder productHolder = new ProductHolder(productView);
                ImageView cookieIcons=(ImageView)productView.findViewById(R.id.iv_cookie_icon);
                productHolder.goldText = (TextView) productView.findViewById(R.id.tv_cookie_price);
                TextView plusView = (TextView) productView.findViewById(R.id.tv_jia);
                TextView vipView = (TextView) productView.findViewById(R.id.tv_mycookie_vip);
                productHolder.buyButton = (Button) productView.findViewById(R.id.bt_cookie_price);
                // Gold cards reuse the cookie_item layout but swap which lines show: plus and vip
                // are hidden, and the bonus line is shown.
                plusView.setVisibility(View.GONE);
                vipView.setVisibility(View.GONE);
                productHolder.actionText = (TextView) productView.findViewById(R.id.tv_cookie_action);
                productHolder.actionText.setVisibility(View.VISIBLE);
                mHolder = productHolder;
                break;
        }
        return mHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GoldHeadHolder) {
            ((GoldHeadHolder) holder).goldText.setText(cookieInfo.getUser_info().getGold());
        } else if (holder instanceof TitleHolder) {
            // Row 1 is always a title. It names the first section when one exists; otherwise the
            // list starts directly with gold, so it names the gold section.
            if (position - 1 == 0) {//第一个title
                if (cookieInfo.getFirst() != null) {
                    ((TitleHolder) holder).icon.setImageResource(R.drawable.gift_icon);
                    ((TitleHolder) holder).titleText.setText(cookieInfo.getFirst().getTitle());
                } else {
                    ((TitleHolder) holder).icon.setImageResource(R.drawable.money_icon);
                    ((TitleHolder) holder).titleText.setText(cookieInfo.getGold().getTitle());
                }
            } else if (cookieInfo.getFirst() != null && position - cookieInfo.getFirst().getProduct().size() - 2 == 0) {//第二个title
                ((TitleHolder) holder).icon.setImageResource(R.drawable.money_icon);
                ((TitleHolder) holder).titleText.setText(cookieInfo.getGold().getTitle());
            }
        } else if (holder instanceof CookieHolder) {
            // Only position 2, the single first-section card, gets data. The price is money / 100
            // with integer division, so money 1250 reads "¥ 12".
            if (cookieInfo.getFirst() != null && position - 2 == 0) {//第一个product
                ((CookieHolder) holder).buyButton.setText("¥ " + Integer.valueOf(cookieInfo.getFirst().getProduct().get(position - 2).getMoney()) / 100);
                ((CookieHolder) holder).priceText.setText(cookieInfo.getFirst().getProduct().get(position - 2).getGold() + "");
                ((CookieHolder) holder).vipText.setText(cookieInfo.getFirst().getProduct().get(position - 2).getVip_title());
                ((CookieHolder) holder).plusText.setVisibility(View.VISIBLE);
                ((CookieHolder) holder).vipText.setVisibility(View.VISIBLE);
            }

            ((CookieHolder) holder).buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CookieActivityListener) listener).onBuyClick();
                }
            });
        } else if (holder instanceof ProductHolder) {
            // True only for rows inside the gold product block: positions 2 to g+1 without a first
            // section, and f+3 to f+g+2 with one. Example f = 2, g = 3: rows 5, 6 and 7.
            if ((cookieInfo.getFirst() == null && position >= 2 && position < cookieInfo.getGold().getProduct().size() + 2) || (cookieInfo.getFirst() != null && position < cookieInfo.getGold().getProduct().size() + cookieInfo.getFirst().getProduct().size() + 3 && position >= cookieInfo.getFirst().getProduct().size() + 3)) {
                // temp is the position of gold product 0, so position - temp is the product index;
                // with f = 2, row 6 maps to gold product 1.
                int  temp;
                if (cookieInfo.getFirst() == null) {
                    temp=2;
                } else temp = cookieInfo.getFirst().getProduct().size() + 3;
                ((ProductHolder) holder).goldText.setText(cookieInfo.getGold().getProduct().get(position - temp).getGold() + "");
                ((ProductHolder) holder).buyButton.setText("¥ " + Integer.valueOf(cookieInfo.getGold().getProduct().get(position - temp).getMoney()) / 100);
                // The bonus text is written only when a first section exists; without one,
                // actionText keeps the layout's text.
                if (cookieInfo.getFirst() != null) {
                    ((ProductHolder) holder).actionText.setText("(含赠送" + cookieInfo.getGold().getProduct().get(position - temp).getAction_gold() + "快乐币)");
                    // A bonus of exactly "0" hides the line but keeps its space, because INVISIBLE
                    // is used rather than GONE.
                    if(cookieInfo.getGold().getProduct().get(position - temp).getAction_gold().equals("0")){
                        ((ProductHolder) holder).actionText.setVisibility(View.INVISIBLE);
                    }
                }
            }
            ((ProductHolder) holder).buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CookieActivityListener) listener).onBuyClick();
                }
            });
        }
    }

    /**
     * Empty marker type; the buy clicks go through CookieActivityListener instead.
     */
    public interface CookieListener {
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: head, the first-section rows, then the titles. Type 4 arises
        // when position > f+g+3 with first, or position > g+2 without it. Everything else falls through to 5.
        if (position == 0) {
            // Example f = 2, g = 3 over 10 rows: 0 is the head, 1 and 4 are titles, 2 is the
            // first-section card, 5 to 7 are gold products and 9 is contact.
            return 1;
        } else if (cookieInfo.getFirst() != null && position - 1 == 0) {
            return 2;
        } else if (cookieInfo.getFirst() != null && position - 2 == 0) {
            return 3;
        } else if (cookieInfo.getFirst() != null && position - cookieInfo.getFirst().getProduct().size() - 2 == 0) {
            return 2;
        }else if (cookieInfo.getFirst() == null && position - 1 == 0) {
                return 2;
            }  else {
                // -1 stands in for the absent first section, so one threshold formula serves both
                // layouts.
                int temp=cookieInfo.getFirst() != null ? cookieInfo.getFirst().getProduct().size() : -1;
                if(position > cookieInfo.getGold().getProduct().size() + temp + 3){
                    return 4;
                }
        }
        return 5;//包含5类型
    }


    /**
     * Head row; goldText shows the user's gold from user_info.
     */
    public final class GoldHeadHolder extends RecyclerView.ViewHolder {
        public TextView goldText;

        public GoldHeadHolder(View itemView) {
            super(itemView);
        }
    }


   public final class TitleHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleText;

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Card for the first section; bind fills the price, button and vip text and forces plus and
     * vip visible.
     */
    public final class CookieHolder extends RecyclerView.ViewHolder {
        public TextView priceText;
        public TextView plusText;
        public TextView vipText;
        public Button buyButton;

        public CookieHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Contact row; it has no bound fields, so its layout is shown as inflated.
     */
    public final class ContactHolder extends RecyclerView.ViewHolder {

        public ContactHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Card for the gold section; actionText carries the bonus line, which is written only when a
     * first section exists.
     */
    public final class ProductHolder extends RecyclerView.ViewHolder {
        public TextView goldText;
        public Button buyButton;
        public TextView actionText;

        public ProductHolder(View itemView) {
            super(itemView);
        }
    }

}
