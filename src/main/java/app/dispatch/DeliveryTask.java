package app.dispatch;

import core.EventTarget;
import core.PendingDelivery;

/** Hands a delivery to the handler's target on the thread it is posted to. */
public final class DeliveryTask implements Runnable {
    private final TaggedHandler owner;
    private final PendingDelivery delivery;

    public DeliveryTask(TaggedHandler owner, PendingDelivery delivery) {
        this.owner = owner;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        ((EventTarget) owner.secondary).deliver(delivery);
    }
}
