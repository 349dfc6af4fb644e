/*
 * Delivers an event to the AnalyticsReceiver it is given.
 */
package core;

public interface EventSink {
    void deliverEvent(AnalyticsReceiver receiver);
}
