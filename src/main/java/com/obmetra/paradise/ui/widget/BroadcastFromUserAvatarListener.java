/*
 * Opens the profile of the user who sent a broadcast. On click it takes the uid from the item's
 * bean through getFormUserInfo() and passes it to ProfileNavigator.openProfile with the owning
 * BroadcastView's context.
 */
package com.obmetra.paradise.ui.widget;

import android.view.View;

import com.obmetra.paradise.server.BroadCastService;
import navigation.ProfileNavigator;

public final class BroadcastFromUserAvatarListener implements View.OnClickListener {
   public final BroadcastView broadcastView;
   public final BroadCastService.BroadcastItem item;

   public BroadcastFromUserAvatarListener(BroadcastView broadcastView, BroadCastService.BroadcastItem item) {
      this.broadcastView = broadcastView;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      BroadcastView owner = this.broadcastView;
      BroadCastService.BroadcastItem clicked = this.item;
      // Nothing here checks for null, so the item's bean and its getFormUserInfo() result must be
      // set before the click.
      String uid = clicked.bean.getFormUserInfo().getUid();
      ProfileNavigator.openProfile(owner.context, uid);
   }
}
