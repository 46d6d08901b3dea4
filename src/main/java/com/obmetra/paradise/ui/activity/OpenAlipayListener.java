/*
 * Dialog button listener that opens a fixed web address through an ACTION_VIEW Intent from the
 * given activity, whichever button index was pressed.
 */
package com.obmetra.paradise.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenAlipayListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenAlipayListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Uri uri = Uri.parse("https://d.alipay.com");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // If no installed app can handle the Intent, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
