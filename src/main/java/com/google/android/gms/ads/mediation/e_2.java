/*
 * Subclass of a_2. Its constructor passes its first ten arguments to the superclass constructor in
 * the same order, and the trailing MediationOptions argument is not among them. Parameters are
 * non-null by default under the class annotation.
 */
package com.google.android.gms.ads.mediation;

import adsinternal.MediationOptions;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class e_2 extends a_2 {
    public e_2(Context context, String value, Bundle bundle, Bundle extraBundle, boolean enabled, Location location, int firstFlag, int secondFlag, String firstText, String secondText, MediationOptions options) {
        super(context, value, bundle, extraBundle, enabled, location, firstFlag, secondFlag, firstText, secondText);
    }
}
