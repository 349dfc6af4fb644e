// Stand-in for Google Mobile Ads' native ad asset ids whose views make a click count.
package com.google.android.gms.internal.ads;

public final class c3_2 {
    public static final v6_2<String> E = new f7_2<>("2001", "2002", "2003", "2004");
}
