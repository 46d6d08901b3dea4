/*
 * On click, reads the room's special user id, room id and live type from the captured list at the
 * captured index. Unless ClickUtils reports a fast repeat click, it runs a LiveRoomEnterChecker
 * through ServerApi with the card's context.
 */
package com.obmetra.paradise.ui.fragment.new_global_meet.viewholder;

import android.content.Context;
import android.view.View;

import com.jalnonix.utils.view_util.ClickUtils;
import com.obmetra.paradise.server.ServerApi;
import item.LiveRoomItem;
import app.call.LiveRoomEnterChecker;

import java.util.List;

/**
 * 点击直播间
 */
public final class LiveItemClickListener implements View.OnClickListener {

    public final List<LiveRoomItem> list;
    public final LiveFlexboxViewHolder.LiveItemHolder holder;
    public final int index;

    public LiveItemClickListener(LiveFlexboxViewHolder.LiveItemHolder h, List<LiveRoomItem> list, int i) {
        this.holder = h;
        this.list = list;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        // The list is the same object that was bound, so changing it after binding changes which
        // room a click opens.
        Context ctx = holder.root.getContext();
        String specialUserId = list.get(index).getSpecialUserId();
        String roomId = list.get(index).getRoomId();
        String liveType = list.get(index).getLiveType();

        if (!ClickUtils.isFastClick()) {
            ServerApi.execute(new LiveRoomEnterChecker(ctx, specialUserId, roomId,
                                                 liveType));
        }
    }

}
