package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmetra.paradise.R;

import dialog.BaseViewDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The popup family: the task filter sheet reports the tapped row, or its cancel row, to the caller. */
@RunWith(RobolectricTestRunner.class)
public class TaskPopupTest {
    private final StringBuilder events = new StringBuilder();
    private final TaskPopup.TaskPopCallback callback = new TaskPopup.TaskPopCallback() {
        @Override
        public void onItemSelected(int position) {
            events.append("item").append(position);
        }

        @Override
        public void onCancel() {
            events.append("cancel");
        }
    };

    private BaseViewDialog<?> show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseViewDialog<?> dialog = new BaseViewDialog<>(host, R.layout.fragment_task_pop);
        TaskPopup.showTaskPopup(host, new ArrayList<>(Arrays.asList("全部任务", "只看我发布的", "删除")), callback, dialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void tappedRowReachesListenerAndCloses() {
        BaseViewDialog<?> dialog = show();
        ListView list = dialog.contentView.findViewById(R.id.lv_task_pop);
        assertEquals("只看我发布的", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item_task_pop)).getText().toString());
        list.performItemClick(null, 1, 1);
        assertEquals("item1", events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelRowReportsCancel() {
        BaseViewDialog<?> dialog = show();
        dialog.contentView.findViewById(R.id.rl_task_pop_cancel).performClick();
        assertEquals("cancel", events.toString());
        assertFalse(dialog.isShowing());
    }
}
