/*
 * Holds one int track type, fixed at construction.
 */
package core;

public final class TrackEvent {
    public final int trackType;

    public TrackEvent(int trackType) {
        this.trackType = trackType;
    }
}
