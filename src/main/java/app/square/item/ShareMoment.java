package app.square.item;

/**
 * Moment whose source is built from data.shareInfo.
 */
public final class ShareMoment extends BaseMomentItem {

    public ShareMoment() {
    }

    @Override
    public String getSource() {
        return android.support.v4.media.d_2.c(new StringBuilder(), data.shareInfo, "");
    }

}
