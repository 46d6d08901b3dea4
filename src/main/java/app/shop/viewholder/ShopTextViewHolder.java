/*
 * Purchase record row that copies a record's title, subtitle and detail into three text views.
 */
package app.shop.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ResultCallback;
import shopmodel.PurchaseRecordItem;

public final class ShopTextViewHolder extends RecyclerView.ViewHolder implements ResultCallback<PurchaseRecordItem, Object> {
    /**
     * These views are not assigned by the constructor and must be set before bind.
     */
    public TextView detailText;
    public TextView subtitleText;
    public TextView titleText;

    public ShopTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(int position, PurchaseRecordItem item, Object dear) {
        // A null record leaves the previous texts in place.
        if (item != null) {
            String title = item.getTitle();
            this.titleText.setText(title);
            this.subtitleText.setText(item.getSubtitle());
            this.detailText.setText(item.getDetail());
        }
    }
}
