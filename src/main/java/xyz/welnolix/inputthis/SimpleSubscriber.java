package xyz.welnolix.inputthis;

import rx.j;

/**
 * A simple implement of {@link j}.
 * <p>
 *     Should override {@link #b(Object)} when using this class.
 * </p>
 */
public class SimpleSubscriber<T> extends j<T> {

    @Override
    public void e_() {

        // nothing
    }

    @Override
    public void b(T t) {

        // nothing
    }

    /**
     * A null throwable is skipped; every other one is printed.
     */
    @Override
    public void a(Throwable e) {

        if (e != null) {
            e.printStackTrace();
        }
    }
}
