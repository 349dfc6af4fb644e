// Stand-in for a Google Mobile Ads ad state: request, response, ping builder and ping sender.
package com.google.android.gms.internal.ads;

import core.PingBuilder;
import core.PingSender;
import core.RequestConfig;
import core.ResponseConfig;

public class l2_2 {
    public RequestConfig v;
    public ResponseConfig w;
    public PingBuilder x;
    public PingSender y;
}
