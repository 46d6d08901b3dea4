/*
 * The order has no setter here and comes back untyped, as Object.
 */
package buybean;

/**
 * Reply of sm/pay/payv1: the order the pay SDK is started with (its fields as the server made
 * them, handed on as JSON).
 */
public class PayResult {
    private Object order;

    public Object getOrder() {
        return order;
    }
}
