/*
 * Confirms a web link on the release screen with the flag true. It checks that the URL field has
 * text, then runs WebUrlParseTask on a background worker. The task's output is delivered on the
 * main thread to a WebUrlResultCallback built with true. The false variant differs only in that
 * flag.
 */
package app.dynamic.listener;

import android.view.View;
import android.widget.EditText;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicWebUrlActivity;

import org.jetbrains.annotations.NotNull;

import background.BackgroundSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import app.util.compat.Preconditions;
import ui.UiSchedulers;

public final class WebUrlConfirmTrueClickListener implements View.OnClickListener {

    @NotNull
    public final ReleaseDynamicWebUrlActivity activity;

    public WebUrlConfirmTrueClickListener(@NotNull ReleaseDynamicWebUrlActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View var1) {
        int a = ReleaseDynamicWebUrlActivity.defaultIntValue;
        ReleaseDynamicWebUrlActivity activity = this.activity;
        Preconditions.checkNotNullParameter(activity, "this$0");
        boolean isTrue = true;
        EditText urlText = activity.urlEditText;
        // If the URL field is still unset, this throws instead of continuing with null, so the
        // edit text must exist before a click is handled.
        if (urlText == null) {
            Preconditions.throwUninitializedPropertyAccessException("urlText");
            throw null;
        }
        // Null or empty text shows an error toast and returns early, so blank input never starts
        // background work.
        if (StringUtils.isNullOrEmpty(urlText.getText().toString())) {
            com.google.android.gms.common.internal.ToastHelper.show("链接地址错误");
            return;
        } else {
            WebUrlParseTask parseTask = new WebUrlParseTask(activity);
            // The parse runs on the worker scheduler, and its results are moved to the main thread
            // so the callback can safely touch views.
            new ObservableCreate<>(parseTask).subscribeOn(BackgroundSchedulers.worker).observeOn(UiSchedulers.mainThread()).subscribe(new WebUrlResultCallback(activity, isTrue));
        }

    }
}
