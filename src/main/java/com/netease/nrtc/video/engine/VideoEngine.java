/*
 * Acts as the front end of the video engine: each public call is logged, checked against the
 * initialized flag, then passed to VideoCore for the local stream or to VideoChannelManager for
 * remote channels. Routing compares the channel id with localChannelId, which setLocalChannel
 * stores, and some methods also treat id 0 as local. Both collaborators are built in the
 * constructor, but calls do nothing or return a fixed default until create() sets the flag.
 * dispose() clears the flag and releases both collaborators. The required order is constructor,
 * create(), setLocalChannel, the other calls, and dispose() last.
 */
package com.netease.nrtc.video.engine;

import android.content.Context;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.engine.rtc.PacketCallback;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.video.VideoChannelManager;
import com.netease.nrtc.video.core.VideoCore;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.gl.EglContexts;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.nrtc.video.stats.VideoStatsHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLContext;

public class VideoEngine {
    /**
     * Receives every local-side call; dispose() sets it to null.
     */
    private VideoCore videoCore;

    /**
     * Receives the per-channel remote calls, plus orientation and EGL context updates; dispose()
     * sets it to null.
     */
    private VideoChannelManager channelManager;

    /**
     * Stays 0 until setLocalChannel runs. Until then, a channel id of 0 routes to the local core
     * in the methods that compare against this field.
     */
    private long localChannelId;

    /**
     * Guards every public method except getDeviceLevel, create and dispose. create() sets it, and
     * dispose() clears it once.
     */
    private AtomicBoolean initialized;

    public VideoEngine(Context context, PacketCallback packetCallback, SenderCallback senderCallback) {
        videoCore = null;
        channelManager = null;

        // Stays false even though both collaborators are built next, so calls made before create()
        // are logged and dropped.
        initialized = new AtomicBoolean(false);
        videoCore = VideoCore.create(context, packetCallback, senderCallback);
        channelManager = new VideoChannelManager(context, senderCallback);

        Trace.info("VideoEngine", "video engine create");
    }

    private boolean isInitialized() {
        // Logs every refused call, so using the engine before create() leaves one trace line per
        // call.
        if (!initialized.get()) {
            Trace.info("VideoEngine", "vie engine not initialized");
            return false;
        }
        return true;
    }

    /**=======================================***/
    /**================ Local ================*/
    /**=======================================***/

    public void setLocalChannel(long channelId) {
        Trace.info("VideoEngine",  "set local channel :" + channelId);
        if (!isInitialized()) {
            return;
        }
        // Later routing in this class compares against the id stored here.
        localChannelId = channelId;
        videoCore.setLocalChannel(channelId);
    }

    public void setFixedCropRatio(int fixedCropRatio) {
        Trace.info("VideoEngine", "set fixed crop ratio :" + fixedCropRatio);
        if (!isInitialized()) {
            return;
        }
        videoCore.setFixedCropRatio(fixedCropRatio);
    }

    public void setDeviceOrientation(int deviceOrientation) {
        Trace.info("VideoEngine", "set device orientation:" + deviceOrientation);
        if (!isInitialized()) {
            return;
        }
        videoCore.setDeviceOrientation(deviceOrientation);
        // Orientation goes to both the local core and the channel manager.
        channelManager.setDeviceOrientation(deviceOrientation);
    }

    public void setCaptureOrientation(int captureOrientation) {
        Trace.info("VideoEngine", "set capture orientation:" + captureOrientation);
        if (!isInitialized()) {
            return;
        }
        videoCore.setCaptureOrientation(captureOrientation);
    }

    public void setVideoCodecInfo(long channelId,
                                  int videoCodecFormat,
                                  boolean highProfile,
                                  boolean useTransportCc) {
        Trace.info("VideoEngine", "set video codec info: channel " + channelId
                + ",format " + videoCodecFormat + ",highProfile " + highProfile
                + ",skipFrame " + useTransportCc);
        if (!isInitialized()) {
            return;
        }
        // The local channel receives the format, highProfile and useTransportCc; a remote channel
        // receives only the format.
        if (channelId == localChannelId) {
            videoCore.setVideoCodecInfo(videoCodecFormat, highProfile, useTransportCc);
        } else {
            channelManager.setVideoCodecFormat(channelId, videoCodecFormat);
        }
    }

