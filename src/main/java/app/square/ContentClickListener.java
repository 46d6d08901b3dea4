/*
 * Opens the full post when a row's content is clicked, by passing the holder's current post to the
 * presenter's showMoment.
 */
package app.square;

import android.view.View;

import app.dynamic.release.MomentActionPresenter;
import square2.SquareItem;
import app.util.compat.Preconditions;

public final class ContentClickListener implements View.OnClickListener {
    public final DynamicViewHolder holder;

    public ContentClickListener(DynamicViewHolder dynamicViewHolder) {
        this.holder = dynamicViewHolder;
    }

    @Override
    public final void onClick(View view) {
        DynamicViewHolder this$0 = this.holder;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        // The post is read at click time, so a recycled holder opens the post it is bound to now.
        SquareItem data = this$0.getDataProxy();
        ((MomentActionPresenter) this$0.presenter).showMoment(data);
    }
}
