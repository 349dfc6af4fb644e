package core;

public final class Flags {
    public static final Flag<Boolean> preferPrimaryTracker = new Flag<>(true);
    /** Adapter configs from this version on are shown with the activity context. */
    public static final Flag<Integer> interstitialContextVersion = new Flag<>(1);
}
