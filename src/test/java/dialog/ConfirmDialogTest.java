package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratafen.route.Router;
import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.route_alert.RouteActionAlertImp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The confirm family (DialogUtils' two-button dialogs), through the router's action alerts that
 * show them: "video verification unlocks this" offers to go to verification or to cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // the router as the app installs it at start, with the app's action alerts
        Router.instance = new Router(RouteActionAlertImp.getInstance());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private Dialog showVideoAuthAlert() {
        Router.getInstance().route(host, "alertcheckvideoauth://").onAction();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("视频认证可解锁功能", ((TextView) dialog.findViewById(R.id.tv_hint_text)).getText().toString());
        return dialog;
    }

    @Test
    public void sureButtonOpensVerification() {
        Dialog dialog = showVideoAuthAlert();
        TextView sure = dialog.findViewById(R.id.tv_hint_sure);
        assertEquals("去认证", sure.getText().toString());
        sure.performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.obmetra.paradise.ui.activity.VideoAuthActivity", next.getComponent().getClassName());
    }

    @Test
    public void cancelButtonOnlyCloses() {
        Dialog dialog = showVideoAuthAlert();
        TextView cancel = dialog.findViewById(R.id.tv_hint_cancel);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
