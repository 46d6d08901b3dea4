/*
 * Each click on the listened view runs, through ServerApi.runTask, an ActivityTask built from the
 * owning BuyView's context and view type.
 */
package app.buy;

import android.view.View;

import com.obmetra.paradise.server.ServerApi;

import task.ActivityTask;

public final class BuyViewClickListener implements View.OnClickListener {
    public final BuyView buyView;

    public BuyViewClickListener(BuyView view) {
        this.buyView = view;
    }

    @Override
    public final void onClick(View v) {
        ServerApi.runTask(new ActivityTask(buyView.context, buyView.getViewType()));
    }
}
