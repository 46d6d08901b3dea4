/*
 * Cancel button handler for the track chooser: it cancels the fragment's open dialog, if there is
 * one, and clears the field so no stale dialog is kept.
 */
package app.cast.media;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
  public final TracksChooserDialogFragment fragment;

  public CancelClickListener(TracksChooserDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    TracksChooserDialogFragment obj = this.fragment;
    if (obj.dialog != null) {
      obj.dialog.cancel();
      obj.dialog = null;
    }
  }
}
