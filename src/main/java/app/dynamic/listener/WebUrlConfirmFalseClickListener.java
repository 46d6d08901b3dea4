/*
 * Confirms a web link on the release screen with the flag false. It first checks that the URL
 * field has text. It then runs WebUrlParseTask on a background worker and delivers its output on
 * the main thread to a WebUrlResultCallback built with false. The true variant differs only in
 * that flag.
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

public final class WebUrlConfirmFalseClickListener implements View.OnClickListener {

    @NotNull
    public final ReleaseDynamicWebUrlActivity activity;

    public WebUrlConfirmFalseClickListener(@NotNull ReleaseDynamicWebUrlActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View var1) {
        int a = ReleaseDynamicWebUrlActivity.defaultIntValue;
        ReleaseDynamicWebUrlActivity activity = this.activity;
        Preconditions.checkNotNullParameter(activity, "this$0");
        boolean isTrue = false;
        EditText urlText = activity.urlEditText;
        // If the URL field is still unset, this throws rather than going on with null, so the edit
        // text must be assigned before the button can work.
        if (urlText == null) {
            Preconditions.throwUninitializedPropertyAccessException("urlText");
            throw null;
        }
        // Null or empty text shows an error toast and returns, so no background task starts for a
        // blank link.
        if (StringUtils.isNullOrEmpty(urlText.getText().toString())) {
            com.google.android.gms.common.internal.ToastHelper.show("链接地址错误");
            return;
        } else {
            WebUrlParseTask parseTask = new WebUrlParseTask(activity);
            // subscribeOn runs the parse on the worker scheduler. observeOn moves its results to
            // the main thread so the callback can update views.
            new ObservableCreate<>(parseTask).subscribeOn(BackgroundSchedulers.worker).observeOn(UiSchedulers.mainThread()).subscribe(new WebUrlResultCallback(activity, isTrue));
        }

    }
}
