/*
 * The holder is created with only its itemView. bind sets the title and a yuan price, marks the
 * cell selected by identity with the presenter's chosen goods, and a tap passes the item to
 * setGoodsInfo.
 */
package holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.buy.BuyPresenter;
import pay.BuyInfo;

/**
 * One goods cell of a buy panel: its title and price; the presenter's chosen goods shows
 * selected, and a tap chooses it.
 */
public final class BuyProductViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView titleText;
    /**
     * None of these views is set by the constructor; they must be assigned before bind, or bind
     * throws.
     */
    public TextView priceText;

    public BuyProductViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final BuyInfo.BuyItem item, final BuyPresenter callback) {
        titleText.setText(item.getTitle());
        // The money is appended exactly as getMoney returns it: money 6 shows ¥6.
        priceText.setText("¥" + item.getMoney());
        // Compared with ==, so only the very object the presenter holds shows selected. A null
        // presenter leaves every cell unselected.
        rootView.setSelected(callback != null && callback.getGoods() == item);
        rootView.setOnClickListener(v -> {
            if (callback != null) {
                // The tap only informs the presenter; the cell's selected state changes on its
                // next bind.
                callback.setGoodsInfo(item);
            }
        });
    }
}
