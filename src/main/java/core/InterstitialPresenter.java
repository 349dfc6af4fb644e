/*
 * Shows an interstitial in a context and reports failures as AdShowException.
 */
package core;

import android.content.Context;

public interface InterstitialPresenter {
    void showInterstitial(boolean immersive, Context context, AdDisplayListener listener) throws AdShowException;
}
