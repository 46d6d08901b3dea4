/*
 * Keeps each peer's mute, camera and mode state in sync over a JSON signalling channel, using
 * acknowledgements and timed resends. Incoming text enters through send and is decoded into a
 * SignallingMessage. An ACK clears a pending resend; any other command goes to handleCommand,
 * which acks it back and reports real changes to the SignallingListener. Outgoing text leaves
 * through dispatch, which hands it to listener.onSend and, when retry is positive, arms a
 * RetryTask on the Timer. All work on pendingTasks, syncStates, timer and listener runs on one
 * executor thread, and start must run first or send and clearState do nothing.
 */
package com.netease.nrtc.engine.rtc;

import com.netease.nrtc.base.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcSignalling {

    /**
     * These callbacks fire on the executor thread; onSend receives the outgoing JSON and the
     * target uid, which is 0 for a broadcast.
     */
    public interface SignallingListener {
        void onAudioMute(long uid, boolean mute);

        void onCameraChanged(long uid, boolean front);

        void onKeyFrameRequest(long uid);

        void onModeChanged(long uid, int mode);

        void onSend(String message, long uid);
    }

    /**
     * One wire message, either decoded or about to be serialized; acknowledge removes uids from
     * targets in place, so a resend reaches whoever has not acked yet, and retryLeft counts the
     * resends still allowed.
     */
    public static class SignallingMessage {
        boolean broadcast;
        long serial;
        boolean stateful;
        /**
         * Only the fields matching the tag are filled; it is null when decode failed or "v" was
         * missing.
         */
        SyncState state;
        int tag;
        int retry;
        int retryLeft;
        List<Long> targets;
    }
    
    /**
     * Last accepted value per field for one uid, stored in syncStates; a serial of -1 means
     * nothing has been accepted yet, so the first serial of 0 or more always wins, while a null
     * value means the field never arrived.
     */
    public static class SyncState {
        Boolean camera;
        long cameraSerial = -1;
        Boolean mute;
        long muteSerial = -1;
        Integer mode;
        long modeSerial = -1;
        Boolean record;
        long recordSerial = -1;
    }
    
    /**
     * Fires on the Timer thread and only hops onto the executor, so retry bookkeeping never
     * interleaves with acknowledge or dispatch. Removing the entry first turns the firing into a
     * no-op when every target has already acked or shutdown has cleared the map.
     */
    public class RetryTask extends TimerTask {
        SignallingMessage message;

        public RetryTask(SignallingMessage msg) {
            message = msg;
        }

        @Override
        public void run() {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    RetryTask task = pendingTasks.remove(message.serial);
                    if (task != null) {
                        SignallingMessage msg = task.message;
                        // Each firing spends one resend: after the first dispatch, retryLeft 2
                        // allows two more sends, and the firing after that logs the timeout
                        // instead.
                        if (msg.retryLeft > 0) {
                            msg.retryLeft--;
                            // dispatch schedules a fresh RetryTask and puts it back under the same
                            // serial.
                            dispatch(message);
                        } else {
                            // A broadcast timeout logs u as 0.
                            Trace.a("RtcSignalling", "timeout -> { c:" + message.tag +
                                    ", s:" + message.serial + ", u:" +
                                    (message.broadcast ? 0 : message.targets.get(0)) + " }");
                        }
                    }
                }
            });
        }
    }

    /**
     * mTag is the value of the "c" field on the wire; the constructor arguments run tag, timeout,
     * retry, broadcast, stateful, so SYNC_AUDIO_MUTE is tag 2, timeout 300, retry 5, broadcast and
     * stateful.
     */
    public static enum SignallingCommand {
        REQ_VIDEO_KEY_FRAME(1, 0, 0, false, false),
        SYNC_AUDIO_MUTE(2, 300, 5, true, true),
        SYNC_VIDEO_CAMERA(3, 300, 10, true, true),
        SYNC_MODE(4, 300, 10, true, true),
        SYNC_ALL_STATUS(10, 300, 10, false, true),
        ACK(100, 0, 0, false, false);

        public boolean mBroadcast;
        public int mRetry;
        public boolean mStateful;
        public int mTag;
        public int mTimeout;

        private SignallingCommand(int tag, int timeout, int retry,
                                  boolean broadcast, boolean stateful) {
            mTag = tag;
            mTimeout = timeout;
            mRetry = retry;
            mBroadcast = broadcast;
            mStateful = stateful;
        }
    }

    private final ExecutorService executor;
    /**
     * Outstanding resends keyed by message serial; a later message with the same serial replaces
     * the earlier entry.
     */
    private ConcurrentHashMap<Long, RetryTask> pendingTasks = new ConcurrentHashMap<Long, RetryTask>();
    /**
     * Guarded by the synchronized public methods; the executor-side setup or teardown it signals
     * may still be queued.
     */
    private boolean running = false;
    private SignallingListener listener;
    private long lastSerial = 0;
    /**
     * A plain HashMap, touched only by tasks on the single executor thread.
     */
    private Map<Long, SyncState> syncStates = new HashMap<Long, SyncState>();
    /**
     * Created by start's queued task and cancelled by shutdown's; dispatch needs it to exist.
     */
    private Timer timer;
    
    // try parse signalling
    private static SignallingMessage decode(String data) {
        
        // Returned even when parsing fails: a missing or malformed "c" leaves tag 0 and state
        // null, which handleCommand logs as an invalid command.
        SignallingMessage message = new SignallingMessage();
        
        try {
            JSONObject obj = new JSONObject(data);
            int tag = obj.getInt("c");
            message.tag = tag;
            if (obj.isNull("v") == false) {
                SyncState state = new SyncState();
                JSONObject value = obj.getJSONObject("v");
                long serial = 0;
                // A missing serial defaults to 0, which still passes the ack check and beats the
                // initial -1 in SyncState.
                if (!value.isNull("serial")) {
                    serial = value.getLong("serial");
                }
                // Single-field commands read with getters that throw when the key is missing; the
                // outer catch then skips the serial and state assignment, so the message is
                // dropped downstream.
                if (tag == SignallingCommand.SYNC_AUDIO_MUTE.mTag) {
                    state.mute = value.getBoolean("mute");
                }
                if (tag == SignallingCommand.SYNC_VIDEO_CAMERA.mTag) {
                    state.camera = value.getBoolean("camera");
                }
                if (tag == SignallingCommand.SYNC_MODE.mTag) {
                    state.mode = value.getInt("mode");
                }
                if (tag == SignallingCommand.SYNC_ALL_STATUS.mTag) {
                    // For the combined status each field is optional: a missing key leaves only
                    // that field null, and handleCommand skips null fields.
                    try {
                        state.mute = value.getBoolean("mute");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        state.camera = value.getBoolean("camera");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        state.mode = value.getInt("mode");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        state.record = value.getBoolean("record");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // If "v" is absent, state stays null and serial stays 0. The ACK tag does not need
                // "v", but a SYNC command without it is dropped in handleCommand.
                message.serial = serial;
                message.state = state;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return message;
    }
    
    /**
     * Writes the same "c" and "v" layout that decode reads, always putting serial inside "v".
     * Single-field SYNC tags need a non-null state, while ACK and key-frame messages never touch
     * state. A JSONException yields null, which dispatch passes to onSend as is.
     */
    private static String serialize(SignallingMessage message) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("c", message.tag);
            JSONObject value = new JSONObject();
            value.put("serial", message.serial);
            if (message.tag == SignallingCommand.SYNC_AUDIO_MUTE.mTag) {
                value.put("mute", message.state.mute);
            }
            if (message.tag == SignallingCommand.SYNC_VIDEO_CAMERA.mTag) {
                value.put("camera", message.state.camera);
            }
            if (message.tag == SignallingCommand.SYNC_MODE.mTag) {
                value.put("mode", message.state.mode);
            }
            if (message.tag == SignallingCommand.SYNC_ALL_STATUS.mTag) {
                if (message.state.mute != null) {
                    value.put("mute", message.state.mute);
                }
                if (message.state.camera != null) {
                    value.put("camera", message.state.camera);
                }
                if (message.state.mode != null) {
                    value.put("mode", message.state.mode);
                }
                if (message.state.record != null) {
                    value.put("record", message.state.record);
                }
            }
            obj.put("v", value);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public RtcSignalling(SignallingListener l) {
        listener = l;
        // One worker thread runs every state change in the order it was queued, which is why
        // syncStates can be a plain HashMap.
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "nrtc_signalling");
            }
        });
    }

    /**
     * Cleanup is queued before executor.shutdown, which still runs tasks already queued, so
     * earlier work finishes before the timer is cancelled and the listener dropped. The executor
     * then rejects new tasks, so this instance cannot be started again.
     */
    public synchronized void shutdown() {
        Trace.a("RtcSignalling", "shutdown");
        if (running) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                   timer.cancel();
                   pendingTasks.clear();
                   syncStates.clear();
                   listener = null;
                }
            });
            running = false;
            executor.shutdown();
            Trace.a("RtcSignalling", "shutdown done");
        } else {
            Trace.a("RtcSignalling", "shutdown error, is not running！");
        }
    }

    /**
     * Only queues timer creation; since the executor runs tasks in order, any send queued
     * afterwards finds the timer already created.
     */
    public synchronized void start() {
        Trace.a("RtcSignalling", "start");
        if (!running) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    timer = new Timer("nrtc_signalling_timer");
                    pendingTasks.clear();
                    syncStates.clear();
                }
            });
            running = true;
            
        }
    }

    /**
     * Feeds one received signalling text from uid into the engine. Returns -1 if not started,
     * otherwise 0 as soon as the text is queued and before it is parsed, so malformed text also
     * returns 0.
     */
    public synchronized int send(final String data, final long uid) {
        
        if (!running) {
            return -1;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                SignallingMessage message = parse(data);
                if (message.tag == SignallingCommand.ACK.mTag) {
                    acknowledge(message.serial, uid);
                } else {
                    handleCommand(message, uid);
                }
            }
        });
        
        return 0;
    }

    /**
     * Runs on the executor. Sends through the listener, then arms a single-shot resend whose delay
     * in milliseconds is the message's retry field; messages with retry 0, such as acks, are sent
     * once.
     */
    private void dispatch(SignallingMessage message) {
        
        if (listener != null) {
            // A broadcast goes out with uid 0; otherwise it goes to the first uid still awaiting
            // an ack.
            listener.onSend(serialize(message), message.broadcast ? 0 : message.targets.get(0));
        }
        
        if (message.retry > 0) {
            try {
                RetryTask task = new RetryTask(message);
                // The RetryTask body runs on this same executor thread, so it cannot look up the
                // serial before the put below is done. If schedule throws, for example because the
                // timer was cancelled, nothing is stored and no resend happens.
                timer.schedule(task, task.message.retry);
                pendingTasks.put(message.serial, task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Never returns null; failures come back as a message with null state.
     */
    public static SignallingMessage parse(String data) {
        return decode(data);
    }

    /**
     * The state is removed on the executor thread, not on the caller's thread.
     */
    public synchronized void clearState(final long uid) {
        // Does nothing before start or after shutdown; removing the uid resets its serials to -1,
        // so lower serials from that peer are accepted again.
        if (running) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    syncStates.remove(uid);
                }
            });
        }
    }
    
    /**
     * Called when uid acks serial. Long.valueOf selects List.remove(Object) rather than remove(int
     * index). The pending entry goes only once every target has acked, so a broadcast to [7, 9]
     * keeps resending after only 7 acks.
     */
    private void acknowledge(long serial, long uid) {

        RetryTask task = pendingTasks.get(serial);
        if (task != null) {
            SignallingMessage msg = task.message;
            msg.targets.remove(Long.valueOf(uid));
            if (msg.targets.size() == 0) {
                pendingTasks.remove(serial);
            }
        }
    }

    private void handleCommand(SignallingMessage message, long uid) {
        
        // Every command except the key-frame request needs decoded state; this also catches text
        // whose "c" or required field failed to parse.
        if (message.state == null && message.tag != SignallingCommand.REQ_VIDEO_KEY_FRAME.mTag) {
            Trace.a("RtcSignalling", "invalid command ->" + message.tag);
            return;
        }

        // reply serial
        if (message.serial >= 0 && message.tag != SignallingCommand.REQ_VIDEO_KEY_FRAME.mTag) {
            // The ack is sent before the duplicate checks below, so a resent serial that was
            // already applied is acked again, which stops the sender's retries when its first ack
            // was lost.
            SignallingMessage ack = new SignallingMessage();
            ack.tag = SignallingCommand.ACK.mTag;
            ack.serial = message.serial;
            ack.broadcast = false;
            ack.retry = 0;
            ack.retryLeft = 0;
            ack.stateful = false;
            ArrayList<Long> list = new ArrayList<Long>();
            list.add(uid);
            ack.targets = list;
            dispatch(ack);
        }

        // Key-frame requests carry no state and are never acked or deduplicated.
        if (message.tag == SignallingCommand.REQ_VIDEO_KEY_FRAME.mTag) {
            if (listener != null) {
                listener.onKeyFrameRequest(uid);
            }
        } else if (message.tag == SignallingCommand.SYNC_AUDIO_MUTE.mTag) {
            SyncState state = syncStates.get(uid);
            if (state == null) {
                state = new SyncState();
            }
            // Stale or repeated serials are dropped after the ack. Example: mute true at serial 5
            // on a fresh state (-1) is stored and reported; serial 5 again is dropped; serial 6
            // with mute true is stored without a callback because the value did not change.
            if (message.serial <= state.muteSerial) {
                return;
            }
            boolean changed = false;
            // The first value seen for this uid is always reported.
            if (state.muteSerial < 0) {
                changed = true;
            } else if (state.mute != message.state.mute) {
                changed = true;
            }

            state.muteSerial = message.serial;
            state.mute = message.state.mute;
            // The put is needed because a newly created SyncState is not yet in the map.
            syncStates.put(uid, state);
            if (listener != null && changed) {
                listener.onAudioMute(uid, state.mute);
            }
        } else if (message.tag == SignallingCommand.SYNC_VIDEO_CAMERA.mTag) {
            SyncState state = syncStates.get(uid);
            if (state == null) {
                state = new SyncState();
            }
            if (message.serial <= state.cameraSerial) {
                return;
            }
            boolean changed = false;
            if (state.cameraSerial < 0) {
                changed = true;
            } else if (state.camera != message.state.camera) {
                changed = true;
            }
            state.cameraSerial = message.serial;
            state.camera = message.state.camera;
            syncStates.put(uid, state);
            if (listener != null && changed) {
                listener.onCameraChanged(uid, state.camera);
            }
        } else if (message.tag == SignallingCommand.SYNC_MODE.mTag) {
            SyncState state = syncStates.get(uid);
            if (state == null) {
                state = new SyncState();
            }
            if (message.serial <= state.modeSerial) {
                return;
            }
            boolean changed = false;
            if (state.modeSerial < 0) {
                changed = true;
            } else if (!state.mode.equals(message.state.mode)) {
                changed = true;
            }
            
            state.modeSerial = message.serial;
            state.mode = message.state.mode;
            syncStates.put(uid, state);

            if (listener != null && changed) {
                listener.onModeChanged(uid, state.mode);
            }
        } else if (message.tag == SignallingCommand.SYNC_ALL_STATUS.mTag) {
            // One serial covers every field, but each field is checked against its own serial.
            // With modeSerial 3 and muteSerial 8, serial 5 carrying mode and mute updates mode and
            // ignores mute. Absent fields keep their old values and serials.
            SyncState state = syncStates.get(uid);
            if (state == null) {
                state = new SyncState();
            }
            if (message.state.mode != null && message.serial > state.modeSerial) {
                boolean changed = false;
                if (state.modeSerial < 0) {
                    changed = true;
                } else if (!state.mode.equals(message.state.mode)) {
                    changed = true;
                }
                
                state.modeSerial = message.serial;
                state.mode = message.state.mode;
                if (listener != null && changed) {
                    listener.onModeChanged(uid, state.mode);
                }
            }
            if (message.state.camera != null && message.serial > state.cameraSerial) {
                boolean changed = false;
                if (state.cameraSerial < 0) {
                    changed = true;
                } else if (!state.camera.equals(message.state.camera)) {
                    changed = true;
                }
                
                state.cameraSerial = message.serial;
                state.camera = message.state.camera;
                if (listener != null && changed) {
                    listener.onCameraChanged(uid, state.camera);
                }
            }
            if (message.state.mute != null && message.serial > state.muteSerial) {
                boolean changed = false;
                if (state.muteSerial < 0) {
                    changed = true;
                } else if (!state.mute.equals(message.state.mute)) {
                    changed = true;
                }
                
                state.muteSerial = message.serial;
                state.mute = message.state.mute;
                if (listener != null && changed) {
                    listener.onAudioMute(uid, state.mute);
                }
            }
            // Stored once after all fields, so a newly created SyncState is kept even when nothing
            // changed.
            syncStates.put(uid, state);
        } else {
            // Reached by an unknown "c" that still carried a "v" object, because decode then
            // builds a non-null state.
            Trace.a("RtcSignalling", "unsupported command ->" + message.tag);
        }
    }
}
