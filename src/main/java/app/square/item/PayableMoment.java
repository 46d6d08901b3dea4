/*
 * A base moment that is enabled and reads hidden from the wrapper; the base isFavorite and
 * isExpanded checks answer true for it.
 */
package app.square.item;

public final class PayableMoment extends BaseMomentItem {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isHidden() {
        return data.hidden;
    }
}
