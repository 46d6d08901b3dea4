/*
 * Opens the profile of the spectator shown in the contribution header when its avatar is tapped,
 * using the adapter's context and the model's user id.
 */
package ui.live;

import android.view.View;

import com.obmetra.paradise.bean.live.SpectatorModel;
import navigation.ProfileNavigator;

public final class SpectatorAvatarClickListener implements View.OnClickListener {

    public final ContributionAdapter adapter;

    public final SpectatorModel model;

    public SpectatorAvatarClickListener(ContributionAdapter adapter, SpectatorModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ProfileNavigator.openProfile(adapter.context, model.getUserId());
    }


}
