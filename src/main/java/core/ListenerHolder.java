/*
 * Holds one Listener, fixed at construction, whose onEvent takes an n0_2 event.
 */
package core;

import com.google.android.gms.internal.ads.n0_2;

public final class ListenerHolder {
    public final Listener listener;

    public ListenerHolder(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onEvent(n0_2 event);
    }
}
