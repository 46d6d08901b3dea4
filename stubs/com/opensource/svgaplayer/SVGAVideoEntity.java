// Stand-in for SVGAPlayer's SVGAVideoEntity: an animation's frame rate and frame count (no images).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final int fps;
    public final int frames;

    public SVGAVideoEntity(int fps, int frames) {
        this.fps = fps <= 0 ? 20 : fps;
        this.frames = Math.max(frames, 1);
    }

    /** Play time of one loop in ms. */
    public long durationMillis() {
        return frames * 1000L / fps;
    }
}
