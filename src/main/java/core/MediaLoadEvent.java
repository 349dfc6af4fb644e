/*
 * An empty interface with no methods; it serves only as a type.
 */
package core;

public interface MediaLoadEvent {
}
