/*
 * The holder is created with only its itemView. bind loads the channel's image, marks the cell
 * selected when the presenter's chosen channel is this same object, and sets a click listener that
 * chooses it in the presenter.
 */
package holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.buy.BuyPresenter;
import image.ImageLoadHelper;
import pay.BuyInfo;

/**
 * One pay channel of a buy panel: its image; the presenter's chosen channel shows selected, and a
 * tap chooses it.
 */
public final class BuyPayViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    /**
     * Neither field is set by the constructor; both must be assigned before bind, or bind throws.
     */
    public ImageView imageView;

    public BuyPayViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final BuyInfo.BuyItem.PayType payType, final BuyPresenter callback) {
        ImageLoadHelper.displayImage(imageView.getContext(), imageView, payType.getPayImage(), null);
        // Compared with ==, so the cell shows selected only when the presenter holds this very
        // object. An equal copy from another list doesn't count, and a null presenter leaves it
        // unselected.
        rootView.setSelected(callback != null && callback.getPayType() == payType);
        rootView.setOnClickListener(v -> {
            if (callback != null) {
                // Only the presenter changes; this cell's selected state updates the next time it
                // is bound.
                callback.setPayType(payType);
            }
        });
    }
}
