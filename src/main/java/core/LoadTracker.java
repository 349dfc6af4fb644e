/*
 * markDone sets the volatile done flag, so other threads see the change.
 */
package core;

public final class LoadTracker {
    public volatile boolean done;

    public static void markDone(LoadTracker tracker) {
        tracker.done = true;
    }
}
