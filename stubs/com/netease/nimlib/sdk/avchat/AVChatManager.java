// Stand-in of the NetEase IM SDK (no registry serves it): one-to-one calls and multi-party rooms that move through their states without media.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The cloud keeps each call until a party hangs up, and each room with the accounts in it; a
 * call still ringing reaches the callee when it logs in here. This client's state observers hear
 * of its own channel; the other party's events reach it when that party is the one logged in here.
 */
public class AVChatManager {
    public static final int ROOM_EXISTS = 417;

    private static final AVChatManager INSTANCE = new AVChatManager();

    private static final String INCOMING = "avIncomingCall";
    private static final String CALLEE_ACK = "avCalleeAck";
    private static final String HANG_UP = "avHangUp";
    private static final String CONTROL = "avControl";

    private static final class Call {
        final long id;
        final String caller;
        final String callee;
        final AVChatType type;
        final String extra;
        boolean accepted;

        Call(long id, String caller, String callee, AVChatType type, String extra) {
            this.id = id;
            this.caller = caller;
            this.callee = callee;
            this.type = type;
            this.extra = extra;
        }
    }

    private final Map<Long, Call> calls = new LinkedHashMap<>();
    private final Map<String, Long> roomIds = new HashMap<>();
    private final Map<String, Set<String>> rooms = new HashMap<>();
    private long lastId;

    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private long currentChatId;
    private String currentRoom;
    private boolean localVideoMuted;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    // ---- called by NimCloud ----

    public void clear() {
        calls.clear();
        roomIds.clear();
        rooms.clear();
    }

    public void startClient() {
        stateObservers.clear();
        resetClient();
    }

    /** The client changes account: its own channel state goes; the cloud keeps calls and rooms. */
    public void resetClient() {
        currentChatId = 0;
        currentRoom = null;
        localVideoMuted = false;
    }

    /** Calls still ringing for the account that just logged in here. */
    public void loggedIn(String account) {
        for (Call c : calls.values()) {
            if (c.callee.equals(account) && !c.accepted) {
                NimCloud.notify(INCOMING, new AVChatData(c.id, c.caller, c.type, c.extra));
            }
        }
    }

    // ---- helpers ----

    private static void tell(String account, String event, Object arg) {
        if (account.equals(NimCloud.current())) {
            NimCloud.notify(event, arg);
        }
    }

    /** Tells this client's state observers, on the main looper: those registered by the time it runs. */
    private void state(Consumer<AVChatStateObserver> event) {
        NimCloud.post(() -> {
            List<AVChatStateObserver> observers;
            synchronized (NimCloud.class) {
                observers = new ArrayList<>(stateObservers);
            }
            for (AVChatStateObserver o : observers) {
                event.accept(o);
            }
        });
    }