    public boolean setupLocalRenderer(IVideoRender render, int mirror, boolean specMirror) {
        Trace.info("VideoEngine", "setup local video renderer");
        if (!isInitialized()) {
            return false;
        }
        // The core takes specMirror before mirror, the reverse of this method's parameter order.
        return videoCore.setupRenderer(render, specMirror, mirror);
    }

    public int setupVideoCapturer(final IVideoCapturer captureModule) {
        Trace.info("VideoEngine", "setup video capturer");
        if (!isInitialized()) {
            // Returns -501 without calling the core when the engine is not initialized.
            return -501;
        }
        return videoCore.setupVideoCapturer(captureModule);
    }

    public void startPreview(boolean sendRemote, int maxWidth, int maxHeight, int maxFramerate) {
        Trace.info("VideoEngine", "start preview");
        if (!isInitialized()) {
            return;
        }
        videoCore.startPreview(sendRemote, maxWidth, maxHeight, maxFramerate);
    }

    public boolean isFrontCameraPreviewMirror() {
        Trace.info("VideoEngine", "is front camera preview mirror?");
        if (!isInitialized()) {
            return false;
        }
        return videoCore.isFrontCameraPreviewMirror();
    }

    public void setFrontCameraPreviewMirror(boolean isFrontCameraPreviewMirror) {
        Trace.info("VideoEngine", "set front camera preview mirror:" + isFrontCameraPreviewMirror);
        if (!isInitialized()) {
            return;
        }
        videoCore.setFrontCameraPreviewMirror(isFrontCameraPreviewMirror);
    }

    public boolean isFrontCameraTransportMirror() {
        Trace.info("VideoEngine", "is front camera transport mirror?");
        if (!isInitialized()) {
            return false;
        }
        return videoCore.isFrontCameraTransportMirror();
    }

    public void setFrontCameraTransportMirror(boolean isFrontCameraTransportMirror) {
        Trace.info("VideoEngine", "set front camera transport mirror:" + isFrontCameraTransportMirror);
        if (!isInitialized()) {
            return;
        }
        videoCore.setFrontCameraTransportMirror(isFrontCameraTransportMirror);
    }

    public boolean isCapturing() {
        Trace.info("VideoEngine", "is capturing?");
        if (!isInitialized()) {
            return false;
        }
        return videoCore.isCapturing();
    }

    public boolean isUsingExternalCapturer() {
        Trace.info("VideoEngine", "is using external video capturer?");
        if (!isInitialized()) {
            return false;
        }
        return videoCore.isUsingExternalCapturer();
    }

    public void stopPreview() {
        Trace.info("VideoEngine", "stop preview");
        if (!isInitialized()) {
            return;
        }
        videoCore.stopPreview();
    }

    public void startSending() {
        Trace.info("VideoEngine", "start sending");
        if (!isInitialized()) {
            return;
        }
        videoCore.setSending(true);
    }

    public boolean isSending() {
        Trace.debug("VideoEngine", "sending?");
        if (!isInitialized()) {
            return false;
        }
        return videoCore.isSending();
    }

    public void stopSending() {
        Trace.info("VideoEngine", "stop sending");
        if (!isInitialized()) {
            return;
        }
        videoCore.setSending(false);
    }

    public int getDeviceLevel() {
        // Does not check initialization, so it answers before create() and after dispose().
        return VideoStatsHelper.getDeviceLevel();
    }

    public void setVideoProfile(int maxWidth, int maxHeight, int maxFramerate) {
        Trace.info("VideoEngine", "set video profile: " + maxWidth + "x" + maxHeight + "@"
                + maxFramerate);
        if (!isInitialized()) {
            return;
        }
        videoCore.setVideoProfile(maxWidth, maxHeight, maxFramerate);
    }

    public void setBitrate(int maxBitrate, int curFps, float factor) {
        Trace.debug("VideoEngine", "set bitrate: " + maxBitrate + "bps, fps:" + curFps + ", scale:" + factor);
        if (!isInitialized()) {
            return;
        }
        videoCore.setBitrate(maxBitrate, curFps, factor);
    }

    public void refreshVideoCodec(boolean local) {
        Trace.info("VideoEngine", "refresh video codec:" + local);
        if (!isInitialized()) {
            return;
        }
        // true refreshes the local codec; false asks the manager to refresh, without a channel id.
        if (local) {
            videoCore.refreshVideoCodec();
        } else {
            channelManager.refreshVideoCodec();
        }
    }

