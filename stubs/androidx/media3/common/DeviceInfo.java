// Stand-in for media3 DeviceInfo: a playback device's kind and volume range.
package androidx.media3.common;

/**
 * Empty here; media3's has playbackType, minVolume and maxVolume fields.
 */
public class DeviceInfo {
}
