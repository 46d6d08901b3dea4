/*
 * TextWatcher for a chat input that keeps @-mentions consistent. The platform calls the three
 * callbacks in order. beforeTextChanged records whether the edit removes text, and onTextChanged
 * stores where it happened and how much changed. afterTextChanged then opens a group member picker
 * when an "@" is typed, shifts or flags mention spans, and deletes a whole mention when the
 * character at its end is erased. insertMention puts a picked name into the editor and records its
 * span. Edits this class makes itself run with suppressed set, so afterTextChanged skips them.
 */
package app.mention;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.dratafen.route.Router;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.chat.group.view_model.GroupPeoplePreviewData;

import app.chat.list.GroupInputBar;
import app.analytics.events.StringFormatUtil;
import text.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class MentionWatcher implements TextWatcher{
    
    /**
     * The span store shared by insertMention and afterTextChanged. It must be set before the first
     * edit arrives.
     */
    public MentionTracker tracker;
    public Context context;
    /**
     * editBefore holds onTextChanged's count and editCount holds its before, the reverse of the
     * platform's parameter names. cursor is only written here.
     */
    public int editStart, editBefore, editCount, cursor;
    public String groupId;
    /**
     * deleting comes from beforeTextChanged. suppressed is true only while this class edits the
     * text itself.
     */
    public boolean mentionEnabled, deleting, suppressed;
    /**
     * Only ever cast to GroupInputBar. When it is null, insertMention records the span without
     * changing any text.
     */
    public Object listener;
    
    public final void insertMention(String userId, String userName, int position, boolean withAt) {
        String text;
        String data = StringFormatUtil.concat(userName, " ");
        if (withAt) {
            text = StringFormatter.concat("@", data);
        }
        else {
            text = data;
        }
        Object listener = this.listener;
        if (listener != null) {
            // Editable.insert calls the watchers at once, so suppressed keeps afterTextChanged
            // from treating the mention as typed text.
            this.suppressed = true;
            GroupInputBar inputBar = (GroupInputBar) listener;
            app.chat.list.ShowKeyboardTask task = inputBar.showKeyboardTask;
            inputBar.handler.postDelayed(task, 200L);
            inputBar.inputEditText.getEditableText().insert(position, text);
            this.suppressed = false;
        }
        MentionTracker tracker = this.tracker;
        // Existing spans are shifted before the new span is added, so the new span is not shifted
        // by its own text.
        tracker.insertSpans(position, text);
        int start = position;
        if (!withAt) {
            start -= 1;
        }
        HashMap records = tracker.records;
        MentionRecord record = (MentionRecord)records.get(userId);
        // There is one record per user id; mentioning the same user again adds another span to the
        // existing record.
        if (record == null) {
            record = new MentionRecord();
            record.spans = new ArrayList();
            record.userName = StringFormatter.concat("@", data);
            records.put(userId, record);
        }
        int end = start + record.userName.length() - 1;
        MentionRecord.Span span = new MentionRecord.Span();
        span.changed = false;
        span.start = start;
        span.end = end;
        record.spans.add(span);
    }
    
    @Override
    public final void afterTextChanged(Editable editable) {
        // Holds the net number of removed characters when deleting and the net number of inserted
        // characters otherwise (see onTextChanged).
        int insertEnd;
        int start = this.editStart;
        if (this.deleting) {
            insertEnd = this.editCount - this.editBefore;
        } else {
            insertEnd = this.editBefore - this.editCount;
        }
        // The cursor after the edit sits at start for a deletion, and after the inserted text
        // otherwise.
        if (this.deleting) {
            this.cursor = start;
        }
        else {
            this.cursor = (start + this.editBefore);
        }
        // Edits made by insertMention, or by the mention removal below, arrive while suppressed is
        // set and leave the spans alone.
        if (!this.suppressed) {
            MentionTracker tracker = this.tracker;
            if (!this.deleting) {
                // A non-deleting edit that adds no characters, such as a same-length replacement,
                // gives 0 and changes nothing.
                if (insertEnd <= 0) {
                    return;
                }
                // Guards against an editable shorter than the reported range.
                if (editable.length() < start + insertEnd) {
                    return;
                }
                // Only the net added characters are read, counted from start: typing "@" at 5
                // reads the range 5..6.
                CharSequence data = editable.subSequence(start, start + insertEnd);
                if (data != null) {
                    if (data.toString().equals("@")) {
                        String groupId = this.groupId;
                        // The picker opens for a non-empty groupId or when mentionEnabled is set.
                        // It is reached through the router with request code 2321, and the group
                        // id is packed as activated GroupPeoplePreviewData.
                        if (!StringUtils.isNullOrEmpty(groupId) || this.mentionEnabled) {
                            Bundle bundle = new Bundle();
                            GroupPeoplePreviewData previewData = new GroupPeoplePreviewData(groupId);
                            previewData.activate();
                            bundle.putSerializable("groupModel", previewData);
                            Router.getInstance()
                                    .route(context, "grouppeoplepreview://")
                                    .bundle(bundle).requestCode(2321).onAction();
                        }
                    }
                    // Spans shift for every insertion, the "@" itself included.
                    tracker.insertSpans(start, data.toString());
                }
            } else {
                // oldEnd is the index just past the removed range in the old text, so [start,
                // oldEnd) was deleted.
                int oldEnd = start + insertEnd;
                // Only a single-character deletion can remove a whole mention. Longer deletions
                // just shift spans.
                if (insertEnd == 1) {
                    // 删除提及的最后一个字符时，整段提及一起删除
                    MentionRecord.Span span = null;
                    HashMap records = tracker.records;
                    Iterator iterator = records.keySet().iterator();
                    while (iterator.hasNext()) {
                        MentionRecord record = (MentionRecord)records.get((String)iterator.next());
                        int lastIndex = oldEnd - 1;
                        Iterator iterator2 = record.spans.iterator();
                        while (iterator2.hasNext()) {
                            MentionRecord.Span span2 = (MentionRecord.Span)iterator2.next();
                            // Looks for an untouched span whose inclusive end equals the deleted
                            // index. Each span ends on the space after the name, so backspacing
                            // that space triggers it.
                            if (!span2.changed && span2.end == lastIndex) {
                                span = span2;
                                break;
                            }
                        }
                        if (span != null) {
                            break;
                        }
                    }
                    if (span != null) {
                        int spanStart = span.start;
                        // length runs from the mention's start through the character already
                        // deleted. Example: for span 3..6 with index 6 removed, oldEnd is 7 and
                        // length is 4.
                        int length = oldEnd - spanStart;
                        Object listener = this.listener;
                        if (listener != null) {
                            this.suppressed = true;
                            GroupInputBar inputBar = (GroupInputBar) listener;
                            app.chat.list.ShowKeyboardTask task = inputBar.showKeyboardTask;
                            inputBar.handler.postDelayed(task, 200L);
                            // Clears the remaining length-1 characters, because the last one is
                            // already gone. In the example this removes 3..5.
                            inputBar.inputEditText.getEditableText().replace(spanStart, spanStart + length - 1, "");
                            this.suppressed = false;
                        }
                        // Shifting by the whole length from oldEnd drops this span, since its
                        // start lies inside the range. It also moves later spans left by the
                        // mention's full size.
                        tracker.shiftSpans(oldEnd, length);
                        // Returns so the single deleted character is not shifted a second time
                        // below.
                        return;
                    }
                }
                // An ordinary deletion: spans shift by the removed count, ending at oldEnd.
                tracker.shiftSpans(oldEnd, insertEnd);
            }
        }
    }
    
    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        // True when the edit removes more than it adds, as with a backspace (count 1, after 0).
        this.deleting = (count > after);
    }
    
    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Example: typing "@" at 5 gives start 5, before 0 and count 1. That stores editBefore 1
        // and editCount 0, so afterTextChanged sees one inserted character.
        this.editStart = start;
        this.editBefore = count;
        this.editCount = before;
    }
}
