package app.intimate.module;

/**
 * The wall video edit screen its presenter reports to (the presenter casts it to the activity).
 */
public interface VideoEditView {
}
