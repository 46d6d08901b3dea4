/*
 * A special moment, so locked and never read, that also always reports isFollowed as true.
 */
package app.square.item;

public final class PrivateMoment extends SpecialMoment {
    @Override
    public boolean isFollowed() {
        return true;
    }
}
