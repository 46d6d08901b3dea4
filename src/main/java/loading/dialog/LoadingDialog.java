/*
 * Full-screen dialog that plays a frame animation once and then dismisses itself. On focus change
 * it loads the animation onto the image view and starts it. It sums the frame durations and posts
 * a delayed task that stops the animation and closes the dialog.
 */
package loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dratafen.route.R;

public final class LoadingDialog extends Dialog {
    public final Handler handler;
    public ImageView loadingImage;
    public AnimationDrawable animation;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.Loading);
        setContentView(R.layout.loading_view);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // The no-argument Handler binds to the constructing thread's Looper, so the dialog must be
        // built on a thread that has one.
        this.handler = new Handler();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gain or loss, so each call restarts the animation and
        // schedules another delayed dismiss.
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
        loadingImage.setBackgroundResource(com.obmetra.paradise.R.drawable.jw_gift_anim);
        animation = (AnimationDrawable) loadingImage.getBackground();
        animation.start();
        int time = 0;

        // 动画总时长为各帧时长之和，播完后关闭对话框
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            // Example: 12 frames of 80 ms each give time = 960, so the dialog closes 960 ms after
            // start.
            time += this.animation.getDuration(i);
        }

        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation.stop();
                LoadingDialog.this.dismiss();
            }
        }, (long) time);
    }
}
