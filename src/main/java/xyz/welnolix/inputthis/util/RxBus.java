package xyz.welnolix.inputthis.util;

import rx.Observable;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private static RxBus instance = new RxBus();

    /**
     * A single shared subject is both the bus's publisher and its observable.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<>(rx.subjects.PublishSubject.create());

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object message) {

        // Posts only while the subject reports true from hasObservers(), so a message may be dropped
        // silently.
        if (subject.hasObservers()) {
            subject.onNext(message);
        }
    }

    public Observable<Object> getObservable() {

        return subject;
    }
}
