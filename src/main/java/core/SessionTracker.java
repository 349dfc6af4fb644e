/*
 * Session contract built around an opaque WrappedObject handle: the two start methods create it
 * from a WebView plus string and option arguments, and startTracking, registerView,
 * registerOverlayView and onSessionFinish each take that handle back. isEnabled and getVersion
 * need only a Context.
 */
package core;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.d1_2;

import wrapper.WrappedObject;

public interface SessionTracker {
    WrappedObject startSession(String version, WebView webView, String a, String b, String c, d1_2 d, c1_2 e, String f);

    WrappedObject startSessionWithOptions(String version, WebView webView, String a, String b, String c, String d, d1_2 e, c1_2 f, String g);

    void startTracking(WrappedObject session);

    boolean isEnabled(Context context);

    void registerView(WrappedObject session, View view);

    void registerOverlayView(WrappedObject session, View view);

    String getVersion(Context context);

    void onSessionFinish(WrappedObject session);
}
