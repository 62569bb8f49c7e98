/*
 * A single lazily created instance wraps one serialized PublishSubject: post pushes into it and
 * toObservable filters it by class.
 */
package com.ok100.okreader;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post hands an event to every current subscriber of its type.
 */
public class RxBus {
    private static volatile RxBus sInstance;
    /**
     * toSerialized lets post be called from several threads at once. A PublishSubject keeps
     * nothing, so an event posted before someone subscribes never reaches them.
     */
    private final Subject<Object> mEventBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        // Double-checked locking: the volatile field makes the instance safely visible, and the
        // second null check inside the lock stops two threads from each creating one.
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mEventBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType keeps instances of type and of its subclasses, so toObservable(Object.class) sees
        // every event.
        return mEventBus.ofType(type);
    }
}
