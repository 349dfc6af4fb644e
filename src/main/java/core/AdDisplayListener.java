/*
 * A memberless listener type that InterstitialPresenter.showInterstitial takes.
 */
package core;

public interface AdDisplayListener {
}
