// Stand-in for Google Mobile Ads' InitializationStatus built when initialization functionality is unavailable.
package f6;

import com.google.android.gms.internal.ads.h0_2;

public final class tc0 {
    public tc0(h0_2 settings) {
    }
}
