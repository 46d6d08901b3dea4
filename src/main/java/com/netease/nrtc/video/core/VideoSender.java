/*
 * Captures camera or externally supplied frames and moves all processing onto one dedicated
 * handler thread, where each frame is rate-limited, cropped, scaled and rotated by the native
 * VideoNative object, optionally passed through a listener filter, then encoded and rendered
 * locally. Byte frames are first copied into one of two reusable buffers on the capturer thread.
 * Texture frames are posted with their texture id and transform. Encoded output returns through
 * onEncoded, is stamped with a sequence number and key-frame flag, packed by FrameEncoder and
 * handed to the PacketCallback. Setters called from other threads store values under small locks
 * and raise need-update flags, which the next frame on the sender thread consumes by
 * re-registering the codec or applying fps and bitrate. Instances come from create(); dispose
 * stops capture, releases the native object on the sender thread and then quits the handler.
 */
package com.netease.nrtc.video.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.netease.nrtc.base.HandlerUtils;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.VideoSize;
import com.netease.nrtc.base.thread.LatchUtils;
import com.netease.nrtc.base.thread.SerialExecutor;
import com.netease.nrtc.engine.rtc.EngineConfig;
import com.netease.nrtc.engine.rtc.PacketCallback;
import com.netease.nrtc.monitor.Monitor;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.utility.bitrate.BitrateController;
import com.netease.nrtc.utility.video.VideoFormatUtils;
import com.netease.nrtc.video.EncodedFrame;
import com.netease.nrtc.video.FrameController;
import com.netease.nrtc.video.FrameEncodedCallback;
import com.netease.nrtc.video.NativeVideoSink;
import com.netease.nrtc.video.VideoNative;
import com.netease.nrtc.video.capture.CameraCapturer;
import com.netease.nrtc.video.codec.CodecConfig;
import com.netease.nrtc.video.codec.CodecMapper;
import com.netease.nrtc.video.engine.CodecSelector;
import com.netease.nrtc.video.engine.SenderCallback;
import com.netease.nrtc.video.engine.VideoProfile;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.gl.EglContexts;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;
import com.netease.nrtc.video.packet.VideoPacketizer.FrameEncoder;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.nrtc.video.render.NativeVideoRenderer;
import com.netease.nrtc.video.render.RenderCommon;
import com.netease.nrtc.video.render.RendererEvents;
import com.netease.nrtc.video.render.SurfaceRenderer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class VideoSender
  extends VideoCore
  implements NativeVideoSink.FrameListener, RendererEvents, FrameEncodedCallback
{
  private Context context;
  private PacketCallback engineListener;
  private IVideoCapturer capturer;
  /**
   * Holds true when the current capturer is not a CameraCapturer; isExternalCapturer returns it,
   * and start and changeCaptureFormat skip their camera-only steps while it is set. It starts true
   * and is recomputed by every successful setCapturer.
   */
  private boolean sendingEnabled = true;
  private final Object captureLock = new Object();
  private FrameController frameController;
  /**
   * Read once per byte frame in processCapturedFrame; while true, the scaled frame is written into
   * rgbaBuffer and offered to the listener's onFrameFilter.
   */
  private AtomicBoolean frameFilterEnabled = new AtomicBoolean(false);
  /**
   * Pixel format requested for filtered frames; setFrameFilterFormat keeps it at 1 or 13, the same
   * two formats the capture path accepts.
   */
  private AtomicInteger frameFilterFormat = new AtomicInteger(13);
  private VideoNative videoNative;
  /**
   * Only sendEncodedFrame changes it, on the sender thread; it advances on key frames and stays
   * within 0..126.
   */
  private byte sendSeq = 0;
  /**
   * Grown on demand to the payload length plus 24 bytes and reused for every packet, so each
   * packet is built in place.
   */
  private byte[] sendBuffer;
  private long sentFrameCount = 0L;
  private SenderCallback listener = null;
  private String cameraName;
  private final Object cameraNameLock = new Object();
  /**
   * Two capture slots, so at most two byte frames can wait for or undergo processing at once; a
   * third incoming frame is dropped and counted in dropByBufferCount.
   */
  private byte[][] frameBuffers = new byte[2][];
  /**
   * Parallel free flags for frameBuffers, guarded by frameBufferLock; a slot is claimed on the
   * capturer thread and released on the sender thread.
   */
  private boolean[] frameBufferFree = new boolean[2];
  private final Object frameBufferLock = new Object();
  private NativeVideoRenderer nativeRenderer = null;
  private IVideoRender renderer = null;
  private final Object rendererLock = new Object();
  private SerialExecutor serialExecutor;
  private final Object handlerLock = new Object();
  private Handler handler;
  /**
   * Requested send profile, guarded by profileLock; the smaller of profileWidth and profileHeight
   * sets the short side that crops are scaled to.
   */
  private int profileWidth;
  private int profileHeight;
  private int requestFps;
  private final Object profileLock = new Object();
  /**
   * Last geometry and frame rate seen from the capturer, guarded by captureStateLock; a change in
   * geometry forces a crop update, and captureFrameRate caps the encoder fps in getTargetFps.
   */
  private int captureWidth;
  private int captureHeight;
  private int captureRotation;
  private int captureFrameRate;
  private final Object captureStateLock = new Object();
  /**
   * Size the codec is registered for before any QoS scale is applied, guarded by stateLock; a
   * change sets needCodecReset.
   */
  private int sendWidth;
  private int sendHeight;
  private int fixedCropRatio = 0;
  /**
   * Starts true so the first byte frame computes crop and scale sizes.
   */
  private boolean needCropUpdate = true;
  private int protocolVersion = 2;
  /**
   * Starts true so the first frame processed while sending registers a codec.
   */
  private boolean needCodecReset = true;
  /**
   * Stays -1 until setCodec supplies a format; it is passed to CodecSelector when the codec type
   * is chosen.
   */
  private int codecFormat = -1;
  private boolean highProfile = false;
  private int codecType = 1;
  private boolean skipFrameEnabled = false;
  /**
   * Pending-change flags written by updateEncoderProfile under stateLock and cleared on the sender
   * thread, either when the change is applied or by registerCodec.
   */
  private boolean needBitrateUpdate;
  private boolean needTargetFpsUpdate;
  private boolean needScaleUpdate;
  /**
   * Latest bitrate from QoS, or from BitrateController after a full codec registration.
   */
  private int bitrate = 0;
  /**
   * QoS scale factor in (0, 1]; it is applied to sendWidth and sendHeight only when the codec is
   * registered with fromQos set.
   */
  private float scale = 1.0F;
  private final Object stateLock = new Object();
  /**
   * Written by the capturer callback and read by getCaptureProfile.
   */
  private int frameWidth;
  private int frameHeight;
  private int frameRotation;
  /**
   * Crop and scaled sizes cached from the last crop computation; only the sender thread reads or
   * writes them.
   */
  private int cropWidth;
  private int cropHeight;
  private int scaledWidth;
  private int scaledHeight;
  /**
   * Buffers sized for a square whose side is the larger scaled dimension, so a rotated output
   * fits; rgbaBuffer receives the native output for the filter and mirrorBuffer carries the
   * listener's second output.
   */
  private byte[] rgbaBuffer;
  private byte[] mirrorBuffer;
  /**
   * One VideoFrame reused for every filter call; the listener may change its fields, and they are
   * read back after the call.
   */
  private VideoFrame videoFrame = new VideoFrame();
  private boolean firstFrameReported = false;
  private boolean firstFilterReported = false;
  /**
   * Counts down once for each byte frame that reaches the encode step while sending, so the first
   * two such frames are never encoded.
   */
  private int skipFrames = 2;
  /**
   * Single EncodedFrame and payload buffer reused for every encoded frame; they are only touched
   * on the sender thread, which is why onEncoded hops to it first.
   */
  private EncodedFrame encodedFrame = new EncodedFrame();
  private byte[] encodeBuffer;
  private boolean sending = false;
  private final Object sendingLock = new Object();
  private boolean rendering = false;
  private final Object renderingLock = new Object();
  private long channelId;
  private final Object channelLock = new Object();
  private int deviceOrientation = 0;
  private final Object orientationLock = new Object();
  private int captureOrientation = 0;
  private FrameEncoder frameEncoder;
  private AtomicBoolean capturing = new AtomicBoolean(false);
  private SurfaceTextureHelper surfaceTextureHelper;
  private EglBase eglBase = null;
  private final Object eglLock = new Object();
  /**
   * Set by setFrameDropMode for types 0 and 1; they only take effect while frameSkipInterval is
   * -1.
   */
  private AtomicBoolean requestFlagA = new AtomicBoolean(false);
  private AtomicBoolean requestFlagB = new AtomicBoolean(false);
  /**
   * -1 lets every frame through to encoding; a positive value n encodes only frames whose
   * sendCounter is a multiple of n.
   */
  private int frameSkipInterval = -1;
  /**
   * FPS logging state guarded by statsLock; the log window is fpsWindowFactor times 20 seconds,
   * measured from fpsStartTime.
   */
  private int fpsWindowFactor = 1;
  private int fpsAdjustCount = 0;
  private long fpsStartTime = 0L;
  private long cameraInputCount = 0L;
  private long dropByBufferCount = 0L;
  private long dropByFpsCount = 0L;
  private final Object statsLock = new Object();
  /**
   * Volatile so capturer and sender threads see toggles without a lock; both are read only for
   * mirrored frames in processCapturedFrame.
   */
  private volatile boolean encodeEnabled = true;
  private volatile boolean extraEncodeEnabled = false;
  /**
   * Counts frames that passed the initial skip while sending; it feeds the modulo test against
   * frameSkipInterval.
   */
  private long sendCounter = 0L;

  /**
   * Receives frames from the capturer thread: byte frames are checked, copied into a free slot and
   * posted, and texture frames are posted directly; the sender thread does the real work in both
   * cases.
   */
  private IVideoCapturer.VideoCapturerObserver capturerObserver = new IVideoCapturer.VideoCapturerObserver()
  {
    @Override
    public int onByteBufferFrameCaptured(byte[] data, final int dataLen, final int width, final int height, final int rotation, final int frameRate, final int format, final long timestamp, final boolean mirror)
    {
      // Negative return codes tell the capturer why a frame was refused; nothing is counted or
      // copied for refused frames.
      if ((data == null) || (dataLen <= 0) || (data.length < dataLen))
      {
        Trace.error("VideoSender", "Illegal data length!");
        return -1;
      }
      // 1920 * 1080
      if ((width * height > 2073600) || (VideoFormatUtils.frameBufferSize(format, width, height) != dataLen))
      {
        Trace.error("VideoSender", "Illegal width or height!");
        return -2;
      }
      if (rotation % 90 != 0)
      {
        Trace.error("VideoSender", "Illegal rotation value, must be times of 90!");
        return -3;
      }
      if (frameRate <= 0)
      {
        Trace.error("VideoSender", "Illegal frameRate, must greater than 0!");
        return -4;
      }
      // Only formats 13 and 1 pass, matching setFrameFilterFormat; the size check above already
      // used the format to compute the expected byte count.
      if ((format != 13) && (format != 1))
      {
        Trace.error("VideoSender", "Unknown image format!");
        return -5;
      }
      // Counted before a slot is claimed, so frames dropped for lack of a buffer still appear in
      // the input count logged by logFpsStats.
      synchronized (statsLock) {
        cameraInputCount += 1L;
      }
      VideoSender.this.frameWidth = width;
      VideoSender.this.frameHeight = height;

      // Returns -1 when both slots are busy, meaning the sender thread is still holding two
      // earlier frames.
      final int index = acquireFrameBufferIndex();
      if (index != -1)
      {
        // The slot is grown to the full source array length, not dataLen, so one allocation covers
        // later frames from the same array; only dataLen bytes are copied.
        byte[] frame = VideoSender.this.frameBuffers[index];
        if ((frame == null) || (frame.length < data.length))
        {
          frame = new byte[data.length];
          VideoSender.this.frameBuffers[index] = frame;
        }

        System.arraycopy(data, 0, frame, 0, dataLen);
        // Rotation is reduced modulo 360 before posting, so 450 arrives as 90.
        // processCapturedFrame owns the slot from here and releases it on every path.
        if (!postToSenderThread(() -> processCapturedFrame(index, dataLen, width, height, format, frameRate, rotation % 360, mirror, timestamp)))
        {
          // When posting fails, for example after dispose has cleared the handler, the slot is
          // freed here because processCapturedFrame will never run.
          releaseFrameBuffer(index);
          return -10;
        }
        // Runs on the capturer thread for every accepted frame; it only logs once the current
        // window has elapsed.
        logFpsStats();
        return 0;
      }
      // No free slot: the frame is dropped, counted for the next stats log, and reported with -10,
      // the same code as a failed post.
      synchronized (statsLock) {
        dropByBufferCount += 1L;
        return -10;
      }
    }

    @Override
    public void onCapturerStarted(boolean started)
    {
      // This flag drives isCapturing, which makes setCapturer refuse a new capturer and makes
      // start refuse to start the camera again.
      capturing.set(started);
      Trace.info("VideoSender", "onCapturerStarted -> " + started);
      if (listener != null) {
        listener.onCapturerStarted(started);
      }
    }

    @Override
    public void onCapturerStopped()
    {
      capturing.set(false);
      Trace.info("VideoSender", "onCapturerStopped");
      if (listener != null) {
        listener.onCapturerStopped();
      }
    }

    @Override
    public int onTextureFrameCaptured(final int width, final int height, final int oesTextureId, final float[] transformMatrix, final int rotation, final int frameRate, final long timestamp, final boolean mirror)
    {
      // When the frame cannot be posted, the texture goes straight back to the
      // SurfaceTextureHelper; the capturer always gets 0.
      if (!postToSenderThread(()->processTextureFrame(width, height, oesTextureId, transformMatrix, rotation % 360, frameRate, timestamp, mirror))) {
        VideoSender.this.surfaceTextureHelper.returnTextureFrame();
      }
      return 0;
    }
  };

  /**
   * Turns camera lifecycle callbacks into listener.onCameraEvent calls that carry the current
   * channel id and a numeric code: opening 1, error 2, freeze 3, closed 4, opened 5.
   */
  private CameraCapturer.CameraStateListener cameraEventListener = new CameraCapturer.CameraStateListener()
  {
    @Override
    public void onCameraError(String errMsg)
    {
      Trace.info("VideoSender", "onCamera Error :" + errMsg);
      if (listener != null)
        listener.onCameraEvent(getChannelId(), 2, errMsg);
    }

    @Override
    public void onCameraFreezed(String errMsg)
    {
      Trace.info("VideoSender", "onCameraFreezed :" + errMsg);
      if (listener != null)
        listener.onCameraEvent(getChannelId(), 3, errMsg);
    }

    @Override
    public void onCameraOpening(String name)
    {
      // Remembered so a later start can ask CameraCapturer whether this camera faces front and
      // ignore the caller's front flag.
      synchronized (cameraNameLock) {
        cameraName = name;
      }
      Trace.info("VideoSender", "onCameraOpening :" + name);
      if (listener != null)
        listener.onCameraEvent(getChannelId(), 1, name);
    }

    @Override
    public void onCameraOpened()
    {
      if (listener != null)
        listener.onCameraEvent(getChannelId(), 5, "open success");
    }

    @Override
    public void onCameraClosed()
    {
      Trace.info("VideoSender", "onCameraClosed");
      if (listener != null)
        listener.onCameraEvent(getChannelId(), 4, "");
    }
  };

  /**
   * Reports camera switch results through the same onCameraEvent channel, using code 10 with the
   * facing as text on success and 11 with the error message on failure.
   */
  private CameraCapturer.CameraSwitchListener cameraSwitchListener = new CameraCapturer.CameraSwitchListener()
  {
    @Override
    public void onCameraSwitchDone(boolean front)
    {
      Trace.info("VideoSender", "onCameraSwitchDone :" + "front=" + front);
      if (listener != null) {
        listener.onCameraEvent(getChannelId(), 10, Boolean.toString(front));
      }
    }

    @Override
    public void onCameraSwitchError(String errMsg) {
      Trace.info("VideoSender", "onCameraSwitchError :" + errMsg);
      if (listener != null)
        listener.onCameraEvent(getChannelId(), 11, errMsg);
    }
  };

  /**
   * Creates the sender thread and the native object; every later method that calls
   * serialExecutor.checkThread expects to run on this thread.
   */
  private VideoSender(Context context, PacketCallback engineListener, SenderCallback listener)
  {
    synchronized (this.handlerLock)
    {
      this.context = context;
      this.engineListener = engineListener;
      this.listener = listener;
      this.frameController = new FrameController();
      this.frameEncoder = new FrameEncoder();
      // Android handler thread at a raised priority (negative values mean higher priority); every
      // frame and codec task runs on its looper.
      HandlerThread thread = new HandlerThread("nrtc_video_tx", -8);
      thread.start();
      this.handler = new Handler(thread.getLooper());
      this.serialExecutor = new SerialExecutor();
      // Both capture slots start free.
      Arrays.fill(this.frameBufferFree, true);
      this.videoNative = new VideoNative();
      // Blocks until the native object exists and serialExecutor is bound to the sender thread, so
      // no frame can reach the native code before it is created.
      runOnSenderThread(()->{
        videoNative.create(0L);
        videoNative.setEncodedCallback(VideoSender.this);
        videoNative.setVideoSink(new NativeVideoSink(this.context, 0L, VideoSender.this));
        serialExecutor.attachThread();
      });
    }
  }

  /**
   * Only way to build an instance; the constructor returns after the native setup on the sender
   * thread has finished.
   */
  public static VideoSender create(Context context, PacketCallback engineListener, SenderCallback listener)
  {
    return new VideoSender(context, engineListener, listener);
  }

  /**
   * Turns the EncodedFrame filled by encodeFrameOnThread into one packet and passes it to the
   * engine. Key frames (frameType 1) advance the sequence first, so the frames after a key frame
   * share its number: after five key frames sendSeq is 5, and the key frame that would make it 127
   * makes it 0 instead.
   */
  private void sendEncodedFrame()
  {
    this.serialExecutor.checkThread();
    EncodedFrame frame = this.encodedFrame;
    byte frameType = frame.frameType;
    // the sequence advances on every key frame and wraps before 127
    if ((frameType == 1) && (++this.sendSeq == 127)) {
      this.sendSeq = 0;
    }
    // Every field set here overwrites whatever the previous packet left in the reused frame
    // object.
    frame.sequence = this.sendSeq;
    frame.flags = 0;
    frame.keyFrame = false;
    if (frameType == 1) {
      frame.keyFrame = true;
    }
    // Reallocation happens only when a frame is larger than any earlier one plus the 24 extra
    // bytes; smaller frames reuse the array.
    if ((this.sendBuffer == null) || (this.sendBuffer.length < frame.dataLen + 24)) {
      this.sendBuffer = new byte[frame.dataLen + 24];
    }
    // The returned length counts only the bytes FrameEncoder wrote, which is less than the buffer
    // size when the buffer was reused from a larger frame.
    int dataLen = this.frameEncoder.encode(frame, this.sendBuffer, this.protocolVersion);
    PacketCallback engineListener = this.engineListener;
    if (engineListener != null) {
      // Key frames are sent with flag 2 and every other frame with 0; sentFrameCount counts only
      // packets that actually reached a PacketCallback.
      engineListener.sendPacket(this.sendBuffer, dataLen, this.encodedFrame.keyFrame ? 2 : 0);
      this.sentFrameCount += 1L;
    }
  }

  /**
   * True when the registered codec type is 5; after a failed registration, registerCodecSafe uses
   * it to decide whether turning off EngineConfig.advancedCodecEnabled and retrying is worthwhile.
   */
  private boolean isSendingState()
  {
    synchronized (stateLock) {
      return this.codecType == 5;
    }
  }

  /**
   * Encoder fps is the smaller of the controller target and the camera rate: a target of 30 with a
   * 15 fps camera gives 15. Until the first frame sets captureFrameRate it is still 0, so the
   * result is 0.
   */
  private int getTargetFps()
  {
    int targetFps = frameController.getTargetFps();
    synchronized (captureStateLock) {
      return Math.min(captureFrameRate, targetFps);
    }
  }

  /**
   * Scans the slots in order and returns the first free one after marking it used, so slot 0 is
   * preferred whenever both are free.
   */
  private int acquireFrameBufferIndex()
  {
    synchronized (frameBufferLock) {
      for (int i = 0; i < 2; i++) {
        if (frameBufferFree[i]) {
          frameBufferFree[i] = false;
          return i;
        }
      }
      return -1;
    }
  }

  private int getDeviceOrientation()
  {
    synchronized (orientationLock) {
      return deviceOrientation;
    }
  }

  private int getCaptureOrientation()
  {
    synchronized (stateLock) {
      return captureOrientation;
    }
  }

  private long getChannelId()
  {
    synchronized (this.channelLock)
    {
      return this.channelId;
    }
  }

  /**
   * Shrinks the stats window back to 20 seconds; fpsAdjustCount is kept, so the parity of later
   * reports continues from its current value.
   */
  private void resetFpsWindow()
  {
    synchronized (statsLock) {
      fpsWindowFactor = 1;
    }
  }

  /**
   * Logs input, drop and fps figures once the window has elapsed, then zeroes the counters.
   * Windows run 20, 20, 40, 40, 60 seconds and so on.
   */
  private void logFpsStats()
  {
    synchronized (statsLock) {
      // fpsStartTime stays 0 until start sets it, so before that the first elapsed value is the
      // whole device uptime and a report is logged at once.
      long elapsed = SystemClock.elapsedRealtime() - fpsStartTime;
      // the reporting window grows by 20s after every second report
      if (elapsed >= fpsWindowFactor * 20000) {
        int fps;
        synchronized (profileLock) {
          fps = requestFps;
        }
        // Rounds to the nearest whole fps: 610 frames over 20000 ms gives (610000 + 10000) / 20000
        // = 31.
        int cameraFps = (int) ((cameraInputCount * 1000L + elapsed / 2L) / elapsed);
        int controllerIn = frameController.getInputFps();
        int controllerOut = frameController.getOutputFps();
        Trace.info("VideoSender", "Camera input:" + cameraInputCount + ", dropByBuffer:" + dropByBufferCount + ", dropByFPS:" + dropByFpsCount);
        Trace.info("VideoSender", "Camera Fps:" + cameraFps + ", Controller In:" + controllerIn + ", Controller Out:" + controllerOut);
        Trace.info("VideoSender", "Request Fps:" + fps + ", Target Fps:" + getTargetFps());
        if (++fpsAdjustCount % 2 == 0) {
          fpsWindowFactor++;
        }
        cameraInputCount = 0L;
        dropByFpsCount = 0L;
        dropByBufferCount = 0L;
        fpsStartTime = SystemClock.elapsedRealtime();
      }
    }
  }

  /**
   * Sends the capped target from getTargetFps to the native encoder; it must run on the sender
   * thread, as checkThread enforces.
   */
  private void applyTargetFps()
  {
    serialExecutor.checkThread();
    int targetFps = getTargetFps();
    synchronized (stateLock) {
      videoNative.setFrameRate((float) targetFps);
    }
  }

  /**
   * Called by QoS with new encoder targets; nothing is applied here, and each change only raises a
   * flag that the next frame on the sender thread consumes.
   */
  @Override
  public void updateEncoderProfile(int outputBitrate, int outputFramerate, float outputScaling)
  {
    Trace.debug("VideoSender", "update video encoder profile:" + outputBitrate + " bps, fps:" + outputFramerate + ", scale:" + outputScaling);
    // A scale outside (0, 1], such as 1.5 or 0, falls back to 1.0, meaning no downscale.
    if ((outputScaling > 1.0F) || (outputScaling <= 0.0F))
    {
      outputScaling = 1.0F;
    }
    // Frame rates above 30 are capped at 30; zero or negative rates are ignored below.
    if (outputFramerate > 30)
    {
      outputFramerate = 30;
    }
    // The frame controller's target changes immediately, but the native encoder only learns the
    // new rate when a frame sees needTargetFpsUpdate.
    synchronized (this.stateLock) {
      if ((outputBitrate > 0) && (outputBitrate != this.bitrate)) {
        this.bitrate = outputBitrate;
        this.needBitrateUpdate = true;
      }
      // Compared against the capped rate, so with a 15 fps camera a request for 15 is ignored even
      // when the controller target is 30.
      if ((outputFramerate > 0) && (outputFramerate != getTargetFps())) {
        this.frameController.setTargetFps(outputFramerate);
        this.needTargetFpsUpdate = true;
      }
      if (outputScaling != this.scale) {
        this.scale = outputScaling;
        this.needScaleUpdate = true;
      }
    }
  }

  /**
   * Stores a new requested size and fps and asks a camera capturer to switch format. A size change
   * forces a crop recomputation on the next byte frame; an fps change is pushed to the encoder on
   * the sender thread.
   */
  @Override
  public void setVideoProfile(int width, int height, int fps)
  {
    Trace.debug("VideoSender", "setVideoProfile " + width + "x" + height + "@" + fps);
    boolean sizeChanged = false;
    boolean fpsChanged = false;
    synchronized (profileLock) {
      // Runs inside profileLock, so the camera is asked to change format before the new profile
      // becomes visible to frame processing.
      this.changeCaptureFormat(width, height, fps);
      fpsChanged = this.requestFps != fps;
      sizeChanged = (this.profileWidth != width) || (this.profileHeight != height);
      this.profileWidth = width;
      this.profileHeight = height;
      this.requestFps = fps;
    }
    synchronized (stateLock) {
      // OR-ed so that a pending crop update from setFixedCropRatio is not lost when the size is
      // unchanged.
      this.needCropUpdate = this.needCropUpdate || sizeChanged;
    }
    this.frameController.setTargetFps(fps);
    if (fpsChanged) {
      postToSenderThread(()->applyTargetFps());
    }
    // Restarts log windows at 20 seconds after a profile change.
    this.resetFpsWindow();
  }

  @Override
  public void setChannelId(long channelId)
  {
    Trace.info("VideoSender", "setChannelId->" + channelId);
    synchronized (this.channelLock)
    {
      this.channelId = channelId;
    }
    // A renderer set up before the channel id was known is attached to the session here.
    synchronized (this.rendererLock)
    {
      IVideoRender renderer = this.renderer;
      if ((renderer != null) && (!renderer.isAttachedToSession()))
        this.renderer.attachToSession(channelId);
    }
  }

  @Override
  public void setEncodeEnabled(boolean enabled)
  {
    this.encodeEnabled = enabled;
  }

  /**
   * Accepts only formats 1 and 13 and returns -1 for any other value, leaving the previous format
   * in place.
   */
  @Override
  public int setFrameFilterFormat(int format)
  {
    Trace.info("VideoSender", "set frame filter format " + format);
    if ((format != 1) && (format != 13))
    {
      return -1;
    }
    this.frameFilterFormat.set(format);
    return 0;
  }

  @Override
  public boolean isCapturing()
  {
    return capturing.get();
  }

  @Override
  public boolean isFrameFilterEnabled()
  {
    return this.frameFilterEnabled.get();
  }

  @Override
  public boolean isEncodeEnabled()
  {
    return this.encodeEnabled;
  }

  @Override
  public boolean isExtraEncodeEnabled()
  {
    return this.extraEncodeEnabled;
  }

  /**
   * Native callback with one encoded frame; the work is always done on the sender thread because
   * the reused EncodedFrame and payload buffer live there.
   */
  @Override
  public int onEncoded(ByteBuffer buffer, int length, int width, int height, byte type, byte direction, long tsms, int rotation)
  {
    // Already on the sender thread: the caller's buffer is used directly and the packet goes out
    // before this returns.
    if (Thread.currentThread() == this.handler.getLooper().getThread()) {
      encodeFrameOnThread(buffer, length, width, height, type, direction, tsms, rotation);
    } else {
      // From any other thread the payload is first copied into a new direct buffer, and the posted
      // task reads that copy. put leaves the copy's position at its end, which is why
      // encodeFrameOnThread rewinds before reading.
      ByteBuffer buf = ByteBuffer.allocateDirect(length);
      buf.put(buffer);
      postToSenderThread(()-> encodeFrameOnThread(buf, length, width, height, type, direction, tsms, rotation));
    }

    return 0;
  }

  @Override
  public int getFrameFilterFormat()
  {
    return this.frameFilterFormat.get();
  }

  public boolean isRendering()
  {
    synchronized (this.renderingLock)
    {
      return this.rendering;
    }
  }

  /**
   * Must run on the sender thread; it takes stateLock, which the frame paths already hold when
   * they call it, and Java monitors are re-entrant.
   */
  private void applyBitrate(int bitrate)
  {
    this.serialExecutor.checkThread();
    synchronized (this.stateLock)
    {
      this.videoNative.setBitrate(bitrate);
    }
  }

  @Override
  public boolean isHardwareCodec()
  {
    synchronized (this.stateLock)
    {
      return CodecSelector.isHardwareCodec(this.codecType);
    }
  }

  @Override
  public void onFirstFrameRendered()
  {
    SenderCallback listener = this.listener;
    if (listener != null)
    {
      listener.onFirstFrameRendered(getChannelId());
    }
  }

  @Override
  public VideoProfile getCaptureProfile()
  {
    return new VideoProfile(frameWidth, frameHeight, frameRotation);
  }

  /**
   * Reports the size the encoder actually uses: the registered send size times the QoS scale,
   * rounded down to a multiple of 4. For example 640x360 at scale 0.75 gives 480x268.
   */
  @Override
  public VideoProfile getSendProfile()
  {
    int width;
    int height;
    synchronized (stateLock) {
      int sendWidth = this.sendWidth;
      if (this.sendHeight * sendWidth > 0) {
        width = roundToMultipleOf4(sendWidth * scale);
        height = roundToMultipleOf4(this.sendHeight * scale);
      } else {
        width = 0;
        height = 0;
      }
    }
    // Before any codec size is known the requested profile is reported instead.
    if (width * height == 0) {
      synchronized (profileLock) {
        width = profileWidth;
        height = profileHeight;
      }
    }

    // Reports the controller's measured output rate, not the requested rate.
    int fps = frameController.getOutputFps();
    return new VideoProfile(width, height, fps);
  }

  @Override
  public VideoProfile getRequestProfile()
  {
    synchronized (profileLock)
    {
      return new VideoProfile(profileWidth, profileHeight, requestFps);
    }
  }

  /**
   * Stops a camera capturer, tells any capturer it stopped and detaches the observer, so no
   * further frames arrive; the camera capture flag is cleared whether or not a capturer was set.
   */
  @Override
  public void stop()
  {
    Trace.info("VideoSender", "stop");
    synchronized (captureLock)
    {
      IVideoCapturer capturer = this.capturer;
      if (capturer == null)
      {
        Trace.error("VideoSender", "stopSend : capturer is null, may not set or has stopped");
      }
      else
      {
        // An exception from stopCapture is logged, and onStop and the observer removal still run
        // afterwards.
        if ((capturer instanceof CameraCapturer))
          try {
            ((CameraCapturer)capturer).stopCapture();
          }
          catch (Exception e) {
            e.printStackTrace();
            Trace.error("VideoSender", "stop video capture error: " + e.getMessage());
          }
        this.capturer.onStop();
        this.capturer.registerObserver(null);
      }
      capturing.compareAndSet(true, false);
    }
  }

  @Override
  public boolean isSending()
  {
    synchronized (this.sendingLock)
    {
      return this.sending;
    }
  }

  /**
   * Indexes outside 0..1 are ignored, so the -1 returned by a failed acquire is harmless here.
   */
  private void releaseFrameBuffer(int index)
  {
    synchronized (frameBufferLock) {
      if ((index >= 0) && (index < 2)) {
        frameBufferFree[index] = true;
      }
    }
  }

  /**
   * Tears down in dependency order: capture stops first so no new frames are posted, the native
   * object is released on its own thread while the handler still exists, and only then is the
   * handler quit.
   */
  @Override
  public void dispose()
  {
    Trace.info("VideoSender", "dispose");
    stop();
    // Blocks until the native renderer link is cleared and the native object released.
    runOnSenderThread(()->{
      videoNative.setLocalRenderer(0L);
      videoNative.release();
    });
    // After the handler is cleared, postToSenderThread returns false and runOnSenderThread does
    // nothing, so late capturer callbacks free their slots or return their textures.
    synchronized (this.handlerLock)
    {
      HandlerUtils.quit(this.handler);
      this.handler = null;
    }
    // Java-side renderers are released after the native side no longer refers to them.
    synchronized (this.rendererLock)
    {
      NativeVideoRenderer nativeRenderer = this.nativeRenderer;
      if (nativeRenderer != null)
      {
        nativeRenderer.release();
        this.nativeRenderer = null;
      }
      IVideoRender renderer = this.renderer;
      if (renderer != null)
      {
        renderer.release();
        this.renderer = null;
      }
    }
    synchronized (this.captureLock)
    {
      SurfaceTextureHelper surfaceTextureHelper = this.surfaceTextureHelper;
      if (surfaceTextureHelper != null)
      {
        surfaceTextureHelper.dispose();
        this.surfaceTextureHelper = null;
      }
    }
    // sentFrameCount is only written on the sender thread, which has already been quit at this
    // point.
    Trace.info("VideoSender", "statistics -> (send:" + sentFrameCount + ")");
  }

  @Override
  public void setCaptureOrientation(int orientation)
  {
    synchronized (this.stateLock)
    {
      this.captureOrientation = orientation;
      Trace.info("VideoSender", "set capture orientation->" + orientation);
    }
  }

  @Override
  public void setExtraEncodeEnabled(boolean enabled)
  {
    this.extraEncodeEnabled = enabled;
  }

  @Override
  public void setFrameFilterEnabled(boolean send)
  {
    Trace.info("VideoSender", "set frame filter " + send);
    this.frameFilterEnabled.set(send);
  }

  /**
   * Despite reading sendingEnabled, this returns whether the capturer is not a CameraCapturer.
   */
  @Override
  public boolean isExternalCapturer()
  {
    synchronized (this.captureLock)
    {
      return this.sendingEnabled;
    }
  }

  @Override
  public void onVideoEvent(int mode)
  {
    SenderCallback listener = this.listener;
    if (listener != null)
    {
      listener.onVideoEvent(getChannelId(), mode);
    }
  }

  /**
   * Queues the runnable on the sender thread, or runs it inline when already there, with
   * exceptions wrapped. Returns false when the handler has been disposed, and otherwise the result
   * of Handler.post.
   */
  private boolean postToSenderThread(Runnable runnable)
  {
    synchronized (handlerLock) {
      Handler handler = this.handler;
      if (handler == null) {
        return false;
      }
      // The handler reference is read under handlerLock, so dispose cannot clear it between the
      // null check and the post.
      if (handler.getLooper().getThread() != Thread.currentThread()) {
        return this.handler.post(runnable);
      }
      // The inline case runs while handlerLock is held; a runnable that calls one of these helpers
      // again simply re-enters the lock.
      try {
        runnable.run();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return true;
  }

  /**
   * Like postToSenderThread, but the caller waits on a latch until the runnable has finished on
   * the sender thread. After dispose the runnable is silently skipped.
   */
  private void runOnSenderThread(Runnable runnable)
  {
    CountDownLatch latch = new CountDownLatch(1);
    boolean posted;
    // The latch is awaited outside handlerLock, so the sender thread can still take that lock
    // while the caller waits.
    synchronized (handlerLock) {
      Handler handler = this.handler;
      if (handler != null) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
          posted = this.handler.post(() -> {
            runnable.run();
            latch.countDown();
          });
        } else {
          try {
            runnable.run();
          } catch (Exception e) {
            throw new RuntimeException(e);
          }
          posted = false;
        }
      } else {
        posted = false;
      }
    }
    // Only waits when a task was actually queued; if post fails the latch would never be counted
    // down.
    if (posted) {
      LatchUtils.await(latch);
    }
  }

  /**
   * Snapshots are only taken while local rendering is on; otherwise this returns false without
   * posting.
   */
  @Override
  public boolean requestSnapshot()
  {
    return isRendering() && postToSenderThread(() -> videoNative.snapshot());
  }

  /**
   * A changed ratio recomputes the crop on the next byte frame; setting the same ratio again does
   * nothing.
   */
  @Override
  public void setFixedCropRatio(int ratio)
  {
    synchronized (stateLock) {
      if (fixedCropRatio != ratio) {
        fixedCropRatio = ratio;
        needCropUpdate = true;
        Trace.info("VideoSender", "set fixed crop ratio : " + fixedCropRatio);
      }
    }
  }

  /**
   * Marks the codec for re-registration when CodecSelector would now choose a different type for
   * the current unscaled send size, for example after advanced codecs or hardware encoding were
   * switched off.
   */
  @Override
  public void resetCodecIfNeeded()
  {
    synchronized (stateLock) {
      if (codecType != CodecSelector.selectCodec(context, codecFormat, sendWidth, sendHeight, EngineConfig.advancedCodecEnabled)) {
        needCodecReset = true;
        Trace.info("VideoSender", "reset video codec");
      }
    }
  }

  @Override
  public void setRenderingEnabled(boolean enabled)
  {
    synchronized (renderingLock) {
      Trace.info("VideoSender", " enable rending -> " + enabled);
      this.rendering = enabled;
    }
  }

  /**
   * Runs a boolean-returning task on the sender thread and waits for its result; it returns false
   * when the handler is gone or the task threw on the sender thread.
   */
  private boolean callOnSenderThread(Callable<Boolean> callable)
  {
    // Mutable holder, because the posted lambda can only capture effectively final locals and has
    // to write the result back.
    class Result {
      public boolean value = false;
    }
    Result result = new Result();
    CountDownLatch latch = new CountDownLatch(1);
    boolean posted;
    synchronized (handlerLock) {
      Handler handler = this.handler;
      if (handler != null) {
        if (handler.getLooper().getThread() == Thread.currentThread()) {
          try {
            return callable.call().booleanValue();
          } catch (Exception e) {
            throw new RuntimeException(e);
          }
        }
        // Exceptions in the posted task are swallowed so the latch is still counted down and the
        // caller cannot wait forever.
        posted = this.handler.post(() -> {
          try {
            result.value = callable.call().booleanValue();
          } catch (Exception ignored) {
          }
          latch.countDown();
        });
      } else {
        posted = false;
      }
    }
    if (posted) {
      LatchUtils.await(latch);
    }
    return result.value;
  }

  /**
   * Registers the native encoder for the current send size. With fromQos the stored QoS scale is
   * applied and the bitrate kept; without it the scale resets to 1 and BitrateController supplies
   * a bitrate for the full size and fps. It returns the native result, where 0 means success to
   * every caller.
   */
  private int registerCodec(boolean fromQos, boolean useEglContext)
  {
    serialExecutor.checkThread();
    Trace.info("VideoSender", "register codec, from qos: " + fromQos);
    int fps = getTargetFps();
    EglBase.Context eglContext = null;
    // Only the texture path passes true, giving the encoder the shared EGL context when one was
    // set, or null otherwise.
    if (useEglContext) {
      EglBase eglBase = this.eglBase;
      this.videoNative.setEglContext(eglBase != null ? eglBase.getContext() : eglContext);
    } else {
      this.videoNative.setEglContext((Object) null);
    }
    int result;
    synchronized (stateLock) {
      int width = sendWidth;
      int height = sendHeight;
      // Full registration ignores the QoS scale: a 1280x720 send size registers at 1280x720,
      // whereas from QoS at scale 0.5 it registers at 640x360.
      float scale = fromQos ? this.scale : 1.0F;
      Trace.debug("VideoSender", "register codec, scale " + scale);
      int codecWidth = roundToMultipleOf4(width * scale);
      int codecHeight = roundToMultipleOf4(height * scale);
      if (!fromQos) {
        this.scale = 1.0F;
        BitrateController.getInstance().update(codecWidth, codecHeight, fps);
        bitrate = BitrateController.getInstance().getBitrate();
      }
      // The codec type is chosen for the scaled size and stored, so isHardwareCodec and
      // isSendingState reflect this attempt even when it fails.
      codecType = CodecSelector.selectCodec(context, codecFormat, codecWidth, codecHeight, EngineConfig.advancedCodecEnabled);
      int keyFrameInterval = CodecSelector.getKeyFrameInterval();
      String config = "";
      // An extra codec configuration string is only built for codec type 1 on protocol version 1
      // or later; every other case passes an empty string.
      if ((protocolVersion >= 1) && (codecType == 1)) {
        CodecConfig codecConfig = new CodecConfig();
        codecConfig.mode = 1;
        codecConfig.frameRate = fps;
        codecConfig.layerCount = 1;
        // Frame skipping is only requested when enabled by setCodec and the scaled size reaches
        // resolution level 4 or higher.
        codecConfig.skipFrame = skipFrameEnabled && CodecSelector.getResolutionLevel(codecWidth, codecHeight) >= 4;
        config = codecConfig.serialize();
      }
      Trace.info("VideoSender", "register codec:" + CodecMapper.getName(codecType) + "@" + codecWidth + "x" + codecHeight + "@" + fps + "@" + bitrate / 1000 + "kbps@" + keyFrameInterval);
      result = this.videoNative.registerCodec(codecType, codecWidth, codecHeight, fps, bitrate, 5242880, keyFrameInterval, highProfile, config);
      // All pending updates are cleared because registration already used the current bitrate, fps
      // and scale.
      needBitrateUpdate = false;
      needTargetFpsUpdate = false;
      needScaleUpdate = false;
    }
    // The listener is told the chosen codec type even when registration returned an error.
    SenderCallback listener = this.listener;
    if (listener != null) {
      listener.onCodecRegistered(codecType);
    }
    return result;
  }

  /**
   * Blocks until the native object has bound the session on the sender thread and returns its
   * result, or false when disposed.
   */
  @Override
  public boolean bindSession(long session)
  {
    return callOnSenderThread(() -> videoNative.bindSession(session));
  }

  @Override
  public void requestKeyFrame()
  {
    postToSenderThread(() -> videoNative.requestKeyFrame());
  }

  @Override
  public void setProtocolVersion(int version)
  {
    synchronized (stateLock) {
      Trace.info("VideoSender", "set protocol ver -> " + version);
      protocolVersion = version;
    }
  }

  /**
   * Stores a new codec format and forces re-registration; a call with the same format changes
   * nothing, including highProfile and skipFrame.
   */
  @Override
  public void setCodec(int format, boolean highProfile, boolean skipFrame)
  {
    synchronized (stateLock) {
      if (codecFormat != format) {
        codecFormat = format;
        this.highProfile = highProfile;
        skipFrameEnabled = skipFrame;
        needCodecReset = true;
      }
      Trace.info("VideoSender", "set codec -> format:" + format + ", highProfile:" + highProfile + ", skipFrame:" + skipFrame);
    }
  }

  @Override
  public void setSending(boolean enabled)
  {
    synchronized (sendingLock) {
      Trace.info("VideoSender", " enable sending -> " + enabled);
      this.sending = enabled;
    }
  }

  @Override
  public void setDeviceOrientation(int orientation)
  {
    synchronized (orientationLock) {
      this.deviceOrientation = orientation;
      Trace.info("VideoSender", "device orientation->" + orientation);
    }
  }

  /**
   * Handles one texture frame on the sender thread. It drops frames the controller rejects,
   * applies pending fps and bitrate, registers the codec when the rotated size changed, then hands
   * the texture to native code for encoding and rendering.
   */
  private void processTextureFrame(int width, int height, int textureId, float[] matrix, int rotation, int frameRate, long timestamp, boolean mirror)
  {
    serialExecutor.checkThread();
    // Timestamps are made relative to EngineConfig.baseTime before they reach the encoder.
    long captureTime = timestamp - EngineConfig.baseTime;
    // Every frame is reported to the controller before it decides whether to drop, so its input
    // rate counts dropped frames too.
    frameController.onFrame();
    if (frameController.shouldDrop()) {
      synchronized (statsLock) {
        dropByFpsCount += 1L;
      }
    } else {
      synchronized (stateLock) {
        if (needTargetFpsUpdate) {
          applyTargetFps();
          needTargetFpsUpdate = false;
        }
        if (needBitrateUpdate) {
          applyBitrate(bitrate);
          needBitrateUpdate = false;
        }
      }
      // A mirrored frame gets a horizontal flip multiplied into the texture transform, leaving the
      // caller's matrix unchanged.
      float[] transform = mirror ? RenderCommon.multiplyMatrices(matrix, RenderCommon.horizontalFlipMatrix()) : matrix;

      boolean frameRateUpdate;
      synchronized (captureStateLock) {
        if ((captureWidth != width) || (captureHeight != height) || (captureRotation != rotation))
        {
          captureWidth = width;
          captureHeight = height;
          captureRotation = rotation;
        }
        if (captureFrameRate != frameRate) {
          captureFrameRate = frameRate;
          frameRateUpdate = true;
        } else {
          frameRateUpdate = false;
        }
      }

      // Reported once per instance, whichever frame path delivers the first frame.
      if (!firstFrameReported) {
        SenderCallback listener = this.listener;
        if (listener != null) {
          listener.onFirstFrameAvailable(channelId);
        }
        firstFrameReported = true;
        Trace.info("VideoSender", channelId, "onFirstFrameAvailable.");
      }
      // Quarter-turn rotations swap the sides, so a 1280x720 texture at 90 degrees is sent as
      // 720x1280.
      int rot = rotation % 360;
      int width2 = ((rot == 90) || (rot == 270)) ? height : width;
      int height2 = ((rot == 90) || (rot == 270)) ? width : height;
      boolean needReset;
      boolean scaleUpdate;
      synchronized (stateLock) {
        // A size change, for example the device turning, forces codec re-registration on this same
        // frame.
        if ((sendWidth != width2) || (sendHeight != height2))
        {
          needCodecReset = true;
          sendWidth = width2;
          sendHeight = height2;
        }
        needReset = needCodecReset;
        if (needScaleUpdate) {
          needScaleUpdate = false;
          scaleUpdate = true;
        }
        else {
          scaleUpdate = false;
        }
      }
      // Sending and rendering flags are sampled once, so both native calls below see the same
      // decision.
      boolean isSending = isSending();
      boolean isRendering = isRendering();
      if (isSending) {
        if (needReset) {
          // Full registration with the EGL context; on failure hardware encoding is switched off
          // globally and registration retried.
          int registered = registerCodec(false, true);
          if (registered != 0) {
            // After a software retry also fails, codec type 5 triggers one more attempt with
            // advanced codecs off; registerCodecSafe follows the same steps for byte frames.
            if (isHardwareCodec()) {
              Trace.error("VideoSender", "register codec failed, fallback to sw!");
              CodecSelector.setHardwareEncoderEnabled(false);
              CodecSelector.setHardwareAccelerationEnabled(false);
              registered = registerCodec(false, true);
              if (registered != 0) {
                Trace.error("VideoSender", "register codec failed again!");
              }
            }
            if ((registered != 0) && (isSendingState())) {
              EngineConfig.advancedCodecEnabled = false;
              if (registerCodec(false, true) != 0) {
                Trace.error("VideoSender", "register codec failed again!");
              }
            }
          }
          // The reset flag is cleared even when every attempt failed, so a failing registration is
          // not repeated on each frame.
          synchronized (stateLock) {
            needCodecReset = false;
          }
        } else if (scaleUpdate) {
          // A QoS scale change re-registers at the scaled size and keeps the bitrate, falling back
          // to software only when a hardware codec failed.
          if ((registerCodec(true, true) != 0) && (isHardwareCodec())) {
            Trace.error("VideoSender", "register codec by qos failed, fallback to sw!");
            CodecSelector.setHardwareEncoderEnabled(false);
            CodecSelector.setHardwareAccelerationEnabled(false);
            if (registerCodec(true, true) != 0)
              Trace.error("VideoSender", "register codec by qos failed again!");
          }
        }
        else if (frameRateUpdate) {
          // Only the camera rate changed, so updating the encoder fps is enough.
          applyTargetFps();
        }
      }
      // Display rotation for local rendering undoes display plus device orientation: display 90
      // and device 0 give (360 - 90) % 360 = 270. When not rendering it is 0.
      int rotation2 = isRendering ? (360 - (VideoFormatUtils.getDisplayRotation(context) + getDeviceOrientation()) % 360) % 360 : 0;
      // A return of 0 means the native side accepted the texture and the method returns here
      // without returning it to the helper.
      if (videoNative.processTextureFrame(width, height, textureId, transform, rotation, captureTime, isSending, isRendering, rotation2) == 0) {
        return;
      }
    }
    // Reached for dropped frames and native failures, so the helper gets the texture back on every
    // path where native code did not take it.
    this.surfaceTextureHelper.returnTextureFrame();
  }

  /**
   * Copies an encoded payload into the reused encodeBuffer and describes it in the shared
   * EncodedFrame; the packet is only built and sent while sending is enabled.
   */
  private void encodeFrameOnThread(ByteBuffer buffer, int length, int width, int height, byte type, byte direction, long timestamp, int rotation)
  {
    this.serialExecutor.checkThread();
    // The buffer only grows, so a run of small frames after a large one reuses the large array.
    if ((this.encodeBuffer == null) || (this.encodeBuffer.length < length)) {
      this.encodeBuffer = new byte[length];
    }
    ((Buffer) buffer).rewind();
    ((Buffer) buffer).limit(length);
    // rewind and limit make the read cover exactly length bytes from the start, whether the buffer
    // is the caller's or the copy made in onEncoded.
    buffer.get(this.encodeBuffer, 0, length);
    EncodedFrame frame = this.encodedFrame;
    frame.width = width;
    frame.height = height;
    frame.dataLen = length;
    frame.data = this.encodeBuffer;
    frame.frameType = type;
    frame.direction = direction;
    frame.timestamp = timestamp;
    frame.rotation = rotation;
    if (isSending()) {
      sendEncodedFrame();
    }
  }

  /**
   * Forwards a new capture size and rate to a CameraCapturer; external capturers are left alone,
   * and a missing capturer is only logged.
   */
  private void changeCaptureFormat(int width, int height, int frameRate)
  {
    if (isExternalCapturer()) {
      return;
    }
    // Called while setVideoProfile holds profileLock, so the lock order here is profileLock then
    // captureLock.
    synchronized (captureLock) {
      IVideoCapturer capturer = this.capturer;
      if (capturer != null)
      {
        if ((capturer instanceof CameraCapturer)) {
          ((CameraCapturer)capturer).changeCaptureFormat(width, height, frameRate);
        }
        return;
      }
      Trace.error("VideoSender", "changeCaptureFormat : Capturer is null!");
    }
  }

  /**
   * Runs one captured byte frame through the whole send and preview pipeline on the sender thread:
   * rate limit, crop and scale, orientation, optional filter, codec registration, encode and
   * render. Every path ends by releasing the capture slot.
   */
  private void processCapturedFrame(int index, int dataLen, int width, int height, int format, int frameRate, int rotation, boolean mirror, long timestamp)
  {
    serialExecutor.checkThread();
    // Both frame paths make capture timestamps relative to EngineConfig.baseTime before encoding.
    long captureTime = timestamp - EngineConfig.baseTime;
    // The slot holds the copy made by the capturer callback and stays claimed until
    // releaseFrameBuffer.
    byte[] frame = frameBuffers[index];
    // Frames rejected by the controller skip all processing but still fall through to
    // releaseFrameBuffer at the end.
    frameController.onFrame();
    if (frameController.shouldDrop())
    {
      synchronized (statsLock) {
        dropByFpsCount += 1L;
      }
    }
    else {
      synchronized (stateLock) {
        if (needTargetFpsUpdate) {
          applyTargetFps();
          needTargetFpsUpdate = false;
        }
        if (needBitrateUpdate) {
          applyBitrate(bitrate);
          needBitrateUpdate = false;
        }
      }
      // Orientations are sampled once under their own locks so the whole frame uses consistent
      // values.
      int deviceOrientation = getDeviceOrientation();
      int captureOrientation = getCaptureOrientation();
      boolean cropUpdate;
      boolean frameRateUpdate;
      int totalCaptureOrientation;
      synchronized (captureStateLock) {
        if ((captureWidth == width) && (captureHeight == height) && (captureRotation == rotation))
        {
          cropUpdate = false;
        } else {
          captureWidth = width;
          captureHeight = height;
          captureRotation = rotation;
          cropUpdate = true;
        }

        if (captureFrameRate != frameRate) {
          captureFrameRate = frameRate;
          frameRateUpdate = true;
        } else {
          frameRateUpdate = false;
        }
        // Mirrored frames subtract the device orientation and others add it: rotation 270 with
        // device 90 gives 540 mirrored and 360 otherwise, which become 180 and 0 after the modulo
        // below.
        totalCaptureOrientation = mirror ? rotation + 360 - deviceOrientation : deviceOrientation + rotation;
      }
      totalCaptureOrientation %= 360;

      // Both encode flags only count for mirrored frames. Both set means one dual output; exactly
      // one set means needSendDualSend.
      boolean sendingEncode = mirror && isEncodeEnabled();
      boolean sendingExtra = mirror && isExtraEncodeEnabled();
      boolean hasDualOutput = (sendingEncode) && (sendingExtra);
      boolean needSendDualSend = (sendingEncode) != (sendingExtra);
      boolean frameFilterEnabled = isFrameFilterEnabled();
      int frameFilterFormat = getFrameFilterFormat();
      // A pending crop request from setVideoProfile or setFixedCropRatio is merged with a change
      // in capture geometry.
      synchronized (stateLock) {
        if (needCropUpdate) {
          needCropUpdate = false;
          cropUpdate = true;
        }
      }
      int cropWidth = this.cropWidth;
      int cropHeight = this.cropHeight;
      int scaledWidth = this.scaledWidth;
      int scaledHeight = this.scaledHeight;
      // The crop is recomputed only on changes; otherwise the cached sizes from the previous frame
      // are used.
      if (cropUpdate) {
        int profileLength;
        synchronized (profileLock) {
          profileLength = Math.min(profileWidth, this.profileHeight);
        }
        // The crop is scaled so its short side matches the profile's short side, then rounded down
        // to multiples of 4: a 1280x720 crop with a 640x360 profile gives factor 0.5 and 640x360.
        VideoSize cropSize = VideoFormatUtils.cropSize(width, height, fixedCropRatio);
        cropWidth = cropSize.getWidth();
        cropHeight = cropSize.getHeight();
        float factor = (float) profileLength / Math.min(cropWidth, cropHeight);
        scaledWidth = roundToMultipleOf4(cropWidth * factor);
        scaledHeight = roundToMultipleOf4(cropHeight * factor);
        Trace.info("VideoSender", "video crop (" + width + "x" + height + "->" + cropWidth + "x" + cropHeight + "), scale \uff08" + scaledWidth + "x" + scaledHeight + ")");

        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
      }
      // Extra rotation for the codec input, used only when the total orientation is a quarter
      // turn: 90 with dual output, 270 otherwise.
      int codecFrameRotation;
      if ((totalCaptureOrientation != 90) && (totalCaptureOrientation != 270))
        codecFrameRotation = 0;
      else {
        codecFrameRotation = hasDualOutput ? 90 : 270;
      }
      // Sized for a square of the larger scaled side so the output fits whichever way it is
      // rotated; both buffers grow together.
      int maxSide = Math.max(scaledWidth, scaledHeight);
      int bufferSize = VideoFormatUtils.frameBufferSize(frameFilterFormat, maxSide, maxSide);
      if ((this.rgbaBuffer == null) || (bufferSize > this.rgbaBuffer.length)) {
        this.rgbaBuffer = new byte[bufferSize];
        this.mirrorBuffer = new byte[bufferSize];
      }
      // For a total orientation of 90 on a single output, (90 + 270) % 360 = 0, so the native code
      // gets no net rotation.
      int codecRotation = (totalCaptureOrientation + codecFrameRotation) % 360;
      byte[] rgba = null;
      // Native code writes the converted frame into rgbaBuffer only when a filter will consume it.
      if (frameFilterEnabled) {
        rgba = this.rgbaBuffer;
      }

      // A native processing failure drops the frame here and frees its slot.
      if (this.videoNative.processFrame(frame, dataLen, format, width, height, codecRotation, hasDualOutput, cropWidth, cropHeight, scaledWidth, scaledHeight, rgba, frameFilterFormat) != 0) {
        this.releaseFrameBuffer(index);
        return;
      }

      // Reported only after native processing succeeded for the frame.
      if (!this.firstFrameReported) {
        SenderCallback listener = this.listener;
        if (listener != null) {
          listener.onFirstFrameAvailable(this.channelId);
        }
        this.firstFrameReported = true;
        Trace.info("VideoSender", this.channelId, "onFirstFrameAvailable.");
      }
      // Without dual output the rotation is inverted, turning 270 into 90, before it is given to
      // the filter or the submit call.
      if (!hasDualOutput) {
        codecFrameRotation = (360 - codecFrameRotation) % 360;
      }
      // Without a filter, output format 1 is assumed.
      int outputFormat = frameFilterEnabled ? frameFilterFormat : 1;

      boolean singleInput;
      boolean dualInput;
      // With filtering on, the listener may rewrite size, rotation, format, length and dualInput
      // in videoFrame, and whatever it leaves there is what gets submitted.
      if (frameFilterEnabled) {
        SenderCallback listener = this.listener;
        if (listener != null) {
          this.videoFrame.data = this.rgbaBuffer;
          this.videoFrame.dataMirror = this.mirrorBuffer;
          this.videoFrame.dualInput = false;
          this.videoFrame.width = scaledWidth;
          this.videoFrame.height = scaledHeight;
          this.videoFrame.dataLen = bufferSize;
          this.videoFrame.rotation = codecFrameRotation;
          this.videoFrame.format = outputFormat;

          // needSendDualSend tells the listener a second output may be wanted; it answers through
          // videoFrame.dualInput.
          boolean filterSuccess = listener.onFrameFilter(this.videoFrame, needSendDualSend);
          if (!this.firstFilterReported) {
            this.firstFilterReported = true;
            Trace.info("VideoSender", this.channelId, "report first frame filter[" + "maybeDualInput: " + needSendDualSend + ", dualInput:" + this.videoFrame.dualInput + "]");
          }

          // A filter result with dualInput set also submits mirrorBuffer as the second plane;
          // otherwise only rgbaBuffer is passed.
          if (filterSuccess) {
            int filteredLength = this.videoFrame.dataLen;
            scaledWidth = this.videoFrame.width;
            scaledHeight = this.videoFrame.height;
            codecFrameRotation = this.videoFrame.rotation;
            dualInput = this.videoFrame.dualInput;
            singleInput = !dualInput;
            int filterFormat = this.videoFrame.format;
            filterSuccess = this.videoNative.submitFilteredFrame(this.rgbaBuffer, !singleInput ? this.mirrorBuffer : null, filterFormat, filteredLength, scaledWidth, scaledHeight, false, codecFrameRotation) == 0;
          } else {
            // A false return from the listener drops the frame below, just like a failed submit.
            dualInput = false;
            singleInput = needSendDualSend;
          }

          // Filter rejection or a failed submit frees the slot and stops here, so neither encoding
          // nor rendering happens.
          if (!filterSuccess) {
            releaseFrameBuffer(index);
            return;
          }
        } else {
          // With filtering on but no listener, no frame is submitted and the pipeline continues
          // with the native frame as processed.
          singleInput = needSendDualSend;
          dualInput = false;
        }
      } else {
        // Without a filter, passing true and no data tells the native side to use the frame it
        // produced itself, with the computed rotation.
        if (videoNative.submitFilteredFrame(null, null, 0, 0, 0, 0, true, codecFrameRotation) != 0) {
          releaseFrameBuffer(index);
          return;
        }
        singleInput = needSendDualSend;
        dualInput = false;
      }

      // View rotation adds capture and device orientation; the encoder is told the inverse, for
      // example view 90 gives codec output 270.
      int viewRotation = (captureOrientation + deviceOrientation) % 360;
      int codecOutputRotation = (360 - viewRotation) % 360;
      int renderOutputRotation = (codecFrameRotation + viewRotation) % 360;
      // The sides swap when the final rotation is 0 or 180 and are assigned crosswise below, so
      // the net effect is: 640x360 at rotation 0 registers as 640x360, and at 90 as 360x640.
      if ((renderOutputRotation != 90) && (renderOutputRotation != 270)) {
        int swap = scaledWidth;
        scaledWidth = scaledHeight;
        scaledHeight = swap;
      }

      boolean needReset;
      boolean scaleUpdate;
      // Any difference from the registered send size forces a full codec registration on this
      // frame.
      synchronized (stateLock) {
        if ((sendWidth != scaledHeight) || (sendHeight != scaledWidth)) {
          needCodecReset = true;
          sendWidth = scaledHeight;
          sendHeight = scaledWidth;
        }
        needReset = needCodecReset;
        if (needScaleUpdate) {
          needScaleUpdate = false;
          scaleUpdate = true;
        } else {
          scaleUpdate = false;
        }
      }

      if (isSending()) {
        if (needReset) {
          // Byte frames register without the EGL context, with the same hardware and
          // advanced-codec fallbacks as the texture path.
          registerCodecSafe(false, false);
          synchronized (stateLock) {
            needCodecReset = false;
          }
        } else if (scaleUpdate) {
          registerCodecSafe(true, false);
        } else if (frameRateUpdate) {
          applyTargetFps();
        }

        // The first skipFrames frames that get here while sending are consumed without encoding.
        int skipFrames = this.skipFrames;
        if (skipFrames <= 0) {
          long count = sendCounter += 1L;
          int interval = this.frameSkipInterval;
          // With no interval every frame passes; with interval 3 only counts 3, 6, 9 and so on are
          // encoded.
          if (((interval != -1) && (count % interval == 0L)) || (interval == -1))
          {
            // Flag A drops exactly one frame and clears itself; flag B drops frames for as long as
            // it stays set. Both only act while no interval is set.
            if ((requestFlagA.get()) && (this.frameSkipInterval == -1)) {
              requestFlagA.set(false);
            } else if ((!requestFlagB.get()) || (this.frameSkipInterval != -1)) {
              // Each extra layer is requested only for mirrored frames with exactly one encode
              // flag set; the filter's dualInput answer decides which of the two layers it is.
              boolean sendLayer1 = (sendingExtra) && (needSendDualSend) && (singleInput);
              boolean sendLayer2 = (sendingExtra) && (needSendDualSend) && (dualInput);
              videoNative.encodeFrame(sendLayer2, captureTime, viewRotation, codecOutputRotation, sendLayer1);
            }
          }
        } else {
          // The countdown only advances on frames processed while sending.
          this.skipFrames = skipFrames - 1;
        }
      }

      // Preview uses the same display-based rotation as the texture path, and its layer flags
      // depend on the encode flag rather than the extra-encode flag.
      if (isRendering()) {
        int renderRotation = (360 - (VideoFormatUtils.getDisplayRotation(context) + deviceOrientation) % 360) % 360;
        boolean renderLayer1 = (sendingEncode) && (needSendDualSend) && (singleInput);
        boolean renderLayer2 = (sendingEncode) && (needSendDualSend) && (dualInput);
        videoNative.renderFrame(renderLayer2, renderRotation, renderLayer1);
      }
    }
    // Reached for dropped and fully processed frames; the failure paths above free the slot before
    // their early return.
    releaseFrameBuffer(index);
  }

  /**
   * Registers the codec and on failure retries with hardware encoding globally disabled, then for
   * codec type 5 once more with advanced codecs disabled; failures are logged, not returned.
   */
  private void registerCodecSafe(boolean fromQos, boolean useEglContext)
  {
    Trace.info("VideoSender", "register codec safe");
    // fromQos and useEglContext are passed unchanged to every attempt.
    int registered = registerCodec(fromQos, useEglContext);
    if (registered != 0) {
      // Hardware encoding stays disabled in CodecSelector for every later registration, not only
      // this one.
      if (isHardwareCodec()) {
        Trace.error("VideoSender", "register codec failed, fallback to sw!");
        CodecSelector.setHardwareEncoderEnabled(false);
        CodecSelector.setHardwareAccelerationEnabled(false);
        registered = registerCodec(fromQos, useEglContext);
        if (registered != 0) {
          Trace.error("VideoSender", "register codec failed again!");
        }
      }
      // EngineConfig.advancedCodecEnabled is a global setting, so turning it off also affects
      // resetCodecIfNeeded and later selections.
      if ((registered != 0) && (isSendingState())) {
        EngineConfig.advancedCodecEnabled = false;
        if (registerCodec(fromQos, useEglContext) != 0)
          Trace.error("VideoSender", "register codec failed again!");
      }
    }
  }

  /**
   * Installs a capturer while nothing is capturing and wires it to this sender; it returns -1 when
   * capture is running or the capturer is null.
   */
  @Override
  public int setCapturer(IVideoCapturer capturer)
  {
    synchronized (this.captureLock)
    {
      if ((isCapturing()) || (capturer == null))
      {
        Trace.error("VideoSender", "video capturer is capturing, please stop preview before set a new one!");
        return -1;
      }
      this.capturer = capturer;
      capturer.registerObserver(this.capturerObserver);
      // The texture helper is created once, sharing the EGL context from setSharedEglContext if
      // one exists at that moment, and is given to the native object on the sender thread before
      // this returns.
      if (this.surfaceTextureHelper == null)
      {
        EglBase eglBase = this.eglBase;
        this.surfaceTextureHelper = SurfaceTextureHelper.create("VideoCapturer", eglBase == null ? null : eglBase.getContext());
        runOnSenderThread(()->videoNative.setSurfaceTextureHelper(surfaceTextureHelper));
      }

      // The assignment records whether the capturer is external; only external capturers are
      // recorded with Monitor.
      if (this.sendingEnabled = !CameraCapturer.class.isInstance(capturer))
      {
        Monitor.record(Monitor.EXTERNAL_CAPTURER);
      }
    }
    return 0;
  }

  /**
   * Starts capture. Any capturer gets the observer and onStart; a CameraCapturer is also
   * initialized and opened with the requested size and fps, and the frame controller and stats
   * window are set up.
   */
  @Override
  public void start(boolean front, int width, int height, int fps)
  {
    IVideoCapturer capturer = this.capturer;
    if (capturer == null)
    {
      Trace.error("VideoSender", "start failed, capturer has not set yet!");
      return;
    }
    // Registered again here so a capturer detached by stop receives the observer on restart.
    capturer.registerObserver(this.capturerObserver);
    this.capturer.onStart();

    // External capturers stop here, so the profile fields and fps stats are not set up by start.
    if (isExternalCapturer()) {
      return;
    }
    CameraCapturer cameraCapturer;
    synchronized (captureLock) {
      IVideoCapturer current = this.capturer;
      if ((current instanceof CameraCapturer)) {
        cameraCapturer = (CameraCapturer)current;
      } else {
        cameraCapturer = null;
      }

      // A camera already delivering frames is not initialized a second time.
      if ((cameraCapturer != null) && (isCapturing())) {
        Trace.error("VideoSender", "startSend : Capturer is running!");
        return;
      }
    }
    String cameraName = this.cameraName;
    // Once a camera has been opened, its own facing replaces the front argument.
    front = cameraName != null && cameraCapturer != null ? CameraCapturer.isFrontFacing(cameraName) : front;

    Trace.info("VideoSender", "start : " + (front ? "front" : "back") + width + "x" + height + "@" + fps);

    // The profile is stored before the camera starts, so the first frames are cropped against the
    // new size.
    synchronized (profileLock) {
      profileWidth = width;
      profileHeight = height;
      requestFps = fps;
    }

    synchronized (captureLock) {
      if (cameraCapturer != null)
      {
        try {
          cameraCapturer.initialize(context, front, surfaceTextureHelper, cameraEventListener, cameraSwitchListener);
          cameraCapturer.startCapture(width, height, fps);
        } catch (Exception e) {
          // On failure the capturer is told to stop and the listener hears
          // onCapturerStarted(false); the frame controller and stats window are left unchanged.
          cameraCapturer.onStop();
          Trace.error("VideoSender", e.getMessage());
          SenderCallback listener = this.listener;
          if (listener != null)
          {
            listener.onCapturerStarted(false);
          }
          return;
        }
      }
    }

    // Reached only when the camera started; the stats window starts now.
    frameController.setTargetFps(fps);
    synchronized (statsLock) {
      fpsStartTime = SystemClock.elapsedRealtime();
    }
  }

  @Override
  public void onFrameResolutionChanged(int width, int height, int rotation)
  {
    SenderCallback listener = this.listener;
    if (listener != null)
      listener.onFrameResolutionChanged(getChannelId(), width, height, rotation);
  }

  /**
   * Attaches, updates or removes the local preview renderer, then rebuilds the native renderer
   * link on the sender thread. Throws when the renderer is attached elsewhere and returns false
   * when attaching or initializing fails.
   */
  @Override
  public boolean setupRenderer(IVideoRender renderer, boolean mirror, int scalingType)
  {
    Trace.info("VideoSender", "setup renderer");
    synchronized (this.rendererLock)
    {
      EglBase.Context eglContext = null;
      if (renderer != null)
      {
        // A renderer already attached to a session is only accepted when it is this sender's
        // current renderer on the same channel; then only mirror and scaling change.
        if (renderer.isAttachedToSession())
        {
          if (this.renderer == null)
          {
            Trace.info("VideoSender", "setup renderer error: the renderer already attached a user");
            throw new RuntimeException("the renderer already attached a user");
          }
          if (renderer.getAttachedSession() != getChannelId())
          {
            Trace.info("VideoSender", "setup renderer error: a renderer already exists");
            throw new RuntimeException("A renderer already exists");
          }
          if (!renderer.isExternalRender())
          {
            SurfaceRenderer surfaceRenderer = (SurfaceRenderer)renderer;
            surfaceRenderer.setMirror(mirror);
            surfaceRenderer.setScalingType(VideoFormatUtils.toScalingType(scalingType));
            surfaceRenderer.refreshLayout();
            Trace.info("VideoSender", "setup renderer done");
            return true;
          }
          Trace.info("VideoSender", "setup renderer done");
          return true;
        }
        // Attaches to the session only once a channel id is known; otherwise setChannelId attaches
        // it later.
        if ((getChannelId() != 0L) && (!renderer.attachToSession(getChannelId())))
        {
          Trace.error("VideoSender", getChannelId(), "try attachToSession id error");
          return false;
        }
        if (renderer != this.renderer)
        {
          // Surface renderers are initialized with the shared EGL context and this object as event
          // sink; external renderers run their own initialize, and the previous renderer is
          // released only after that succeeds.
          if (!renderer.isExternalRender())
          {
            IVideoRender previous = this.renderer;
            if (previous != null)
            {
              previous.release();
              this.renderer = null;
            }
            SurfaceRenderer surfaceRenderer = (SurfaceRenderer)renderer;
            EglBase eglBase = this.eglBase;
            surfaceRenderer.init(eglBase != null ? eglBase.getContext() : eglContext, this);
            surfaceRenderer.setMirror(mirror);
            surfaceRenderer.setScalingType(VideoFormatUtils.toScalingType(scalingType));
            surfaceRenderer.refreshLayout();
          }
          else
          {
            if (!renderer.initialize())
            {
              Trace.error("VideoSender", getChannelId(), "renderer init error");
              return false;
            }
            IVideoRender previous = this.renderer;
            if (previous != null)
            {
              previous.release();
              this.renderer = null;
            }
          }
          this.renderer = renderer;
        }
        else
        {
          // The same renderer again: an external renderer needs nothing, a surface renderer just
          // takes new mirror and scaling settings.
          if (renderer.isExternalRender())
          {
            Trace.info("VideoSender", "setup renderer done");
            return true;
          }
          ((SurfaceRenderer)this.renderer).setMirror(mirror);
          ((SurfaceRenderer)this.renderer).setScalingType(VideoFormatUtils.toScalingType(scalingType));
          ((SurfaceRenderer)this.renderer).refreshLayout();
        }
      }
      else
      {
        // A null renderer releases the current one.
        IVideoRender previous = this.renderer;
        if (previous != null)
        {
          previous.release();
          this.renderer = null;
        }
      }
    }
    // Waits until the sender thread has swapped the native renderer, so frames after this call use
    // the new one.
    runOnSenderThread(()->{
      synchronized (rendererLock)
      {
        // Removal path: native rendering is detached before the Java renderer and its native
        // wrapper are released.
        if (renderer == null)
        {
          this.videoNative.setLocalRenderer(0L);
          IVideoRender current = this.renderer;
          if (current != null)
          {
            current.release();
            this.renderer = null;
          }
          NativeVideoRenderer nativeRenderer = this.nativeRenderer;
          if (nativeRenderer != null)
          {
            nativeRenderer.release();
            this.nativeRenderer = null;
          }
        }
        IVideoRender current = this.renderer;
        if (current != null) {
          // A new native wrapper is created around the current renderer and its handle passed to
          // the native object on every successful setup.
          NativeVideoRenderer nativeRenderer = this.nativeRenderer = new NativeVideoRenderer(current);
          this.videoNative.setLocalRenderer(nativeRenderer.handle);
        }
        Trace.info("VideoSender", getChannelId(), "setup renderer on sender thread done");
      }
    });
    return true;
  }

  @Override
  public void onNativeResult(long id, boolean success, String message)
  {
    SenderCallback listener = this.listener;
    if (listener != null)
      listener.onNativeResult(getChannelId(), success, message);
  }

  /**
   * Types 0 and 1 set flag A and flag B when mask is 1 and clear them otherwise. Any other type
   * with mask 1 becomes the encode interval, and mask 0 clears the interval to -1.
   */
  @Override
  public void setFrameDropMode(int mask, int type)
  {
    if (type == 0)
    {
      this.requestFlagA.set(mask == 1);
    }
    else if (type == 1) {
      this.requestFlagB.set(mask == 1);
    } else if (mask == 1) {
      // For example setFrameDropMode(1, 3) encodes only every third eligible frame.
      this.frameSkipInterval = type;
    } else if (mask == 0) {
      this.frameSkipInterval = -1;
    }
  }

  /**
   * Replaces the EglBase whose context is shared with the texture helper, surface renderers and
   * the encoder; objects already created keep the context they were given.
   */
  @Override
  public boolean setSharedEglContext(EglBase.Context shareContext)
  {
    Trace.info("VideoSender", "set shared egl context " + shareContext);
    synchronized (this.eglLock) {
      EglBase eglBase = this.eglBase;
      if (eglBase != null) {
        // The previous EglBase is released before its replacement is created.
        eglBase.release();
      }
      this.eglBase = EglContexts.create(shareContext);
    }
    return true;
  }

  /**
   * Rounds down to a multiple of 4: 270 becomes 268 and 359.9 becomes 356.
   */
  private int roundToMultipleOf4(double value)
  {
    return (int)Math.floor(value / 4.0D) * 4;
  }
}
