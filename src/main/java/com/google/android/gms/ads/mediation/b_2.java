/*
 * Generic callback type with a single method, f, which takes a non-null AdFailure.
 */
package com.google.android.gms.ads.mediation;

import errors.AdFailure;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {
    void f(@RecentlyNonNull AdFailure outcome);
}
