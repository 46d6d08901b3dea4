package contract;

/**
 * The user search screen its presenter reports to (the presenter casts it to the activity).
 */
public interface UserSearchView {
}
