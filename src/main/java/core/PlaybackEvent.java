/*
 * A memberless event type that PlaybackListener.onPlaybackEvent receives.
 */
package core;

public interface PlaybackEvent {
}
