/*
 * Acts on the outcome of the list reload that MomentRequestCallback starts after a successful
 * action. It proceeds only when the reported extra value is 0 and the presenter holds moments,
 * then handles the first loaded moment according to the dynamic type of the moment that was acted
 * on.
 */
package app.dynamic.release;

import androidx.annotation.Nullable;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.view_util.helper.SimpleCallback;

import square2.SquareDataHolder;

public final class ItemActionCallback implements SimpleCallback {
    public final MomentRequestCallback parent;

    public ItemActionCallback(MomentRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int i, @Nullable Object extra, int sender) {
        if ((Integer) extra != 0) return;

        MomentRequestCallback parent = this.parent;
        if (ListUtils.isEmpty(parent.presenter.moments)) return;

        SquareDataHolder moment = parent.moment;
        // Types other than 0, 1 or 2 do nothing; each branch works on the first reloaded moment,
        // not on parent.moment itself.
        if (moment.getDynamicType() == 0) {
            parent.presenter.notifyItemChanged(parent.presenter.moments.get(0));
            parent.presenter.view.onListUpdated(0, parent.presenter.moments.get(0).getImages());
        } else if (moment.getDynamicType() == 1) {
            parent.presenter.playVideo(parent.presenter.moments.get(0));
        } else if (moment.getDynamicType() == 2) {
            parent.presenter.playMoment(parent.presenter.moments.get(0));
        }
    }
}
