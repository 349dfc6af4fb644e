/*
 * A memberless time type that comes with every PlaybackListener event.
 */
package core;

public interface PlaybackEventTime {
}
