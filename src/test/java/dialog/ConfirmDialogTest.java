package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.obmetra.paradise.AppDriver;
import com.obmetra.paradise.R;
import com.obmetra.paradise.ui.activity.MainActivity;
import com.obmetra.paradise.ui.activity.VideoAuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The confirm family (DialogUtils' two-button dialogs), through the router's action alerts that
 * show them: the server's notice after a login links alertcheckvideoauth://, and its tap shows
 * "video verification unlocks this", which offers to go to verification or to cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = AppDriver.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private Dialog showVideoAuthAlert() {
        d.logInAndTapNotice("13900000001", "secret1", "alertcheckvideoauth://");
        // The poll needs both a dialog and its tv_hint_text view, so a dialog with some other
        // layout does not pass.
        assertTrue("the alert shows", d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.tv_hint_text) != null, 5000));
        Dialog dialog = d.dialog();
        assertEquals("视频认证可解锁功能", ((TextView) dialog.findViewById(R.id.tv_hint_text)).getText().toString());
        return dialog;
    }

    @Test
    public void sureButtonOpensVerification() {
        Dialog dialog = showVideoAuthAlert();
        TextView sure = dialog.findViewById(R.id.tv_hint_sure);
        assertEquals("去认证", sure.getText().toString());
        d.tapInDialog(R.id.tv_hint_sure);
        assertFalse(dialog.isShowing());
        // The verification screen must come up within 5000 ms after the dialog closes.
        d.waitFor(VideoAuthActivity.class, 5000);
    }

    @Test
    public void cancelButtonOnlyCloses() {
        Dialog dialog = showVideoAuthAlert();
        TextView cancel = dialog.findViewById(R.id.tv_hint_cancel);
        assertEquals("取消", cancel.getText().toString());
        d.tapInDialog(R.id.tv_hint_cancel);
        assertFalse(dialog.isShowing());
        // settle runs pending work first, so a screen started by the cancel would already be on
        // top by the check below.
        d.settle();
        assertTrue(d.top() instanceof MainActivity);
    }
}
