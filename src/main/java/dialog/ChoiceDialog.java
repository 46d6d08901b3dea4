/*
 * Not meant to be instantiated; it only holds the Callback type.
 */
package dialog;

/**
 * A choice sheet's result: which choice was taken (from) and with what value (to).
 */
public final class ChoiceDialog {
    private ChoiceDialog() {
    }

    /** Bound to a choice sheet as its content binder: binding a choice reports it. */
    public interface Callback<A, B> extends DialogUtils.ContentBinder<A, B> {
        void onConditionResult(A from, B to);

        @Override
        default void bind(A from, B to) {
            onConditionResult(from, to);
        }
    }
}
