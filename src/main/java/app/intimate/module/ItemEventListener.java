/*
 * Callback that receives an integer event type together with an untyped entity and event object.
 */
package app.intimate.module;

public interface ItemEventListener<T, A> {

    void onItemEvent(int eventType, Object entity, Object event);

}
