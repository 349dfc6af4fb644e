// Stand-in for Google Mobile Ads' MediationAdConfiguration: the values a mediation adapter loads with.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class a_2 {
    /**
     * Public fields here, where the SDK's configuration class offers getters instead.
     */
    public final Context context;
    public final String bidResponse;
    public final Bundle serverParameters;
    public final Bundle mediationExtras;
    public final boolean isTesting;
    public final Location location;
    public final int childDirected;
    public final int underAge;
    public final String maxRating;
    public final String watermark;

    public a_2(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras, boolean isTesting, Location location, int childDirected, int underAge, String maxRating, String watermark) {
        this.context = context;
        this.bidResponse = bidResponse;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.isTesting = isTesting;
        this.location = location;
        this.childDirected = childDirected;
        this.underAge = underAge;
        this.maxRating = maxRating;
        this.watermark = watermark;
    }
}
