/*
 * Pairs the title text view and radio button that make up one track row.
 */
package app.cast.media;

import android.widget.RadioButton;
import android.widget.TextView;

public final class TrackRowHolder {
  public final RadioButton radio;
  public final TextView title;

  public TrackRowHolder(TextView textTitle, RadioButton radioButton) {
    title = textTitle;
    radio = radioButton;
  }
}
