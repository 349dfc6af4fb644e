/*
 * Holds one Config whose version integer starts at zero.
 */
package core;

public final class InterstitialSession {
    public final Config config = new Config();

    public static final class Config {
        public int version;
    }
}
