/*
 * A base moment that is always locked and never read; ExclusiveMoment and PrivateMoment build on
 * it.
 */
package app.square.item;

public class SpecialMoment extends BaseMomentItem {

    @Override
    public boolean isRead() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return true;
    }
}
