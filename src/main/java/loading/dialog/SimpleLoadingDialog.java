/*
 * Full-screen loading dialog that starts a looping-style frame animation when its window focus
 * changes. Unlike the timed dialog it never dismisses itself, so the caller must close it.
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

public final class SimpleLoadingDialog extends Dialog {
    public ImageView loadingImage;

    public SimpleLoadingDialog(@NonNull Context context) {
        super(context, R.style.Loading);
        setContentView(R.layout.loading_view);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        new Handler();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change and starts the animation again; nothing here stops it.
        loadingImage = (ImageView) this.findViewById(R.id.iv_loading);
        loadingImage.setBackgroundResource(com.obmetra.paradise.R.drawable.loading_anim);
        AnimationDrawable animation = (AnimationDrawable) loadingImage.getBackground();
        animation.start();
    }
}
