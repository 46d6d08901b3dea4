/*
 * A locked special moment that is never read, and also reports favorite, enabled and expanded as
 * true, with hidden read from the wrapper.
 */
package app.square.item;

public final class ExclusiveMoment extends SpecialMoment {

    @Override
    public boolean isFavorite() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isHidden() {
        return data.hidden;
    }

    @Override
    public boolean isExpanded() {
        return true;
    }
}
