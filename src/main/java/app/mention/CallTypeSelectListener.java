/*
 * Reports the chosen call type as an int; its values are not defined here.
 */
package app.mention;

/**
 * Told which kind of call (audio or video) was picked.
 */
public interface CallTypeSelectListener {
    void onCallTypeSelected(int type);
}
