/*
 * Output side of a ResultSource: emit for each result, complete once.
 */
package reactive;

/** Hands a source's results to its subscriber: each result, then the end. */
public interface ResultEmitter {
    void emit(Object result);

    void complete();
}
