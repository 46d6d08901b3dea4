package vn.soltarix.mediapicker.activities;

/**
 * Values the picker's screens share.
 */
public class Constans {
    /** Saved play position in ms of the video being previewed; -1 when none. */
    public static int playposition = -1;
}
