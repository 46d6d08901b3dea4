/*
 * Writes the switch's checked state as the frozen flag of the holder's post through the moment
 * presenter. The holder, model and presenter are read again at each change.
 */
package app.comment;

import android.widget.CompoundButton;

import app.dynamic.release.MomentActionPresenter;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final UserInfoResultCallback holder;

    public SwitchCheckedListener(UserInfoResultCallback holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        CommentAdapter.FavourViewHolder holder = this.holder.holder;

        MomentActionPresenter momentPresenter = (MomentActionPresenter)holder.presenter;
        String momentId = holder.model.dynamicId;
        Boolean frozen = isChecked;
        // A checked switch passes true and an unchecked one passes false for this post id.
        momentPresenter.setFrozen(momentId, frozen);
    }
}
