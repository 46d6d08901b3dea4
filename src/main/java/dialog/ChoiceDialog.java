package dialog;

/**
 * A choice sheet's result: which choice was taken (from) and with what value (to).
 */
public final class ChoiceDialog {
    private ChoiceDialog() {
    }

    public interface Callback<A, B> {
        void onConditionResult(A from, B to);
    }
}
