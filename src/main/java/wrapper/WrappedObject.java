/*
 * Memberless handle type; ValueHolder implements it and SessionTracker passes it around.
 */
package wrapper;

public interface WrappedObject {
}
