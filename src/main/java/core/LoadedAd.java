/*
 * A memberless type that declares nothing beyond its own name.
 */
package core;

public interface LoadedAd {
}
