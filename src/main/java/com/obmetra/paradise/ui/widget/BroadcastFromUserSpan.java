/*
 * Makes a stretch of text clickable so that it opens a broadcast sender's profile. Being a
 * ClickableSpan, it is attached to text rather than to a whole view. Its onClick reads the uid
 * from the item's bean.getFormUserInfo() and passes it with the BroadcastView's context to
 * ProfileNavigator.openProfile.
 */
package com.obmetra.paradise.ui.widget;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.obmetra.paradise.server.BroadCastService;
import navigation.ProfileNavigator;

public final class BroadcastFromUserSpan extends ClickableSpan {
   public final BroadcastView broadcastView;
   public final BroadCastService.BroadcastItem item;

   public BroadcastFromUserSpan(BroadcastView broadcastView, BroadCastService.BroadcastItem item) {
      this.broadcastView = broadcastView;
      this.item = item;
   }

   @Override
   public final void onClick(@NonNull View view) {
      BroadcastView owner = this.broadcastView;
      BroadCastService.BroadcastItem clicked = this.item;
      // The span keeps references to both the view and the item for as long as the text that holds
      // it is alive.
      String uid = clicked.bean.getFormUserInfo().getUid();
      ProfileNavigator.openProfile(owner.context, uid);
   }
}
