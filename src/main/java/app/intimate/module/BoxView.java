package app.intimate.module;

/**
 * The screen that shows a letter box (inbox or outbox) for its presenter.
 */
public interface BoxView {
}
