/*
 * A base moment that shows the wrapper's hidden flag; the base isPraised check answers true for
 * it.
 */
package app.square.item;

public final class ProtectedMoment extends BaseMomentItem {

    @Override
    public boolean isHidden() {
        return data.hidden;
    }
}
