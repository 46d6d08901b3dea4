/*
 * Holds a moment's header row: avatar, nickname, medal, time and more-menu button, found by
 * onViewClicked. onActionSelected does nothing, so binding an item leaves these views exactly as
 * they were.
 */
package app.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.contract.dynamic.NewDynamicContract;
import com.obmetra.paradise.ui.widget.WearAvatarView;
import com.obmetra.paradise.ui.widget.WearMedalView;

import org.jetbrains.annotations.NotNull;

import square2.SquareItem;

public final class UserHeaderHolder extends DynamicItemBase {

    public WearAvatarView avatarView;
    public TextView nicknameText;
    public WearMedalView medalView;
    public TextView timeText;
    public ImageView moreMenuButton;

    @Override
    public final void onViewClicked(View view) {
        avatarView = view.findViewById(R.id.avatar);
        nicknameText = view.findViewById(R.id.nickname);
        medalView = view.findViewById(R.id.medalRootView);
        // The time view is looked up with an id from androidx.core's resources, not the app's own
        // R.
        timeText = view.findViewById(androidx.core.R.id.time);
        moreMenuButton = view.findViewById(R.id.moreMenuButton);

    }

    @Override
    public final void onActionSelected(int action, NewDynamicContract.NewDynamicActionPresenter presenter, @NotNull SquareItem bean) {

    }
}
