/*
 * getSource returns ValueJoinHelper.join applied to a new StringBuilder and data.shareInfo, and
 * the base isDeleted check answers true for this class.
 */
package app.square.item;

public final class ShareMoment extends BaseMomentItem {

    public ShareMoment() {
    }

    @Override
    public String getSource() {
        return android.support.v4.media.ValueJoinHelper.join(new StringBuilder(), data.shareInfo, "");
    }

}
