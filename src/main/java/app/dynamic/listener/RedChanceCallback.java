/*
 * Handles the server's red-envelope chance reply on the user-square screen by opening a bottom
 * sheet for adding a post. The count is parsed from the reply, and a context is picked from the
 * activity's send launcher. The add_square_layout dialog is then inflated and shown, with its
 * count badge visible only for positive counts. The four option rows are wired to popup listeners
 * that share the dialog and the launcher, and request errors are ignored.
 */
package app.dynamic.listener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.bean.square.RedChanceBean;
import com.obmetra.paradise.ui.activity.dynamic.UserSquareActivity;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import org.jetbrains.annotations.NotNull;

import app.dynamic.send.VideoSendLauncher;
import app.popup.DailyLimitListener;
import app.popup.ReportCancelListener;
import app.popup.ReportSubmitListener;
import app.popup.VideoPickListener;
import dialog.BaseViewDialog;

class RedChanceCallback extends Callback<BaseModel> {

    @NotNull
    public final UserSquareActivity activity;


    /**
     * The first argument is the activity this callback acts on; the second is handed to the
     * Callback base constructor.
     */
    public RedChanceCallback(@NotNull UserSquareActivity var1, UserSquareActivity var2) {
        super(var2);
        this.activity = var1;
    }

    public void onResponse(BaseModel model) {
        // The payload is cast to RedChanceBean to read the count as a string.
        String redChance = ((RedChanceBean) model.getP()).getRed_chance();

        int result;
        // A count that is not a whole number, including a null string, throws
        // NumberFormatException. That ends the callback quietly with no dialog.
        try {
            result = Integer.parseInt(redChance);
        } catch (NumberFormatException var5) {
            return;
        }

        int var4;
        var4 = Integer.parseInt(((RedChanceBean) model.getP()).getRed_chance());
        VideoSendLauncher launcher = activity.sendLauncher;
        Context appContext = launcher.appContext;
        Context fallbackContext = launcher.fallbackContext;
        // The app context is preferred, and the fallback context is used only when the app context
        // is null. If both are null, nothing is shown.
        if (fallbackContext == null && appContext == null) {
            return;
        }
        Context context = appContext;
        if (appContext == null) {
            context = fallbackContext;
        }

        boolean isTrue = true;
        BaseViewDialog dialog = new BaseViewDialog<>(context, R.layout.add_square_layout);
        // The sheet closes on an outside touch and is placed at the bottom of the screen.
        dialog.setCanceledOnTouchOutside(isTrue);
        dialog.gravity = Gravity.BOTTOM;
        View contentView = dialog.contentView;
        dialog.show();
        // The four rows and the badge are found in the dialog's content view after it is shown.
        View moodView = (RelativeLayout) contentView.findViewById(R.id.ll_add_mood);
        View photoView = (RelativeLayout) contentView.findViewById(R.id.ll_add_photo);
        View videoView = (RelativeLayout) contentView.findViewById(R.id.ll_add_video);
        View paiView = (RelativeLayout) contentView.findViewById(R.id.ll_add_privacy);
        TextView redView = (TextView) contentView.findViewById(R.id.tv_sime_red);
        //是否有红包

        if (var4 > 0) {
            redView.setText("" + var4);
            redView.setVisibility(View.VISIBLE);
        } else {
            redView.setVisibility(View.GONE);

        }
        // Each row listener gets the same dialog and launcher.
        moodView.setOnClickListener(new ReportSubmitListener(dialog, launcher));
        photoView.setOnClickListener(new ReportCancelListener(dialog, launcher));
        videoView.setOnClickListener(new VideoPickListener(dialog, launcher));
        // Only the fourth row's listener also receives the parsed count.
        paiView.setOnClickListener(new DailyLimitListener(dialog, var4, launcher));
    }

    /**
     * Request failures leave the screen unchanged and show nothing.
     */
    public void onError(@NotNull okhttp3.Call e, @NotNull Exception e1) {
    }

}
