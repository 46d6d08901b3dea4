package app.group.adapter;

import android.view.View;

import com.dratafen.route.Router;

/**
 * Opens the hot group list through the router.
 */
public final class DiscoverGroupClickListener implements View.OnClickListener {
    public final DiscoverGroupViewHolder holder;

    public DiscoverGroupClickListener(DiscoverGroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The tips text is used only to obtain a context.
        Router.getInstance().route(holder.tipsText.getContext(), "hottoplistgroup://").onAction();
    }
}
