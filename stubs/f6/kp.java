// Stand-in for Google Mobile Ads' internal flag definitions: c(context) loads them; n3 = "initialization
// functionality available" (on).
package f6;

import android.content.Context;

public final class kp {
    public static final Boolean n3 = Boolean.TRUE;

    public static void c(Context context) {
    }
}
