/*
 * Delivers a stored timeline change: b casts its argument to Player.Listener and passes the
 * snapshot's field a with the stored reason.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;

public final class t0_2 implements y0.m_2.a_2 {
  public final PlaybackInfo c;
  public final int d;

  public t0_2(PlaybackInfo playerState, int reason) {
    this.c = playerState;
    this.d = reason;
  }

  @Override
  public final void b(Object obj) {
    ((Player.Listener) obj).onTimelineChanged(this.c.a, this.d);
  }
}
