/*
 * Receives playback and track events, each with a PlaybackEventTime.
 */
package core;

public interface PlaybackListener {
    void onPlaybackEvent(PlaybackEventTime time, PlaybackEvent event);

    void onTrackEvent(PlaybackEventTime time, TrackEvent event);
}
