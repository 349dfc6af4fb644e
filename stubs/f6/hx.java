// Stand-in for Google Mobile Ads' internal adapter registry (singleton b, initialized by a(context, appId)).
package f6;

import android.content.Context;

public final class hx {
    public static hx b;

    public void a(Context context, String appId) {
    }
}
