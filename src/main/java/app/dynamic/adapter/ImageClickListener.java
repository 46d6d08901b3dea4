/*
 * Decides what a tap on a moment's media does from the item's paid, followed and hot flags: play
 * it, ask for payment, or open the moment. The presenter passed in must be a
 * MomentActionPresenter, because onClick casts it before use.
 */
package app.dynamic.adapter;

import android.view.View;

import com.obmetra.paradise.contract.dynamic.NewDynamicContract;

import app.dynamic.release.MomentActionPresenter;
import square2.SquareItem;

public final class ImageClickListener implements View.OnClickListener {

    public final NewDynamicContract.NewDynamicActionPresenter presenter;
    public final SquareItem dynamicBean;

    public ImageClickListener(NewDynamicContract.NewDynamicActionPresenter presenter, SquareItem dynamicBean) {
        this.presenter = presenter;
        this.dynamicBean = dynamicBean;
    }

    @Override
    public void onClick(View v) {
        if (presenter != null) {
            MomentActionPresenter momentPresenter = (MomentActionPresenter) presenter;
            SquareItem bean = dynamicBean;
            if (bean != null) {
                // A paid item plays directly only when the view allows paid playback and the item
                // is followed or hot; otherwise the pay dialog shows. If paid playback isn't
                // allowed, the moment opens instead.
                if (bean.isPurchase()) {
                    if (momentPresenter.view.canPlayPaidVideo()) {
                        if (bean.isFollowed()) {
                            momentPresenter.playVideo(bean);
                        } else if (bean.isHot()) {
                            momentPresenter.playVideo(bean);
                        } else {
                            momentPresenter.view.showPayDialog(bean);
                        }
                    } else {
                        momentPresenter.showMoment(bean);
                    }
                } else {
                    // Free items record the play count before playback starts.
                    momentPresenter.recordPlayCount(bean);
                    momentPresenter.playVideo(bean);
                }
            }
        }
    }
}
