package sb;

/**
 * The group notice screen, as its rows know it.
 */
public interface GroupNotificationActions {
}
