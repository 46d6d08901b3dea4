/*
 * Receives the outcome of a signature lookup: the signature on success, or the runtime exception
 * on failure.
 */
package signature;

public interface SignatureCallback
{
    void onSuccess(String sign);

    void onFailure(RuntimeException e);
}
