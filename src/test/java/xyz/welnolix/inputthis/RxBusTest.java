/*
 * Checks that the bus delivers only to current subscribers: a post made before subscribing is not
 * replayed, and a post made after unsubscribing is not received.
 */
package xyz.welnolix.inputthis;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import xyz.welnolix.inputthis.util.RxBus;

public class RxBusTest {

    @Test public void deliversToSubscribersAndDropsWhenThereAreNone() {
        List<Object> received = new ArrayList<>();
        RxBus.getInstance().post("before");
        rx.Subscription subscription = RxBus.getInstance().getObservable().subscribe(new SimpleSubscriber<Object>() {
            @Override public void onNext(Object message) {
                received.add(message);
            }
        });

        RxBus.getInstance().post("during");
        subscription.unsubscribe();
        RxBus.getInstance().post("after");
        assertEquals(Collections.singletonList("during"), received);
    }
}
