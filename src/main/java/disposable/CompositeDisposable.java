package disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import errors.ErrorReporter;
import reactive.Disposable;

/**
 * A disposable container that can hold onto multiple other disposables.
 * <p>
 * Calling {@link #dispose()} will turn the object into an empty state.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Read without the lock as a fast path. Writes happen only inside synchronized(this), and the
     * flag is checked again there.
     */
    public volatile boolean disposed;

    /**
     * Created on first add and set to null on dispose. Guarded by this.
     */
    public LinkedList<Disposable> disposables;

    /**
     * Adds a disposable to this container or disposes it if the container has been disposed.
     *
     * @param disposable the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    @Override
    public boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                // dispose() may have run between the unlocked check and taking the lock.
                if (!disposed) {

                    LinkedList<Disposable> ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList<Disposable>();
                        disposables = ds;
                    }

                    ds.add(disposable);

                    return true;
                }
            }
        }

        // A disposed container keeps nothing, so the argument is disposed at once instead of being
        // held.
        disposable.dispose();
        return false;
    }

    /**
     * Atomically removes the given disposable from this container and then disposes it if the
     * removal was successful.
     *
     * @param disposable the disposable to remove and dispose, not null
     * @return true if the item was removed successfully, false if the
     * container has been disposed.
     */
    public boolean remove(Disposable disposable) {
        if (delete(disposable)) {
            // Dispose runs only if this call removed the item, so an absent item is left alone.
            disposable.dispose();
            return true;
        }
        return false;
    }   public boolean delete(Disposable disposable) {
        // Null throws even when the container is already disposed.
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        }
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList<Disposable> ds = disposables;
            // Returns false if the item was never added or was already removed. A duplicate is
            // removed one copy per call.
            if (ds == null || !ds.remove(disposable)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Disposes the current contents of this container and marks it as disposed, so that
     * disposables added later are disposed right away.
     * <p>
     * Any Disposables that failed to dispose will cause a {@link CompositeException} to be
     * thrown after all Disposables have been attempted to be disposed.
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> ds;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the list detached under the lock. Items are disposed after the
            // lock is released.
            disposed = true;
            ds = disposables;
            disposables = null;
        }

        if (ds != null) {

            List<Throwable> errors = null;

            // Every item is tried even if earlier ones throw. Each failure is reported and
            // collected.
            for (Disposable d : ds) {
                try {
                    d.dispose();
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(e);
                }
            }
            if (errors != null) {
                // One failure is rethrown through wrapOrThrow. Two or more are thrown together as
                // a CompositeException.
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

}
