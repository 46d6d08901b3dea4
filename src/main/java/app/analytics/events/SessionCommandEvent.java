/*
 * Carries a receiver and a payload that its two callbacks read differently: invoke treats them as
 * an analytics collector and a Player, while onSessionCommand treats them as a session and a
 * command. A receiver or payload of the other kind throws ClassCastException in the cast.
 */
package app.analytics.events;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import util.CommandCallback;
import util.ListenerSet;

public final class SessionCommandEvent implements ListenerSet.FlagsEvent, CommandCallback {
    public final Object receiver;
    public final Object payload;

    public SessionCommandEvent(AnalyticsEventSink receiver, Object payload) {
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object obj, androidx.media3.common.b_2 flags) {
        androidx.media3.exoplayer.analytics.a_2 collector = (androidx.media3.exoplayer.analytics.a_2) this.receiver;
        // The player is then passed to S together with a new b_2 built from the flags and the
        // collector's e field.
        Player player = (Player) this.payload;
        ((AnalyticsListener) obj).S(player, new AnalyticsListener.b_2(flags, collector.e));
    }

    @Override
    public final void onSessionCommand(Object obj) {
        androidx.media3.session.c0_2 session = (androidx.media3.session.c0_2) this.receiver;
        androidx.media3.session.c0_2.b_2 command = (androidx.media3.session.c0_2.b_2) this.payload;
        androidx.media3.session.h_2.a_2 target = (androidx.media3.session.h_2.a_2) obj;
        // These getClass calls throw NullPointerException on any null object before c and b run.
        session.getClass();
        command.getClass();
        target.getClass();
        androidx.media3.session.h_2.a_2.c();
        target.b();
    }
}
