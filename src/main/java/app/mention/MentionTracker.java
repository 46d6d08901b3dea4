/*
 * Keeps every mention record's spans in step with edits to the text. insertSpans pushes spans
 * right after an insertion, and shiftSpans pulls spans left or drops them after a deletion.
 * Records left with no untouched span are removed from the map, which is keyed by user id.
 */
package app.mention;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class MentionTracker{
    
    public HashMap records;
    
    /**
     * start is the index just past the deleted range and length is its size, so [start-length,
     * start) was removed. Example: start 10 and length 3 (chars 7..9 deleted) removes a span
     * 8..12. It turns 5..8 into 5..5 and marks it changed, keeps 5..6, and moves 12..15 to 9..12.
     */
    public final void shiftSpans(int start, int length) {
        Iterator recordIterator = this.records.keySet().iterator();
        while (recordIterator.hasNext()) {
            MentionRecord record = (MentionRecord)this.records.get((String)recordIterator.next());

            int i = start - length;
            Iterator spanIterator = record.spans.iterator();
            while (spanIterator.hasNext())
            {
                MentionRecord.Span span = (MentionRecord.Span)spanIterator.next();
                if (start > span.start)
                {
                    if (i <= span.start)
                    {
                        spanIterator.remove();
                    } else if (i <= span.end)
                    {
                        span.changed = true;
                        span.end = (span.end - length);
                    }
                }
                else if (start <= span.start)
                {
                    span.start = (span.start - length);
                    span.end = (span.end - length);
                }
            }
            // Removing through the iterator keeps the key-set walk valid while records are
            // dropped.
            if (!record.hasPendingSpans()) {
                recordIterator.remove();
            }
        }
    }
    
    /**
     * Handles data inserted at start. A span whose start lies before start and whose inclusive end
     * is at or after it grows by the data's length and is marked changed; a span at or after start
     * moves right. Example: inserting "ab" at 5 turns 3..6 into 3..8 (changed) and 5..7 into 7..9.
     */
    public final void insertSpans(int start, String data) {
        Iterator recordIterator = this.records.keySet().iterator();
        while (recordIterator.hasNext()) {
            MentionRecord record = (MentionRecord)this.records.get((String)recordIterator.next());
            // A null data leaves every span as it is, but records with nothing pending are still
            // pruned below.
            if (data != null)
            {
                int i = data.length();
                for (MentionRecord.Span span : (ArrayList<MentionRecord.Span>) record.spans)
                {
                    if ((start > span.start) && (start <= span.end))
                    {
                        span.end = (i + span.end);
                        span.changed = true;
                    }
                    else if ((start <= span.start))
                    {
                        span.start = (i + span.start);
                        span.end = (i + span.end);
                    }
                }
            }
            if (!record.hasPendingSpans()) {
                recordIterator.remove();
            }
        }
    }
}
