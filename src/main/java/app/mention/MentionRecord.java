/*
 * Holds one mentioned user's display name and the text ranges where that mention appears in an
 * input. A range is flagged as changed once an edit touches its inside. The record matters only
 * while at least one range is untouched.
 */
package app.mention;

import java.util.ArrayList;

public final class MentionRecord {
    
    public String userName;
    
    /**
     * A raw list of Span that must be set before hasPendingSpans runs; a null list throws there.
     */
    public ArrayList spans;
    
    /**
     * 至少还有一个未被改动的区间时返回 true
     */
    public final boolean hasPendingSpans() {
        ArrayList spans = this.spans;
        if (spans.size() == 0) {
            return false;
        }
        for (Span span : (ArrayList<Span>) spans) {
            if (!span.changed) {
                return true;
            }
        }
        return false;
    }
    
    public static final class Span{
        
        /**
         * Both ends are inclusive: MentionWatcher sets end to start plus the name's length minus
         * one.
         */
        public int start, end;
        public boolean changed;
    }
}
