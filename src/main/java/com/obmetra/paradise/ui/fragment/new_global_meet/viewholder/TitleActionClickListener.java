/*
 * Opens the captured floor's link through BindArgs when clicked, and does nothing when args is
 * null; TitleActionViewHolder attaches it only when the floor has no data url.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;

import meet.BindArgs;
import floor.data.FloorConfig.Floor;

public final class TitleActionClickListener implements View.OnClickListener {

    public final BindArgs args;
    public final Floor floor;

    public TitleActionClickListener(BindArgs args, Floor f) {
        this.args = args;
        this.floor = f;
    }

    @Override
    public void onClick(View v) {
        if (args != null) {
            args.openLink(floor.getLinkUrl());
        }
    }
}
