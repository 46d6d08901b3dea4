/*
 * Cancel button on the dynamic release screen. A tap turns the keyboard off, then shows a confirm
 * dialog asking whether to give up the post, and ExitConfirmListener handles the answer.
 */
package app.dynamic.listener;

import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity;

import app.util.compat.Preconditions;
import dialog.DialogUtils;

public final class ReleaseCancelListener implements View.OnClickListener{
    public final ReleaseDynamicActivity activity;
    public ReleaseCancelListener( ReleaseDynamicActivity activity ){
        this.activity=activity;
    }

    @Override
    public final void onClick( View view ) {
        int type = ReleaseDynamicActivity.defaultType;
        ReleaseDynamicActivity activity = this.activity;
        Preconditions.checkNotNullParameter( activity, "this$0" );
        // The keyboard is turned off first so it is not left open beneath the dialog.
        activity.toggleKeyboard( false );
        DialogUtils.showCustomConfirm( activity, "要放弃发布动态吗？", "确定", "取消", new ExitConfirmListener( activity ) );
    }
}
