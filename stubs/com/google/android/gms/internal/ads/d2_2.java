// Stand-in for a Google Mobile Ads internal receiver of a loaded response.
package com.google.android.gms.internal.ads;

import core.ResponseConfig;
import core.ResponseMetadata;

public interface d2_2 {
    void Y0(ResponseConfig response, ResponseMetadata metadata);
}
