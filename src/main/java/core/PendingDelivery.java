/*
 * A memberless type that EventTarget.deliver and DeliveryTask pass along.
 */
package core;

public interface PendingDelivery {
}