    private static <T> void done(AVChatCallback<T> callback, int code, T result) {
        if (callback == null) {
            return;
        }
        NimCloud.post(() -> {
            if (code == NimCloud.OK) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    // ---- one-to-one calls ----

    public void call2(String account, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        synchronized (NimCloud.class) {
            String me = NimCloud.current();
            if (me == null || NimCloud.account(account) == null) {
                done(callback, me == null ? NimCloud.NOT_LOGGED_IN : NimCloud.NOT_EXIST, null);
                return;
            }
            Call c = new Call(++lastId, me, account, type, option == null ? null : option.extendMessage);
            calls.put(c.id, c);
            currentChatId = c.id;
            done(callback, NimCloud.OK, new AVChatData(c.id, account, type, c.extra));
            state(o -> o.onJoinedChannel(NimCloud.OK, null, null, 0));
            tell(account, INCOMING, new AVChatData(c.id, me, type, c.extra));
        }
    }

    public void accept2(long chatId, AVChatCallback<Void> callback) {
        synchronized (NimCloud.class) {
            String me = NimCloud.current();
            Call c = calls.get(chatId);
            if (me == null || c == null || !c.callee.equals(me)) {
                done(callback, me == null ? NimCloud.NOT_LOGGED_IN : NimCloud.NOT_EXIST, null);
                return;
            }
            c.accepted = true;
            currentChatId = chatId;
            done(callback, NimCloud.OK, null);
            tell(c.caller, CALLEE_ACK, new AVChatCalleeAckEvent(chatId, me, AVChatEventType.CALLEE_ACK_AGREE));
            state(o -> o.onJoinedChannel(NimCloud.OK, null, null, 0));
            state(o -> o.onUserJoined(c.caller));
            state(AVChatStateObserver::onCallEstablished);
        }
    }

    /** The callee answers the ringing call on another device (the cloud's side, for tests); false when no such call. */
    public boolean acceptFromOtherClient(String callee, long chatId) {
        synchronized (NimCloud.class) {
            Call c = calls.get(chatId);
            if (c == null || !c.callee.equals(callee) || c.accepted) {
                return false;
            }
            c.accepted = true;
            tell(c.caller, CALLEE_ACK, new AVChatCalleeAckEvent(chatId, callee, AVChatEventType.CALLEE_ACK_AGREE));
            if (c.caller.equals(NimCloud.current())) {
                state(o -> o.onUserJoined(callee));
            }
            return true;
        }
    }

    /**
     * Ends the call: the callee hanging up before accepting rejects it. Both sessions get a
     * message recording how the call ended.
     */
    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        synchronized (NimCloud.class) {
            String me = NimCloud.current();
            Call c = calls.get(chatId);
            if (c != null && me != null && (me.equals(c.caller) || me.equals(c.callee))) {
                calls.remove(chatId);
                boolean caller = me.equals(c.caller);
                String peer = caller ? c.callee : c.caller;
                if (!c.accepted && !caller) {
                    tell(peer, CALLEE_ACK, new AVChatCalleeAckEvent(chatId, me, AVChatEventType.CALLEE_ACK_REJECT));
                } else {
                    tell(peer, HANG_UP, new AVChatCommonEvent(chatId, me));
                }
                AVChatRecordState state = c.accepted ? AVChatRecordState.Success
                        : caller ? AVChatRecordState.Canceled : AVChatRecordState.Rejected;
                MsgServiceImpl.callRecord(c.caller, c.callee, new AVChatAttachment(c.type, state));
            }
            if (currentChatId == chatId) {
                currentChatId = 0;
                state(AVChatStateObserver::onLeaveChannel);
            }
            done(callback, NimCloud.OK, null);
        }
    }

    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        synchronized (NimCloud.class) {
            String me = NimCloud.current();
            Call c = calls.get(chatId);
            if (me == null || c == null) {
                done(callback, me == null ? NimCloud.NOT_LOGGED_IN : NimCloud.NOT_EXIST, null);
                return;
            }
            tell(me.equals(c.caller) ? c.callee : c.caller, CONTROL, new AVChatControlEvent(chatId, me, command));
            done(callback, NimCloud.OK, null);
        }
    }

    public long getCurrentChatId() {
        return currentChatId;
    }

    // ---- multi-party rooms ----

    public void createRoom(String roomName, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        synchronized (NimCloud.class) {
            if (rooms.containsKey(roomName)) {
                done(callback, ROOM_EXISTS, null);
                return;
            }
            rooms.put(roomName, new LinkedHashSet<>());
            roomIds.put(roomName, ++lastId);
            done(callback, NimCloud.OK, new AVChatChannelInfo(roomName));
        }
    }

    /** Another device of account creates the room and joins it (the cloud's side, for tests). */
    public void joinRoomFromOtherClient(String account, String roomName) {
        synchronized (NimCloud.class) {
            if (!rooms.containsKey(roomName)) {
                rooms.put(roomName, new LinkedHashSet<>());
                roomIds.put(roomName, ++lastId);
            }
            rooms.get(roomName).add(account);
        }
    }

    /** The accounts in the room now. */
    public Set<String> roomMembers(String roomName) {
        synchronized (NimCloud.class) {
            Set<String> room = rooms.get(roomName);
            return room == null ? new LinkedHashSet<>() : new LinkedHashSet<>(room);
        }
    }

    public void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        synchronized (NimCloud.class) {
            String me = NimCloud.current();
            Set<String> room = rooms.get(roomName);
            if (me == null || room == null) {
                done(callback, me == null ? NimCloud.NOT_LOGGED_IN : NimCloud.NOT_EXIST, null);
                return;
            }
            List<String> present = new ArrayList<>(room);
            present.remove(me);
            room.add(me);
            currentRoom = roomName;
            currentChatId = roomIds.get(roomName);
            done(callback, NimCloud.OK, new AVChatData(currentChatId, me, type, null));
            state(o -> o.onJoinedChannel(NimCloud.OK, null, null, 0));
            for (String other : present) {
                state(o -> o.onUserJoined(other));
            }
        }
    }

    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        synchronized (NimCloud.class) {
            Set<String> room = rooms.get(roomName);
            if (room != null) {
                room.remove(NimCloud.current());
            }
            if (roomName != null && roomName.equals(currentRoom)) {
                currentRoom = null;
                currentChatId = 0;
                state(AVChatStateObserver::onLeaveChannel);
            }
            done(callback, NimCloud.OK, null);
        }
    }

    // ---- the engine (no media in the stand-in) ----

    public boolean enableRtc() {
        // Always true here, and no engine starts; the SDK's enableRtc starts its audio/video
        // engine and reports whether that worked.
        return true;
    }

    public boolean disableRtc() {
        return true;
    }

    /**
     * Always true here, with nothing switched on; the SDK's enableVideo turns on the video part of
     * its engine.
     */
    public boolean enableVideo() {
        return true;
    }

    public boolean disableVideo() {
        return true;
    }

    public boolean muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
        return true;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    /** No audio is captured, so muting changes nothing here. */
    public void muteLocalAudio(boolean mute) {
    }

    /** No audio is played, so the route changes nothing here. */
    public void setSpeaker(boolean on) {
    }

    /**
     * The key and value are ignored in this stub; the SDK applies them to its audio/video engine.
     */
    public void setParameter(String key, Object value) {
    }

    /**
     * Every entry in parameters is ignored here; the SDK applies them to its engine.
     */
    public void setParameters(AVChatParameters parameters) {
    }

    /**
     * Always true, and the renderer is never bound, so it shows nothing; the SDK draws the local
     * camera's video into it.
     */
    public boolean setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    /**
     * Always true, and nothing is drawn; the SDK draws the account's incoming video into the
     * renderer.
     */
    public boolean setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    public boolean setupVideoCapturer(AVChatCameraCapturer capturer) {
        return true;
    }

    /**
     * Always true with no camera opened; the SDK starts showing the camera's picture in the local
     * renderer.
     */
    public boolean startVideoPreview() {
        return true;
    }

    public boolean stopVideoPreview() {
        return true;
    }

    // ---- observers ----

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        synchronized (NimCloud.class) {
            stateObservers.remove(observer);
            if (register) {
                stateObservers.add(observer);
            }
        }
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        NimCloud.observe(INCOMING, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        NimCloud.observe(CALLEE_ACK, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        NimCloud.observe(HANG_UP, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        NimCloud.observe(CONTROL, observer, register);
    }
}
