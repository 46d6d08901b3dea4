// Stand-in for JieCaoVideoPlayer's JCMediaManager: the size of the current video (none plays here).
package fm.jiecao.jcvideoplayer_lib;

public class JCMediaManager {
    private static final JCMediaManager INSTANCE = new JCMediaManager();

    public int currentVideoWidth;
    /**
     * These stay 0 here; the library fills them during playback.
     */
    public int currentVideoHeight;
    /** scale the video to the height its surface view is given */
    public boolean isScale;

    public static JCMediaManager intance() {
        return INSTANCE;
    }
}
