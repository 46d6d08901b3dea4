/*
 * One click listener shared by two unrelated targets, chosen by the kind given at construction.
 * Kind 0 treats the target as the matchmaker release activity; any other value treats it as a
 * DemoPlayerView. The target is stored as KeyEvent.Callback, which both activities and views
 * implement, and is cast only in onClick.
 */
package app.dynamic.listener;

import android.view.KeyEvent;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.NewMatchmakerReleaseActivity;

import app.util.compat.Preconditions;
import app.chat.dialog.MatchmakerConfigLoader;
import fm.jiecao.jcvideoplayer_lib.new_video_player.DemoPlayerView;

public final class ClickDispatcher implements View.OnClickListener{
    public final int kind;
    public final KeyEvent.Callback target;
    public ClickDispatcher( KeyEvent.Callback target, int kind ) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public void onClick( View v ) {
        switch( kind ){
            case 0: {
                // A kind that does not match the target's real type fails here with
                // ClassCastException.
                NewMatchmakerReleaseActivity activity = (NewMatchmakerReleaseActivity)target;
                int flag = NewMatchmakerReleaseActivity.DEFAULT_FLAG;
                Preconditions.checkNotNullParameter( activity, "this$0" );
                activity.hideKeyboard();
                // The keyboard is hidden before the config load starts. The load is called with 1,
                // and an inner PropertyConfirmCallback bound to this activity receives the result.
                MatchmakerConfigLoader.loadMatchmakerConfig( 1, activity, activity.new PropertyConfirmCallback() );
            }return;
            default: {
                DemoPlayerView.a((DemoPlayerView)target,v);
            }return;
        }
    }
}
