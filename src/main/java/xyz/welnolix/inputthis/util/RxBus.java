package xyz.welnolix.inputthis.util;

import rx.d_2;
import rx.g.c;
import rx.g.d;

public class RxBus {

    private static RxBus instance = new RxBus();

    /**
     * A single shared subject is both the bus's publisher and its observable.
     */
    private final d<Object, Object> subject = new c<>(rx.g.b.c());

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object message) {

        // Posts only while the subject reports true from d(), so a message may be dropped
        // silently.
        if (subject.d()) {
            subject.b(message);
        }
    }

    public d_2<Object> getObservable() {

        return subject;
    }
}
