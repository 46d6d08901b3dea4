/*
 * Click handler for a link-image floor that passes the floor's link URL to the presenter; a null
 * URL becomes an empty string, which openLink logs and ignores, and without a presenter a click
 * does nothing.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;

import com.jalnonix.utils.StringUtils;

import floor.data.FloorConfig.Floor;
import meet.BindArgs;

public final class LinkClickListener implements View.OnClickListener {
    public final BindArgs bindArgs;
    public final Floor floor;

    public LinkClickListener(BindArgs bindArgs, Floor floor) {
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
