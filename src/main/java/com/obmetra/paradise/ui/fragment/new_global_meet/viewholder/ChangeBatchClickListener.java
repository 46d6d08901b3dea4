/*
 * Click handler that asks BindArgs to load another page for the floor at the captured adapter
 * position; when args is null the click does nothing.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.view.View;

import meet.BindArgs;

public final class ChangeBatchClickListener implements View.OnClickListener {

    public final BindArgs args;
    public final int position;

    public ChangeBatchClickListener(BindArgs args, int position) {
        this.args = args;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (args != null) {
            args.loadFloorPage(position);
        }
    }
}