    public boolean takeSnapshot(long channelId) {
        Trace.info("VideoEngine", "take snapshot:" + channelId);
        if (!isInitialized()) {
            return false;
        }
        // Only localChannelId counts as local here; 0 has no special meaning unless it is the
        // local id.
        if (channelId == localChannelId) {
            return videoCore.takeSnapshot();
        } else {
            return channelManager.takeSnapshot(channelId);
        }
    }

    public boolean isUsingHwEncoder() {
        Trace.info("VideoEngine", "is using hw encoder?");
        if (!isInitialized()) {
            return false;
        }
        return videoCore.isUsingHwEncoder();
    }

    public boolean isFrameFilterEnabled() {
        Trace.info("VideoEngine", "frame filter?");
        if (!isInitialized()) {
            return false;
        }
        return videoCore.isFrameFilterEnabled();
    }

    public void setFrameFilter(boolean enabled) {
        Trace.info("VideoEngine", "set frame filter: " + enabled);
        if (!isInitialized()) {
            return;
        }
        videoCore.setFrameFilter(enabled);
    }

    public int getFrameFilterFormat() {
        Trace.info("VideoEngine", "frame filter format?");
        if (!isInitialized()) {
            // Returns 13 as the default format while the engine is not initialized.
            return 13;
        }
        return videoCore.getFrameFilterFormat();
    }

    public void setFrameFilterFormat(int videoFormat) {
        Trace.info("VideoEngine", "set frame filter format:" + videoFormat);
        if (!isInitialized()) {
            return;
        }
        videoCore.setFrameFilterFormat(videoFormat);
    }

    public void setCaptureSize(int captureCropRatio, int rotation) {
        if (!isInitialized()) {
            return;
        }
        // Passes the crop ratio and rotation to the core without logging.
        videoCore.setCaptureSize(captureCropRatio, rotation);
    }
    /**=======================================***/
    /**================ Remote ===============*/
    /**=======================================***/
    public void createChannel(long channelId, int height) {
        Trace.info("VideoEngine", "create channel :" + channelId + ",ver " + height);
        if (!isInitialized()) {
            return;
        }
        channelManager.createChannel(channelId, height);
    }

    public void destroyChannel(long channelId) {
        Trace.info("VideoEngine", "destroy channel :" + channelId);
        if (!isInitialized()) {
            return;
        }
        channelManager.destroyChannel(channelId);
    }

    public void setProtocolVersion(long channelId, int ver) {
        Trace.info("VideoEngine", "set protocol version: channel " + channelId + ",version " + ver);
        if (!isInitialized()) {
            return;
        }
        // Follows the same local/remote routing as setVideoCodecInfo.
        if (channelId == localChannelId) {
            videoCore.setProtocolVersion(ver);
        } else {
            channelManager.setProtocolVersion(channelId, ver);
        }
    }

    public boolean setupRemoteRenderer(IVideoRender yuvRender, long channelId, int scaleType, boolean mirror) {
        Trace.info("VideoEngine", "setup remote video renderer");
        if (!isInitialized()) {
            return false;
        }
        // The manager takes mirror before scaleType, the reverse of this method's parameter order.
        return (channelManager.setupRenderer(channelId, yuvRender, mirror, scaleType));
    }

    public void inputFrame(long channelId, int format, byte[] data, int height) {
        if (!isInitialized()) {
            return;
        }
        // Writes no trace line, unlike most methods here, and sends the data straight to the
        // manager for the given channel.
        channelManager.inputFrame(channelId, format, data, height);
    }

    public void setVideoAutoRotate(boolean autoRotate) {
        Trace.info("VideoEngine", "set video auto rotate:" + autoRotate);
        if (!isInitialized()) {
            return;
        }
        channelManager.setVideoAutoRotate(autoRotate);
    }

    public void startReceiving(long channelId) {
        Trace.info("VideoEngine", "start receiving: " + channelId);
        if (!isInitialized()) {
            return;
        }
        channelManager.startReceiving(channelId);
    }

    public void stopReceiving(long channelId) {
        Trace.info("VideoEngine", "stop receiving: " + channelId);
        if (!isInitialized()) {
            return;
        }
        channelManager.stopReceiving(channelId);
    }

    public void forceKeyFrame() {
        Trace.debug("VideoEngine", "force key frame ");
        if (!isInitialized()) {
            return;
        }
        videoCore.forceKeyFrame();
    }

    public boolean isReceiving(long channelId) {
        Trace.info("VideoEngine", "receiving: " + channelId + "?");
        if (!isInitialized()) {
            return false;
        }
        return channelManager.isReceiving(channelId);
    }

