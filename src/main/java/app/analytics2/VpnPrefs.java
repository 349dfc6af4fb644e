package app.analytics2;

import app.startup.AppContainer;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import pa.l_2;

import r9.Intrinsics;

import wa.i_2;
import wa.n_2;

/**
 * Singleton holder for preferences persisted in MMKV.
 */
public final class VpnPrefs implements u2.e_2 {
    /**
     * Indexes must match the accessors: 2 chosenCountry, 5 referrer, 7 isSro, 9 host.
     */
    public static final ua.g_2[] PROPERTIES;
    public static final VpnPrefs INSTANCE;
    public static final u2.d_2 logVpnPermission;
    public static final u2.d_2 countryContent;
    public static final s2.c_2 chosenCountry;
    public static final s2.c_2 openCountry;
    public static final u2.d_2 openedTime;
    public static final s2.c_2 referrer;
    public static final u2.d_2 blueback;
    public static final u2.d_2 isSro;
    public static final u2.d_2 isCl;
    public static final u2.d_2 host;
    public static final ca.e_2 timeSeed;

    static {
        // Ten references cover the ten stored values; timeSeed has none.
        ua.g_2[] properties = new ua.g_2[10];
        l_2 propertyReference1Impl = new l_2(VpnPrefs.class, "logVpnPermission", "getLogVpnPermission()Z", 0);
        properties[0] = propertyReference1Impl;
        l_2 propertyReference1Impl2 = new l_2(VpnPrefs.class, "countryContent", "getCountryContent()Ljava/lang/String;", 0);
        properties[1] = propertyReference1Impl2;
        l_2 propertyReference1Impl3 = new l_2(VpnPrefs.class, "chosenCountry", "getChosenCountry()Ljava/lang/String;", 0);
        properties[2] = propertyReference1Impl3;
        l_2 propertyReference1Impl4 = new l_2(VpnPrefs.class, "openCountry", "getOpenCountry()Ljava/lang/String;", 0);
        properties[3] = propertyReference1Impl4;
        l_2 propertyReference1Impl5 = new l_2(VpnPrefs.class, "openedTime", "getOpenedTime()J", 0);
        properties[4] = propertyReference1Impl5;
        l_2 propertyReference1Impl6 = new l_2(VpnPrefs.class, "referrer", "getReferrer()Ljava/lang/String;", 0);
        properties[5] = propertyReference1Impl6;
        l_2 propertyReference1Impl7 = new l_2(VpnPrefs.class, "blueback", "getBlueback()Ljava/lang/String;", 0);
        properties[6] = propertyReference1Impl7;
        l_2 propertyReference1Impl8 = new l_2(VpnPrefs.class, "isSro", "isSro()Z", 0);
        properties[7] = propertyReference1Impl8;
        l_2 propertyReference1Impl9 = new l_2(VpnPrefs.class, "isCl", "isCl()Z", 0);
        properties[8] = propertyReference1Impl9;
        l_2 propertyReference1Impl10 = new l_2(VpnPrefs.class, "host", "getHost()Ljava/lang/String;", 0);
        properties[9] = propertyReference1Impl10;
        PROPERTIES = properties;
        // INSTANCE is created after PROPERTIES and before the delegates, which all take it as
        // owner.
        VpnPrefs vpnPrefs = new VpnPrefs();
        INSTANCE = vpnPrefs;
        logVpnPermission = u2.a_2.a(vpnPrefs, false);
        countryContent = u2.a_2.c(vpnPrefs, "");
        chosenCountry = u2.a_2.b(vpnPrefs);
        openCountry = u2.a_2.b(vpnPrefs);
        u2.b_2 from = u2.b_2.z;
        u2.c_2 to = u2.c_2.z;
        Intrinsics.f(vpnPrefs, "<this>");
        openedTime = new u2.d_2<>(vpnPrefs, from, to, 0L, 1);
        referrer = u2.a_2.b(vpnPrefs);
        blueback = u2.a_2.c(vpnPrefs, "");
        isSro = u2.a_2.a(vpnPrefs, false);
        isCl = u2.a_2.a(vpnPrefs, true);
        host = u2.a_2.c(vpnPrefs, "");
        timeSeed = e.c_2.b(TimeSeedSupplier.INSTANCE);
    }

    @Override
    public MMKV a() {
        Intrinsics.f(this, "this");
        return MMKV.d();
    }

    // Mode 1: facebook referrer only, 2 (default): ad referrer only, 3: never, other: always.
    public final boolean shouldShowVpnScreen() {
        // When parsing yields null, mode falls back to 2.
        Integer modeValue = i_2.m(AppContainer.b().a("safelight_vshow"));
        int mode = modeValue == null ? 2 : modeValue;
        if (mode != 1) {
            if (mode != 2) {
                return mode != 3;
            }
            return isAdReferrer();
        }
        return isFacebookReferrer();
    }

    /**
     * Raw JSON of the picked server, read by CountriesResultContract; it may be null.
     */
    public final String getChosenCountry2() {
        return (String) chosenCountry.i(this, PROPERTIES[2]);
    }

    public final String getReferrer2() {
        return (String) referrer.i(this, PROPERTIES[5]);
    }

    /**
     * Returns 1 when the config is empty, lacks the key or is not valid JSON.
     */
    public final int getSafeHtmlLoopCount() {
        try {
            String config = AppContainer.b().a("safe_ht_ml");
            if (config.length() > 0) {
                JSONObject jSONObject = new JSONObject(config);
                return jSONObject.getInt("safe_ht_mloop");
            }
        } catch (Throwable th) {
            e.e_2.c(th);
        }
        return 1;
    }

    /**
     * A null referrer becomes empty before the checks; fb4a counts as both an ad and a facebook
     * referrer.
     */
    public final boolean isAdReferrer() {
        String referrer = getReferrer2();
        if (referrer == null) {
            referrer = "";
        }
        return n_2.x(referrer, "fb4a", false, 2) ||
                n_2.x(referrer, "gclid", false, 2) ||
                n_2.x(referrer, "not%20set", false, 2) ||
                n_2.x(referrer, "youtubeads", false, 2) ||
                n_2.x(referrer, "%7B%22", false, 2);
    }

    public final boolean isFacebookReferrer() {
        String referrer = getReferrer2();
        if (referrer == null) {
            referrer = "";
        }
        return n_2.x(referrer, "facebook", false, 2) ||
                n_2.x(referrer, "fb4a", false, 2);
    }

    /**
     * A loop count of 1 needs an ad referrer and 2 enables it outright; any other value disables
     * it.
     */
    public final boolean isSafeHtmlEnabled() {
        return (getSafeHtmlLoopCount() == 1 && isAdReferrer()) ||
                getSafeHtmlLoopCount() == 2;
    }
}
