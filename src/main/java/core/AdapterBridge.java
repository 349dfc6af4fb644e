/*
 * Pairs a Delegate, which shows interstitials with or without a context held in a ValueHolder,
 * with an immersive flag set through setImmersiveMode.
 */
package core;

import android.content.Context;

import wrapper.ValueHolder;

public final class AdapterBridge {
    public final Delegate delegate;
    public boolean immersive;

    public AdapterBridge(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setImmersiveMode(boolean immersive) {
        this.immersive = immersive;
    }

    public interface Delegate {
        void showInterstitial();

        void showInterstitialWithContext(ValueHolder<Context> context);
    }
}
