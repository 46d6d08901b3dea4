// Stand-in of the NetEase video effect library (no registry serves it): makes the effect engine.
package com.netease.vcloud.video.effect;

public class VideoEffectFactory {
    public static VideoEffect getVCloudEffect() {
        return new VideoEffect();
    }
}
