/*
 * Handles the report action in a dialog. It closes the dialog, then builds a ReportModel for the
 * target uid and starts ReportActivity with it.
 */
package com.obmetra.paradise.ui.widget;

import android.content.Context;
import android.view.View;

import com.obmetra.paradise.bean.report.ReportModel;
import com.obmetra.paradise.ui.activity.ReportActivity;
import dialog.BaseViewDialog;

public final class ReportClickListener implements View.OnClickListener {
   public final BaseViewDialog dialog;
   public final String targetUid;
   public final Context context;

   public ReportClickListener(BaseViewDialog dialog, String targetUid, Context context) {
      this.dialog = dialog;
      this.targetUid = targetUid;
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      // The dialog is closed before the report screen starts.
      this.dialog.dismiss();
      ReportModel model = new ReportModel();
      // Every report started from this listener uses type 3; only the target uid changes between
      // instances.
      model.setType(3);
      String uid = this.targetUid;
      model.setTarget_uid(uid);
      Context startContext = this.context;
      // The context stored at construction is used, not the clicked view's context.
      ReportActivity.start(startContext, model);
   }
}
