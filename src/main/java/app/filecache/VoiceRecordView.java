/*
 * Runs hold-to-talk recording with two views built in code: a hidden hint with a one-second
 * progress bar, and the record button. A long press starts a clip through LongClickHandler;
 * lifting or cancelling the touch calls stopRecording, as does reaching MAX_LENGTH. stopRecording
 * drops cancelled or short clips and hands finished files to the main-thread handler, which
 * delivers them to recordListener through FileCallbackTask. All ticks and deliveries go through
 * one main-looper handler.
 */
package app.filecache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmetra.paradise.R;
import com.obmetra.paradise.server.ServerApi;

import java.io.File;

import audio.VoiceRecorder;

/**
 * Hold-to-talk voice recording: recordView is the button (long press starts, lifting the finger
 * ends), hintView the "recording" hint with its progress. A finished clip of at least one second
 * goes to recordListener as length in ms and file path.
 */
public final class VoiceRecordView {
    /** Clips are cut at this length. */
    public static final long MAX_LENGTH = 60_000L;

    /**
     * Used for inflating nothing but building views and for the cache directory fallback when
     * ServerApi.audioPath is null.
     */
    public final Context context;
    public final View hintView;
    public final TextView recordView;
    public final ProgressBar progressBar;
    public RecordListener recordListener;
    /** While true a long press does not start a new clip. */
    public boolean locked;
    /**
     * The touch listener only stops a clip while this is true; it is cleared before each stop so a
     * later lift does not stop twice.
     */
    public boolean longPressed;
    /**
     * Non-null exactly while a clip runs; the tick loop and stopRecording both use it as their
     * running check.
     */
    public VoiceRecorder recorder;
    public long startTime;
    /**
     * Bound to the main looper, so ticks and file delivery run on the UI thread whatever thread
     * started them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final VoiceRecordListener listener = new VoiceRecordListener(this);

    /**
     * What the owner of the record button hears. Implementations override the names they use;
     * each default hands on to the next name, so the owner gets the clip whichever it chose.
     */
    public interface RecordListener {
        default void onRecordPrepare() {
        }

        default void onRecordStart() {
        }

        /**
         * Chains the two start names in order, prepare then start; an implementation overriding
         * onStart replaces both unless it calls them.
         */
        default void onStart() {
            onRecordPrepare();
            onRecordStart();
        }

        default void showRecordPanel() {
        }

        default void slideOut() {
            showRecordPanel();
        }

        default void hideRecordPanel() {
        }

        default void slideIn() {
            hideRecordPanel();
        }

        default void onPause() {
        }

        default void onRecordEnd() {
        }

        default void onRecordStop() {
        }

        /**
         * Runs before the file is posted, so the end callbacks always precede the clip's delivery.
         */
        default void onFinish() {
            onRecordEnd();
            onRecordStop();
        }

        default void onReset() {
        }

        default void onRecordCancel() {
        }

        default void onRecordError() {
        }

        /**
         * Reset comes before the cancel notice, the order the dropped-clip path relies on.
         */
        default void onCancel() {
            onReset();
            onRecordCancel();
        }

        default void sendVoiceMessage(long length, String path) {
            onRecordFinished(length, path);
        }

        default void onRecordFinished(long length, String path) {
        }

        default void onFinished(long length, String path) {
            sendVoiceMessage(length, path);
        }

        default void onSuccess(long length, String path) {
            onFinished(length, path);
        }

        default void onRecordFinish(long length, String path) {
            onSuccess(length, path);
        }

        default void onRelease() {
        }

        /**
         * Each finished-clip name forwards to the next: onRecordComplete, onRecordFinish,
         * onSuccess, onFinished, sendVoiceMessage, onRecordFinished; overriding one in the middle
         * cuts off every name below it.
         */
        default void onRecordComplete(long length, String path) {
            onRecordFinish(length, path);
        }
    }

    /**
     * Ties the running clip to this view: the progress while recording, the file when done.
     */
    public static final class VoiceRecordListener {
        public final VoiceRecordView recordView;

        public VoiceRecordListener(VoiceRecordView recordView) {
            this.recordView = recordView;
        }

        /** Called when the clip is done: the file goes to the listener on the main thread. */
        public void onRecorded(File file, long length) {
            // Posted rather than called, so delivery happens after stopRecording returns and on
            // the main thread.
            recordView.handler.post(new FileCallbackTask(this, file, length));
        }
    }

