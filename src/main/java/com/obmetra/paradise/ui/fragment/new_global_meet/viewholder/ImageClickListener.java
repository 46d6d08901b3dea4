/*
 * Click handler for an image floor that sends the floor's link URL to the presenter, turning null
 * into an empty string, which openLink logs and ignores; without a presenter a click does nothing.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;

import com.jalnonix.utils.StringUtils;

import floor.data.FloorConfig.Floor;
import meet.BindArgs;

public final class ImageClickListener implements View.OnClickListener {
    public final BindArgs bindArgs;
    public final Floor floor;

    public ImageClickListener(BindArgs bindArgs, Floor floor) {
        this.bindArgs = bindArgs;
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        if (bindArgs != null) {
            bindArgs.openLink(StringUtils.nullToEmpty(floor.getLinkUrl()));
        }
    }
}
