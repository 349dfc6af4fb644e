/*
 * Holds a response's tracking data as a list of strings.
 */
package core;

import java.util.List;

public final class ResponseConfig {
    public final List<String> trackingData;

    public ResponseConfig(List<String> trackingData) {
        this.trackingData = trackingData;
    }
}