    public VoiceRecordView(Context context) {
        this.context = context;
        LinearLayout hint = new LinearLayout(context);
        hint.setOrientation(LinearLayout.VERTICAL);
        hint.setGravity(Gravity.CENTER);
        TextView hintText = new TextView(context);
        hintText.setText(R.string.chat_voice_recording);
        hint.addView(hintText);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // One step per second: 60_000 / 1000 gives a maximum of 60, matching the one-second ticks
        // of refresh.
        progressBar.setMax((int) (MAX_LENGTH / 1000));
        hint.addView(progressBar);
        hint.setVisibility(View.GONE);
        hintView = hint;

        recordView = new TextView(context);
        recordView.setText(R.string.chat_voice_hold);
        recordView.setGravity(Gravity.CENTER);
        // 44 dp converted to pixels; at density 2.0 the minimum height is 88 px.
        recordView.setMinHeight((int) (44 * context.getResources().getDisplayMetrics().density));
        recordView.setOnLongClickListener(new LongClickHandler(this));
        recordView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Both up and cancel end the clip, but only cancel drops it; without the
                // longPressed check a short tap would also call stop.
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && longPressed) {
                    longPressed = false;
                    stopRecording(action == MotionEvent.ACTION_CANCEL);
                }
                // Returning false leaves the event to the view's own handling, which the
                // long-click detection needs.
                return false;
            }
        });
    }

    /** Sits in the panel the owner gives: the record button goes in it, the hint over the content. */
    public VoiceRecordView(Context context, android.view.ViewGroup panel) {
        // panel is not used; this only delegates to the one-argument constructor.
        this(context);
    }

    public View getPanelView() {
        return recordView;
    }

    public View getOverlayView() {
        return hintView;
    }

    private RecordListener target() {
        return recordListener;
    }

    public void startRecording() {
        // Falls back to an audio folder in the app cache when ServerApi.audioPath is null.
        String dir = ServerApi.audioPath != null ? ServerApi.audioPath
                : new File(context.getCacheDir(), "audio").getAbsolutePath();
        recorder = new VoiceRecorder(dir);
        recorder.start();
        startTime = System.currentTimeMillis();
        hintView.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        if (target() != null) {
            target().onStart();
        }
        // The tick reposts itself every second only while recorder is non-null, so once a stop
        // nulls it the loop ends at its next run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recorder != null) {
                    refresh(VoiceRecordView.this);
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /** Ends the clip: too short or cancelled clips are dropped, others go to the listener. */
    public void stopRecording(boolean cancel) {
        // A second stop, such as a finger lift after the maximum-length stop, finds recorder null
        // and does nothing.
        if (recorder == null) {
            return;
        }
        VoiceRecorder done = recorder;
        // Cleared before stopping so the pending tick sees no clip and does not repost.
        recorder = null;
        // Capped because a late tick or lift can overshoot; 62 300 ms held gives 60 000.
        long length = Math.min(System.currentTimeMillis() - startTime, MAX_LENGTH);
        hintView.setVisibility(View.GONE);
        try {
            // A RuntimeException from stop marks the clip cancelled, so it is deleted instead of
            // delivered.
            done.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
            cancel = true;
        }
        File file = done.filePath == null ? null : new File(done.filePath);
        // A clip under one second is dropped; for example 800 ms deletes the file and calls
        // onCancel.
        if (cancel || length < 1000 || file == null || !file.exists()) {
            done.deleteFile();
            if (target() != null) {
                target().onCancel();
            }
            return;
        }
        if (target() != null) {
            target().onFinish();
        }
        listener.onRecorded(file, length);
    }

    /** Shows the seconds recorded so far; stops the clip at the maximum length. */
    public static void refresh(VoiceRecordView view) {
        if (view.recorder == null) {
            return;
        }
        // Progress is whole seconds by integer division, so 2 700 ms shows 2.
        long length = System.currentTimeMillis() - view.startTime;
        view.progressBar.setProgress((int) (length / 1000));
        // Reaching the cap ends the clip as finished, not cancelled; longPressed is cleared first
        // so the later lift does nothing.
        if (length >= MAX_LENGTH) {
            view.longPressed = false;
            view.stopRecording(false);
        }
    }
}
