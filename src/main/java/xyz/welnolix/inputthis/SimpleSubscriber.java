package xyz.welnolix.inputthis;

import rx.Subscriber;

/**
 * A simple implement of {@link Subscriber}.
 * <p>
 *     Should override {@link #onNext(Object)} when using this class.
 * </p>
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

        // nothing
    }

    @Override
    public void onNext(T t) {

        // nothing
    }

    /**
     * A null throwable is skipped; every other one is printed.
     */
    @Override
    public void onError(Throwable e) {

        if (e != null) {
            e.printStackTrace();
        }
    }
}
