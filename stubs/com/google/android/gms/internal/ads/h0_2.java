// Stand-in for Google Mobile Ads' internal settings singleton (what MobileAds.setRequestConfiguration,
// MobileAds.initialize and MobileAds.getVersion use): lock b, request configuration f, setting manager c,
// started/initialized flags d/e, initialization status g, SDK version b().
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class h0_2 {
    private static final h0_2 INSTANCE = new h0_2();
    public final Object b = new Object();
    public b5.n_2 f;
    public Manager c;
    public boolean d;
    public boolean e;
    public f6.tc0 g;

    public static h0_2 a() {
        return INSTANCE;
    }

    public String b() {
        return "0.0.0";
    }

    public void c(Context context) {
        if (c == null) c = new Manager(this);
    }

    /** The setting manager: registers the adapter creator, starts and finishes initialization. */
    public static final class Manager {
        private final h0_2 settings;

        Manager(h0_2 settings) {
            this.settings = settings;
        }

        public void K4(f6.jx adapterCreator) {
        }

        public void i() {
        }

        public void U4(String appId, IObjectWrapper listener) {
            settings.e = true;
        }
    }
}
