package y4;

import android.os.SystemClock;

/** Uptime clock: milliseconds since boot, including deep sleep. */
public final class d_2 {
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
