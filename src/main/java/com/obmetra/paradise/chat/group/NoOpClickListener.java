/*
 * Click listener that ignores clicks; GroupChatActivity passes it to LeaveGroupClickListener.
 */
package com.obmetra.paradise.chat.group;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener() {}

    @Override
    public final void onClick(View view) {}
}
