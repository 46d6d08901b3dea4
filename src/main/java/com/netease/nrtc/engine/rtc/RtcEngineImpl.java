/*
 * Runs one real-time audio/video call on Android. It drives a network engine, a voice engine, a
 * video engine and a recorder, and turns their callbacks into IRtcEventHandler events, most of
 * them queued on a main-looper Handler. A session moves through the status counter: joinChannel
 * builds a net_config and logs in, and onConnectedServer reports the join (in multi mode it also
 * builds the call parameters itself). onCallEstablished then agrees on codecs and starts sending,
 * onUserJoin and onUserLeave set up and tear down per-user channels, and leaveChannel unwinds it
 * all back to stopped. remoteUsers is the shared per-uid registry the start/stop helpers walk when
 * given uid -1; once the call is up it also holds the local user. Settings are read and written
 * through string keys, and dispose nulls the engine references, so it has to be the last call.
 */
package com.netease.nrtc.engine.rtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import app.util.compat.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.netease.nrtc.Logger;
import com.netease.nrtc.base.Compatibility;
import com.netease.nrtc.base.LibraryLoader;
import com.netease.nrtc.base.ListUtils;
import com.netease.nrtc.base.PermissionChecker;
import com.netease.nrtc.base.Preconditions;
import com.netease.nrtc.base.StringUtils2;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.VideoSize;
import com.netease.nrtc.base.annotation.Privilege;
import com.netease.nrtc.base.function.UidConsumer;
import com.netease.nrtc.base.thread.LatchUtils;
import com.netease.nrtc.compat.CodecConfigKeys;
import com.netease.nrtc.compat.ConfigStore;
import com.netease.nrtc.engine.rawapi.INetDetectEngine;
import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.engine.rawapi.IRtcRoomServerHandler;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.RtcLiveCompositingLayout;
import com.netease.nrtc.engine.rawapi.RtcParameters;
import com.netease.nrtc.engine.rawapi.RtcServerAddresses;
import com.netease.nrtc.engine.rawapi.VoiceRxStatistics;
import com.netease.nrtc.monitor.Monitor;
import com.netease.nrtc.monitor.StatisticsMonitor;
import com.netease.nrtc.monitor.SystemMonitor;
import com.netease.nrtc.monitor.statistics.MomentPresenter;
import com.netease.nrtc.monitor.statistics.StatisticsReport;
import com.netease.nrtc.net.NetEngine;
import com.netease.nrtc.net.NetRxStats;
import com.netease.nrtc.net.NetSessionInfo;
import com.netease.nrtc.net.NetTxStats;
import com.netease.nrtc.net.Netlib;
import com.netease.nrtc.net.UserJoinInfo;
import com.netease.nrtc.net.VideoJitterStats;
import com.netease.nrtc.net.auth_result;
import com.netease.nrtc.net.net_config;
import com.netease.nrtc.net.rtc_parameter;
import com.netease.nrtc.rec.Recorder;
import com.netease.nrtc.sdk.common.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.common.statistics.NetStats;
import com.netease.nrtc.sdk.common.statistics.RtcStats;
import com.netease.nrtc.sdk.common.statistics.SessionStats;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.utility.ConfigValidator;
import com.netease.nrtc.utility.NativeVersion;
import com.netease.nrtc.utility.OrientationWatcher;
import com.netease.nrtc.utility.SdkEnvironment;
import com.netease.nrtc.utility.TaskExecutor;
import com.netease.nrtc.utility.UrlUtils;
import com.netease.nrtc.utility.bitrate.AudioBitrate;
import com.netease.nrtc.utility.bitrate.BitrateController;
import com.netease.nrtc.utility.log.TraceLogger;
import com.netease.nrtc.utility.network.NetworkMonitor;
import com.netease.nrtc.utility.network.NetworkUtils;
import com.netease.nrtc.utility.rotation.RotationUtils;
import com.netease.nrtc.video.engine.CodecSelector;
import com.netease.nrtc.video.engine.ReceiveStatistics;
import com.netease.nrtc.video.engine.ScreenResolution;
import com.netease.nrtc.video.engine.SenderCallback;
import com.netease.nrtc.video.engine.VideoEngine;
import com.netease.nrtc.video.engine.VideoProfile;
import com.netease.nrtc.video.engine.VideoProfiles;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.nrtc.voice.AudioConfigStats;
import com.netease.nrtc.voice.AudioHandlerStats;
import com.netease.nrtc.voice.AudioJitterStats;
import com.netease.nrtc.voice.AudioMixing;
import com.netease.nrtc.voice.AudioReceiverStats;
import com.netease.nrtc.voice.AudioStats;
import com.netease.nrtc.voice.VoiceCallback;
import com.netease.nrtc.voice.VoiceEngine;
import com.netease.nrtc.voice.config.AudioParams;
import com.netease.nrtc.voice.device.manager.AppHolder;
import com.netease.nrtc.voice.send.AudioSendConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Implements the public engine API and also listens to signalling, packets, the network engine,
 * the recorder, bitrate changes, network changes, the video sender, the voice engine and the audio
 * device. Callbacks from those components therefore arrive on this object, and it holds the
 * per-session state that links them.
 */
