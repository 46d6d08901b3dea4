/*
 * A base moment that always reports isRead as false instead of the wrapper's hidden flag.
 */
package app.square.item;

public final class ForwardMoment extends BaseMomentItem {

    @Override
    public boolean isRead() {
        return false;
    }

}
