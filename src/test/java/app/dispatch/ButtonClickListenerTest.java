/*
 * Checks both ways a ButtonClickListener can be built. Built from a callback, one click runs the
 * callback once, whatever the index. Built from an AtomicInteger, onClick stores the index it
 * receives.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ButtonClickListenerTest {
    @Test
    public void confirmsOrStoresTheIndex() {
        // A one-element array carries the count because a lambda may only capture effectively
        // final locals.
        int[] confirmed = {0};
        new ButtonClickListener(() -> confirmed[0]++).onClick(null, -2);
        assertEquals(1, confirmed[0]);
        AtomicInteger index = new AtomicInteger(-9);
        ButtonClickListener listener = new ButtonClickListener(index);
        listener.onClick(null, 3);
        assertEquals(3, index.get());
    }
}
