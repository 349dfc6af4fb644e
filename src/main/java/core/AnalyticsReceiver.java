/*
 * Takes events as an origin, a name and a Bundle of parameters.
 */
package core;

import android.os.Bundle;

public interface AnalyticsReceiver {
    void logEvent(String origin, String name, Bundle params);
}
