/*
 * A base moment that reports isLiked as true directly and isVideo as true through the base
 * instanceof check; getSource returns the moment id.
 */
package app.square.item;

public final class MomentDetail extends BaseMomentItem {
    public MomentDetail() {
    }

    @Override
    public boolean isLiked() {
        return true;
    }

    @Override
    public String getSource() {
        return data.moment.getMoment_id();
    }
}
