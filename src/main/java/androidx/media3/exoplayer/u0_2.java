/*
 * Reports a stored playback snapshot: b passes the snapshot's fields l and m to the listener's
 * onPlayWhenReadyChanged.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;

public final class u0_2 implements y0.m_2.a_2 {
  public final PlaybackInfo c;

  public u0_2(PlaybackInfo playerState) {
    this.c = playerState;
  }

  @Override
  public final void b(Object obj) {
    Player.Listener listener = (Player.Listener) obj;
    PlaybackInfo state = this.c;
    listener.onPlayWhenReadyChanged(state.l, state.m);
  }
}