public class RtcEngineImpl extends IRtcEngine implements RtcSignalling.SignallingListener, PacketCallback,
        NetEngine.Callback, Recorder.Callback, Recorder.StorageListener, BitrateController.Listener,
        NetworkMonitor.Listener, SenderCallback, VoiceCallback,
        AppHolder.Listener {
    /**
     * Channel profile set by setChannelProfile, always 0, 1 or 2. useMusicMode reads profiles 1
     * and 2. Only profile 2 turns on the receive-driven voip/music switching in
     * checkAudioModeSwitch. It is volatile because that check reads it from media callbacks
     * without taking the object lock.
     */
    private volatile int channelProfile = 0;
    /**
     * Echo, noise and gain modes saved by switchToVoipMode just before it forces platform-builtin
     * effects, and put back by switchToMusicMode. They stay null until the first voip switch.
     * setParameter ignores null values, so a restore before any save changes nothing.
     */
    private String savedAecMode;
    private String savedNsMode;
    private String savedAgcMode;
    /**
     * Guards audioSwitchPending, which stops checkAudioModeSwitch from posting a second voip
     * switch while one is still waiting on the handler.
     */
    private final Object switchLock = new Object();
    private boolean audioSwitchPending = false;
    /**
     * Lower of the local and remote protocol versions, set in onCallEstablished. It is static, so
     * all instances share it. onCallEstablished turns off high-quality audio below 24, and
     * onVideoEncoded forces periodic key frames below 34.
     */
    private static volatile int protocolVersion;
    private IRtcEventHandler eventHandler;

    /**
     * Picks one codec digit shared by two decimal codec lists. The digit at position i scores 255
     * - i in the remote list and adds another 255 - i in the local list. The highest total wins
     * and a tie goes to the smaller digit. Example: remote 123 and local 32 give 1→255,
     * 2→254+254=508 and 3→253+255=508, so 2 and 3 tie and 2 is returned. With both inputs 0 the
     * single digit 0 scores 510 and is returned.
     */
    private static int selectAudioCodec(int remoteCodecs, int localCodecs) {
        String leftNumber = String.valueOf(remoteCodecs);
        String rightNumber = String.valueOf(localCodecs);

        Map<Character, Integer> digitWeights = new HashMap<>();

        // Remote digits seed the table. Earlier positions weigh more, so the remote order works as
        // a preference order. put overwrites, so a repeated remote digit keeps only the weight of
        // its last position.
        for (int i = 0; i < leftNumber.length(); i++) {
            Character c = leftNumber.charAt(i);
            digitWeights.put(c, (255 - i));
        }

        // Local digits add their own positional weight, while repeats in the local list
        // accumulate. A digit found in both lists reaches roughly 500 against about 255 for one
        // found in a single list, so a codec both sides share beats one offered by only one side.
        for (int i = 0; i < rightNumber.length(); i++) {
            Character c = rightNumber.charAt(i);
            Integer cnt = digitWeights.get(c);
            cnt = (cnt == null ? (255 - i) : cnt + (255 - i));
            digitWeights.put(c, cnt);
        }

        int maxCnt = 0;
        int maxDigit = -1;
        for (Character character : digitWeights.keySet()) {
            int cnt = digitWeights.get(character);

            // Both checks run for every key. Right after a new maximum is taken, the equality test
            // compares the digit with itself, so it changes nothing. It only matters for later
            // keys that reach the same total.
            if (cnt > maxCnt) {
                maxCnt = cnt;
                maxDigit = Integer.parseInt(Character.toString(character));
            }

            if (cnt == maxCnt) {
                int digit = Integer.parseInt(Character.toString(character));
                // On a tie the smaller digit is kept, so the result does not depend on the
                // HashMap's iteration order.
                maxDigit = maxDigit > digit ? digit : maxDigit;
            }
        }

        return maxDigit;
    }

    /**
     * Handler on the main looper, created in the constructor. postEvent and sendEvent route app
     * events through it, as do the audio-mode switch tasks and the remote key-frame and frame-loss
     * requests. onLiveEvent is an exception and calls the app handler directly.
     */
    private Handler handler;
    /**
     * Signalling component that handles peer commands and resets per-user state. joinChannel
     * starts it after a successful login, leaveChannel stops it, and dispose stops it and sets it
     * to null.
     */
    private RtcSignalling sessionManager;
    private String logDir;
    private final String appKey;
    /**
     * Signalling headers of users in the call, keyed by uid. After onCallEstablished it also holds
     * the local user, which is why the voice helpers and the stats loops skip config.userId. It is
     * a ConcurrentHashMap (created in the constructor), so the statistics callback can iterate it
     * while users join or leave without a ConcurrentModificationException.
     */
    private Map<Long, SignallingHeader> remoteUsers;
    /**
     * Subset of remoteUsers whose join info had energyLevel 0. onUserJoin adds entries for new
     * uids, and onUserLeave and resetSession remove them.
     */
    private Map<Long, SignallingHeader> lowEnergyUsers;
    /**
     * Last rotation in degrees pushed to the video engine. The starting value of -1 cannot equal
     * any angle from updateOrientation, so the first call there always applies its angle.
     */
    private int orientation = -1;
    private boolean videoEnabled = false;
    /**
     * True when NetworkMonitor last reported state 4. It is copied into statistics as the
     * peer-to-peer flag and is not otherwise used.
     */
    private boolean networkFlag = false;
    /**
     * Public IPv4 address from the last connect result that carried one. onPublicIpChange compares
     * against it to decide whether to relog in.
     */
    private String publicIp = "";
    private TraceLogger traceLogger;
    /**
     * Current send audio mode: -1 before sending starts (resetSession sets -1 on each join), 1 for
     * voip and 2 for music. startVoiceSend and the two switch methods set it.
     */
    private AtomicInteger audioMode = new AtomicInteger(-1);
    /**
     * Caps resolution indexes at the config's limitVideoQuality. applyConfig sets the cap on each
     * join, and it is applied in initVideoParameters, startVideoSend and the video quality
     * parameter.
     */
    private VideoQualityLimiter videoQualityLimiter = new VideoQualityLimiter();

    // 1 stopped, 2 joining, 3 running, 4 leaving
    private AtomicInteger status = new AtomicInteger(1);
    /**
     * Set once per session by onCallEstablished's compareAndSet and cleared by leaveChannel. Media
     * callbacks, muting, external audio and playout timestamps check it before they touch per-user
     * channels.
     */
    private AtomicBoolean callEstablished = new AtomicBoolean(false);
    /**
     * True while a first login is in flight. onConnectedServer clears it with compareAndSet, and
     * whether that succeeded tells a first join apart from a relogin. leaveChannel also clears it.
     */
    private AtomicBoolean loginSuccess = new AtomicBoolean(false);
    /**
     * True while a relogin is in flight, set from netEngine.relogin's result. It uses the same
     * clear-on-connect handshake as loginSuccess.
     */
    private AtomicBoolean reconnecting = new AtomicBoolean(false);
    /**
     * Relogin attempts since the last connect with code 200. relogin and onDisconnectServer
     * increment it. onDisconnectServer and onConnectedServer stop retrying once it reaches 2, and
     * leaveChannel resets it.
     */
    private AtomicInteger reconnectCount = new AtomicInteger(0);
    /**
     * Set when relogin is requested while a login or relogin is still in flight. onConnectedServer
     * replays it when it receives code 101.
     */
    private AtomicBoolean pendingRelogin = new AtomicBoolean(false);

    /**
     * elapsedRealtime of the last received audio packet while channel profile 2 is active.
     * checkAudioModeSwitch writes it and pollTask compares it with a five-second window.
     * resetSession resets it to 0 on each join.
     */
    private volatile long lastSendTime = 0L;
    /**
     * Last video bitrate, flag and resolution scale requested by the network side. They are stored
     * in onRequestChangeVideoBitrate and read only when a statistics report is built.
     */
    private volatile long videoBitrate;
    private volatile int videoBitrateFlag;
    private volatile float videoBitrateScale;
    /**
     * Strategy sent in the QoS update, changed by setVideoQualityStrategy; the default is 2.
     */
    private int videoQualityStrategy = 2;
    /**
     * Sender codec reported by onVideoSenderCodecChanged and passed on in the QoS parameters.
     */
    private int videoSenderCodec = 1;

    /**
     * jitterSize comes from the net engine at call setup. jitterAudioType defaults to 2, is 1 in
     * lite mode and can be overridden from ConfigStore. createChannel receives both for each
     * remote voice channel.
     */
    private int jitterSize = 1;
    private int jitterAudioType = 2;
    /**
     * QoS values sent through updateQosParameters. applyConfig replaces each one when ConfigStore
     * has a key for it; otherwise these defaults stay.
     */
    private int qosGrayScaleType4 = 3;
    private int qosGrayScaleType3 = 3;
    private int qosGrayScaleType2 = 2;
    private int qosGrayScaleType1 = 1;
    /**
     * Becomes true only when the ConfigStore redundancy mode value is 0. Without that key it stays
     * false.
     */
    private boolean qosRedundancyMode = false;
    /**
     * RTT from the most recent statistics report, written in fillReport. onRequestKeyFrame smooths
     * it to space out key-frame requests.
     */
    private int lastRtt = 0;
    /**
     * Time of the last forced key frame in onVideoEncoded; 0 until the first encoded video frame
     * arrives.
     */
    private long lastAudioSendTime = 0L;
    /**
     * Users that joined before the call was established. onCallEstablished replays them through
     * onUserJoin and then clears the array, and resetSession clears it on each join.
     */
    private LongSparseArray<UserJoinInfo> pendingUsers = new LongSparseArray<>();

    /**
     * Output arrays reused by onReportSpeaker. They are reallocated only when a report holds more
     * entries than they do.
     */
    private long[] speakerUids;
    private int[] speakerVolumes;
    /**
     * Statistics monitor; null in lite mode, and each use reads it into a local and checks for
     * null first.
     */
    private final StatisticsMonitor monitorEngine;
    private VoiceEngine voiceEngine;
    private VideoEngine videoEngine;
    private NetEngine netEngine;
    /**
     * Config of the current or last join; null until the first joinChannel. startNetDetect and
     * onConnectionTypeChanged check for that.
     */
    private RtcConfig config;
    /**
     * Resolution indexes. The encode index is what this side sends; onCallEstablished caps it at
     * the peer's decode index. videoResolution is the value login advertises.
     */
    private int videoEncodeResolution;
    private int videoDecodeResolution;
    private int videoQuality;
    private int videoFrameRate;
    /**
     * Codec capability values copied into net_config. initVideoParameters refreshes them on every
     * join from the current multiMode.
     */
    private int videoParameter;
    private int audioParameter;
    private int videoResolution;
    /**
     * Codecs agreed in onCallEstablished. The audio codec comes from selectAudioCodec; the video
     * codec is taken from the peer's parameter as it is.
     */
    private int audioCodecIndex;
    private int videoCodecIndex;
    /**
     * Passed to every setupCodec call in startVideoSend and startVideoReceive; initVideoParameters
     * resets it to false on each join.
     */
    private boolean videoDirty;
    private Recorder recorder;
    /**
     * Server recording options, written through parameters and copied into net_config at login.
     */
    private boolean supportAudioRecord;
    private boolean supportVideoRecord;
    private boolean supportRecordSpeaker;
    /**
     * High-quality audio as requested. onConnectedServer clears it unless the server allows it and
     * the voice engine supports it, and onCallEstablished clears it for protocol versions below
     * 24.
     */
    private boolean audioHighQuality;
    private boolean audioDtxEnable;
    private boolean defaultFrontCamera;
    private boolean audioCallProximity;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private int recordMode;
    private boolean multiMode;
    /**
     * isLiveMode needs both multiMode and liveMode. setAsMainArea checks liveMode on its own, and
     * net_config's bypass flag needs both.
     */
    private boolean liveMode;
    private boolean liveRecord;

    /**
     * Role in multi mode; 1 is the audience role (see isAudienceRole), and resetParameters starts
     * it at 1.
     */
    private int role;
    /**
     * RTMP push URL. A non-empty value marks this user as bypass host in net_config and lets
     * setAsMainArea go ahead. Logs mask it.
     */
    private String bypassRtmpUrl;
    private RtcLiveCompositingLayout compositingLayout;

    /**
     * Code of the last onConnectedServer result; it drives that method's branches and is copied
     * into statistics.
     */
    private int connectState;
    private boolean fpsReported;
    private int captureOrientation;
    private boolean rotateInRendering;
    private int maxBitrate;
    private boolean recordStarted;
    /**
     * Rotation value set by either rotation parameter. fixedRotationEnabled records that the fixed
     * variant was used. getParameter then reports the value, and enableVideo leaves the
     * orientation watcher off.
     */
    private int fixedRotation;
    private boolean fixedRotationEnabled;
    /**
     * Offset added to the device rotation in updateOrientation after RotationUtils.toDegrees.
     */
    private int rotationFixedOffset;

    private int fixedCropRatio;
    /**
     * Locks taken in the constructor through acquireLocks and released by dispose, both only when
     * the app has the wake lock permission.
     */
    private WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;
    private AppHolder audioDevice;
    private OrientationWatcher orientationListener;

    /**
     * Stats holders the statistics callback reuses. Each query resets them before refilling, so a
     * returned object changes on the next query for any uid.
     */
    private AudioJitterStats audioJitterStats = new AudioJitterStats();
    private AudioReceiverStats audioReceiverStats = new AudioReceiverStats();
    private AudioConfigStats audioConfigStats = new AudioConfigStats();
    private AudioHandlerStats audioHandlerStats = new AudioHandlerStats();
    private AudioStats audioStats = new AudioStats();

    // Switches audio back to music mode once no audio has been received for five seconds.
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself every five seconds while audio keeps arriving;
            // checkAudioModeSwitch refreshes lastSendTime on each received packet.
            if (SystemClock.elapsedRealtime() - lastSendTime > 5000L) {
                switchToMusicMode();
            } else {
                LatchUtils.postDelayed(handler, this, 5000L);
            }
        }
    };

    /**
     * Returns true whatever happens inside the video engine, so callers cannot detect a failed
     * stop.
     */
    private boolean stopVideoSend() {
        Trace.info("RtcEngineImpl", "stopVideoSend");
        videoEngine.stopSending();
        Trace.info("RtcEngineImpl", "stopVideoSend done");
        return true;
    }

    /**
     * Selects audio route 0, the route isSpeakerphoneOn treats as speaker, and turns proximity
     * off. It then starts receiving from every remoteUsers entry and sends the net engine voip
     * mode 2 when video is enabled, 1 otherwise.
     */
    private boolean switchToVideoMode() {
        Trace.info("RtcEngineImpl", "switchToVideoMode");
        audioDevice.setAudioRoute(0);
        audioDevice.setProximityEnabled(false);
        // before the call is established the local user is not in the map yet;
        // onCallEstablished starts the send then
        if (!isAudienceRole() && callEstablished.get()) {
            startVideoSend();
        }
        // -1 makes startVideoReceive walk every entry in remoteUsers.
        startVideoReceive(-1L);
        netEngine.setVoipMode(videoEnabled ? 2 : 1);
        reportModeSwitch();
        return true;
    }

    /**
     * Inverse of switchToVideoMode: proximity follows the audio call parameter, and sending,
     * preview and receiving stop for every user. The net engine then gets the voip mode.
     */
    private boolean switchToAudioMode() {
        Trace.info("RtcEngineImpl", "switchToAudioMode");
        audioDevice.setProximityEnabled(audioCallProximity);
        stopVideoSend();
        stopVideoPreview();
        stopVideoReceive(-1L);
        // When disableVideo calls this, videoEnabled has already been set to false, so 1 is sent.
        netEngine.setVoipMode(videoEnabled ? 2 : 1);
        reportModeSwitch();
        return true;
    }

    /**
     * Records the mode switch for one-to-one calls only; multi-mode sessions skip it.
     */
    private void reportModeSwitch() {
        if (!isMultiMode()) {
            Monitor.record(Monitor.SWITCH_CALL_MODE);
        }
    }

    /**
     * Sets up the recorder once per engine instance; once recordStarted is true, later calls
     * return straight away. It needs storage permission and the app-specific external "record"
     * directory. Inside that directory it creates a subdirectory from the formatted current time
     * and passes its path to recorder.init. init's result becomes recordStarted and the return
     * value.
     */
    private boolean initLocalRecord() {
        if (recordStarted) {
            return true;
        }
        if (PermissionChecker.hasStoragePermission(EngineConfig.context)) {
            if (EngineConfig.context.getExternalFilesDir("record") != null) {
                File externalFilesDir = EngineConfig.context.getExternalFilesDir("record");
                String dirPath;
                if (externalFilesDir != null) {
                    dirPath = externalFilesDir.getAbsolutePath();
                } else {
                    dirPath = null;
                }
                if (!StringUtils2.isEmpty(dirPath)) {
                    SimpleDateFormat tf = new SimpleDateFormat("", Locale.getDefault());
                    String dirName = tf.format(new Date());
                    File dir = new File(dirPath + "/" + dirName);
                    // An existing entry of that name is deleted first so that mkdirs can create
                    // the directory anew. File.delete removes only files or empty directories.
                    if (dir.exists()) {
                        dir.delete();
                    }
                    // If mkdirs returns false, the method falls through and returns false without
                    // initialising the recorder, and recordStarted stays false, so the next call
                    // tries again.
                    if (dir.mkdirs()) {
                        recordStarted = recorder.init(this, this, dir.getAbsolutePath());
                        return recordStarted;
                    }
                }
            } else {
                Trace.error("RtcEngineImpl", "init local record error: can not find dir!");
            }
        } else {
            Trace.error("RtcEngineImpl", "init local record error: no permission!");
        }
        return false;
    }

    /**
     * Live mode only. With more than one entry in remoteUsers, capture is capped at 15 fps;
     * otherwise it goes back to videoFrameRate at the current size. After call setup the local
     * user is in remoteUsers, so a single remote user already makes the size 2.
     */
    private void adjustFrameRate() {
        if (!isLiveMode()) {
            return;
        }

        VideoProfile vp = videoEngine.getCaptureProfile();
        if (remoteUsers.size() > 1) {
            if (vp.frameRate > 15) {
                videoEngine.changeCaptureFormat(vp.width, vp.height, 15);
            }
        } else {
            videoEngine.changeCaptureFormat(vp.width, vp.height, videoFrameRate);
        }
    }

    /**
     * Runs the standalone network detector on the TURN and proxy addresses of a freshly built
     * net_config. It is skipped before the first join, because buildNetConfig needs config.
     */
    private void startNetDetect() {
        if (config == null) {
            return;
        }

        net_config conf = buildNetConfig();

        INetDetectEngine.startNetDetect(EngineConfig.context, logDir, null, ListUtils.split(conf.turnip, ","),
                ListUtils.split(conf.proxyip, ","), ListUtils.asList(new Integer[]{0}), 0, 1);
    }

    /**
     * Sends the QoS parameters and the max bitrate to the net engine. login calls it after every
     * login attempt, whether or not a new login was started.
     */
    private void applyNetParameters() {
        updateQosParameters();
        updateMaxBitrate();
    }

    /**
     * Reads the network type fresh on each call and maps it through toNetType, so a QoS update
     * also refreshes the net type the engine sees.
     */
    private void updateQosParameters() {
        netEngine.updateQosParameters(videoQualityStrategy, videoSenderCodec, EngineConfig.liteMode,
                toNetType(NetworkUtils.getNetworkType(EngineConfig.context)),
                channelProfile, audioHighQuality, qosGrayScaleType1, qosGrayScaleType4, qosGrayScaleType3,
                qosRedundancyMode, qosGrayScaleType2);
    }

    /**
     * maxBitrate is held in bits per second. For example, 1500000 is sent as 1500 kbps. The
     * default -1, or any value of 0 or below, is sent as -1.
     */
    private void updateMaxBitrate() {
        final int kbps = maxBitrate > 0 ? maxBitrate / 1000 : -1;
        netEngine.setMaxBitrate(kbps, -1);
    }

    /**
     * Builds rtc_parameter locally: both protocol versions are Netlib.version(), screen resolution
     * is 0 and other_net_type is toNetType(10) = 2. It then runs the normal onCallEstablished
     * path. onConnectedServer calls it after code 200 in multi mode.
     */
    private void establishMultiModeCall() {
        rtc_parameter param = new rtc_parameter();
        // The audio parameter is the local supported-codec list, so selectAudioCodec compares the
        // list with itself and returns its first digit, unless a digit repeats.
        param.audio_parameter = AudioParams.getSupportedCodecs(multiMode);
        param.video_parameter = CodecSelector.getVideoParameter(multiMode);
        param.video_resolution = CodecSelector.getVideoResolution(multiMode);
        param.my_protocal_version = Netlib.version();
        param.other_protocal_version = Netlib.version();
        param.other_screen_resolution = 0;
        param.other_net_type = toNetType(10);

        onCallEstablished(param);
    }

    /**
     * First uid in remoteUsers other than the local one, or 0 when there is none. It follows the
     * map's iteration order, not join order.
     */
    private long firstRemoteUid() {
        for (Long remoteUid : remoteUsers.keySet()) {
            long uid = remoteUid;
            if (uid != config.userId) {
                return uid;
            }
        }

        return 0L;
    }

    /**
     * Reads one setting by key. Unknown keys log an error and return null, and getParameters turns
     * null into removing the key from its result.
     */
    private Object getParameter(String key) {
        String codecMode = "media_codec_software";
        switch (key) {
            case "key_server_record_speaker":
                return supportRecordSpeaker;

            case "key_device_fixed_rotation":
                // Reports 0 unless the fixed variant was set, even when a default rotation has
                // been stored.
                return fixedRotationEnabled ? fixedRotation : 0;

            case "key_device_default_rotation":
                return fixedRotation;

            case "key_video_fps_reported":
                return fpsReported;

            case "key_video_rotate_in_rending":
                return rotateInRendering;

            case "key_os_category":
                return EngineConfig.osCategory;

            case "key_video_capture_orientation":
                return captureOrientation;

            case "key_audio_dtx_enable":
                return audioDtxEnable;

            // While capturing, reports the resolution index of the actual send profile; otherwise
            // it reports the stored quality value.
            case "key_video_quality": {
                VideoProfile vp = videoEngine.getSendProfile();
                return videoEngine.isCapturing() ? CodecSelector.resolutionOf(vp.width, vp.height) : videoQuality;
            }

            case "key_device_rotation_fixed_offset":
                return rotationFixedOffset;

            case "key_video_supported_hw_encoder":
                return CodecSelector.hasHardwareEncoder();

            // While running, reports "media_codec_hardware" only if a hardware encoder is active,
            // otherwise the software default above. Outside a call it uses getEncoderMode instead.
            case "key_video_encoder_mode":
                if (status.get() == 3) {
                    if (videoEngine.isHardwareEncoderActive()) {
                        codecMode = "media_codec_hardware";
                    }
                } else {
                    codecMode = getEncoderMode();
                }
                return codecMode;

            case "key_session_multi_mode":
                return multiMode;

            case "key_audio_mute_local_stream":
                return localAudioMuted;

            case "key_audio_effect_noise_suppressor":
                return getNsMode();

            case "key_video_transport_mirror":
                return videoEngine.isTransportMirror();

            case "key_video_fixed_crop_ratio":
                return fixedCropRatio;

            case "key_session_multi_mode_user_role":
                return role;

            case "key_session_live_mode":
                return isLiveMode();

            case "key_server_live_record":
                return liveRecord;

            case "key_video_frame_filter_format":
                return videoEngine.getFrameFilterFormat();

            case "key_audio_call_proximity":
                return audioCallProximity;

            case "key_video_mute_local_stream":
                return localVideoMuted;

            case "key_audio_effect_automatic_gain_control":
                return getAgcMode();

            case "key_video_max_bitrate":
                return maxBitrate;

            case "key_server_audio_record":
                return supportAudioRecord;

            case "key_audio_external_capture":
                return voiceEngine.isExternalCapture();

            case "key_video_frame_filter":
                return videoEngine.isFrameFilterEnabled();

            case "key_audio_frame_filter":
                return voiceEngine.isFrameFilterEnabled();

            case "key_audio_high_quality":
                return audioHighQuality;

            case "key_video_default_front_camera":
                return defaultFrontCamera;

            case "key_session_live_url":
                return bypassRtmpUrl;

            case "key_session_live_compositing_layout":
                return compositingLayout;

            case "key_audio_report_speaker":
                return voiceEngine.isReportSpeaker();

            case "key_server_video_record":
                return supportVideoRecord;

            case "key_video_supported_hw_decoder":
                return CodecSelector.hasHardwareDecoder();

            case "key_audio_effect_acoustic_echo_canceler":
                return getAecMode();

            // While running, multi-mode calls use getDecoderMode, and one-to-one calls check the
            // decoder of firstRemoteUid. Outside a call getDecoderMode is used as well.
            case "key_video_decoder_mode":
                if (status.get() == 3) {
                    if (multiMode) {
                        codecMode = getDecoderMode();
                    } else if (videoEngine.isHardwareDecoderActive(firstRemoteUid())) {
                        codecMode = "media_codec_hardware";
                    }
                } else {
                    codecMode = getDecoderMode();
                }
                return codecMode;

            case "key_server_record_mode":
                return recordMode;

            // Actual send frame rate while capturing, otherwise the configured videoFrameRate.
            case "key_video_frame_rate": {
                VideoProfile vp = videoEngine.getSendProfile();
                return videoEngine.isCapturing() ? vp.frameRate : videoFrameRate;
            }

            case "key_sdk_enable_gpl":
                return EngineConfig.gplEnabled;

            case "key_video_local_preview_mirror":
                return videoEngine.isLocalPreviewMirror();

            default:
                // The key is upper-cased only for the log message.
                Trace.error("RtcEngineImpl",
                        "get parameter [" + key.toUpperCase() + "] unsupported!");
                return null;
        }
    }

    /**
     * Maps voice-engine device events 1 to 5 onto app event codes 3001 to 3005 for onDeviceEvent;
     * any other value becomes 0.
     */
    private static int toAudioDeviceEvent(int event) {
        switch (event) {
            case 1:
                return 3001;
            case 2:
                return 3002;
            case 3:
                return 3003;
            case 4:
                return 3004;
            case 5:
                return 3005;
            default:
                return 0;
        }
    }

    /**
     * Mixing events 1, 2 and 4 map to 3101, 3102 and 3104; 3 and every other value become 0.
     */
    private static int toAudioMixingEvent(int event) {
        switch (event) {
            case 1:
                return 3101;
            case 2:
                return 3102;
            case 4:
                return 3104;
            default:
                return 0;
        }
    }

    /**
     * Video device errors 1 to 5 map to 1001 to 1005, and 10 and 11 map to 1110 and 1111; anything
     * else becomes 0.
     */
    private static int toVideoDeviceEvent(int errorCode) {
        switch (errorCode) {
            case 1:
                return 1001;
            case 2:
                return 1002;
            case 3:
                return 1003;
            case 4:
                return 1004;
            case 5:
                return 1005;
            case 10:
                return 1110;
            case 11:
                return 1111;
            default:
                return 0;
        }
    }

    /**
     * Maps a protocol version to a video codec version: 12 gives 1, 13 and above give 2, and lower
     * versions give 0. Callers pass min(Netlib.version(), peer version); for example min(30, 20) =
     * 20 gives 2.
     */
    private static int toVideoProtocol(int version) {
        return version == 12 ? 1 : version >= 13 ? 2 : 0;
    }

    /**
     * Reverses toNetType for the bitrate controller: 1→40, 2→20, 11→50, 12→30, anything else 0. In
     * a round trip, toNetType(10) and toNetType(20) are both 2, and 2 comes back as 20.
     */
    private static int toBitrateFlag(int netType) {
        switch (netType) {
            case 1:
                return 40;
            case 2:
                return 20;
            case 11:
                return 50;
            case 12:
                return 30;
            default:
                return 0;
        }
    }

    /**
     * Maps connection types to net types: 10 and 20 → 2, 30 → 12, 40 → 1, 50 → 11. Anything else,
     * including 70, which onConnectionTypeChanged skips, gives 0.
     */
    private static int toNetType(int connectType) {
        switch (connectType) {
            case 10:
            case 20:
                return 2;
            case 30:
                return 12;
            case 40:
                return 1;
            case 50:
                return 11;
            default:
                return 0;
        }
    }

    /**
     * Swaps quality values 5 and 6 for the monitor; every other value passes through unchanged.
     */
    private static int toMonitorQuality(int quality) {
        switch (quality) {
            case 5:
                return 6;
            case 6:
                return 5;
            default:
                return quality;
        }
    }

    /**
     * uid -1 stops rendering for every entry in remoteUsers, the local one included once the call
     * is up. Any other uid stops only that renderer.
     */
    private void stopVideoRendering(long uid) {
        Trace.info("RtcEngineImpl", "stopVideoRending(" + uid + ") start");
        if (uid == -1L) {
            for (SignallingHeader header : remoteUsers.values()) {
                videoEngine.stopRender(header.uid);
            }
        } else {
            videoEngine.stopRender(uid);
        }
        Trace.info("RtcEngineImpl", "stopVideoRending(" + uid + ") done");
    }

    /**
     * A new login or relogin may start only when neither is in flight. onConnectedServer and
     * leaveChannel clear both flags.
     */
    private boolean canLogin() {
        boolean notLogin = !loginSuccess.get();
        boolean notRelogining = !reconnecting.get();
        return notLogin && notRelogining;
    }

    /**
     * Acts only while running (3). If a login or relogin is in flight, the request is parked in
     * pendingRelogin. Otherwise it counts the attempt, clears any parked request and records
     * whether netEngine.relogin started one.
     */
    private boolean relogin() {
        if (status.get() == 3) {
            if (canLogin()) {
                int times = reconnectCount.incrementAndGet();
                pendingRelogin.set(false);
                reconnecting.set(netEngine.relogin());
                Trace.info("RtcEngineImpl", "try relogin, count=" + times);
            } else {
                pendingRelogin.set(true);
            }
        }

        // Returns whether a relogin is now in flight. When the request was parked, this reflects
        // the earlier relogin, not the current request.
        return reconnecting.get();
    }

    /**
     * Builds the login description from config, ConfigStore overrides, parameter fields,
     * bitrate-controller thresholds and device information. A ConfigStore TURN override also
     * replaces config.turn on the stored config object.
     */
    private net_config buildNetConfig() {
        net_config conf = new net_config();
        conf.checkproxy = 0;
        conf.client_type = config.userType;
        conf.peer_client_type = config.peerUserType;
        conf.app_key_source = config.appKeyChannel;

        String proxysStr;
        // A ConfigStore proxy value takes precedence over config.proxy. Otherwise non-empty
        // entries are joined with commas, for example [p1, empty, p2] gives "p1,p2". An empty
        // result becomes null.
        if (ConfigStore.has(CodecConfigKeys.PROXY)) {
            proxysStr = (String) ConfigStore.get(CodecConfigKeys.PROXY);
        } else {
            StringBuilder proxyBuilder = new StringBuilder();
            List<String> proxies = config.proxy;
            if (proxies != null) {
                for (String proxy : proxies) {
                    if (!StringUtils2.isEmpty(proxy)) {
                        if (proxyBuilder.length() > 0) {
                            proxyBuilder.append(",");
                        }
                        proxyBuilder.append(proxy);
                    }
                }
            }
            proxysStr = proxyBuilder.toString();
        }
        conf.proxyip = StringUtils2.isEmpty(proxysStr) ? null : proxysStr;

        if (ConfigStore.has(CodecConfigKeys.TURN)) {
            List<List<String>> turns = new ArrayList<>();
            List<String> turn = new ArrayList<>();

            turn.add((String) ConfigStore.get(CodecConfigKeys.TURN));
            turns.add(turn);

            config.turn = turns;
        }

        StringBuilder turnBuilder = new StringBuilder();
        // TURN groups are joined with "#" and the addresses inside a group with ",", for example
        // [[t1, t2], [t3]] gives "t1,t2#t3". config.turn is iterated without a null check, so it
        // must be set by this point.
        for (List<String> turns : config.turn) {
            if (turnBuilder.length() > 0) {
                turnBuilder.append("#");
            }

            StringBuilder tBuild = new StringBuilder();
            for (String turn : turns) {
                if (!StringUtils2.isEmpty(turn)) {
                    if (tBuild.length() > 0) {
                        tBuild.append(",");
                    }
                    tBuild.append(turn);
                }
            }

            turnBuilder.append(tBuild.toString());
        }
        conf.turnip = turnBuilder.toString();

        // Proxy checking is turned on only when a proxy list survived the steps above.
        if (!StringUtils2.isEmpty(conf.proxyip)) {
            conf.checkproxy = 1;
        }

        conf.id = config.userId + "";
        conf.channel = config.channel + "";
        conf.checkp2p = config.p2p ? 1 : 0;
        conf.double_tunnel = config.dTunnel;

        RtcConfig.NetworkProxy proxy = config.networkProxy;
        if (proxy != null) {
            conf.use_net_proxy = true;
            conf.net_proxy_scheme = proxy.scheme;
            conf.net_proxy_username = proxy.userName;
            conf.net_proxy_password = proxy.userPassword;
            // Host and port are read again from config.networkProxy and joined as host:port.
            conf.net_proxy_address = config.networkProxy.host + ":" + config.networkProxy.port;
        }

        conf.checkpull = 0;
        if (StringUtils2.isEmpty(logDir)) {
            conf.log_path = "";
        } else {
            conf.log_path = logDir;
        }
        conf.client_name = "";
        // Verbose level 7 requires a privileged app that is also debuggable or a debug build;
        // every other case gets 6. initTrace uses the same rule to pick trace filter 1 or 3.
        conf.log_level = !SdkEnvironment.isDebuggable(EngineConfig.context) && !SdkEnvironment.isDebugBuild()
                || !SdkEnvironment.isPrivileged(EngineConfig.context) ? 6 : 7;

        conf.video_parameter = videoParameter;
        conf.video_resolution = videoResolution;
        conf.audio_parameter = audioParameter;
        // voip_mode is 2 with video and 1 for audio only, the same encoding setVoipMode uses
        // during a call.
        conf.voip_mode = videoEnabled ? 2 : 1;
        conf.is_audience = isAudienceRole();
        conf.encrypt_token = config.encryptToken;
        conf.encrypt_type = config.encrypt_type;
        conf.net_type = toNetType(NetworkUtils.getNetworkType(EngineConfig.context));

        // Thresholds come from the BitrateController singleton. The audio limits are converted
        // from bps to kbps, for example 64000 becomes 64.
        conf.bandwidth_threshold = BitrateController.getInstance().getBandwidthThreshold();
        conf.packetloss_threshold = BitrateController.getInstance().getPacketLossThreshold();
        conf.codec_rate_max_threshold = BitrateController.getInstance().getAudioBitrate().maxBitrate / 1000;
        conf.codec_rate_min_threshold = BitrateController.getInstance().getAudioBitrate().minBitrate / 1000;
        conf.rate_down_weight = BitrateController.getInstance().getRateDownWeight();
        conf.rate_up_weight = BitrateController.getInstance().getRateUpWeight();
        conf.rtt_max_threshold = BitrateController.getInstance().getRttMaxThreshold();
        conf.rtt_min_threshold = BitrateController.getInstance().getRttMinThreshold();

        // Stays 255 unless the IMSI starts with 460 and its fourth and fifth characters are
        // digits. In that case those two digits are parsed, for example "46001…" gives 1.
        conf.isp_type = 255;
        String imsi = NetworkUtils.getImsi(EngineConfig.context);
        if (StringUtils2.isNotEmpty(imsi) && imsi.startsWith("460")) {
            String mnc = imsi.substring(3, 5);

            if (StringUtils2.isDigits(mnc)) {
                conf.isp_type = Integer.parseInt(mnc);
            }
        }

        // os_type is 6 only for osCategory 6; every other category is reported as 1.
        if (EngineConfig.osCategory != 6) {
            conf.os_type = 1;
        } else {
            conf.os_type = 6;
        }

        // The screen resolution index is sent only when the library's version code is 1011 or
        // higher.
        if (IRtcEngine.versionCode() >= 1011) {
            conf.screen_resolution = getScreenResolution();
        }

        conf.support_audio_record = supportAudioRecord;
        conf.support_video_record = supportVideoRecord;
        conf.support_record_speaker = supportRecordSpeaker;
        conf.support_record_mode = recordMode;

        conf.multi_user = multiMode;
        // The bypass host flag is set solely by the presence of a push URL; RTMP bypass support
        // also requires both multi and live mode.
        conf.bypass_is_host = !StringUtils2.isEmpty(bypassRtmpUrl);
        conf.support_bypass_rtmp = multiMode && liveMode;
        conf.bypass_rtmp_url = bypassRtmpUrl;
        RtcLiveCompositingLayout layout = compositingLayout;
        if (layout != null) {
            conf.participant_mode = layout.mode;
            conf.layout_string = layout.extraInfo;
        }

        conf.support_live_record = liveRecord;

        conf.audio_high_quality = audioHighQuality;
        return conf;
    }

    /**
     * Live mode also requires multi mode; the liveMode flag alone is not enough here.
     */
    private boolean isLiveMode() {
        return isMultiMode() && liveMode;
    }

    private void loadLibraries() {
        LibraryLoader.load("nrtc_network");
        LibraryLoader.load("nrtc_engine");
        checkNativeVersion();
    }

    /**
     * The Java and native version codes must match. A mismatch throws Error from the constructor
     * before EngineConfig is set up or any engine is created.
     */
    private void checkNativeVersion() {
        if (IRtcEngine.versionCode() != NativeVersion.buildVersionCode()) {
            throw new Error("native lib version wrong!!!");
        }
        Log.d("RtcEngineImpl", "check nrtc_engine.so ok");
    }

    private boolean isMultiMode() {
        return multiMode;
    }

    /**
     * Uses the real display size (system decorations included) on API 17 and later, otherwise the
     * app-visible size, and maps it through ScreenResolution.fromSize. Returns -1 when no
     * WindowManager is available.
     */
    private int getScreenResolution() {
        WindowManager wm =
                (WindowManager) EngineConfig.context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point outSize = new Point();
            if (Compatibility.isJellyBeanMr1OrHigher()) {
                display.getRealSize(outSize);
            } else {
                display.getSize(outSize);
            }
            int width = outSize.x;
            int height = outSize.y;
            Trace.info("RtcEngineImpl", "Display id " + display.getDisplayId() + ":" + width + "" + height);
            return ScreenResolution.fromSize(width, height);
        }
        return -1;
    }

    /**
     * Reads the field once into a local, so the null check and the call use the same reference.
     */
    private void stopAllVoicePlayout() {
        Trace.info("RtcEngineImpl", "stopAllVoicePlayout");
        VoiceEngine voiceEngine = this.voiceEngine;
        if (voiceEngine != null) {
            voiceEngine.stopAllPlayout();
        }
    }

    /**
     * Configures the audio bitrate for the quality and music mode, then builds the send config
     * from the agreed audio codec. It applies the stored mute, records the audio mode (2 for
     * music, 1 for voip) and starts sending. It returns the verified start result, and callers
     * post device event 3002 when that is false.
     */
    private boolean startVoiceSend() {
        Trace.info("RtcEngineImpl", "startVoiceSend");

        BitrateController.getInstance().configureAudio(audioHighQuality, useMusicMode());
        int voiceQualityBit = 0;
        // Live sessions use quality value 60 only when ConfigStore enables the live audio quality
        // key; everything else uses 0.
        if (isLiveMode() && ConfigStore.getBoolean(CodecConfigKeys.LIVE_AUDIO_QUALITY, false)) {
            voiceQualityBit = 60;
        }

        AudioSendConfig audioConfig =
                AudioParams.createSendConfig(audioCodecIndex, voiceQualityBit,
                        BitrateController.getInstance().getAudioBitrate().defaultBitrate, audioHighQuality,
                        useMusicMode(), audioDtxEnable, true);

        voiceEngine.applySendConfig(audioConfig);
        voiceEngine.muteLocal(localAudioMuted);
        audioMode.set(useMusicMode() ? 2 : 1);
        return Preconditions.verify(voiceEngine.startSend(audioMode.get(), audioConfig),
                "RtcEngineImpl", "");
    }

    /**
     * Music mode requires high-quality audio. With it, profile 1 always uses music mode and
     * profile 2 does only in multi mode; profile 0 and audio without high quality never do.
     */
    private boolean useMusicMode() {
        if (audioHighQuality) {
            if (channelProfile == 1) {
                return true;
            }
            if (channelProfile == 2) {
                return isMultiMode();
            }
        }
        return false;
    }

    private void stopVoiceSend() {
        Preconditions.verify(voiceEngine.stopSend(), "RtcEngineImpl", "");
    }

    /**
     * Needs video enabled and the local header in remoteUsers, which onCallEstablished adds;
     * without it get returns null. That header's protocol version selects the codec version, and
     * capture is then reformatted to the resulting encode resolution.
     */
    private void startVideoSend() {
        Trace.info("RtcEngineImpl", "startVideoSend");

        if (!videoEnabled) {
            Trace.error("RtcEngineImpl", "video unsupported！");
            return;
        }

        // the local user is kept in the user map as well
        final int protocol = toVideoProtocol(remoteUsers.get(config.userId).protocolVersion);
        Logger.info("local video protocol ver -> ", protocol, "RtcEngineImpl");

        videoEngine.setCodecVersion(config.userId, protocol);
        videoEngine.setFixedCropRatio(fixedCropRatio);
        videoEngine.setupCodec(config.userId, videoCodecIndex, videoDirty, false);
        // Encode resolution becomes the smaller of the current index and the quality-mapped one,
        // and then the limiter applies. For example, if the peer capped encode at 4 and quality
        // maps to 6, the result is 4 before the limiter.
        videoEncodeResolution = videoQualityLimiter.limit(Math.min(videoEncodeResolution,
                CodecSelector.resolutionForQuality(videoQuality, videoEncodeResolution)));

        VideoProfile videoProfile = VideoProfiles.fromResolution(videoEncodeResolution);
        videoEngine.changeCaptureFormat(videoProfile.width, videoProfile.height, videoFrameRate);

        // Sending follows the stored mute flag, so a mute set before the call takes effect here.
        if (localVideoMuted) {
            videoEngine.stopSending();
        } else {
            videoEngine.startSending();
        }
    }

    /**
     * The wake lock is not reference counted, so one release frees it however many acquires came
     * before. Release also drops the object, and the next acquire creates a new one.
     */
    @SuppressLint("WakelockTimeout")
    private void acquireWakeLock(boolean acquire) {
        Trace.info("RtcEngineImpl", (acquire ? "acquire" : "release") + " partial wake lock");
        if (acquire) {
            PowerManager powerManager =
                    (PowerManager) EngineConfig.context.getSystemService(Context.POWER_SERVICE);
            if (wakeLock == null && powerManager != null) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.netease.nrtc.wakelock");
                wakeLock.setReferenceCounted(false);
            }
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }

    /**
     * Trace filter 1 applies only to a privileged app that is debuggable or a debug build;
     * otherwise it is 3. The log goes to logDir/nrtc_engine.log, and the directory is created when
     * it is missing.
     */
    private void initTrace() {
        Trace.init();
        Trace.setTraceFilter(!SdkEnvironment.isDebuggable(EngineConfig.context) && !SdkEnvironment.isDebugBuild()
                || !SdkEnvironment.isPrivileged(EngineConfig.context) ? 3 : 1);
        if (!StringUtils2.isEmpty(logDir)) {
            File dir = new File(logDir);
            if (!dir.exists())
                dir.mkdirs();
            Trace.setTraceFile(new File(logDir, "nrtc_engine.log").getAbsolutePath(), false);
        }
    }

    /**
     * A failed net or voice engine init throws and aborts construction. A failed video engine init
     * is only reported through Preconditions.verify, and construction continues.
     */
    private void createEngines() {
        netEngine = new NetEngine(this);
        voiceEngine = new VoiceEngine(EngineConfig.context, this, this);
        videoEngine = new VideoEngine(EngineConfig.context, this, this);
        recorder = RecorderFactory.create();
        if (!Preconditions.verify(netEngine.init(), "RtcEngineImpl", "")) {
            throw new RuntimeException("net engine init error");
        }
        if (!Preconditions.verify(voiceEngine.create(), "RtcEngineImpl", "")) {
            throw new RuntimeException("voe create error");
        }
        VideoEngine videoEngine = this.videoEngine;
        if (videoEngine != null) {
            Preconditions.verify(videoEngine.init(), "RtcEngineImpl", "");
        }
    }

    /**
     * Defaults set from the constructor. joinChannel does not reset them, so settings carry over
     * from one call to the next on the same instance.
     */
    private void resetParameters() {
        supportAudioRecord = false;
        supportVideoRecord = false;
        supportRecordSpeaker = false;
        recordMode = 0;
        audioCallProximity = true;
        rotateInRendering = true;
        defaultFrontCamera = true;
        videoQuality = 0;
        role = 1;
        multiMode = false;
        fpsReported = false;
        fixedRotation = 0;
        fixedRotationEnabled = false;
        rotationFixedOffset = 0;
        liveMode = false;
        bypassRtmpUrl = null;
        videoFrameRate = 15;
        compositingLayout = null;
        audioHighQuality = false;
        localVideoMuted = false;
        localAudioMuted = false;
        audioDtxEnable = true;
        liveRecord = false;
        captureOrientation = 0;
        fixedCropRatio = 0;
        maxBitrate = -1;
    }

    /**
     * The local uid is ignored. uid -1 creates a channel, starts receiving and starts playout for
     * each remote user; a failure for one user is printed and the loop goes on, and playout then
     * starts for all. A single uid does the same steps without the catch.
     */
    private void startVoicePlayout(long uid) {
        Trace.info("RtcEngineImpl", "startVoicePlayout ->" + uid);
        if (config.userId != uid) {
            if (uid == -1L) {
                for (Long remoteUid : remoteUsers.keySet()) {
                    long id = remoteUid;
                    if (id != config.userId) {
                        try {
                            voiceEngine.createChannel(id, jitterAudioType, jitterSize);
                            voiceEngine.startReceiving(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                voiceEngine.startAllPlayout();
            } else {
                voiceEngine.createChannel(uid, jitterAudioType, jitterSize);
                voiceEngine.startReceiving(uid);
                voiceEngine.startPlayout(uid);
            }
        }

        Trace.info("RtcEngineImpl", "startVoicePlayout done");
    }

    /**
     * Returns false only for the local uid. uid -1 sets up decoding and rendering for every
     * remoteUsers entry and asks the net engine to receive it. An unknown single uid does nothing
     * but still returns true. The codec version is toVideoProtocol(min(Netlib.version(), peer
     * version)).
     */
    private boolean startVideoReceive(long uid) {
        Trace.info("RtcEngineImpl", "startVideoReceive ->" + uid);
        boolean ret;
        if (config.userId != uid) {
            ret = true;
            if (uid == -1L) {
                for (SignallingHeader header : remoteUsers.values()) {
                    videoEngine.setDecoderVersion(header.uid, toVideoProtocol(Math.min
                            (Netlib.version(), header.protocolVersion)));
                    videoEngine.setupCodec(header.uid, videoCodecIndex, videoDirty, false);
                    videoEngine.setCodecVersion(header.uid, toVideoProtocol(Math.min(Netlib.version(), header.protocolVersion)));
                    videoEngine.startDecoding(header.uid);
                    videoEngine.startRender(header.uid);
                    netEngine.startReceive(header.uid);
                }
            } else {
                SignallingHeader header = remoteUsers.get(uid);

                if (header != null) {
                    videoEngine.setDecoderVersion(header.uid, toVideoProtocol(Math.min(Netlib.version(), header.protocolVersion)));
                    videoEngine.setupCodec(header.uid, videoCodecIndex, videoDirty, false);
                    videoEngine.setCodecVersion(header.uid, toVideoProtocol(Math.min(Netlib.version(), header.protocolVersion)));
                    videoEngine.startDecoding(header.uid);
                    videoEngine.startRender(header.uid);
                    netEngine.startReceive(header.uid);
                }
            }
        } else {
            ret = false;
        }

        Trace.info("RtcEngineImpl", "startVideoReceive done");
        return ret;
    }

    /**
     * Removes the user from the monitor's audio statistics before deleting its voice channel. The
     * local uid is skipped, both as the argument and inside the -1 loop.
     */
    private void deleteVoiceChannel(long uid) {
        Trace.info("RtcEngineImpl", "deleteVoiceChannel ->" + uid);
        if (config.userId != uid) {
            if (uid == -1L) {
                for (Long remoteUid : remoteUsers.keySet()) {
                    long id = remoteUid;
                    if (id != config.userId) {
                        try {
                            StatisticsMonitor monitor = monitorEngine;
                            if (monitor != null) {
                                monitor.removeAudioUser(id);
                            }
                            voiceEngine.deleteChannel(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                StatisticsMonitor monitor = monitorEngine;
                if (monitor != null) {
                    monitor.removeAudioUser(uid);
                }
                voiceEngine.deleteChannel(uid);
            }
        }

        Trace.info("RtcEngineImpl", "deleteVoiceChannel done");
    }

    /**
     * Unlike the voice helpers, this does not skip the local uid; with -1 it deletes the channel
     * of every entry, including the local one.
     */
    private void deleteVideoChannel(long uid) {
        Trace.info("RtcEngineImpl", "deleteVideoChannel ->" + uid);
        if (uid == -1L) {
            for (SignallingHeader header : remoteUsers.values()) {
                videoEngine.deleteChannel(header.uid);
            }
        } else {
            videoEngine.deleteChannel(uid);
        }

        Trace.info("RtcEngineImpl", "deleteVideoChannel done");
    }

    /**
     * The local uid is ignored. With -1 each remote user is tried in turn, and failures are
     * printed without stopping the loop.
     */
    private void stopVoiceReceiving(long uid) {
        Trace.info("RtcEngineImpl", "stopVoiceReceiving ->" + uid);
        if (config.userId != uid) {
            if (uid == -1L) {
                for (Long remoteUid : remoteUsers.keySet()) {
                    long id = remoteUid;
                    if (id != config.userId) {
                        try {
                            voiceEngine.stopReceiving(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                voiceEngine.stopReceiving(uid);
            }
        }

        Trace.info("RtcEngineImpl", "stopVoiceReceiving done");
    }

    /**
     * Same uid rules as stopVoiceReceiving, but without a per-user catch, so one failure ends the
     * -1 loop.
     */
    private void stopVoicePlayout(long uid) {
        Trace.info("RtcEngineImpl", "stopVoicePlayout ->" + uid);
        if (config.userId != uid) {
            if (uid == -1L) {
                for (Long remoteUid : remoteUsers.keySet()) {
                    long id = remoteUid;
                    if (id != config.userId) {
                        voiceEngine.stopPlayout(id);
                    }
                }
            } else {
                voiceEngine.stopPlayout(uid);
            }
        }

        Trace.info("RtcEngineImpl", "stopVoicePlayout done");
    }

    /**
     * For each user, or for the given uid, stops network receive first and then decoding.
     */
    private void stopVideoReceive(long uid) {
        Trace.info("RtcEngineImpl", "stopVideoReceive(" + uid + ") start");
        if (uid == -1L) {
            for (SignallingHeader header : this.remoteUsers.values()) {
                netEngine.stopReceive(header.uid);
                videoEngine.stopDecoding(header.uid);
            }
        } else {
            netEngine.stopReceive(uid);
            videoEngine.stopDecoding(uid);
        }
    }

    /**
     * Clears per-session user state at the start of each join. callEstablished is cleared
     * separately, by leaveChannel.
     */
    private void resetSession() {
        pendingUsers.clear();
        remoteUsers.clear();
        lowEnergyUsers.clear();
        lastSendTime = 0L;
        audioMode.set(-1);
    }

    /**
     * Validates and stores the config, sets the quality cap, and passes proximity, the local uid
     * and rotate-in-rendering to the components. It then recomputes video capability values.
     * Finally ConfigStore may override QoS and jitter settings, and each result is traced.
     */
    private void applyConfig(RtcConfig config) {
        ConfigValidator.validate(config);

        this.config = config;
        videoQualityLimiter.setLimit(config.limitVideoQuality);
        audioDevice.setProximityEnabled(audioCallProximity);
        videoEngine.setLocalUid(config.userId);
        videoEngine.setRotateInRendering(rotateInRendering);
        initVideoParameters();

        // Debug builds keep a GPL flag already turned on by parameter; other builds take
        // config.gpl as it is.
        if (SdkEnvironment.isDebugBuild()) {
            EngineConfig.gplEnabled = EngineConfig.gplEnabled || config.gpl;
        } else {
            EngineConfig.gplEnabled = config.gpl;
        }

        if (ConfigStore.has(CodecConfigKeys.QOS_VIDEO_INIT_BITRATE_MODE)) {
            qosGrayScaleType1 = ConfigStore.getInt(CodecConfigKeys.QOS_VIDEO_INIT_BITRATE_MODE,
                    qosGrayScaleType1);
        }
        Trace.info("RtcEngineImpl", "qos qosVideoInitBitrateMode -> " + qosGrayScaleType1);

        if (ConfigStore.has(CodecConfigKeys.QOS_REDUNDANCY_MODE)) {
            final int qosMode = ConfigStore.getInt(CodecConfigKeys.QOS_REDUNDANCY_MODE, 1);
            qosRedundancyMode = qosMode == 0;
        }
        Trace.info("RtcEngineImpl", "" + qosRedundancyMode);

        if (ConfigStore.has(CodecConfigKeys.QOS_TURN_OFF_VIDEO)) {
            qosGrayScaleType4 = ConfigStore.getInt(CodecConfigKeys.QOS_TURN_OFF_VIDEO, 3);
        }
        Trace.info("RtcEngineImpl", "qos qosTurnOffVideo -> " + qosGrayScaleType4);

        if (ConfigStore.has(CodecConfigKeys.QOS_MIN_KEEP_AUDIO_MODE)) {
            qosGrayScaleType3 = ConfigStore.getInt(CodecConfigKeys.QOS_MIN_KEEP_AUDIO_MODE, 3);
        }
        Trace.info("RtcEngineImpl", "qos qosMinKeepAudioMode -> " + qosGrayScaleType3);

        // Lite mode defaults the jitter type to 1, but a ConfigStore value still takes precedence.
        if (EngineConfig.liteMode) {
            jitterAudioType = 1;
        }
        if (ConfigStore.has(CodecConfigKeys.JITTER_AUDIO_TYPE)) {
            jitterAudioType = ConfigStore.getInt(CodecConfigKeys.JITTER_AUDIO_TYPE, 2);
        }
        Trace.info("RtcEngineImpl", "jitter audio type -> " + jitterAudioType);

        if (ConfigStore.has(CodecConfigKeys.QOS_GRAY_SCALE_TYPE2)) {
            qosGrayScaleType2 = ConfigStore.getInt(CodecConfigKeys.QOS_GRAY_SCALE_TYPE2, 2);
        }
        Trace.info("RtcEngineImpl", "" + qosGrayScaleType2);

        // Copies the local uid into the shared EngineConfig.
        EngineConfig.userId = config.userId;
    }

    /**
     * Picks capability values for the current multiMode, maps videoQuality onto the device
     * default, and advertises at least the encode resolution. It then caps both values with the
     * limiter. It runs only from applyConfig, so later changes to multiMode or videoQuality reach
     * these fields at the next join.
     */
    private void initVideoParameters() {
        audioParameter = AudioParams.getAudioParameter(multiMode);
        videoParameter = CodecSelector.getVideoParameter(multiMode);
        videoEncodeResolution = CodecSelector.getDefaultResolution(EngineConfig.context, multiMode);
        videoResolution = CodecSelector.getVideoResolution(multiMode);

        videoEncodeResolution = CodecSelector.resolutionForQuality(videoQuality, videoEncodeResolution);
        // For example, a default videoResolution of 3 and a quality-mapped encode index of 5 give
        // videoResolution 5.
        videoResolution = Math.max(videoResolution, videoEncodeResolution);

        videoEncodeResolution = videoQualityLimiter.limit(videoEncodeResolution);
        videoResolution = videoQualityLimiter.limit(videoResolution);

        videoDirty = false;
    }

    /**
     * Called for each received audio packet. Only channel profile 2 switches modes: it stamps
     * lastSendTime and, while in music mode with no switch pending, posts one switch to voip. It
     * then restarts pollTask, which returns to music after five quiet seconds.
     */
    private void checkAudioModeSwitch() {
        if (channelProfile != 2) {
            return;
        }

        lastSendTime = SystemClock.elapsedRealtime();

        if (audioMode.get() != 2) {
            return;
        }

        synchronized (switchLock) {
            if (audioSwitchPending) {
                return;
            }
        }

        LatchUtils.post(handler, () -> {
            switchToVoipMode();
            synchronized (switchLock) {
                audioSwitchPending = false;
            }
        });

        // Removing before posting keeps a single pollTask queued.
        LatchUtils.remove(handler, pollTask);
        LatchUtils.postDelayed(handler, pollTask, 5000L);
        synchronized (switchLock) {
            audioSwitchPending = true;
        }
    }

    /**
     * Synchronized on the engine object, like the public API methods. Does nothing unless running
     * and not already in music mode. Puts back the effect modes saved by switchToVoipMode,
     * prepares the voice engine again and sets mode 2.
     */
    private synchronized void switchToMusicMode() {
        Trace.info("RtcEngineImpl", "switch audio to music mode");
        if (status.get() != 3) {
            return;
        }

        if (audioMode.get() == 2) {
            return;
        }

        setParameter("key_audio_effect_acoustic_echo_canceler", savedAecMode);
        setParameter("key_audio_effect_noise_suppressor", savedNsMode);
        setParameter("key_audio_effect_automatic_gain_control", savedAgcMode);
        voiceEngine.prepare(audioHighQuality);
        voiceEngine.setAudioMode(2);
        audioMode.set(2);
        Trace.info("RtcEngineImpl", "switch audio to music mode done ");
    }

    /**
     * Returns early unless running, or if already in voip mode. Saves the current echo, noise and
     * gain modes, forces platform-builtin priority for all three, prepares the voice engine again
     * and sets mode 1.
     */
    private synchronized void switchToVoipMode() {
        Trace.info("RtcEngineImpl", "switch audio to voip mode");
        if (status.get() != 3) {
            return;
        }

        if (audioMode.get() == 1) {
            return;
        }

        savedAecMode = getAecMode();
        savedNsMode = getNsMode();
        savedAgcMode = getAgcMode();

        setParameter("key_audio_effect_acoustic_echo_canceler",
                "audio_effect_mode_platform_builtin_priority");
        setParameter("key_audio_effect_noise_suppressor",
                "audio_effect_mode_platform_builtin_priority");
        setParameter("key_audio_effect_automatic_gain_control",
                "audio_effect_mode_platform_builtin_priority");
        voiceEngine.prepare(audioHighQuality);
        voiceEngine.setAudioMode(1);
        audioMode.set(1);
        Trace.info("RtcEngineImpl", "switch audio to voip mode done ");
    }

    /**
     * Builds net_config even when a login is already in flight, but calls netEngine.login only if
     * canLogin. The returned flag may come from an earlier attempt.
     */
    private boolean login() {
        net_config conf = buildNetConfig();

        if (canLogin()) {
            loginSuccess.set(netEngine.login(conf));
        }

        applyNetParameters();
        return loginSuccess.get();
    }

    /**
     * The URL is always stored, but it is pushed to the net engine only while running; before that
     * it reaches the server through net_config at login.
     */
    private void setLiveUrl(String url) {
        this.bypassRtmpUrl = url;
        if (status.get() == 3) {
            netEngine.setLiveUrl(this.bypassRtmpUrl);
        }
    }

    /**
     * Collects the readable keys for the caller's privilege: all of them for null params,
     * otherwise only the requested ones. It fills a new object, removes keys whose value is null,
     * and prints and skips a failing setObject. The passed object is used only for its keys.
     */
    @Override
    public synchronized RtcParameters getParameters(RtcParameters params) {
        RtcParameters results = new RtcParameters();
        ArrayList<String> keys = new ArrayList<>();

        final Privilege pv = SdkEnvironment.isPrivileged(EngineConfig.context) ? Privilege.PROTECTED
                : Privilege.PUBLIC;
        if (params == null) {
            keys.addAll(RtcParameters.getReadableKeys(pv));
        } else {
            keys.addAll(RtcParameters.getReadableKeys(params.keys(), pv));
        }

        for (String key : keys) {
            Object item = getParameter(key);
            if (item != null) {
                try {
                    results.setObject(key, item);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            } else {
                results.removeParameters(key);
            }
        }
        return results;
    }

    /**
     * Checks every key first (privilege, writability, and support while running) and throws before
     * any value is applied, so one bad key leaves every setting unchanged. Only then are the
     * values applied, in the key set's order, through setParameter.
     */
    @Override
    public synchronized void setParameters(RtcParameters parameters) {
        Preconditions.checkArgument(parameters != null, "parameters is null");

        Set<String> keys = parameters.keys();
        if (keys.size() == 0) {
            return;
        }

        // Keys and values are copied first, so the second loop applies exactly what passed the
        // checks.
        String[] markKeys = new String[keys.size()];
        Object values[] = new Object[keys.size()];

        int index = 0;
        final Privilege pv = SdkEnvironment.isPrivileged(EngineConfig.context) ? Privilege.PROTECTED
                : Privilege.PUBLIC;
        for (String key : keys) {
            if (!RtcParameters.checkPrivilege(key, pv)) {
                throw new IllegalArgumentException("check parameter [" + key.toUpperCase() + "] privilege failed!");
            }

            if (!RtcParameters.writeSupported(key)) {
                throw new IllegalArgumentException("check parameter [" + key.toUpperCase() + "] access mode failed!");
            }

            if (status.get() == 3 && !RtcParameters.runtimeSupported(key)) {
                throw new IllegalArgumentException("parameter [" + key.toUpperCase() + "] " +
                        "unsupported runtime!");
            }

            markKeys[index] = key;
            values[index] = parameters.getObject(key);

            index++;
        }

        for (index = 0; index < markKeys.length; index++) {
            setParameter(markKeys[index], values[index]);
        }
    }

    /**
     * Applies one setting. Null values are ignored, the live URL is masked in the log, and unknown
     * keys only log an error. Each cast assumes the key's value type, so a wrong type throws
     * ClassCastException.
     */
    private void setParameter(String key, Object value) {
        if (!key.equals("key_session_live_url")) {
            Trace.info("RtcEngineImpl", "set parameter: [" + key.toUpperCase() + ", " + value + "]");
        } else {
            String url = StringUtils2.isEmpty((String) value) ? "null" : "url";
            Trace.info("RtcEngineImpl", "set parameter: [" + key.toUpperCase() + ", " + url + "]");
        }
        if (value == null) {
            Trace.info("RtcEngineImpl", "ignore parameter: [" + key.toUpperCase() + "]");
            return;
        }

        switch (key) {
            case "key_server_record_speaker":
                this.supportRecordSpeaker = (boolean) value;
                break;

            // The fixed variant also sets fixedRotationEnabled. Nothing here clears it, so
            // enableVideo keeps the orientation watcher off and getParameter reports the value for
            // the rest of the instance's life.
            case "key_device_fixed_rotation":
                fixedRotation = (int) value;
                videoEngine.setRotation(RotationUtils.toDegrees(fixedRotation));
                fixedRotationEnabled = true;
                break;

            case "key_device_default_rotation":
                fixedRotation = (int) value;
                videoEngine.setRotation(RotationUtils.toDegrees(fixedRotation));
                break;

            case "key_video_fps_reported":
                fpsReported = (boolean) value;
                break;

            case "key_audio_effect_agc_compression_gain_db":
                voiceEngine.setAgcCompressionGainDb((int) value);
                break;

            case "key_video_rotate_in_rending":
                rotateInRendering = (boolean) value;
                videoEngine.setRotateInRendering(rotateInRendering);
                if (rotateInRendering) {
                    Monitor.record(Monitor.ROTATE_IN_RENDERING);
                }
                break;

            case "key_os_category":
                EngineConfig.osCategory = (int) value;
                voiceEngine.setOsCategory(EngineConfig.osCategory);
                break;

            case "key_audio_effect_agc_target_level_dbfs":
                voiceEngine.setAgcTargetLevelDbfs((int) value);
                break;

            case "key_video_capture_orientation":
                captureOrientation = (int) value;
                videoEngine.setCaptureOrientation(RotationUtils.toDegrees(captureOrientation));

                // Orientations 0 and 2 are recorded as 2, and 1 and 3 as 1.
                if (captureOrientation == 0 || captureOrientation == 2) {
                    Monitor.record(Monitor.CAPTURE_ORIENTATION, 2);
                } else if (captureOrientation == 3 || captureOrientation == 1) {
                    Monitor.record(Monitor.CAPTURE_ORIENTATION, 1);
                }
                break;

            case "key_audio_dtx_enable":
                audioDtxEnable = (boolean) value;
                voiceEngine.setDtxEnabled(audioDtxEnable);
                Monitor.record(Monitor.AUDIO_DTX);
                break;

            // Changes capture only when a capture profile is already valid. The quality maps onto
            // the device default, the limiter caps it, and once the call is up the peer's decode
            // resolution caps it too. The current frame rate is kept.
            case "key_video_quality": {
                videoQuality = (int) value;
                VideoProfile vp = videoEngine.getCaptureProfile();
                if (vp.isValid()) {
                    int resolution = CodecSelector.resolutionForQuality(videoQuality,
                            CodecSelector.getDefaultResolution(EngineConfig.context, multiMode));
                    int limited = videoQualityLimiter.limit(resolution);
                    VideoProfile profile = VideoProfiles.fromResolution(callEstablished.get()
                            ? Math.min(videoDecodeResolution, limited) : limited);
                    videoEngine.changeCaptureFormat(profile.width, profile.height, vp.frameRate);
                }
                Monitor.record(Monitor.VIDEO_QUALITY, toMonitorQuality(videoQuality));
                break;
            }

            case "key_device_rotation_fixed_offset":
                rotationFixedOffset = (int) value;
                break;

            case "key_audio_adjust_playback_signal_volume":
                voiceEngine.adjustPlaybackSignalVolume((int) value);
                break;

            case "key_video_encoder_mode":
                switch ((String) value) {
                    case "media_codec_auto":
                        Monitor.record(Monitor.VIDEO_ENCODER_MODE, 0);
                        CodecSelector.setForceHardwareEncoder(false);
                        CodecSelector.setHardwareEncoderEnabled(true);
                        break;

                    case "media_codec_software":
                        Monitor.record(Monitor.VIDEO_ENCODER_MODE, 1);
                        CodecSelector.setForceHardwareEncoder(false);
                        CodecSelector.setHardwareEncoderEnabled(false);
                        break;

                    case "media_codec_hardware":
                        Monitor.record(Monitor.VIDEO_ENCODER_MODE, 2);
                        CodecSelector.setForceHardwareEncoder(true);
                        CodecSelector.setHardwareEncoderEnabled(true);
                        break;

                    default:
                        break;
                }
                // A running session rebuilds the encoder, so the new mode applies at once; outside
                // a call it applies when the codec is next set up.
                if (status.get() == 3) {
                    videoEngine.resetCodec(true);
                }
                break;

            case "key_session_multi_mode":
                multiMode = (boolean) value;
                break;

            case "key_audio_mute_local_stream":
                localAudioMuted = (boolean) value;
                muteLocalAudioStream(localAudioMuted);

                if (localAudioMuted) {
                    Monitor.record(Monitor.MUTE_LOCAL_AUDIO_PARAMETER);
                }
                break;

            case "key_audio_effect_noise_suppressor":
                switch ((String) value) {
                    case "audio_effect_mode_disable":
                        Monitor.record(Monitor.NOISE_SUPPRESSOR, 0);
                        AudioParams.setNsEnabled(false);
                        break;
                    case "audio_effect_mode_sdk_builtin_priority":
                        Monitor.record(Monitor.NOISE_SUPPRESSOR, 1);
                        AudioParams.setNsEnabled(true);
                        AudioParams.setNsSdkPreferred(true);
                        break;
                    case "audio_effect_mode_platform_builtin_priority":
                        Monitor.record(Monitor.NOISE_SUPPRESSOR, 2);
                        AudioParams.setNsEnabled(true);
                        AudioParams.setNsSdkPreferred(false);
                        break;
                    default:
                        break;
                }
                break;

            case "key_video_transport_mirror":
                Monitor.record(Monitor.TRANSPORT_MIRROR);
                videoEngine.setTransportMirror((boolean) value);
                break;

            case "key_video_fixed_crop_ratio":
                fixedCropRatio = (int) value;
                videoEngine.setFixedCropRatio(fixedCropRatio);
                Monitor.record(Monitor.FIXED_CROP_RATIO, fixedCropRatio);
                break;

            // Outside a call only the field changes; while running, setRole also changes sending
            // to match the new role.
            case "key_session_multi_mode_user_role":
                int newRole = (int) value;
                if (status.get() != 3) {
                    this.role = newRole;
                } else {
                    setRole(newRole);
                }
                break;

            case "key_session_live_mode":
                this.liveMode = (boolean) value;
                break;

            case "key_server_live_record":
                this.liveRecord = (boolean) value;
                break;

            case "key_video_frame_filter_format":
                videoEngine.setFrameFilterFormat((int) value);
                break;

            case "key_audio_call_proximity":
                audioCallProximity = (boolean) value;
                break;

            case "key_video_mute_local_stream":
                localVideoMuted = (boolean) value;
                muteLocalVideoStream(localVideoMuted);
                break;

            case "key_audio_effect_automatic_gain_control":
                switch ((String) value) {
                    case "audio_effect_mode_disable":
                        Monitor.record(Monitor.AUTOMATIC_GAIN_CONTROL, 0);
                        AudioParams.setAgcEnabled(false);
                        break;
                    case "audio_effect_mode_sdk_builtin_priority":
                        Monitor.record(Monitor.AUTOMATIC_GAIN_CONTROL, 1);
                        AudioParams.setAgcEnabled(true);
                        AudioParams.setAgcSdkPreferred(true);
                        break;
                    case "audio_effect_mode_platform_builtin_priority":
                        Monitor.record(Monitor.AUTOMATIC_GAIN_CONTROL, 2);
                        AudioParams.setAgcEnabled(true);
                        AudioParams.setAgcSdkPreferred(false);
                        break;
                    default:
                        break;
                }
                break;

            // Applied at once while running, otherwise at the next login through
            // applyNetParameters.
            case "key_video_max_bitrate":
                maxBitrate = (int) value;
                if (status.get() == 3) {
                    updateMaxBitrate();
                }

                Monitor.record(Monitor.VIDEO_MAX_BITRATE, maxBitrate);
                break;

            case "key_server_audio_record":
                supportAudioRecord = (boolean) value;
                if (supportAudioRecord) {
                    Monitor.record(Monitor.SERVER_AUDIO_RECORD);
                }
                break;

            case "key_audio_external_capture":
                voiceEngine.setExternalAudioSource((boolean) value);
                break;

            case "key_video_frame_filter":
                videoEngine.setFrameFilterEnabled((boolean) value);
                break;

            // Loads compatibility configuration into ConfigStore; this key takes a server address
            // and the local key below takes a config string.
            case "key_compatibility_config_server":
                Monitor.record(Monitor.COMPATIBILITY_CONFIG);
                ConfigStore.loadServerConfig(EngineConfig.context, (String) value);
                break;

            // The value must be a Pair; reportFeature reads its first element as the feature key.
            case "key_sdk_feature_statistics":
                reportFeature((Pair) value);
                break;

            case "key_audio_adjust_captured_signal_volume":
                voiceEngine.adjustCapturedSignalVolume((int) value);
                break;

            case "key_audio_frame_filter":
                voiceEngine.setFrameFilterEnabled((boolean) value);
                break;

            case "key_compatibility_config_local":
                Monitor.record(Monitor.COMPATIBILITY_CONFIG);
                ConfigStore.loadLocalConfig((String) value);
                break;

            case "key_audio_high_quality":
                audioHighQuality = (boolean) value;
                Monitor.record(Monitor.AUDIO_HIGH_QUALITY);
                break;

            case "key_video_default_front_camera":
                defaultFrontCamera = (boolean) value;
                if (!defaultFrontCamera) {
                    Monitor.record(Monitor.BACK_CAMERA_DEFAULT);
                }
                break;

            // Goes through setLiveUrl so that a running session receives the new URL.
            case "key_session_live_url":
                setLiveUrl((String) value);
                break;

            case "key_session_live_compositing_layout":
                compositingLayout = (RtcLiveCompositingLayout) value;
                break;

            case "key_audio_report_speaker":
                voiceEngine.setReportSpeaker((boolean) value);
                break;

            case "key_server_video_record":
                supportVideoRecord = (boolean) value;
                if (supportVideoRecord) {
                    Monitor.record(Monitor.SERVER_VIDEO_RECORD);
                }
                break;

            case "key_audio_effect_acoustic_echo_canceler":
                switch ((String) value) {
                    case "audio_effect_mode_disable":
                        Monitor.record(Monitor.ECHO_CANCELER, 0);
                        AudioParams.setAecEnabled(false);
                        break;
                    case "audio_effect_mode_sdk_builtin_priority":
                        Monitor.record(Monitor.ECHO_CANCELER, 1);
                        AudioParams.setAecEnabled(true);
                        AudioParams.setAecSdkPreferred(true);
                        break;
                    case "audio_effect_mode_platform_builtin_priority":
                        Monitor.record(Monitor.ECHO_CANCELER, 2);
                        AudioParams.setAecEnabled(true);
                        AudioParams.setAecSdkPreferred(false);
                        break;
                    default:
                        break;
                }
                break;

            case "key_video_decoder_mode":
                switch ((String) value) {
                    case "media_codec_auto":
                        Monitor.record(Monitor.VIDEO_DECODER_MODE, 0);
                        CodecSelector.setForceHardwareDecoder(false);
                        CodecSelector.setHardwareDecoderEnabled(true);
                        break;

                    case "media_codec_software":
                        Monitor.record(Monitor.VIDEO_DECODER_MODE, 1);
                        CodecSelector.setForceHardwareDecoder(false);
                        CodecSelector.setHardwareDecoderEnabled(false);
                        break;

                    case "media_codec_hardware":
                        Monitor.record(Monitor.VIDEO_DECODER_MODE, 2);
                        CodecSelector.setForceHardwareDecoder(true);
                        CodecSelector.setHardwareDecoderEnabled(true);
                        break;

                    default:
                        break;
                }

                if (status.get() == 3) {
                    videoEngine.resetCodec(false);
                }
                break;

            case "key_server_record_mode":
                this.recordMode = (int) value;
                Monitor.record(Monitor.SERVER_RECORD_MODE, recordMode);
                break;

            // Reformats the capture only when a profile is valid. The monitor bucket is fps / 5 +
            // 1, for example 15 gives 4 and 24 gives 5.
            case "key_video_frame_rate": {
                videoFrameRate = (int) value;
                VideoProfile vp = videoEngine.getCaptureProfile();
                if (vp.isValid()) {
                    videoEngine.changeCaptureFormat(vp.width, vp.height, videoFrameRate);
                }

                Monitor.record(Monitor.VIDEO_FRAME_RATE, videoFrameRate / 5 + 1);
                break;
            }

            case "key_sdk_enable_gpl":
                EngineConfig.gplEnabled = (boolean) value;
                break;

            case "key_video_local_preview_mirror":
                Monitor.record(Monitor.LOCAL_PREVIEW_MIRROR);
                videoEngine.setLocalPreviewMirror((boolean) value);
                break;

            default:
                Trace.error("RtcEngineImpl",
                        "set parameter [" + key.toUpperCase() + "] unsupported!");
                break;
        }
    }

    /**
     * Records one feature use, keyed by the text of pair.first; an unknown key only logs a
     * warning.
     */
    private static void reportFeature(Pair pair) {
        String key = String.valueOf(pair.first);
        Trace.info("RtcEngineImpl", "external requesting feature, key:" + key + "" +
                pair.second);
        switch (key) {
            case "feature_statistics_call_control":
                Monitor.record(Monitor.FEATURE_CALL_CONTROL);
                break;

            case "feature_statistics_keep_calling":
                Monitor.record(Monitor.FEATURE_KEEP_CALLING);
                break;

            default:
                Trace.warn("RtcEngineImpl", "Unknown requesting feature!");
        }
    }

    /**
     * Stores the session type in ConfigStore and the voice engine before the app is told of the
     * device change.
     */
    private void notifyAudioDeviceChanged(int sessionType, Set<Integer> changedDevices) {
        ConfigStore.setAudioDevice(sessionType);
        VoiceEngine voiceEngine = this.voiceEngine;
        if (voiceEngine != null) {
            voiceEngine.setAudioDevice(sessionType);
        }
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onAudioDeviceChanged(sessionType, changedDevices);
            }
        });
    }

    /**
     * Maps display rotation 1, 2 and 3 to 270, 180 and 90 degrees (0 and other values give 0),
     * adds the fixed offset and wraps at 360. For example, an offset of 90 and rotation 1 give 0.
     * Only a changed angle is pushed to the video engine.
     */
    private void updateOrientation(int rotation) {
        int degrees = 0;
        switch (rotation) {
            case 1:
                degrees = 270;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 90;
                break;
            default:
                break;
        }

        int overlayAngle = (RotationUtils.toDegrees(rotationFixedOffset) + degrees) % 360;

        if (overlayAngle != orientation) {
            orientation = overlayAngle;
            Trace.info("RtcEngineImpl", "orientationChanged -> " + orientation);

            VideoEngine videoEngine = this.videoEngine;
            if (videoEngine != null) {
                videoEngine.setRotation(orientation);
            }
        }
    }

    /**
     * Both helpers skip a null handler. postEvent queues the task, and sendEvent runs it through
     * LatchUtils.runSync; sendEvent is used for the join and call-established callbacks.
     */
    private void postEvent(Handler handler, EventTask task) {
        if (handler != null) {
            LatchUtils.post(handler, task);
        }
    }

    private void sendEvent(Handler handler, EventTask task) {
        if (handler != null) {
            LatchUtils.runSync(handler, task);
        }
    }

    /**
     * Requires API 16 or later, a context, an event handler, a log dir and an app key, and throws
     * otherwise. Native libraries are loaded and version-checked before EngineConfig and tracing
     * are set up. The user maps exist before the engines and signalling are created, and the locks
     * are taken before the audio device is created.
     */
    public RtcEngineImpl(Context context, String appKey, IRtcEventHandler eventHandler, boolean
            liteMode, String logDir, RtcServerAddresses serverAddresses) {
        if (!Compatibility.isJellyBeanOrHigher()) {
            throw new RuntimeException("Require sdk level 16 or higher!");
        }

        Preconditions.checkArgument(context != null, "Context is null!");
        Preconditions.checkArgument(eventHandler != null, "Handler is null!");
        Preconditions.checkArgument(StringUtils2.isNotEmpty(logDir), "Log dir is empty!");
        Preconditions.checkArgument(StringUtils2.isNotEmpty(appKey), "App key is empty!");
        loadLibraries();
        initEngineConfig(context, appKey, liteMode);
        handler = new Handler(Looper.getMainLooper());
        this.eventHandler = eventHandler;
        this.logDir = logDir;
        this.appKey = appKey;

        initTrace();
        SdkEnvironment.loadAppInfo(EngineConfig.context);
        SdkEnvironment.loadDeviceInfo(EngineConfig.context);
        UrlUtils.init();
        resetParameters();
        callEstablished.set(false);
        remoteUsers = new ConcurrentHashMap<>();
        lowEnergyUsers = new ConcurrentHashMap<>();
        CodecSelector.init();
        createEngines();
        sessionManager = new RtcSignalling(this);
        NetworkMonitor.getInstance().addListener(this);
        acquireLocks(true);
        // Orientation changes go through updateOrientation; enableVideo and disableVideo switch
        // the watcher on and off.
        audioDevice = AppHolder.create(EngineConfig.context);
        this.orientationListener = new OrientationWatcher(context, handler) {

            @Override
            public void onOrientationChanged(int orientation) {
                RtcEngineImpl.this.updateOrientation(orientation);
            }
        };

        // The default statistics URL is replaced only by a valid address. The room and function
        // servers are set only when valid, and the compat server stays empty otherwise.
        String compatServer = "";
        String serverStatisticsUrl = "http://stats.example/statistic/realtime/sdkinfo";
        if (serverAddresses != null) {
            Trace.info("RtcEngineImpl", serverAddresses.toString());
            if (UrlUtils.isValid(serverAddresses.roomServer)) {
                RoomServerClient.setServerAddress(serverAddresses.roomServer);
            }
            if (UrlUtils.isValid(serverAddresses.statisticsServer)) {
                serverStatisticsUrl = serverAddresses.statisticsServer;
            }
            if (UrlUtils.isValid(serverAddresses.functionServer)) {
                Monitor.setServerAddress(serverAddresses.functionServer);
            }
            if (UrlUtils.isValid(serverAddresses.compatServer)) {
                compatServer = serverAddresses.compatServer;
            }
        }

        ConfigStore.init(EngineConfig.context, compatServer);

        // Lite mode runs without a statistics monitor. statisticsCallback is a field initializer,
        // so it is already assigned by the time this constructor body uses it.
        if (!EngineConfig.liteMode) {
            monitorEngine = new StatisticsMonitor(appKey, serverStatisticsUrl, statisticsCallback);
        } else {
            monitorEngine = null;
        }
        this.traceLogger = TraceLogger.create(this.logDir);
    }

    /**
     * Interface the monitor uses to pull engine state and to hand session stats back. Several
     * methods return shared holders that the next query overwrites.
     */
    private final StatisticsMonitor.Callback statisticsCallback =
            new StatisticsMonitor.Callback() {

                @Override
                public boolean isCallEstablished() {
                    return callEstablished.get();
                }

                // Returns the shared holder filled for uid, or null when the voice engine is gone
                // or has no stats for it.
                @Override
                public AudioReceiverStats getAudioReceiverStats(long uid) {
                    audioReceiverStats.reset();
                    if (voiceEngine != null && voiceEngine.getReceiverStats(uid, audioReceiverStats)) {
                        return audioReceiverStats;
                    }
                    return null;
                }

                @Override
                public ReceiveStatistics getVideoReceiveStatistics(long uid) {
                    return videoEngine != null ? videoEngine.getReceiveStatistics(uid) : null;
                }

                // State 0 also passes the encoded video bitrate to the net engine. States 0 and 2
                // reach the app as session stats, 1 as onLeaveChannel, and any other state is
                // dropped.
                @Override
                public void onSessionStats(final SessionStats stats) {
                    final int state = stats.sessionState;
                    if (state == 0) {
                        netEngine.setEncodedBitrate((int) stats.txVideoEncodedBitrate);
                    }

                    postEvent(handler, new EventTask(eventHandler) {
                        @Override
                        public void dispatch(IRtcEventHandler handler) {
                            switch (state) {
                                case 0:
                                case 2:
                                    handler.onSessionStats(stats);
                                    break;

                                case 1:
                                    handler.onLeaveChannel(stats);
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
                }

                @Override
                public void fillMoment(MomentPresenter.Builder builder) {
                    builder.videoQualityStrategy(videoQualityStrategy);
                }

                // Fills a report from net, voice and video stats, and updates lastRtt, which
                // onRequestKeyFrame uses. When the voice engine is null, the audio holders keep
                // the values from the previous report.
                @Override
                public void fillReport(StatisticsReport.Builder builder) {
                    final NetSessionInfo sessionInfo = netEngine.getSessionInfo();
                    final NetTxStats txStats = netEngine.getTxStats();
                    if (voiceEngine != null) {
                        audioConfigStats.reset();
                        audioHandlerStats.reset();
                        audioStats.reset();
                        voiceEngine.fillConfigStats(audioConfigStats);
                        voiceEngine.fillHandlerStats(audioHandlerStats);
                        voiceEngine.fillStats(audioStats);
                    }

                    lastRtt = txStats.rtt;

                    final VideoProfile sendingProfile = videoEngine.getSendProfile();
                    final VideoProfile receivingProfile = videoEngine.getReceiveProfile();

                    builder.audioSendBitrate(txStats.audioSendBitrateKbps)
                            .videoSendBitrate(txStats.videoSendBitrateKbps)
                            .sendBitrates(txStats.audioSendBitrateKbps, txStats.videoSendBitrateKbps, txStats.uplinkBandwidthKbps,
                                    (int) txStats.videoDelayNewBitrate, (int) txStats.videoRttAndLostNewBitrate, (int) txStats.paddingSendBitrateKbps,
                                    txStats.videoRedundancyRate, txStats.videoFrameKMin, txStats.videoDropFrameNum, txStats.videoIFrameNum)
                            .encoderConfig(videoFrameRate, videoBitrateFlag)
                            .bitrateLimits(maxBitrate, videoBitrate)
                            .sendProfile(videoQuality, sendingProfile.width, sendingProfile.height, sendingProfile.frameRate, videoBitrateScale)
                            .receiveProfile(receivingProfile.width, receivingProfile.height, receivingProfile.frameRate)
                            .audioEnergy(audioHandlerStats.maxSentEnergy, txStats.aRedRate, audioHandlerStats
                                    .maxCapturedEnergy)
                            .playoutEnergy(audioHandlerStats.maxPlayoutEnergy)
                            .videoJumpInfo(txStats.videoLongJumpFlag, txStats.otherVersion)
                            .bweInfo(txStats.bweNetDelayMax, txStats.bweNetDelayMin, txStats.bweThresholdAdjustMax, txStats.bweThresholdAdjustMin)
                            .videoFrameCounters(txStats.videoIFrameK, txStats.videoIFrameN, txStats.videoPFrameK, txStats.videoPFrameN)
                            .audioFrameCounters(txStats.audioK, txStats.audioN)
                            .audioIntervals(audioStats.collectInterval, audioStats.playbackInterval)
                            .lostDistribution(txStats.lostDistribution)
                            .packetCounters(txStats.videoTotalPtks, txStats.videoArqPkts, txStats.videoMaxRespondPkts,
                                    txStats.audioTotalPtks, txStats.audioArqPkts, txStats.audioMaxRespondPkts)
                            .sendPathInfo(netEngine.getSendPathInfo())
                            .receivePathInfo(netEngine.getReceivePathInfo())
                            .rtt(txStats.rtt)
                            .jitter(txStats.jitter)
                            .audioLostRate(txStats.audioLostRate)
                            .videoLostRate(txStats.videoLostRate);

                    builder.sessionInfo()
                            .setTurnIp(sessionInfo.turnIp)
                            .setProxyIp(sessionInfo.proxyIp)
                            .setLive(liveMode && multiMode)
                            .setMeeting(multiMode)
                            .setChannelId(config.channel)
                            .setAudioJBStrategy(audioConfigStats.jitterType)
                            .setQosGrayScaleType1(qosGrayScaleType1)
                            .setQosGrayScaleType2(qosGrayScaleType2)
                            .setQosGrayScaleType3(qosGrayScaleType3)
                            .setQosGrayScaleType4(qosGrayScaleType4)
                            .setUid(config.userId)
                            .setConnectState(connectState)
                            .setPushUrl(liveMode && multiMode ? bypassRtmpUrl : "")
                            .setPeerToPeer(networkFlag)
                            .setApmAecDelay(audioConfigStats.apmAecDelay)
                            .setApmAecNonlinear(audioConfigStats.apmAecNonlinear)
                            .setApmAecType(audioConfigStats.apmAecType)
                            .setApmAecCompressLevel(audioConfigStats.apmAecCompressLevel)
                            .setApmNsType(audioConfigStats.apmNsType)
                            .setApmNsLevel(audioConfigStats.apmNsLevel)
                            .setApmAgcType(audioConfigStats.apmAgcType);
                    // Per-user receive stats skip the local uid and any user missing one of the
                    // three stats. refreshRxStats runs right after reading, even for a user that
                    // is then skipped.
                    for (Long remoteUid : remoteUsers.keySet()) {
                        long uid = remoteUid;
                        if (uid == config.userId) {
                            continue;
                        }

                        NetRxStats totalRxStats = netEngine.getRxStats(uid);
                        VideoJitterStats rxStats = netEngine.getVideoJitterStats(uid);
                        ReceiveStatistics videoStats = videoEngine.getReceiveStatistics(uid);
                        netEngine.refreshRxStats(uid);

                        if (totalRxStats == null || rxStats == null || videoStats == null) {
                            continue;
                        }

                        builder.rxBytes(uid, totalRxStats.audioRcvBytes, totalRxStats.videoRcvBytes)
                                .maxDecodeInterval(uid, (int) rxStats.maxDecodeInterval)
                                .reorderDistribution(uid, totalRxStats.networkReorderDistribution)
                                .rxVideoFormat(uid, videoStats.width, videoStats.height, videoStats.frameRate)
                                .renderDiffRatio(uid, rxStats.videoRenderDiffTimeOverHighLevelRation,
                                        rxStats.videoRenderDiffTimeOverLowLevelRation)
                                .rxVideoFrameStats(uid, totalRxStats.videoFrameNetDelayMax, totalRxStats.videoFrameNetDelayMin,
                                        totalRxStats.videoFrameRecoverRatio, (int) totalRxStats.videoRedundancyRate,
                                        totalRxStats.videoFrameKMin, totalRxStats.videoNotRecoverGapMax,
                                        totalRxStats.videoIFrameBeforRecoverSuccessMax)
                                .retransmitStats(uid, totalRxStats.videoRetransmitFailedCount, totalRxStats.videoArqDelay,
                                        totalRxStats.audioRetransmitFailedCount, totalRxStats.audioArqDelay)
                                .rxLossRate(uid, totalRxStats.videoLossRate, totalRxStats.audioLossRate);
                    }
                }

                // Returns the number of uids written, or 0 without a voice engine.
                @Override
                public int getActiveAudioUids(long[] uids) {
                    return voiceEngine != null ? voiceEngine.getReceivingUids(uids) : 0;
                }

                @Override
                public AudioJitterStats getAudioJitterStats(long uid) {
                    audioJitterStats.reset();
                    if (voiceEngine != null && voiceEngine.getJitterStats(uid, audioJitterStats)) {
                        return audioJitterStats;
                    }
                    return null;
                }

                // Visits every uid in remoteUsers, optionally skipping the local one.
                @Override
                public void collectUids(UidConsumer collector, boolean excludeSelf) {
                    for (Long remoteUid : remoteUsers.keySet()) {
                        long uid = remoteUid;
                        if (excludeSelf && uid == config.userId) {
                            continue;
                        }

                        collector.accept(uid);
                    }
                }
            };

    /**
     * Ignored unless running. In multi mode, state 1 triggers relogins while reconnectCount is
     * below 2, and state 3 leaves the channel. The app hears about the disconnect only when no
     * relogin is in flight afterwards.
     */
    @Override
    public void onDisconnectServer(final int state) {
        Logger.info("onDisconnectServer:", state, "RtcEngineImpl");
        if (status.get() != 3) {
            Trace.info("RtcEngineImpl", "status not running");
            return;
        }

        // getAndIncrement runs only when canLogin holds, and relogin increments the counter again
        // when it starts an attempt.
        if (isMultiMode() && state == 1
                && canLogin() && reconnectCount.getAndIncrement() < 2) {
            Trace.info("RtcEngineImpl", "disconnect server, login again!");
            relogin();
        }

        if (state == 3) {
            leaveChannel();
        }

        if (!reconnecting.get()) {
            postEvent(handler, new EventTask(eventHandler) {
                @Override
                public void dispatch(IRtcEventHandler handler) {
                    handler.onDisconnectServer(state);
                }
            });
        }
    }

    /**
     * Relogs in on any IPv6 report or on an IPv4 address different from the stored one; relogin
     * does nothing unless running.
     */
    @Override
    public void onPublicIpChange(String hostIpv4, boolean isIpv6) {
        Trace.info("RtcEngineImpl", "onPublicIpChange:" + hostIpv4 + "@" + isIpv6);
        if (isIpv6 || !publicIp.equals(hostIpv4)) {
            relogin();
        }
    }

    @Override
    public void onProtocolIncompatible(final int state) {
        Logger.info("onProtocolIncompatible->", state, "RtcEngineImpl");
        if (status.get() != 3) {
            Trace.info("RtcEngineImpl", "status not running");
            return;
        }
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onProtocolIncompatible(state);
            }
        });
    }

    /**
     * Sends encoded audio straight to the net engine and adds to the traffic counter when a
     * monitor exists.
     */
    @Override
    public void onAudioEncoded(byte[] data, int offset, int length) {
        NetEngine netEngine = this.netEngine;
        if (netEngine != null) {
            netEngine.sendAudio(data, offset, length);

            StatisticsMonitor monitor = monitorEngine;
            if (monitor != null) {
                monitor.getTrafficCounter().addAudioSent((long) offset);
            }
        }
    }

    /**
     * Calls the app directly on the calling thread, not through the main-looper handler like most
     * events.
     */
    @Override
    public void onLiveEvent(final int liveEvent) {
        Logger.info("onLiveEvent:", liveEvent, "RtcEngineImpl");
        IRtcEventHandler eventHandler = this.eventHandler;
        if (eventHandler != null) {
            eventHandler.onLiveEvent(liveEvent);
        }
    }

    @Override
    public void onPeerDisconnected() {
        Trace.info("RtcEngineImpl", "onPeerDisconnected");
    }

    /**
     * Without a monitor the app still receives onLeaveChannel, with an empty SessionStats; with
     * one, monitor.reportLeave handles it.
     */
    @Override
    public void onSelfLeave() {
        Trace.info("RtcEngineImpl", "onSelfLeave");
        StatisticsMonitor monitor = monitorEngine;
        if (monitor != null) {
            monitor.reportLeave();
        } else {
            postEvent(handler, new EventTask(eventHandler) {
                @Override
                public void dispatch(IRtcEventHandler handler) {
                    handler.onLeaveChannel(new SessionStats());
                }
            });
        }
    }

    /**
     * modeOn means the camera is on, so the app receives muted = !modeOn.
     */
    @Override
    public void onCameraStatusChange(long uid, boolean modeOn) {
        Trace.info("RtcEngineImpl", "onCameraStatusChange->" + uid + "#" + modeOn);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onUserMuteVideo(uid, !modeOn);
            }
        });
    }

    /**
     * Mode type 2 is reported as video enabled, the same value used for voip_mode with video.
     */
    @Override
    public void onRtcModeChange(long uid, int modeType) {
        Trace.info("RtcEngineImpl", "onRtcModeChange->" + uid + "#" + modeType);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onUserEnableVideo(uid, modeType == 2);
            }
        });
    }

    /**
     * Tells the app first. Then, with a config and a type other than 70, it updates the net type
     * while running and requests a relogin.
     */
    @Override
    public void onConnectionTypeChanged(final int connectionType) {
        Trace.info("RtcEngineImpl", "onConnectionTypeChanged (" + connectionType + ")");
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onConnectionTypeChanged(connectionType);
            }
        });

        if (config != null && connectionType != 70) {
            if (status.get() == 3) {
                netEngine.setNetType(toNetType(connectionType));
            }
            relogin();
        }
    }

    /**
     * Ignored unless running; otherwise passes the peer's net type straight to the bitrate
     * controller.
     */
    @Override
    public void onPeerNetTypeChange(int netType) {
        Logger.info("onPeerNetTypeChange->", netType, "RtcEngineImpl");
        if (status.get() != 3) {
            Trace.info("RtcEngineImpl", "status not running");
            return;
        }
        BitrateController.getInstance().setPeerNetType(netType);
    }

    /**
     * Handles both first logins and relogins. The compareAndSets clear the in-flight flag and show
     * which one this is, so canLogin becomes true again. Code 200 resets the retry state and, in
     * multi mode, sets up the call. Code 101 replays a parked relogin; for relogins it retries
     * while reconnectCount is below 2, then reports disconnect 1 and starts net detection.
     */
    @Override
    public void onConnectedServer(final auth_result result) {
        AtomicBoolean lastLogin = loginSuccess;
        boolean isLogin = lastLogin.compareAndSet(true, false);
        boolean isRelogin = reconnecting.compareAndSet(true, false);
        // Recorded before the in-flight check, so even an unexpected connect callback updates the
        // connect state, the monitor and the public IP.
        connectState = result.code;
        if (StringUtils2.isNotEmpty(result.publicIp)) {
            publicIp = result.publicIp;
        }

        StatisticsMonitor monitor = monitorEngine;
        if (monitor != null) {
            if (connectState == 101) {
                monitor.onSignalConnected();
            } else if (connectState == 200) {
                monitor.getJoinTracker().onConnected();
                Trace.info("RtcEngineImpl",
                        "onConnectedServer, signalElapsed->" + monitorEngine.getJoinTracker().getSignalElapsed() + ", " +
                                "connectElapsed->" + monitorEngine.getJoinTracker().getConnectElapsed());
            }
        }

        // -1 when there is no monitor.
        final int elapsedRealtime = monitorEngine == null ? -1 : monitorEngine.getJoinTracker().getJoinElapsed();
        if (isLogin || isRelogin) {
            Trace.info("RtcEngineImpl", "onConnectedServer->" + result.toString());

            if (status.get() != 3) {
                Trace.info("RtcEngineImpl", "status not running");
                return;
            }

            // High quality survives only if it was requested, the server allows it and the voice
            // engine supports it.
            audioHighQuality = audioHighQuality && result.audioQualityLegal && voiceEngine.isHighQualitySupported();

            if (connectState == 200) {
                pendingRelogin.set(false);
                reconnectCount.set(0);
            } else if (connectState == 101 && pendingRelogin.get()) {
                Trace.info("RtcEngineImpl", "relogin from pending reconnect!");
                // A parked relogin that starts takes over from this result; the next
                // onConnectedServer handles its outcome, and no join is reported now.
                if (relogin()) {
                    Trace.info("RtcEngineImpl", "pending consumed, relogining!");
                    return;
                }
            }

            if (isLogin) {
                // First logins report onJoinedChannel with the code, whatever it is, unless the
                // status check or a parked relogin returned earlier.
                sendEvent(handler, new EventTask(eventHandler) {
                    @Override
                    public void dispatch(IRtcEventHandler handler) {
                        handler.onJoinedChannel(result.code, result.audioFileName,
                                result.videoFileName, elapsedRealtime);
                    }
                });

                if (connectState == 101) {
                    startNetDetect();
                }
            } else {
                if (connectState == 101) {
                    // While reconnectCount is below 2, another relogin is tried; after that the
                    // app gets disconnect 1.
                    if (reconnectCount.get() < 2) {
                        Trace.info("RtcEngineImpl", "relogin timeout, try again!");
                        relogin();
                    } else {
                        postEvent(handler, new EventTask(eventHandler) {
                            @Override
                            public void dispatch(IRtcEventHandler handler) {
                                handler.onDisconnectServer(1);
                            }
                        });
                        startNetDetect();
                    }
                } else if (connectState != 200) {
                    sendEvent(handler, new EventTask(eventHandler) {
                        @Override
                        public void dispatch(IRtcEventHandler handler) {
                            handler.onJoinedChannel(result.code, result.audioFileName,
                                    result.videoFileName, elapsedRealtime);
                        }
                    });
                }
            }

            // Reached for both first logins and relogins; onCallEstablished ignores repeats
            // through its compareAndSet.
            if (connectState == 200 && multiMode) {
                establishMultiModeCall();
            }
        }
    }

    /**
     * Ignored unless running. For the local uid the audio loss rate goes to the voice engine as a
     * fraction, for example 5 becomes 0.05. The app receives rtt and loss rates, or a default
     * NetStats when stats is null.
     */
    @Override
    public void onNetQualityChange(final long uid, int optionType, NetTxStats stats) {
        Logger.info("onNetQualityChange->", optionType, "RtcEngineImpl");
        if (status.get() != 3) {
            Trace.info("RtcEngineImpl", "status not running");
            return;
        }

        NetStats netStats = new NetStats();
        if (stats != null) {
            if (uid == config.userId) {
                voiceEngine.setUplinkLossRate(stats.audioLostRate / 100.0F);
            }

            netStats.rtt = stats.rtt;
            netStats.audioLostRate = stats.audioLostRate;
            netStats.videoLostRate = stats.videoLostRate;
        }

        final int quality = optionType;
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onNetworkQuality(uid, quality, netStats);
            }

        });
    }

    /**
     * Takes effect once per session through compareAndSet, and later calls only log. It agrees on
     * protocol and codecs, caps the encode resolution at the peer's decode limit and reports the
     * call to the app. It then starts the audio device and starts sending unless the user is
     * audience. Last, it replays users that joined early.
     */
    @Override
    public synchronized void onCallEstablished(rtc_parameter params) {
        Trace.info("RtcEngineImpl", "onCallEstablished");
        Trace.info("RtcEngineImpl", params.toString());

        if (status.get() != 3) {
            Trace.info("RtcEngineImpl", "status not running");
            return;
        }

        if (callEstablished.compareAndSet(false, true)) {

            protocolVersion = Math.min(
                    params.my_protocal_version, params.other_protocal_version);
            Trace.info("RtcEngineImpl", "my protocol version -> " + params.my_protocal_version);
            Trace.info("RtcEngineImpl", "remote protocol version -> " + params.other_protocal_version);

            // The local header lets startVideoSend find the local protocol version, and puts the
            // local uid into remoteUsers for the -1 loops.
            SignallingHeader header = new SignallingHeader();
            header.uid = config.userId;
            header.protocolVersion = protocolVersion;

            remoteUsers.put(config.userId, header);
            StatisticsMonitor monitor = monitorEngine;
            if (monitor != null) {
                monitor.addLocalUser(config.userId);
            }

            // The peer's audio list is compared with the local supported list; see
            // selectAudioCodec for how the digit is chosen.
            audioCodecIndex = selectAudioCodec(params.audio_parameter, AudioParams.getSupportedCodecs(multiMode));
            Trace.info("RtcEngineImpl", "audio codec index -> " + audioCodecIndex);
            videoCodecIndex = params.video_parameter;
            Trace.info("RtcEngineImpl", "video codec index -> " + videoCodecIndex);
            Trace.info("RtcEngineImpl", "video other decode resolution index -> " + params.video_resolution);
            videoDecodeResolution = params.video_resolution;
            // For example, a local encode index of 6 and a peer decode index of 4 leave 4.
            videoEncodeResolution = Math.min(videoEncodeResolution, videoDecodeResolution);
            Trace.info("RtcEngineImpl", "video encode resolution index -> " + videoEncodeResolution);

            jitterSize = netEngine.getJitterSize();
            Trace.info("RtcEngineImpl", "jitter size -> " + jitterSize);

            // A negotiated version below 24 turns high-quality audio off before the audio device
            // and voice sending are set up.
            if (protocolVersion < 24) {
                Trace.info("RtcEngineImpl", "disable audio high quality");
                audioHighQuality = false;
            }

            if (protocolVersion >= 39 && !multiMode) {
                Trace.info("RtcEngineImpl", "video use high profile!");
            }

            sendEvent(handler, new EventTask(eventHandler) {
                @Override
                public void dispatch(IRtcEventHandler handler) {
                    handler.onCallEstablished();
                }
            });

            // Device mode 0 with video, 2 for audio only. Proximity applies only to audio calls
            // that have the proximity parameter on.
            audioDevice.start(videoEnabled ? 0 : 2, useMusicMode(), this);
            audioDevice.setProximityEnabled(!videoEnabled && audioCallProximity);

            // Multi mode gives the bitrate controller peer type 0; one-to-one calls map the peer's
            // type back through toBitrateFlag.
            BitrateController.getInstance().setPeerNetType(multiMode ? 0 : toBitrateFlag(params.other_net_type));

            if (isAudienceRole()) {
                Trace.info("RtcEngineImpl", "role is audience");
            } else {
                if (!startVoiceSend()) {
                    postEvent(handler, new EventTask(eventHandler) {
                        @Override
                        public void dispatch(IRtcEventHandler handler) {
                            handler.onDeviceEvent(3002, "start voice send error");
                        }
                    });
                }

                startVideoSend();
            }

            // onUserJoin is synchronized too, but this thread already holds the lock, so the
            // replay runs inline. callEstablished is already true, so the replayed users are not
            // parked again.
            int size = pendingUsers.size();
            for (int i = 0; i < size; ++i) {
                long uid = pendingUsers.keyAt(i);
                onUserJoin(uid, pendingUsers.get(uid));
            }
            pendingUsers.clear();

        } else {
            Trace.info("RtcEngineImpl", "reConnecting");
        }

    }

    @Override
    public void onRequestChangeSendFrequency(int frequency) {
        Logger.info("onRequestChangeSendFrequency->", frequency, "RtcEngineImpl");
        if (status.get() != 3) {
            Trace.info("RtcEngineImpl", "status not running");
            return;
        }

        if (voiceEngine != null && !isLiveMode()) {
            Trace.info("RtcEngineImpl", "adjust packet length " + voiceEngine.changePacketLength(frequency) + "");
        }
    }

    /**
     * Ignored until the call is established.
     */
    @Override
    public void onVideoTimestamp(long uid, long timeInMs) {
        if (callEstablished.get()) {
            voiceEngine.updateVideoTimestamp(uid, timeInMs);
        }
    }

    /**
     * Parks users until the call exists, then handles them only while running. A uid already
     * present is torn down (video, then voice, then signalling) and restarted with its existing
     * header. A new uid gets a header from the join info. In both cases playout, receive and the
     * live frame rate are refreshed and the app is told.
     */
    @Override
    public synchronized void onUserJoin(final long uid, UserJoinInfo info) {
        Trace.info("RtcEngineImpl", "onUserJoin->" + uid + ", " + info.toString());

        // This check comes before the running check, so users are parked whatever the status.
        if (!callEstablished.get()) {
            pendingUsers.put(uid, info);
            Trace.info("RtcEngineImpl", "pending user");
            return;
        }

        if (status.get() != 3) {
            Trace.info("RtcEngineImpl", "status not running");
            return;
        }

        if (remoteUsers.containsKey(uid)) {
            this.videoEngine.stopRender(uid);
            this.videoEngine.stopDecoding(uid);
            this.videoEngine.deleteChannel(uid);
            voiceEngine.stopPlayout(uid);
            voiceEngine.stopReceiving(uid);
            voiceEngine.deleteChannel(uid);

            RtcSignalling sessionManager = this.sessionManager;
            if (sessionManager != null) {
                sessionManager.resetUser(uid);
            }

        } else {
            SignallingHeader header = new SignallingHeader();
            header.uid = uid;
            header.protocolVersion = info.protocolVersion;
            header.clientType = info.clientType;
            header.energyLevel = info.energyLevel;
            header.joinTime = SystemClock.elapsedRealtime();
            remoteUsers.put(uid, header);

            // Low-energy users are tracked here only when first added; a rejoin keeps the old
            // header and its classification.
            if (header.energyLevel == 0) {
                lowEnergyUsers.put(uid, header);
                Trace.info("RtcEngineImpl", "user " + uid + " is low energy!");
            }

        }

        StatisticsMonitor monitor = monitorEngine;
        if (monitor != null) {
            monitor.addUser(uid);
        }

        startVoicePlayout(uid);
        startVideoReceive(uid);
        adjustFrameRate();
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onUserJoined(uid);
            }
        });

    }

    /**
     * Ignored unless running. Stops voice and then video for the uid, removes it from both maps
     * and from signalling, and re-evaluates the live frame rate. The app then gets the monitor's
     * stats, or a placeholder with -1 duration and freeze rate when there is no monitor.
     */
    @Override
    public synchronized void onUserLeave(final long uid, int result) {
        Trace.info("RtcEngineImpl", "onUserLeave->" + uid + " #" + result);
        if (status.get() != 3) {
            Trace.info("RtcEngineImpl", "status not running");
            return;
        }

        stopVoicePlayout(uid);
        stopVoiceReceiving(uid);
        deleteVoiceChannel(uid);
        stopVideoRendering(uid);
        stopVideoReceive(uid);
        deleteVideoChannel(uid);
        remoteUsers.remove(uid);
        lowEnergyUsers.remove(uid);

        sessionManager.resetUser(uid);

        adjustFrameRate();
        Trace.info("RtcEngineImpl", "user remained->" + remoteUsers.size());

        StatisticsMonitor monitor = monitorEngine;
        RtcStats stats;
        if (monitor != null) {
            stats = monitor.removeUser(uid);
        } else {
            stats = new RtcStats();
            stats.uid = uid;
            stats.duration = -1L;
            stats.freezeSessionRate = -1;
        }

        final RtcStats rtcStats = stats;
        final int logoutResult = result;
        postEvent(handler, new EventTask(eventHandler) {

            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onUserLeave(uid, rtcStats, logoutResult);
            }
        });

    }

    /**
     * Commands are handled only for uids present in remoteUsers; the payload is decoded with the
     * platform default charset.
     */
    @Override
    public void onCommandReceived(byte[] payload, long uid) {
        RtcSignalling sessionManager = this.sessionManager;
        if (payload != null && sessionManager != null && remoteUsers.containsKey(uid)) {
            sessionManager.handleCommand(new String(payload), uid);
        }
    }

    /**
     * Sends encoded video and counts it. For one-to-one calls with a negotiated protocol below 34,
     * it also forces a key frame at most about once per second.
     */
    @Override
    public void onVideoEncoded(byte[] data, int offset, int length) {
        NetEngine netEngine = this.netEngine;

        if (netEngine != null) {
            netEngine.sendVideo(data, offset, length);
            StatisticsMonitor monitor = monitorEngine;
            if (monitor != null) {
                monitor.getTrafficCounter().addVideoSent(offset);
            }

            // peers on old protocol versions need a periodic key frame
            if (lastAudioSendTime == 0L) {
                lastAudioSendTime = SystemClock.elapsedRealtime();
            } else {
                long curTime = SystemClock.elapsedRealtime();
                if (curTime - lastAudioSendTime > 1000L && protocolVersion < 34 && !isMultiMode()) {
                    lastAudioSendTime = curTime;
                    videoEngine.requestKeyFrame();
                    Trace.info("RtcEngineImpl", "#S force_Iframe for old version!");
                }
            }
        }
    }

    private long lastKeyFrameTime = 0L;
    private int smoothedDelay = -1;

    /**
     * Spaces key frames using a smoothed RTT. A lower RTT is taken at once, while a higher one is
     * blended in at 10%; for example, a previous 100 and an RTT of 300 give 120. A request is
     * acted on only when more than max(smoothed, 200) ms have passed since the last one. The very
     * first call only starts the clock.
     */
    @Override
    public void onRequestKeyFrame(long clientId) {
        final int delay = lastRtt;
        final int previous = smoothedDelay;
        if (previous == -1) {
            smoothedDelay = delay;
        } else if (delay < previous) {
            smoothedDelay = delay;
        } else {
            smoothedDelay = (int) (previous * 0.9 + delay * 0.1);
        }

        if (lastKeyFrameTime == 0L) {
            lastKeyFrameTime = SystemClock.elapsedRealtime();
        }

        if (SystemClock.elapsedRealtime() - lastKeyFrameTime > Math.max(smoothedDelay, 200)) {
            Trace.info("RtcEngineImpl", "#Drop #Process onRequestKeyFrame->" + clientId + "" + smoothedDelay + "" + delay);
            videoEngine.requestKeyFrame();
            lastKeyFrameTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Forwarded only when the fps-reported parameter is on.
     */
    @Override
    public void onVideoFpsReported(long uid, int fps) {
        if (fpsReported) {
            postEvent(handler, new EventTask(eventHandler) {
                @Override
                public void dispatch(IRtcEventHandler handler) {
                    handler.onVideoFpsReported(uid, fps);
                }
            });
        }
    }

    /**
     * Packets are dropped until the call is established.
     */
    @Override
    public void onVideoReceived(byte[] data, long timeStamp, int bufferType, int streamId, int dataLen) {
        if (callEstablished.get()) {
            videoEngine.onVideoReceived(timeStamp, bufferType, data, streamId);
            StatisticsMonitor monitor = monitorEngine;
            if (monitor != null) {
                monitor.getTrafficCounter().addVideoReceived(timeStamp, streamId);
            }
        }
    }

    @Override
    public void onRequestLocalKeyFrame() {
        if (callEstablished.get()) {
            videoEngine.requestKeyFrame();
        }
    }

    @Override
    public void onFirstFrameRendered(long clientId) {
        Trace.info("RtcEngineImpl", "onFirstFrameRendered->" + clientId);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onFirstVideoFrameRendered(clientId);
            }
        });
    }

    @Override
    public void onFirstVideoFrameAvailable(long clientId) {
        Trace.info("RtcEngineImpl", "onFirstVideoFrameAvailable->" + clientId);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onFirstVideoFrameAvailable(clientId);
            }
        });
    }

    /**
     * Packets are dropped before the call is established. After that, each one also drives
     * checkAudioModeSwitch.
     */
    @Override
    public void onAudioReceived(byte[] data, long timeStamp, int bufferType, int streamId, int sampleRate,
                                boolean stereo) {
        if (callEstablished.get()) {
            voiceEngine.onAudioReceived(timeStamp, data, streamId, bufferType, sampleRate, stereo);
            StatisticsMonitor monitor = monitorEngine;
            if (monitor != null) {
                monitor.getTrafficCounter().addAudioReceived(timeStamp, streamId);
            }

            checkAudioModeSwitch();
        }
    }

    /**
     * Posted to the main handler. The running check and the net engine read happen when the task
     * runs, not when it was queued.
     */
    @Override
    public void onRemoteFrameLost(long uid) {
        LatchUtils.post(handler, () -> {
            if (status.get() == 3) {
                NetEngine netEngine = this.netEngine;
                if (netEngine != null) {
                    netEngine.reportFrameLoss(uid);
                }
            }
        });
    }

    @Override
    public void onRequestRemoteKeyFrame(long uid) {
        LatchUtils.post(handler, () -> {
            if (status.get() == 3) {
                NetEngine netEngine = this.netEngine;
                if (netEngine != null) {
                    netEngine.requestKeyFrame(uid);
                }
            }
        });
    }

    /**
     * Applied only while running and while the video engine is sending.
     */
    @Override
    public void onRequestChangeVideoParameter(int first, int second) {
        if (status.get() != 3) {
            Trace.info("RtcEngineImpl", "status not running");
            return;
        }

        if (videoEngine.isSending()) {
            videoEngine.changeVideoParameter(first, second);
        }
    }

    @Override
    public void onFrameResolutionChanged(long uid, int width, int height, int frameRate) {
        Trace.info("RtcEngineImpl",
                "onFrameResolutionChanged->" + uid + "#" + width + "" + height + ":" + frameRate);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onVideoFrameResolutionChanged(uid, width, height, frameRate);
            }
        });
    }

    /**
     * Wraps one app callback. The handler is captured when the task is created, and a null handler
     * makes run do nothing, so tasks created after dispose cleared eventHandler are dropped.
     */
    public abstract static class EventTask implements Runnable {
        private IRtcEventHandler handler;

        public EventTask(IRtcEventHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            IRtcEventHandler handler = this.handler;
            if (handler != null) {
                dispatch(handler);
            }
        }

        public abstract void dispatch(IRtcEventHandler handler);
    }

    /**
     * A non-negative bitrate is stored with its flag and scale for reports. Then, while running
     * and sending, the bitrate is applied in bps (kbps × 1000), for example 800 becomes 800000.
     */
    @Override
    public void onRequestChangeVideoBitrate(int bitrate, int flag, float videoResolutionScale) {
        Trace.debug("RtcEngineImpl", "onRequestChangeVideoBitrate->" + bitrate + "" + flag
                + ", res:" + videoResolutionScale);
        if (bitrate >= 0) {
            videoBitrate = bitrate;
            videoBitrateFlag = flag;
            videoBitrateScale = videoResolutionScale;
        }

        if (status.get() != 3) {
            return;
        }

        if (videoEngine.isSending()) {
            videoEngine.setBitrate(bitrate * 1000, flag, videoResolutionScale);
        }
    }

    /**
     * Runs on a background task; the running and net-engine checks happen there.
     */
    @Override
    public void onVideoSenderCodecChanged(int codec) {
        Trace.info("RtcEngineImpl", "onVideoSenderCodecChanged->" + codec);
        LatchUtils.runAsync(() -> {
            if (status.get() == 3 && netEngine != null) {
                videoSenderCodec = codec;
                updateQosParameters();
            }
        });
    }

    /**
     * Converts kbps to bps, for example 32 becomes 32000; applied only while running and with a
     * voice engine.
     */
    @Override
    public void onRequestChangeVoiceBitrate(int bitrate) {
        Trace.info("RtcEngineImpl", "onRequestChangeVoiceBitrate->" + bitrate + "");
        if (status.get() != 3) {
            Trace.info("RtcEngineImpl", "status not running");
            return;
        }

        VoiceEngine voiceEngine = this.voiceEngine;
        if (voiceEngine != null) {
            voiceEngine.setBitrate((long) (bitrate * 1000));
        }
    }

    /**
     * Repeated calls change nothing. Media is switched only while running, otherwise videoEnabled
     * is used at the next join and call setup. The orientation watcher is turned on unless a fixed
     * rotation was set.
     */
    @Override
    public synchronized int enableVideo() {
        Trace.info("RtcEngineImpl", "enable video");
        if (videoEnabled) {
            Trace.info("RtcEngineImpl", "video is already enabled");
        } else {
            videoEnabled = true;
            if (status.get() == 3) {
                switchToVideoMode();
            }
        }

        if (videoEnabled && !fixedRotationEnabled) {
            orientationListener.enable();
        }

        Trace.info("RtcEngineImpl", "enable video : " + videoEnabled);
        return videoEnabled ? 0 : -2;
    }

    /**
     * Repeated calls change nothing; switches to audio mode only while running, and turns the
     * orientation watcher off.
     */
    @Override
    public synchronized int disableVideo() {
        Trace.info("RtcEngineImpl", "disable video");
        if (!videoEnabled) {
            Trace.info("RtcEngineImpl", "video is already disabled");
        } else {
            videoEnabled = false;
            if (status.get() == 3) {
                switchToAudioMode();
            }
        }
        if (!videoEnabled) {
            orientationListener.disable();
        }
        return videoEnabled ? -1 : 0;
    }

    /**
     * Leaves a running channel first, then releases the engines, the monitors, the locks and the
     * shared singletons. References are set to null, so the instance cannot be joined or disposed
     * again.
     */
    @Override
    public synchronized int dispose() {
        Trace.info("RtcEngineImpl", "dispose");
        if (status.get() == 3) {
            Trace.warn("RtcEngineImpl", "dispose warning: need leave channel!");
            leaveChannel();
        }
        netEngine.dispose();
        voiceEngine.destroy();
        videoEngine.dispose();
        StatisticsMonitor monitor = monitorEngine;
        if (monitor != null) {
            monitor.stop();
        }
        sessionManager.stop();
        audioDevice.stop();
        NetworkMonitor.getInstance().removeListener(this);
        acquireLocks(false);
        voiceEngine = null;
        videoEngine = null;
        sessionManager = null;
        audioDevice = null;
        recorder = null;
        orientationListener.disable();
        orientationListener = null;
        eventHandler = null;
        Trace.info("RtcEngineImpl", "dispose done");
        Trace.release();
        TaskExecutor.getInstance().shutdown();
        ConfigStore.release();
        traceLogger.release();
        Monitor.release();
        return 0;
    }

    /**
     * Allowed only from stopped (1 → 2). Fails with -2 when the voice engine cannot prepare, and
     * with -5 when login fails; both set the status back to 1. On success the status becomes 3 and
     * the session services start. The join tracker starts before the status check, so a rejected
     * call has already started it.
     */
    @Override
    public synchronized int joinChannel(RtcConfig config, long timeoutSec) {
        StatisticsMonitor monitor = monitorEngine;
        if (monitor != null) {
            monitor.getJoinTracker().start(timeoutSec);
        }

        Trace.info("RtcEngineImpl", "joinChannel");
        Preconditions.checkNotNull(config, "join channel error [config is null]");

        if (!status.compareAndSet(1, 2)) {
            Trace.error("RtcEngineImpl", "joinChannel error (status not stop)");
            return -1;
        }

        // ConfigStore receives the gray-release flag together with the channel profile set earlier
        // through setChannelProfile.
        ConfigStore.updateGrayRelease(config.grayReleased, EngineConfig.channelProfile);
        LogTraceConfig traceConfig = config.logTrace;
        if (traceConfig != null && traceConfig.isEnabled()) {
            traceLogger.apply(traceConfig);
        }

        if (!voiceEngine.prepare(audioHighQuality)) {
            Trace.error("RtcEngineImpl", "joinChannel error (voe init error)");
            status.set(1);
            return -2;
        }

        resetSession();
        applyConfig(config);

        if (monitor != null) {
            monitor.prepare();
        }

        // The status is still 2 during login, so a first-login connect callback arriving now sees
        // a non-running status and returns.
        boolean success = login();
        if (success) {
            status.set(3);
        } else {
            status.set(1);
        }

        if (success) {
            if (monitor != null) {
                monitor.start();
            }
            sessionManager.start();
            BitrateController.getInstance().init(EngineConfig.context);
            BitrateController.getInstance().setListener(this, true);
            NetworkMonitor.getInstance().start(EngineConfig.context);
            SystemMonitor.getInstance().start();

            if (isLiveMode()) {
                int event = Monitor.SESSION_LIVE;
                RtcLiveCompositingLayout layout = compositingLayout;
                Monitor.record(event, layout == null ? 0 : layout.mode + 1);
            } else if (isMultiMode()) {
                Monitor.record(Monitor.SESSION_MULTI);
            } else {
                Monitor.record(Monitor.SESSION_P2P);
            }
        }

        Trace.info("RtcEngineImpl", "joinChannel (" + (success ? "" : "failed") + ")");
        return success ? 0 : -5;
    }

    /**
     * Clears login and relogin state even when not running. From running (3 → 4) it tears down the
     * audio device, signalling, bitrate and monitors, then video and then voice, and stops
     * recordings. Voice statistics are reported before the status returns to 1.
     */
    @Override
    public synchronized int leaveChannel() {
        Trace.info("RtcEngineImpl", "leaveChannel");

        loginSuccess.set(false);
        reconnecting.set(false);
        pendingRelogin.set(false);
        reconnectCount.set(0);

        if (!status.compareAndSet(3, 4)) {
            Trace.error("RtcEngineImpl", "leaveChannel error (status not running)");
            return -1;
        }

        // voiceEngine.stopAll runs only if a call had been established; the flag is cleared either
        // way.
        if (callEstablished.getAndSet(false)) {
            voiceEngine.stopAll();
        }

        LatchUtils.remove(handler, pollTask);
        StatisticsMonitor monitor = monitorEngine;
        if (monitor != null) {
            monitor.stop();
        }

        audioDevice.stop();
        sessionManager.stop();

        BitrateController.getInstance().setListener(this, false);
        BitrateController.getInstance().reset();
        NetworkMonitor.getInstance().stop();
        SystemMonitor.getInstance().stop();

        // Video is unwound in the same order as a single user leaving: send, render, receive, then
        // channels.
        stopVideoSend();
        stopVideoRendering(-1L);
        stopVideoReceive(-1L);
        deleteVideoChannel(-1L);

        stopVoiceSend();
        stopAllVoicePlayout();
        stopVoiceReceiving(-1L);
        deleteVoiceChannel(-1L);

        recorder.stopAll();

        if (monitor != null) {
            VoiceRxStatistics statistics = monitor.getVoiceRxStatistics();
            reportVoiceStatistics(statistics.freezeSessionRate, statistics.gapPacketCount, statistics.outOfDatePacketCount);
        } else {
            reportVoiceStatistics(0, 0, 0);
        }

        status.set(1);
        Trace.info("RtcEngineImpl", "leaveChannel done");
        return 0;
    }

    /**
     * Passes whether the local user is audience; voiceEngine is not null-checked, so this fails
     * after dispose.
     */
    @Override
    public boolean isAudioActive(long uid) {
        VoiceEngine voiceEngine = this.voiceEngine;
        return voiceEngine.isAudioActive(uid, multiMode && role == 1);
    }

    /**
     * Audience users cannot mute (-1). The flag is stored after the engine call, and the mute
     * parameter uses this method too.
     */
    @Override
    public synchronized int muteLocalAudioStream(boolean muted) {
        if (isAudienceRole()) {
            Trace.info("RtcEngineImpl", "audience unsupported muteLocalAudioStream");
            return -1;
        }

        Monitor.record(Monitor.MUTE_LOCAL_AUDIO);
        voiceEngine.muteLocal(muted);
        localAudioMuted = muted;
        return 0;
    }

    /**
     * Stored first; before the call is established, startVideoSend applies it later.
     */
    @Override
    public synchronized int muteLocalVideoStream(boolean muted) {
        Trace.info("RtcEngineImpl", "muteLocalVideoStream: " + muted);
        if (isAudienceRole()) {
            Trace.info("RtcEngineImpl", "audience, unsupported muteLocalVideoStream");
            return -1;
        }

        localVideoMuted = muted;
        if (callEstablished.get()) {
            if (muted) {
                videoEngine.stopSending();
            } else {
                videoEngine.startSending();
            }
        }
        return 0;
    }

    /**
     * Muting stops playout only if it is currently playing. Unmuting all (-1) always starts
     * playout again, and a single uid only if it is not playing. Returns 0 in every case.
     */
    @Override
    public synchronized int muteRemoteAudioStream(long uid, boolean muted) {
        if (uid == -1L) {
            Monitor.record(Monitor.MUTE_ALL_REMOTE_AUDIO);
        }
        if (muted) {
            if (!remoteAudioStreamMuted(uid)) {
                stopVoicePlayout(uid);
            }
        } else {
            if (uid == -1L || remoteAudioStreamMuted(uid)) {
                startVoicePlayout(uid);
            }
        }

        return 0;
    }

    @Override
    public synchronized int muteRemoteVideoStream(long uid, boolean muted) {
        Trace.info("RtcEngineImpl", "muteRemoteVideoStream: " + uid + "#" + muted);

        if (muted) {
            if (!remoteVideoStreamMuted(uid)) {
                stopVideoReceive(uid);
            }
        } else {
            if (remoteVideoStreamMuted(uid)) {
                startVideoReceive(uid);
            }
        }

        return 0;
    }

    @Override
    public synchronized boolean localAudioStreamMuted() {
        return voiceEngine.isLocalMuted();
    }

    @Override
    public synchronized boolean localVideoStreamMuted() {
        return localVideoMuted;
    }

    /**
     * For -1, true only when no remote user is playing.
     */
    @Override
    public synchronized boolean remoteAudioStreamMuted(long uid) {
        if (uid == -1L) {
            for (Long remoteUid : remoteUsers.keySet()) {
                long id = remoteUid;
                if (id != config.userId && voiceEngine.isPlaying(id)) {
                    return false;
                }
            }
            return true;
        }
        return !voiceEngine.isPlaying(uid);
    }

    @Override
    public synchronized boolean remoteVideoStreamMuted(long uid) {
        return !videoEngine.isReceiving(uid);
    }

    @Override
    public synchronized int setMicrophoneMute(boolean mute) {
        Monitor.record(Monitor.MICROPHONE_MUTE);
        return voiceEngine.setMicrophoneMute(mute);
    }

    @Override
    public synchronized boolean isMicrophoneMute() {
        return voiceEngine.isMicrophoneMute();
    }

    /**
     * Speakerphone uses audio route 0 and off uses route 2; isSpeakerphoneOn checks for route 0.
     */
    @Override
    public synchronized int setSpeakerphoneOn(boolean enable) {
        audioDevice.setAudioRoute(enable ? 0 : 2);
        Monitor.record(Monitor.SPEAKERPHONE);
        return 0;
    }

    @Override
    public synchronized boolean isSpeakerphoneOn() {
        return audioDevice.getAudioRoute() == 0;
    }

    @Override
    public synchronized int getRole() {
        return role;
    }

    /**
     * Needs video enabled (-1 otherwise). A canvas attached to another session throws, while one
     * already attached to the local uid can be reused.
     */
    @Override
    public synchronized int setupLocalVideoRenderer(IVideoRender canvas, int scalingType, boolean
            mirror) {
        Trace.info("RtcEngineImpl",
                "setupLocalVideoRenderer:" + (canvas == null ? "null" : Integer.toHexString(canvas
                        .hashCode())) + ",render mode:" + scalingType + ", mirror:" + mirror);

        if (!videoEnabled) {
            Trace.info("RtcEngineImpl", "setup local video renderer error: video is not enabled!");
            return -1;
        }

        if (canvas != null && canvas.isAttachedToSession() && config != null && canvas.getAttachedSession() !=
                config.userId) {
            throw new RuntimeException("the canvas already attached a user, reused need detach.");
        }

        boolean result = videoEngine.setupLocalRenderer(canvas, scalingType, mirror);
        return result ? 0 : -1;
    }

    /**
     * uid 0 is rejected; 0 is the id used for local preview rendering and local recording.
     */
    @Override
    public synchronized int setupRemoteVideoRenderer(IVideoRender canvas, long uid, int scalingMode,
                                                     boolean mirror) {
        Preconditions.checkArgument(uid != 0L, "uid can not be 0.");

        Trace.info("RtcEngineImpl",
                "setupRemoteVideoRenderer:" + (canvas == null ? "null" : Integer.toHexString(canvas
                        .hashCode())) + ", uid:" + uid + ",render mode:" + scalingMode + ", mirror:" +
                        mirror);
        if (!videoEnabled) {
            Trace.info("RtcEngineImpl", "setup remote video renderer error: video is not enabled!");
            return -1;
        }

        if (canvas != null && canvas.isAttachedToSession() && canvas.getAttachedSession() != uid) {
            throw new RuntimeException("the canvas already attached a user, reused need detach.");
        }

        boolean result = videoEngine.setupRemoteRenderer(canvas, uid, scalingMode, mirror);
        return result ? 0 : -1;
    }

    @Override
    public synchronized int pushExternalAudioMixingStream(byte[] data, int sizeInBytes, int
            sampleRate, int channels) {
        VoiceEngine voiceEngine = this.voiceEngine;
        if (voiceEngine == null) {
            Trace.error("RtcEngineImpl", "push external audio mixing stream error, voe is null!");
            return -1;
        }

        return voiceEngine.pushExternalMixingStream(data, sizeInBytes, sampleRate,
                channels);
    }

    /**
     * enableSource gates both sink flags, so disabling it turns off both.
     */
    @Override
    public synchronized int setExternalAudioMixingStream(boolean enableSource, boolean
            enableAudioSink, boolean enableDeviceSink) {
        if (voiceEngine == null) {
            Trace.error("RtcEngineImpl", "set external audio mixing steam error, voe is null!");
            return -1;
        }

        Trace.info("RtcEngineImpl", "set external audio mixing stream, enable:" + enableSource +
                ", as source:" + enableAudioSink + ", as sink:" + enableDeviceSink);
        return voiceEngine.setExternalMixingStream(enableSource
                        && enableAudioSink,
                enableSource && enableDeviceSink);
    }

    /**
     * Audience users get -700, no voice engine -501 and an empty path -400. The send volume is
     * clamped to 0..1 and rounded to one decimal, for example 0.76 becomes 0.8 and 1.4 becomes
     * 1.0.
     */
    @Override
    public synchronized int startAudioMixing(final String filePath, final boolean loopback, final
    boolean replace, final int cycle, final float sendVolume) {
        Monitor.record(Monitor.AUDIO_MIXING);
        if (isAudienceRole()) {
            Trace.info("RtcEngineImpl", "audience unsupported startAudioMixing");
            return -700;
        }

        if (voiceEngine == null) {
            Trace.error("RtcEngineImpl", "start audio mixing error, voe is null!");
            return -501;
        }

        if (StringUtils2.isEmpty(filePath)) {
            Trace.error("RtcEngineImpl", "start audio mixing error, file path is empty!");
            return -400;
        }

        float sendVolumeNew = sendVolume < 0 ? 0 : sendVolume > 1 ? 1 : sendVolume;
        sendVolumeNew = Math.round(sendVolumeNew * 10) / 10f;

        Trace.info("RtcEngineImpl", "start audio mixing (path:" + filePath +
                ",loop:" + loopback + ",replace:" + replace + ",cycle:" + cycle + ",volume:" + sendVolumeNew + ")");
        return voiceEngine.startMixing(filePath, loopback, replace, cycle,
                sendVolumeNew);
    }

    @Override
    public synchronized int stopAudioMixing() {
        if (isAudienceRole()) {
            Trace.info("RtcEngineImpl", "audience unsupported stopAudioMixing");
            return -700;
        }

        if (voiceEngine == null) {
            Trace.error("RtcEngineImpl", "stop audio mixing error, voe is null!");
            return -501;
        }

        Trace.info("RtcEngineImpl", "stop audio mixing");
        return voiceEngine.stopMixing();
    }

    @Override
    public synchronized int pauseAudioMixing() {
        if (voiceEngine == null) {
            Trace.error("RtcEngineImpl", "pause audio mixing error, voe is null!");
            return -1;
        }

        Trace.info("RtcEngineImpl", "pause audio mixing");
        voiceEngine.pauseMixing();
        return 0;
    }

    @Override
    public synchronized int resumeAudioMixing() {
        if (voiceEngine == null) {
            Trace.error("RtcEngineImpl", "resume audio mixing error, voe is null!");
            return -501;
        }

        Trace.info("RtcEngineImpl", "resume audio mixing");
        voiceEngine.resumeMixing();
        return 0;
    }

    /**
     * Clamped and rounded like startAudioMixing; voiceEngine is not null-checked here.
     */
    @Override
    public int setAudioMixingSendVolume(float volume) {
        Monitor.record(Monitor.AUDIO_MIXING_SEND_VOLUME);
        float v = volume < 0 ? 0 : volume > 1 ? 1 : volume;
        v = Math.round(v * 10) / 10f;
        return voiceEngine.setMixingSendVolume(v);
    }

    @Override
    public int seekAudioMixing(long timeMs) {
        Monitor.record(Monitor.AUDIO_MIXING_SEEK);
        return voiceEngine.seekMixing(timeMs);
    }

    @Override
    public int setAudioMixingPlaybackVolume(float volume) {
        Monitor.record(Monitor.AUDIO_MIXING_PLAYBACK_VOLUME);
        float v = volume < 0 ? 0 : volume > 1 ? 1 : volume;
        v = Math.round(v * 10) / 10f;
        return voiceEngine.setMixingPlaybackVolume(v);
    }

    /**
     * Clamped to 0..1 but, unlike the mixing volumes, not rounded.
     */
    @Override
    public synchronized int setPlayCapturedAudioVolume(float volume) {
        Trace.info("RtcEngineImpl", "set play capture audio volume:" + volume);
        if (voiceEngine == null) {
            Trace.error("RtcEngineImpl", "set play capture audio volume error, voe is null!");
            return -501;
        }

        Monitor.record(Monitor.PLAY_CAPTURED_AUDIO_VOLUME);
        float v = volume < 0 ? 0 : volume > 1 ? 1 : volume;
        return voiceEngine.setPlayCapturedVolume(v);
    }

    /**
     * Requires samples * 2 <= frame length. Returns -1 before the call is established and -2
     * without a voice engine.
     */
    @Override
    public int pushExternalAudioData(byte[] frame, int samples, int
            sampleRate, int channels, int bytesPerSample, boolean endofStream) {
        Monitor.record(Monitor.EXTERNAL_AUDIO_DATA);
        Preconditions.checkNotNull(frame, "audio data is null");
        Preconditions.checkArgument(samples * 2 <= frame.length, "audio data samples " +
                "illegality");

        if (!callEstablished.get()) {
            return -1;
        }

        VoiceEngine voiceEngine = this.voiceEngine;
        if (voiceEngine == null) {
            return -2;
        }

        return voiceEngine.pushExternalAudioData(frame, samples, sampleRate, channels,
                bytesPerSample, endofStream);
    }

    /**
     * Can change only before the call is established (-1 otherwise); returns -3 when the voice
     * engine refuses.
     */
    @Override
    public int setExternalAudioSource(boolean enable) {
        if (callEstablished.get()) {
            return -1;
        }

        VoiceEngine voiceEngine = this.voiceEngine;
        if (voiceEngine == null) {
            return -2;
        }

        return voiceEngine.setExternalAudioSource(enable) ? 0 : -3;
    }

    @Override
    public synchronized int setupVideoCapturer(IVideoCapturer capturer) {
        Trace.info("RtcEngineImpl", "setupVideoCapturer");
        return videoEngine.setupCapturer(capturer);
    }

    /**
     * Needs video enabled. With the built-in camera it also needs camera permission and at least
     * one camera, and returns -700 otherwise. Local rendering uses id 0.
     */
    @Override
    public synchronized int startVideoPreview() {
        Trace.info("RtcEngineImpl", "start video preview");
        Monitor.record(Monitor.VIDEO_PREVIEW);

        if (!videoEnabled) {
            Trace.error("RtcEngineImpl", "start video preview error: video is not enable!!");
            return -500;
        }

        if (!videoEngine.isExternalCapturer()) {
            if (!PermissionChecker.hasCameraPermission(EngineConfig.context)) {
                Trace.error("RtcEngineImpl", "no camera permission!");
                return -700;
            }

            if (videoEngine.getCameraCount() <= 0) {
                Trace.error("RtcEngineImpl", "no video capture device");
                return -700;
            }
        }

        VideoProfile profile;
        if (callEstablished.get()) {
            profile = VideoProfiles.fromResolution(videoEncodeResolution);
        } else {
            // Before the call, the size comes from the quality setting, mapped through mapQuality
            // unless in lite mode. Afterwards it comes from the agreed encode resolution.
            profile = VideoProfiles.fromResolution(CodecSelector.resolutionForQuality(EngineConfig.liteMode ? videoQuality
                            : CodecSelector.mapQuality(videoQuality, 4),
                    CodecSelector.getDefaultResolution(EngineConfig.context, multiMode)));
        }

        videoEngine.startCapture(defaultFrontCamera, profile.width, profile.height, videoFrameRate);
        videoEngine.startRender(0L);
        return 0;
    }

    @Override
    public synchronized int stopVideoPreview() {
        Trace.info("RtcEngineImpl", "stop video preview");
        videoEngine.stopRender(0L);
        videoEngine.stopCapture();
        return 0;
    }

    /**
     * Multi mode only (-2 otherwise), and setting the current role again returns 0. During a call
     * the net engine learns the audience flag. Becoming audience (1) stops recordings, mixing,
     * video and voice sending; any other role starts voice, preview and video sending.
     */
    @Override
    public synchronized int setRole(int role) {
        Trace.info("RtcEngineImpl", "setRole: " + role);
        Monitor.record(Monitor.SET_ROLE);

        if (!multiMode) {
            Trace.info("RtcEngineImpl", "role only supported multi mode");
            return -2;
        }

        if (role == this.role) {
            return 0;
        }

        this.role = role;
        if (callEstablished.get()) {
            NetEngine netEngine = this.netEngine;
            if (netEngine != null) {
                netEngine.setAudience(role == 1);
            }

            if (this.role == 1) {
                stopAVRecording(0L);
                stopAudioRecording();
                // the role is audience already, which stopAudioMixing refuses
                voiceEngine.stopMixing();
                stopVideoSend();
                stopVideoPreview();
                stopVoiceSend();
            } else {
                if (!startVoiceSend()) {
                    postEvent(handler, new EventTask(eventHandler) {
                        @Override
                        public void dispatch(IRtcEventHandler handler) {
                            handler.onDeviceEvent(3002, "start voice send error");
                        }
                    });
                }
                startVideoPreview();
                startVideoSend();
            }
        }
        return 0;
    }

    @Override
    public synchronized int startPlayCapturedAudio() {
        Trace.info("RtcEngineImpl", "start play capture audio");
        if (voiceEngine == null) {
            Trace.error("RtcEngineImpl", "start play capture audio error, voe is null!");
            return -501;
        }

        Monitor.record(Monitor.PLAY_CAPTURED_AUDIO);
        return voiceEngine.startPlayCapturedAudio();
    }

    @Override
    public synchronized int stopPlayCapturedAudio() {
        Trace.info("RtcEngineImpl", "stop play capture audio");
        VoiceEngine voiceEngine = this.voiceEngine;
        if (voiceEngine == null) {
            Trace.error("RtcEngineImpl", "stop play capture audio error, voe is null!");
            return -501;
        }

        return voiceEngine.stopPlayCapturedAudio();
    }

    @Override
    public synchronized int takeSnapshot(long streamId) {
        Monitor.record(Monitor.SNAPSHOT);
        Trace.info("RtcEngineImpl", "takeSnapshot: " + streamId);
        return videoEngine.takeSnapshot(streamId) ? 0 : -1;
    }

    /**
     * Stored and sent at once when a net engine exists; otherwise it is sent with the next QoS
     * update.
     */
    @Override
    public int setVideoQualityStrategy(int strategy) {
        Logger.info("setVideoQualityStrategy :", strategy, "RtcEngineImpl");

        Monitor.record(Monitor.VIDEO_QUALITY_STRATEGY, strategy);

        videoQualityStrategy = strategy;
        if (netEngine != null) {
            updateQosParameters();
        }
        return 0;
    }

    /**
     * Initializes local recording on first use; returns -1 if initialization or the start fails.
     */
    @Override
    public synchronized int startAudioRecording() {
        Monitor.record(Monitor.AUDIO_RECORDING);
        if (recorder != null
                && initLocalRecord()
                && recorder.startAudioRecording()) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public synchronized int stopAudioRecording() {
        Recorder recorder = this.recorder;
        if (recorder != null
                && recorder.stopAudioRecording()) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * The local uid is stored as stream 0. After starting, a key frame is requested, from the net
     * engine for a remote stream or from the encoder for the local one.
     */
    @Override
    public synchronized int startAVRecording(long streamId) {
        Monitor.record(Monitor.AV_RECORDING);
        if (streamId == config.userId) {
            streamId = 0L;
        }
        if (recorder != null
                && initLocalRecord()
                && recorder.startAVRecording(streamId)) {
            if (streamId != 0L) {
                onRequestRemoteKeyFrame(streamId);
            } else {
                VideoEngine videoEngine = this.videoEngine;
                if (videoEngine != null) {
                    videoEngine.requestKeyFrame();
                }
            }

            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Same local-uid-to-0 mapping as startAVRecording.
     */
    @Override
    public synchronized int stopAVRecording(long streamId) {
        Recorder recorder = this.recorder;
        if (recorder != null
                && recorder.stopAVRecording(streamId == config.userId ? 0L : streamId)) {
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * -1 without a video engine, -2 if it refuses the context.
     */
    @Override
    public synchronized int updateSharedEGLContext(EGLContext context) {
        if (videoEngine == null) {
            Trace.error("RtcEngineImpl", "updateSharedEGL10Context error, vie is null");
            return -1;
        }

        Trace.info("RtcEngineImpl", "" + context);

        return videoEngine.updateSharedContext(context) ? 0 : -2;
    }

    @Override
    public synchronized int updateSharedEGLContext(android.opengl.EGLContext context) {
        if (videoEngine == null) {
            Trace.error("RtcEngineImpl", "updateSharedEGL14Context error, vie is null");
            return -1;
        }

        Trace.info("RtcEngineImpl", "" + context);

        return videoEngine.updateSharedContext(context) ? 0 : -2;
    }

    /**
     * Accepts only profiles 0, 1 or 2 (-400 otherwise), and only while not running (-500). The
     * profile is also copied into EngineConfig, which joinChannel passes to ConfigStore.
     */
    @Override
    public int setChannelProfile(int profile) {
        Logger.info("setChannelProfile ", profile, "RtcEngineImpl");

        if (profile != 0 && profile != 1 && profile != 2) {
            Trace.error("RtcEngineImpl", "setVideoQualityStrategy error: profile is illegality");
            return -400;
        }

        Monitor.record(Monitor.CHANNEL_PROFILE, profile + 1);

        if (status.get() == 3) {
            Trace.info("RtcEngineImpl", "set channel profile error, rtc is running.");
            return -500;
        }

        channelProfile = profile;
        EngineConfig.channelProfile = channelProfile;
        return 0;
    }

    /**
     * Needs live mode (result 300) and a push URL (result 301). Exceptions from the room server
     * client become result 400.
     */
    @Override
    public void setAsMainArea(long uid, IRtcRoomServerHandler serverHandler) {
        if (!liveMode) {
            if (serverHandler != null) {
                serverHandler.onResult(300, "not in live mode");
            }
            Trace.error("RtcEngineImpl", "setAsMainArea not live mode ");
            return;
        }

        if (TextUtils.isEmpty(bypassRtmpUrl)) {
            if (serverHandler != null) {
                serverHandler.onResult(301, "not anchor");
            }
            Trace.error("RtcEngineImpl", "setAsMainArea not anchor");
            return;
        }

        try {
            RtcConfig config = this.config;
            RoomServerClient.setAsMainArea(uid, config.channel, config.roomServerToken, config
                    .userId, serverHandler);
        } catch (Exception e) {
            if (serverHandler != null) {
                serverHandler.onResult(400, e.getMessage());
            }
            Trace.error("RtcEngineImpl", e.getMessage());
        }
    }

    /**
     * networkFlag is true only for state 4.
     */
    @Override
    public void onStateChanged(int state) {
        Logger.info("", state, "RtcEngineImpl");

        networkFlag = state == 4;
    }

    /**
     * The audience role exists only in multi mode; role 1 outside multi mode is not audience.
     */
    private boolean isAudienceRole() {
        return multiMode && role == 1;
    }

    private String getEncoderMode() {
        boolean hasHwCodec = CodecSelector.hasHardwareEncoder();
        String encoderName = "";
        if (hasHwCodec) {
            if (CodecSelector.isHardwareEncoderPreferred()) {
                encoderName = "";
            } else if (CodecSelector.isSoftwareEncoderPreferred()) {
                encoderName = "";
            }
        }

        return encoderName;
    }

    private String getDecoderMode() {
        boolean hasHwCodec = CodecSelector.hasHardwareDecoder();
        String decoderName = "";
        if (hasHwCodec) {
            if (CodecSelector.isHardwareDecoderPreferred()) {
                decoderName = "";
            } else if (CodecSelector.isSoftwareDecoderPreferred()) {
                decoderName = "";
            }
        }

        return decoderName;
    }

    /**
     * Turns the AEC flags into the strings setParameter accepts, so the saved values survive the
     * voip/music round trip.
     */
    private String getAecMode() {
        return AudioParams.isAecEnabled() ? (!AudioParams.isAecSdkPreferred()
                ? "audio_effect_mode_platform_builtin_priority"
                : "audio_effect_mode_sdk_builtin_priority") : "audio_effect_mode_disable";
    }

    private String getNsMode() {
        return AudioParams.isNsEnabled() ? (!AudioParams.isNsSdkPreferred()
                ? "audio_effect_mode_platform_builtin_priority"
                : "audio_effect_mode_sdk_builtin_priority") : "audio_effect_mode_disable";
    }

    private String getAgcMode() {
        return AudioParams.isAgcEnabled() ? (!AudioParams.isAgcSdkPreferred()
                ? "audio_effect_mode_platform_builtin_priority"
                : "audio_effect_mode_sdk_builtin_priority") : "audio_effect_mode_disable";
    }

    /**
     * Returns 0 until the call is established.
     */
    @Override
    public long getAudioPlayoutTimestamp(long uid) {
        if (callEstablished.get()) {
            return voiceEngine.getPlayoutTimestamp(uid);
        }
        return 0L;
    }

    /**
     * Both values are -1 when mixing is null.
     */
    @Override
    public void onAudioMixingProgress(final AudioMixing mixing) {
        final long currentMs = mixing == null ? -1L : mixing.getCurrentMs();
        final long durationMs = mixing != null ? mixing.getDurationMs() : -1L;
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onAudioMixingProgressUpdated(currentMs, durationMs);
            }
        });
    }

    @Override
    public void onAudioMixingEvent(final int audioMixingEvent) {
        Logger.info("onAudioMixingEvent->", audioMixingEvent, "RtcEngineImpl");
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onAudioMixingEvent(toAudioMixingEvent(audioMixingEvent));
            }
        });
    }

    @Override
    public void onAudioDeviceChanged(int sessionType, Set<Integer> changedDevices) {
        notifyAudioDeviceChanged(sessionType, changedDevices);
    }

    @Override
    public void onAudioDeviceEvent(final int deviceEvent, final String detail) {
        Trace.info("RtcEngineImpl",
                "onAudioDeviceEvent->" + deviceEvent + "#" + detail);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onDeviceEvent(toAudioDeviceEvent(deviceEvent), detail);
            }
        });
    }

    @Override
    public void onVideoDeviceEvent(long uid, final int deviceEvent, final String detail) {
        Trace.info("RtcEngineImpl", "onVideoDeviceEvent->" + uid + "#" + deviceEvent + "#" + detail);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onDeviceEvent(toVideoDeviceEvent(deviceEvent), detail);
            }
        });
    }

    @Override
    public void onMuteStatusChange(long uid, boolean muted) {
        Trace.info("RtcEngineImpl", "onMuteStatusChange->" + uid + "#" + muted);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onUserMuteAudio(uid, muted);
            }
        });
    }

    @Override
    public void onSnapshot(long uid, boolean success, String file) {
        Trace.info("RtcEngineImpl", "onSnapshot->" + uid + "#" + success);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onTakeSnapshotResult(uid, success, file);
            }
        });
    }

    @Override
    public void onAudioRecordingCompletion(final String filePath) {
        Trace.info("RtcEngineImpl", "onAudioRecordingCompletion");
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onAudioRecordingCompletion(filePath);
            }
        });
    }

    @Override
    public void onLowStorageSpaceWarning(final long availableSize) {
        Trace.error("RtcEngineImpl", "onLowStorageSpaceWarning ->" + availableSize);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onLowStorageSpaceWarning(availableSize);
            }
        });
        // Below 10485760 bytes (10 MiB), every recording stops after the warning is posted.
        if (availableSize < 10485760L) {
            recorder.stopAll();
        }
    }

    /**
     * Recorder stream 0 is the local user and is reported with the local uid.
     */
    @Override
    public void onAVRecordingCompletion(final long uid, final String filePath) {
        final long finalUid = uid == 0L ? config.userId : uid;
        Trace.info("RtcEngineImpl", "onAVRecordingCompletion ->" + uid);
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onAVRecordingCompletion(finalUid, filePath);
            }
        });
    }

    /**
     * The voice sync check must pass. With video codec index 5 the video side must also sync, and
     * a failure there calls the voice check again with timestamp 0.
     */
    @Override
    public boolean onAudioVideoSync(long uid, long timestamp) {
        if (!voiceEngine.checkSync(uid, timestamp)) {
            return false;
        }
        if (videoCodecIndex == 5 && !videoEngine.syncVideo(uid, timestamp)) {
            voiceEngine.checkSync(uid, 0L);
            return false;
        }
        return true;
    }

    @Override
    public void sendCommand(String command, long uid) {
        if (callEstablished.get() && status.get() == 3) {
            NetEngine netEngine = this.netEngine;
            if (netEngine != null) {
                netEngine.sendCommand(command, uid);
                return;
            }
        }
        Trace.info("RtcEngineImpl", "can not send command");
    }

    /**
     * Reuses the arrays unless a report is longer than they are, and uid 0 in a report stands for
     * the local user. The app receives the shared arrays, which may be longer than count.
     */
    @Override
    public void onReportSpeaker(final int count, long[] uids, int[] volumes, final int totalVolume) {
        long[] current = speakerUids;
        if (current == null || speakerVolumes == null || current.length < count) {
            speakerUids = new long[count];
            speakerVolumes = new int[count];
        }
        for (int i = 0; i < count; i++) {
            long uid = uids[i];
            int volume = volumes[i];
            if (uid == 0L) {
                uid = config.userId;
            }
            speakerUids[i] = uid;
            speakerVolumes[i] = volume;
        }
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onReportSpeaker(count, speakerUids, speakerVolumes, totalVolume);
            }
        });
    }

    @Override
    public void onVideoCapturerStarted(final boolean success) {
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onVideoCapturerStarted(success);
            }
        });
    }

    @Override
    public void onVideoCapturerStopped() {
        postEvent(handler, new EventTask(eventHandler) {
            @Override
            public void dispatch(IRtcEventHandler handler) {
                handler.onVideoCapturerStopped();
            }
        });
    }

    /**
     * Without an app handler, frames pass through (true).
     */
    @Override
    public boolean onVideoFrameFilter(VideoFrame frame, boolean isRemote) {
        Monitor.record(Monitor.VIDEO_FRAME_FILTER);
        IRtcEventHandler eventHandler = this.eventHandler;
        return eventHandler == null || eventHandler.onVideoFrameFilter(frame, isRemote);
    }

    @Override
    public boolean onAudioFrameFilter(final AudioFrame audioFrame) {
        Monitor.record(Monitor.AUDIO_FRAME_FILTER);
        IRtcEventHandler eventHandler = this.eventHandler;
        return eventHandler == null || eventHandler.onAudioFrameFilter(audioFrame);
    }

    /**
     * Creates a new high-performance Wi-Fi lock that is not reference counted. It is acquired only
     * while Wi-Fi is obtaining an IP address or connected. Release frees it and clears the field.
     */
    private void acquireWifiLock(boolean acquire) {
        Trace.info("RtcEngineImpl", (acquire ? "acquire" : "release") + " high performance wifi lock");
        if (acquire) {
            WifiManager wm = (WifiManager) EngineConfig.context
                    .getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "com.netease.nrtc.wifilock");
                wifiLock.setReferenceCounted(false);
                if (!wifiLock.isHeld()) {
                    WifiInfo info = wm.getConnectionInfo();
                    if (info != null) {
                        NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(info.getSupplicantState());
                        if (state == NetworkInfo.DetailedState.OBTAINING_IPADDR
                                || state == NetworkInfo.DetailedState.CONNECTED) {
                            wifiLock.acquire();
                        }
                    }
                }
            }
        } else {
            if (wifiLock != null && wifiLock.isHeld()) {
                wifiLock.release();
                wifiLock = null;
            }
        }
    }

    /**
     * Both locks depend on the wake lock permission; without it neither lock is taken or released.
     */
    private void acquireLocks(boolean isInit) {
        if (PermissionChecker.hasWakeLockPermission(EngineConfig.context)) {
            acquireWifiLock(isInit);
            acquireWakeLock(isInit);
        }
    }

    /**
     * Ignored unless running. An audio or video change sends the audio bitrate range in kbps with
     * the RTT thresholds. A resolution change asks the net engine for a video bitrate for the new
     * size, stores it in bps and sets the max frame size index.
     */
    @Override
    public void onBitrateChanged(boolean audioChanged, boolean videoChanged, boolean resChanged) {
        if (status.get() != 3) {
            return;
        }

        if (audioChanged || videoChanged) {
            AudioBitrate audioBitrate = BitrateController.getInstance().getAudioBitrate();
            netEngine.setAudioBitrateRange(audioBitrate.maxBitrate / 1000, audioBitrate.minBitrate / 1000,
                    BitrateController.getInstance().getRttMaxThreshold(),
                    BitrateController.getInstance().getRttMinThreshold());
            Trace.info("RtcEngineImpl", "onChange : audio bitrate -> " + audioBitrate.toString());
        }

        if (resChanged) {
            VideoSize videoResolutionSize = BitrateController.getInstance().getVideoSize();
            int bitrateFlag = BitrateController.getInstance().getBitrateFlag();
            int netType = toNetType(NetworkUtils.getNetworkType(EngineConfig.context));

            int videoBitrateKbps = netEngine.calculateVideoBitrate(videoResolutionSize.getWidth(),
                    videoResolutionSize.getHeight(), bitrateFlag, netType);
            BitrateController.getInstance().setVideoBitrate(videoBitrateKbps * 1000);

            netEngine.setMaxFrameSize(CodecSelector.resolutionOf(videoResolutionSize.getWidth(),
                    videoResolutionSize.getHeight()));

            Trace.info("RtcEngineImpl", "onChange : video bitrate -> " + videoBitrateKbps);
        }
    }

    /**
     * Stores the application context rather than the context passed in; gplEnabled starts false.
     */
    private void initEngineConfig(Context context, String appKey, boolean liteMode) {
        EngineConfig.context = context.getApplicationContext();
        EngineConfig.appKey = appKey;
        EngineConfig.gplEnabled = false;
        EngineConfig.startTime = SystemClock.elapsedRealtime();
        EngineConfig.channelProfile = channelProfile;
        EngineConfig.liteMode = liteMode;
    }

    /**
     * leaveChannel calls it once per leave, with the monitor's voice statistics or with zeros.
     */
    private void reportVoiceStatistics(int freezeSessionRate, int gapPacketCount, int outOfDatePacketCount) {
        netEngine.reportVoiceStatistics(freezeSessionRate, gapPacketCount, outOfDatePacketCount);
    }
}
