/*
 * Reports a failed request to every listener on the owning dispatcher's shared callback list,
 * tagging each notice with the request id captured at construction.
 */
package app.cast.media;

import com.google.android.gms.common.api.ApiException;

import java.util.List;

import castinternal.RequestCallback;
import tasks.FailureListener;

public final class FailureCallback implements FailureListener {
    public final RequestDispatcher owner;
    public final long requestId;

    public FailureCallback(RequestDispatcher requestDispatcher, long requestId) {
        this.owner = requestDispatcher;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Failures that are not an ApiException fall back to the fixed code 13, so listeners
        // always receive some code.
        int statusCode = exc instanceof ApiException ? ((ApiException) exc).b() : 13;
        for (RequestCallback requestCallback : (List<RequestCallback>) this.owner.state.callbacks.listeners) {
            requestCallback.notifyFailed(statusCode, this.requestId, null);
        }
    }
}
