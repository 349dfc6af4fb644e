/*
 * Forwards touches, dispatches clicks, and supplies signal and request JSON objects.
 */
package core;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface ClickHandler {
    void forwardTouch(MotionEvent event);

    void dispatchClick();

    JSONObject getSignalJson();

    JSONObject getRequestJson();
}
