/*
 * Sends a click on a TV item's sender to that user's profile. It reads the uid from
 * bean.getFormUserInfo() and calls ProfileNavigator.openProfile with the owning TvView's context.
 */
package com.obmetra.paradise.ui.widget;

import android.view.View;

import com.obmetra.paradise.server.TvService;
import navigation.ProfileNavigator;

public final class TvFromUserClickListener implements View.OnClickListener {
   public final TvView tvView;
   public final TvService.TvItem item;

   public TvFromUserClickListener(TvView tvView, TvService.TvItem item) {
      this.tvView = tvView;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      TvView owner = this.tvView;
      TvService.TvItem clicked = this.item;
      // The uid is read when the click happens, from the item captured at construction.
      String uid = clicked.bean.getFormUserInfo().getUid();
      ProfileNavigator.openProfile(owner.context, uid);
   }
}
