/*
 * Base for cast session providers. It stores the application context taken from the given context
 * and a non-empty application id, and creates a LinkMicReplyCallback bound to itself. Subclasses
 * decide whether a session can be made and build it, possibly returning null.
 */
package cast.session.ipc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

public abstract class SessionProvider {
    public final String applicationId;
    public final Context appContext;
    /**
     * This initializer runs before the constructor body, so LinkMicReplyCallback receives this
     * while appContext and applicationId are still null.
     */
    public final LinkMicReplyCallback listener = new LinkMicReplyCallback(this);

    public SessionProvider(@NonNull final Context context, @NonNull final String id) {
        if (context == null) {
            throw new NullPointerException("null reference");
        }
        this.appContext = context.getApplicationContext();
        // The id is checked by Preconditions.checkNotEmpty before it is stored.
        Preconditions.checkNotEmpty(id);
        this.applicationId = id;
    }

    public abstract boolean canCreateSession();

    @Nullable
    public abstract CastSession createSession(@Nullable final String sessionId);
}
