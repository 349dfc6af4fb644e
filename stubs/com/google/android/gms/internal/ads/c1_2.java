// Stand-in for a Google Mobile Ads internal tracking option type.
package com.google.android.gms.internal.ads;

public interface c1_2 {
}
