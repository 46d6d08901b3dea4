/*
 * Generic callback taking an action code, a data object and an extra object.
 */
package callback;

public interface ResultCallback<T, A> {
    void accept(int action, Object data, Object extra);
}
