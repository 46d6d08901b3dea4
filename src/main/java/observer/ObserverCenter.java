/*
 * A process-wide singleton created eagerly. Its one observable publishes String values to
 * registered observers. The center passes itself to the observable's constructor.
 */
package observer;

import com.jalnonix.utils.view_util.helper.observable.TemplateObservable;

/**
 * App-wide observables: observable carries route addresses to the open activities.
 */
public final class ObserverCenter {

    public static final ObserverCenter instance = new ObserverCenter();

    public final TemplateObservable<String> observable = new TemplateObservable<>(this);
}
