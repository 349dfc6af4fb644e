// Stand-in for Google Mobile Ads' RequestConfiguration (child-directed tag, under-age tag, max content rating,
// test device ids); the stand-in serves no real ads, so nothing reads them.
package b5;

import java.util.List;

public final class n_2 {
    public n_2(int childDirected, int underAge, String maxRating, List<String> testDeviceIds) {
    }
}
