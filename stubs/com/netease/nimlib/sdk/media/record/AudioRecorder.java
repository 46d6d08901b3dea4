// Stand-in of the NetEase IM SDK (no registry serves it): the voice recorder (the app only releases it).
package com.netease.nimlib.sdk.media.record;

public class AudioRecorder {
    /** The stand-in records nothing, so there is nothing to release. */
    public void destroyAudioRecorder() {
    }
}
