/*
 * Opens the detail screen for a web-link item when its row is tapped. The presenter must be a
 * MomentActionPresenter, because onClick casts it to reach its view.
 */
package app.dynamic.adapter;

import android.view.View;

import com.obmetra.paradise.contract.dynamic.NewDynamicContract;

import app.dynamic.release.MomentActionPresenter;
import square2.SquareItem;

public final class WebClickListener implements View.OnClickListener {

    public final NewDynamicContract.NewDynamicActionPresenter presenter;
    public final SquareItem bean;

    public WebClickListener(NewDynamicContract.NewDynamicActionPresenter presenter, SquareItem bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ((MomentActionPresenter) presenter).view.openDetail(bean);
    }
}
