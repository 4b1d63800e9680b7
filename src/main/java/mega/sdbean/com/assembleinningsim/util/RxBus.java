/*
 * A single shared publish subject acts as a type-filtered event bus. Posters push any object into
 * it, and each subscriber receives only the events of the class it asked for.
 */
package mega.sdbean.com.assembleinningsim.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus: an event posted from any thread reaches every subscriber of its class
 * that is subscribed at that moment (nothing is replayed to later subscribers).
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets several threads call onNext at once without breaking the subject's
     * one-at-a-time delivery.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getRxBus() {
        return INSTANCE;
    }

    /**
     * Delivery happens on the posting thread; subscribers that touch views need observeOn to reach
     * the main thread.
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of eventType (or a subclass of it).
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
