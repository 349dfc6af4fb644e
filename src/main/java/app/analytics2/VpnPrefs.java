/*
 * Persists app preferences in the default MMKV store returned by a() and derives user and ad
 * decisions from them and from remote config. Each stored value is a static delegate paired with a
 * property reference in PROPERTIES, and every getter and setter passes the reference at the
 * matching index, so the two must stay in step. The referrer string drives the ad-referrer and
 * Facebook-referrer checks, which in turn gate shouldShowVpnScreen, skipInterAd and
 * isSafeHtmlEnabled; the connection-rate seed is computed once per process and never stored.
 */
package app.analytics2;

import advert.AdType;

import app.startup.AppContainer;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Singleton holder for preferences persisted in MMKV.
 */
public final class VpnPrefs implements u2.e_2 {
    /**
     * Ten references indexed 0 to 9 in the order the static block assigns them; logVpnPermission
     * is 0 and host is 9, the index IpLookupCallback uses.
     */
    public static final KProperty[] PROPERTIES;
    public static final VpnPrefs INSTANCE;
    public static final u2.d_2 logVpnPermission;
    public static final u2.d_2 countryContent;
    public static final ReadWriteProperty chosenCountry;
    public static final ReadWriteProperty openCountry;
    public static final u2.d_2 openedTime;
    public static final ReadWriteProperty referrer;
    public static final u2.d_2 blueback;
    public static final u2.d_2 isSro;
    public static final u2.d_2 isCl;
    public static final u2.d_2 host;
    public static final Lazy<Long> timeSeed;

    static {
        KProperty[] properties = new KProperty[10];
        MutablePropertyReference1Impl propertyReference1Impl = new MutablePropertyReference1Impl(VpnPrefs.class, "logVpnPermission", "getLogVpnPermission()Z", 0);
        properties[0] = propertyReference1Impl;
        MutablePropertyReference1Impl propertyReference1Impl2 = new MutablePropertyReference1Impl(VpnPrefs.class, "countryContent", "getCountryContent()Ljava/lang/String;", 0);
        properties[1] = propertyReference1Impl2;
        MutablePropertyReference1Impl propertyReference1Impl3 = new MutablePropertyReference1Impl(VpnPrefs.class, "chosenCountry", "getChosenCountry()Ljava/lang/String;", 0);
        properties[2] = propertyReference1Impl3;
        MutablePropertyReference1Impl propertyReference1Impl4 = new MutablePropertyReference1Impl(VpnPrefs.class, "openCountry", "getOpenCountry()Ljava/lang/String;", 0);
        properties[3] = propertyReference1Impl4;
        MutablePropertyReference1Impl propertyReference1Impl5 = new MutablePropertyReference1Impl(VpnPrefs.class, "openedTime", "getOpenedTime()J", 0);
        properties[4] = propertyReference1Impl5;
        MutablePropertyReference1Impl propertyReference1Impl6 = new MutablePropertyReference1Impl(VpnPrefs.class, "referrer", "getReferrer()Ljava/lang/String;", 0);
        properties[5] = propertyReference1Impl6;
        MutablePropertyReference1Impl propertyReference1Impl7 = new MutablePropertyReference1Impl(VpnPrefs.class, "blueback", "getBlueback()Ljava/lang/String;", 0);
        properties[6] = propertyReference1Impl7;
        MutablePropertyReference1Impl propertyReference1Impl8 = new MutablePropertyReference1Impl(VpnPrefs.class, "isSro", "isSro()Z", 0);
        properties[7] = propertyReference1Impl8;
        MutablePropertyReference1Impl propertyReference1Impl9 = new MutablePropertyReference1Impl(VpnPrefs.class, "isCl", "isCl()Z", 0);
        properties[8] = propertyReference1Impl9;
        MutablePropertyReference1Impl propertyReference1Impl10 = new MutablePropertyReference1Impl(VpnPrefs.class, "host", "getHost()Ljava/lang/String;", 0);
        properties[9] = propertyReference1Impl10;
        PROPERTIES = properties;
        // INSTANCE is created after PROPERTIES and before the delegates, because every delegate is
        // built with it.
        VpnPrefs vpnPrefs = new VpnPrefs();
        INSTANCE = vpnPrefs;
        logVpnPermission = u2.a_2.a(vpnPrefs, false);
        countryContent = u2.a_2.c(vpnPrefs, "");
        chosenCountry = u2.a_2.b(vpnPrefs);
        openCountry = u2.a_2.b(vpnPrefs);
        u2.b_2 from = u2.b_2.z;
        u2.c_2 to = u2.c_2.z;
        // openedTime is constructed directly with 0L rather than through a u2.a_2 factory;
        // isNewUser compares the value read back with 0.
        openedTime = new u2.d_2<>(vpnPrefs, from, to, 0L, 1);
        referrer = u2.a_2.b(vpnPrefs);
        blueback = u2.a_2.c(vpnPrefs, "");
        isSro = u2.a_2.a(vpnPrefs, false);
        isCl = u2.a_2.a(vpnPrefs, true);
        host = u2.a_2.c(vpnPrefs, "");
        // Lazy, so the first getConnectionRate call fixes the seed for the rest of the process.
        timeSeed = LazyKt.lazy(TimeSeedSupplier.INSTANCE);
    }

