/*
 * Click handler that passes the captured floor's link url to BindArgs.openLink; when args is null
 * the click is ignored and floor is never read.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;

import meet.BindArgs;
import floor.data.FloorConfig.Floor;

public final class DualAvatarClickListener implements View.OnClickListener {

    public final BindArgs args;
    public final Floor floor;

    public DualAvatarClickListener(BindArgs args, Floor floor) {
        this.args = args;
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        if (args != null) {
            args.openLink(floor.getLinkUrl());
        }
    }
}
