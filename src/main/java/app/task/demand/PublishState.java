/*
 * Carries the tapped open button's listener to the confirmation callback.
 */
package app.task.demand;

/**
 * What the open confirmation works on: the tapped button's listener.
 */
public final class PublishState {
    public final PublishState outer;
    public final TaskPublishClickListener listener;

    public PublishState(TaskPublishClickListener listener) {
        this.listener = listener;
        // outer always points back at this same object.
        this.outer = this;
    }
}
