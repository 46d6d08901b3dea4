/*
 * Static helpers plus a callback: b only casts its argument to AnalyticsListener, and rawQuery
 * forwards the string through a chain of calls and returns the Cursor.
 */
package androidx.media3.exoplayer;

import android.database.Cursor;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import java.util.List;

public final class t2_2 implements c1.c_2, y0.m_2.a_2 {
    public t2_2(AnalyticsListener.a_2 analyticsValue, Player.a_2 playerValue) {
    }

    public t2_2() {
    }

    @Override
    public void b(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    public static Cursor rawQuery(String str) {
        return com.netease.nimlib.g.e_2.a().d().b(str);
    }

    // Returns the element that lies the given number of positions from the end of the list.
    public static Object fromEnd(List list, int offset) {
        // An offset of 1 yields the last element; 0, or more than the size, is out of range and
        // List.get throws.
        return list.get(list.size() - offset);
    }

    /**
     * Returns normally only for null; any other argument throws ClassCastException.
     */
    public static void d(Object obj) {
        if (obj == null) {
            return;
        }
        throw new ClassCastException();
    }
}
