// Stand-in for Google Mobile Ads' copy of Guava's shared empty immutable map.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Map;

public final class k7_2 {
    public static final Map<Object, Object> x = Collections.emptyMap();
}
