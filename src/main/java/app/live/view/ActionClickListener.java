package app.live.view;

import android.view.View;

import com.obmetra.paradise.contract.dynamic.NewDynamicContract;

import app.dynamic.adapter.TransmitDynamicHolder;
import app.dynamic.release.MomentActionPresenter;
import square2.SquareItem;

/**
 * A tap on a moment cell's content, handed to the list presenter: on a photo it opens the photos
 * (the item's click), on a voice it plays, on a forwarded moment it opens the moment forwarded.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final NewDynamicContract.NewDynamicActionPresenter presenter;
    public final SquareItem item;
    public final TransmitDynamicHolder holder;

    public ActionClickListener(int action, NewDynamicContract.NewDynamicActionPresenter presenter, SquareItem item) {
        this.action = action;
        this.presenter = presenter;
        this.item = item;
        this.holder = null;
    }

    public ActionClickListener(TransmitDynamicHolder holder, int action) {
        this.action = action;
        this.holder = holder;
        this.presenter = holder.presenter;
        this.item = null;
    }

    @Override
    public final void onClick(View v) {
        if (holder != null) {
            if (holder.presenter instanceof MomentActionPresenter && holder.dynamicBean != null) {
                ((MomentActionPresenter) holder.presenter).showMoment(holder.dynamicBean);
            }
            return;
        }
        if (presenter instanceof MomentActionPresenter) {
            MomentActionPresenter momentPresenter = (MomentActionPresenter) presenter;
            if (item.getDynamicType() == 2) {
                momentPresenter.playMoment(item);
            } else {
                momentPresenter.onItemClick(item, 0);
            }
        }
    }
}
