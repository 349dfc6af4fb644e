/*
 * Sends each event to both Firebase Analytics and AnalyticsReporter.instance, handing the same
 * Bundle object to both. The Firebase instance is fetched once in the static initializer from
 * AppContainer.app(), so the application must be available before this class is first used.
 */
package app.analytics2;

import android.os.Bundle;

import app.startup.AppContainer;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogger {
    public static final AnalyticsLogger INSTANCE = null;
    public static final FirebaseAnalytics firebaseAnalytics;

    static {
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(AppContainer.app());
        firebaseAnalytics = firebase;
    }

    public static void logEvent(String str) {
        Intrinsics.checkNotNullParameter(str, "event");
        // Firebase receives null parameters here while the reporter receives an empty Bundle.
        firebaseAnalytics.logEvent(str, null);
        AnalyticsReporter.instance.reportEvent(str, new Bundle());
    }

    public static void logEventWithParam(String str, String str2, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Bundle bundle = new Bundle();
        // str2 is the parameter key and is not null-checked; only the value is.
        bundle.putString(str2, value);
        firebaseAnalytics.logEvent(str, bundle);
        AnalyticsReporter.instance.reportEvent(str, bundle);
    }

    public static void logEventWithValue(String eventName, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Bundle params = new Bundle();
        // The key is fixed, so every call reports its value under eventValue.
        params.putString("eventValue", value);
        firebaseAnalytics.logEvent(eventName, params);
        AnalyticsReporter.instance.reportEvent(eventName, params);
    }
}
