/*
 * Applies an event to a listener that is passed as a plain Object.
 */
package core;

public interface ListenerEvent {
    void handleEvent(Object listener);
}
