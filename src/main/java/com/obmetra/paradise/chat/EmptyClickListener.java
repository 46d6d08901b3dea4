/*
 * Click listener whose onClick only copies a ChatRoomActivity constant into a local, so a click
 * changes no state.
 */
package com.obmetra.paradise.chat;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int i = ChatRoomActivity.DEFAULT_CODE;
    }
}
