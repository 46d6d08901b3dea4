package listener;

/**
 * A row of a single-choice list was picked: onResult hears its position.
 */
public interface ItemResultCallback<T> extends live.spectator.ResultCallback<T> {
}
