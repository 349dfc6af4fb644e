/*
 * Native ad hooks: touch and click handling on views, builders for signal and request JSON, and
 * asset views keyed by string and held through weak references.
 */
package core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface NativeAdController {
    void onTouch(View view, MotionEvent event);

    JSONObject buildSignalJson();

    JSONObject buildRequestJson();

    Map<String, WeakReference<View>> getAssetViews();

    void onClick(ViewGroup view);
}
