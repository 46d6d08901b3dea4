package api.internal;

/**
 * Stores an API call together with its index and API.
 */
public final class ApiRegistration {
    /**
     * Assigned an ApiCall passed to the constructor.
     */
    public final ApiExceptionMapper  call;

    /**
     * The index of the client that this call is registered against.
     */
    public final int       clientIndex;

    public final com.google.android.gms.common.api.b_2<?> api;

    public ApiRegistration(ApiCall object, int i, com.google.android.gms.common.api.b_2 api) {
        this.call = object;
        this.clientIndex = i;
        this.api = api;
    }
}
