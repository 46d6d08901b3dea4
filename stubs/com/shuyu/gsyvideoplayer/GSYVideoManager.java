// Stand-in for GSYVideoPlayer's GSYVideoManager: the players' shared media manager; as the players play nothing, it has nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    /** Releases every player's media. */
    public static void releaseAllVideos() {
    }
}
