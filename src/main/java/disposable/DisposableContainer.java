package disposable;

import reactive.Disposable;

/**
 * Container for Disposables allowing management of these objects.
 * <p>
 * The {@link Disposable}s should have a cheap and non-failing {@link Disposable#dispose()} method.
 * <p>
 * Implementors should make sure that {@link #add(Disposable)} and {@link #remove(Disposable)} allows
 * concurrent invocations.
 * <p>
 */
public interface DisposableContainer {

    /**
     * Adds d so it is released along with the container. The return value reports whether d was
     * kept.
     */
    boolean add(Disposable d);

    /**
     * Removes and disposes the given disposable if it is part of this container.
     *
     * @param disposable the disposable to dispose and remove, not null
     * @return true if the operation was successful
     */
    boolean remove(Disposable disposable);

    /**
     * Removes the disposable without calling {@link Disposable#dispose()} on it.
     *
     * @param disposable the disposable to remove, not null
     * @return true if the operation was successful, false otherwise (for example, the disposable container has
     * been disposed)
     */
    boolean delete(Disposable disposable);
}
