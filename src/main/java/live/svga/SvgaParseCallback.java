/*
 * Parse callback bound to one player and one entrance item: a failed parse calls hideAnimation so
 * the queue moves on, and a parsed animation goes to playEntrance with the stored item.
 */
package live.svga;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

/**
 * SVGA 动画解析回调
 */
public final class SvgaParseCallback implements SVGAParser.c_2 {
    public final EntranceAnimationPlayer player;
    public final EntranceAnimationPlayer.EntranceItem item;

    public SvgaParseCallback(final EntranceAnimationPlayer player, final EntranceAnimationPlayer.EntranceItem item) {
        this.player = player;
        this.item = item;
    }

    /**
     * 动画加载失败
     */
    @Override
    public void a() {
        player.hideAnimation();
    }

    /**
     * 动画加载成功的回调
     *
     * @param videoItem 动画
     */
    @Override
    public void b(@NotNull SVGAVideoEntity videoItem) {
        // The stored item supplies the user name for the greeting overlay.
        EntranceAnimationPlayer.playEntrance(player, videoItem, item);
    }
}