    public void startRendering(long channelId) {
        Trace.info("VideoEngine", "start rending: " + " " + channelId);
        if (!isInitialized()) {
            return;
        }

        // Here id 0 also means local, so 0 drives the core's rendering even when localChannelId
        // holds another id.
        if (channelId == localChannelId || channelId == 0) {
            videoCore.setRendering(true);
        } else {
            channelManager.startRendering(channelId);
        }
    }

    public void stopRendering(long channelId) {
        Trace.info("VideoEngine", "stop rending: " + " " + channelId);
        if (!isInitialized()) {
            return;
        }

        if (channelId == localChannelId || channelId == 0) {
            videoCore.setRendering(false);
        } else {
            channelManager.stopRendering(channelId);
        }
    }

    public boolean isUsingHwDecoder(long channelId) {
        Trace.info("VideoEngine", "is using hw decoder:" + channelId);
        if (!isInitialized()) {
            return false;
        }
        return channelManager.isUsingHwDecoder(channelId);
    }

    public ReceiveStatistics getReceiveStatistics(long channelId) {
        Trace.debug("VideoEngine", "get receive channel statistics:" + channelId);
        if (!isInitialized()) {
            // Returns null when not initialized, so callers must handle a missing result.
            return null;
        }
        return channelManager.getReceiveStatistics(channelId);
    }
    /**=======================================***/
    /**================ Common ===============*/
    /**=======================================***/


    public boolean updateSharedAndroidEglContext(EGLContext context) {
        Trace.info("VideoEngine", "update shared egl context");
        if (!isInitialized()) {
            return false;
        }
        // A null context reaches both the core and the manager as null; a non-null one is wrapped
        // once and the same wrapper goes to both.
        EglBase.Context eglContext = (context != null)
                ? EglContexts.wrap(context) : null;
        videoCore.updateSharedEglContext(eglContext);
        channelManager.updateSharedEglContext(eglContext);
        return true;
    }

    /**
     * Same flow as the overload above, for the android.opengl context type.
     */
    public boolean updateSharedAndroidEglContext(android.opengl.EGLContext context) {
        Trace.info("VideoEngine", "update shared egl context");
        if (!isInitialized()) {
            return false;
        }
        EglBase.Context eglContext = (context != null)
                ? EglContexts.wrap(context) : null;
        videoCore.updateSharedEglContext(eglContext);
        channelManager.updateSharedEglContext(eglContext);
        return true;
    }

    public VideoProfile getRequestedCapability() {
        Trace.info("VideoEngine", "requested capability");
        if (!isInitialized()) {
            // CIF @ 15 fps
            return new VideoProfile(352, 288, 15);
        }
        return videoCore.getRequestedCapability();
    }

    public VideoProfile getRealCapability() {
        Trace.debug("VideoEngine", "real capability");
        if (!isInitialized()) {
            // Returns the same CIF-at-15-fps default as getRequestedCapability; each call builds a
            // new profile.
            return new VideoProfile(352, 288, 15);
        }
        return videoCore.getRealCapability();
    }

    public VideoProfile getCameraCapability() {
        Trace.debug("VideoEngine", "camera capability");
        if (!isInitialized()) {
            return new VideoProfile(352, 288, 15);
        }
        return videoCore.getCameraCapability();
    }

    public boolean registerAvRecording(long channelId, long avRecording) {
        Trace.info("VideoEngine", "register av recording:" + channelId);
        if (!isInitialized()) {
            return false;
        }
        // Here only id 0 selects the core, compared with 0 rather than localChannelId. Any other
        // id, including a nonzero local id, goes to the manager.
        if (channelId == 0) {
            return videoCore.registerAvRecording(avRecording);
        }
        return channelManager.registerAvRecording(channelId, avRecording);
    }

    public boolean create() {
        Trace.info("VideoEngine", "create");
        // Only sets the flag, since the collaborators already exist from the constructor, and
        // always returns true.
        initialized.set(true);
        return true;
    }

    public void dispose() {
        // compareAndSet lets only one call tear down; a second dispose(), or one made before
        // create(), returns here.
        if (!initialized.compareAndSet(true, false)) {
            return;
        }
        Trace.info("VideoEngine", "vie dispose start");
        videoCore.dispose();
        channelManager.dispose();
        // Cleared after disposal. The flag is already false, so later calls stop at
        // isInitialized() before they reach these fields.
        videoCore = null;
        channelManager = null;
        Trace.info("VideoEngine", "vie dispose done");
    }
}
