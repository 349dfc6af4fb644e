/*
 * Single-method callback that passes one boolean through sendValidatorLoaded.
 */
package core;

public interface TrackingCallback {
    void sendValidatorLoaded(boolean loaded);
}
