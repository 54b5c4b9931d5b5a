package com.syrolio.util.eventbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: any object published is delivered to the current listeners of its class.
 * There is one bus per process, so screens and managers created apart still share events.
 */
public class RxEventBus {

    private static RxEventBus instance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxEventBus() {
    }

    public static synchronized RxEventBus getInstance() {
        if (instance == null) {
            instance = new RxEventBus();
        }
        return instance;
    }

    public void publish(Object event) {
        bus.onNext(event);
    }

    /**
     * Only events of eventType (or a subtype) are emitted, and only those published after the
     * subscription.
     */
    public <T> Observable<T> listen(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
