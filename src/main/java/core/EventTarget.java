/*
 * Receives a PendingDelivery; DeliveryTask calls deliver on the thread it is posted to.
 */
package core;

public interface EventTarget {
    void deliver(PendingDelivery delivery);
}
