/*
 * Selects a price option on tap unless the row's lock icon is showing. It clears checked on every
 * price, sets this holder's check icon and stores the tapped price in selectedPrice. It then
 * refreshes the list and reports the price and level to priceSelectListener.
 */
package app.adapter;

import android.view.View;

import com.obmetra.paradise.R;

public final class RedPriceClickListener implements View.OnClickListener {

    public final RedPriceAdapter adapter;
    public final RedPriceAdapter.PriceViewHolder holder;
    public final int position;

    public RedPriceClickListener(RedPriceAdapter adapter, RedPriceAdapter.PriceViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final RedPriceAdapter adapter = this.adapter;

        RedPriceAdapter.PriceViewHolder holder = this.holder;
        if (holder.imgLock.getVisibility() != View.VISIBLE) {
            for (int i = 0; i < adapter.prices.size(); i++) {
                adapter.prices.get(i).setChecked(false);
            }
            holder.imgCheck.setImageResource(R.drawable.price_check_yes);
            adapter.selectedPrice = Integer.valueOf(adapter.prices.get(position).getPrice());
            adapter.notifyDataSetChanged();
            // selectedPrice is written before this callback, so the listener can also read it from
            // the adapter.
            adapter.priceSelectListener.onPriceSelected(adapter.selectedPrice, Integer.valueOf(adapter.prices.get(position).getLevel()));
        }
    }

}