    @Override
    public MMKV a() {
        return MMKV.defaultMMKV();
    }

    // Mode 1: facebook referrer only, 2 (default): ad referrer only, 3: never, other: always.
    public final boolean shouldShowVpnScreen() {
        // toIntOrNull gives null for an empty or non-numeric value, so mode falls back to 2; for
        // example "3" returns false and "7" returns true.
        Integer modeValue = StringsKt.toIntOrNull(AppContainer.remoteConfig().getString("safelight_vshow"));
        int mode = modeValue == null ? 2 : modeValue;
        if (mode != 1) {
            if (mode != 2) {
                return mode != 3;
            }
            return isAdReferrer();
        }
        return isFacebookReferrer();
    }

    public final String getChosenCountry() {
        // Holds the JSON that CountriesResultContract.parseResult turns into a ServerConfig.
        return (String) chosenCountry.getValue(this, PROPERTIES[2]);
    }

    public final void setChosenCountry(String json) {
        chosenCountry.setValue(this, PROPERTIES[2], json);
    }

    /**
     * Raw JSON of the server last connected to, shown by the report screen.
     */
    public final String getOpenCountry() {
        return (String) openCountry.getValue(this, PROPERTIES[3]);
    }

    public final void setOpenCountry(String json) {
        openCountry.setValue(this, PROPERTIES[3], json);
    }

    public final long getOpenedTime() {
        return (Long) openedTime.getValue(this, PROPERTIES[4]);
    }

    public final void setOpenedTime(long time) {
        openedTime.setValue(this, PROPERTIES[4], time);
    }

    /**
     * Server list JSON fetched by AnalyticsReporter.fetchConfig.
     */
    public final String getCountryContent() {
        return (String) countryContent.getValue(this, PROPERTIES[1]);
    }

    public final void setCountryContent(String json) {
        countryContent.setValue(this, PROPERTIES[1], json);
    }

    public final String getReferrer() {
        return (String) referrer.getValue(this, PROPERTIES[5]);
    }

    public final void setReferrer(String value) {
        referrer.setValue(this, PROPERTIES[5], value);
    }

    /**
     * Set once the install referrer reached the backend.
     */
    public final boolean getReferrerReported() {
        return a().decodeBool("referrerReported", false);
    }

    public final void setReferrerReported(boolean reported) {
        a().encode("referrerReported", reported);
    }

    /**
     * The A/B seed 0..99 compared with remote safelight_b.
     */
    public final long getConnectionRate() {
        // Not persisted: each new process draws a fresh value from TimeSeedSupplier on the first
        // call, after which every call returns that same number.
        return timeSeed.getValue();
    }

    /**
     * Back and Change interstitials follow shouldShowVpnScreen; other slots always load.
     */
    public final boolean skipInterAd(AdType type) {
        // Example: with safelight_vshow set to 3, Back and Change return true and are skipped,
        // while other types return false.
        return (type == AdType.Back || type == AdType.Change) && !shouldShowVpnScreen();
    }

    /**
     * New until the first connection is made; active afterwards.
     */
    public final boolean isNewUser() {
        return getOpenedTime() == 0L;
    }

    public final boolean isActiveUser() {
        return !isNewUser();
    }

    /**
     * No billing in this app: every user is unpaid.
     */
    public final boolean isPayment() {
        return false;
    }

    public final boolean isAdEnabled() {
        // Always true, since isPayment returns false.
        return !isPayment();
    }


    /**
     * Reads the same safe_ht_ml config as ActivityUtils.openSafeLink, taking its safe_ht_mloop
     * integer; an empty config, invalid JSON or a missing or non-numeric key returns 1, while any
     * parsed integer is returned as is.
     */
    public final int getSafeHtmlLoopCount() {
        try {
            String config = AppContainer.remoteConfig().getString("safe_ht_ml");
            if (config.length() > 0) {
                JSONObject jSONObject = new JSONObject(config);
                return jSONObject.getInt("safe_ht_mloop");
            }
        } catch (Throwable th) {
        }
        return 1;
    }

    public final boolean isAdReferrer() {
        String referrer = getReferrer();
        // A null referrer is treated as empty, so every substring test below fails for it.
        if (referrer == null) {
            referrer = "";
        }
        // Case-sensitive substring tests on the raw referrer; fb4a appears here and in
        // isFacebookReferrer, so such a referrer passes both checks.
        return referrer.contains("fb4a") ||
                referrer.contains("gclid") ||
                referrer.contains("not%20set") ||
                referrer.contains("youtubeads") ||
                referrer.contains("%7B%22");
    }

    public final boolean isFacebookReferrer() {
        String referrer = getReferrer();
        if (referrer == null) {
            referrer = "";
        }
        return referrer.contains("facebook") ||
                referrer.contains("fb4a");
    }

    public final boolean isSafeHtmlEnabled() {
        // Loop count 1 enables it only for ad referrers, 2 enables it for everyone, and any other
        // value, such as 0 or 3, disables it; the config may be parsed twice per call.
        return (getSafeHtmlLoopCount() == 1 && isAdReferrer()) ||
                getSafeHtmlLoopCount() == 2;
    }
}
