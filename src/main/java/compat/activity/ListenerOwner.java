package compat.activity;

/**
 * What a shared click listener acts on (an activity, a panel); the listener's index tells which.
 */
public interface ListenerOwner {
}
