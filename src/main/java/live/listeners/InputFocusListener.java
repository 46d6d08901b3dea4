/*
 * Clears the hint of the activity's editText on every focus change, whether focus was gained or
 * lost.
 */
package live.listeners;

import android.view.View;

import com.obmetra.paradise.ui.activity.live.InputActivity;

public final class InputFocusListener implements View.OnFocusChangeListener {

  public final InputActivity activity;

  public InputFocusListener(InputActivity inputActivity) {
    this.activity = inputActivity;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    activity.editText.setHint("");
  }
}
