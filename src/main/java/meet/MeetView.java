package meet;

/**
 * The home index page as its presenter holds it.
 */
public interface MeetView {
}
