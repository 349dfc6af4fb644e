/*
 * Dispatches home-screen clicks by a fixed index to HomeActivity: 0 and 1 open the server choice,
 * 2 opens settings, 3 and 4 connect, 5 hides the guide and connects, 6 opens a safe link, and any
 * other index closes the guide. Settings and the link respond only while connectState is 0.
 */
package app.light.background;

import android.view.View;

import app.analytics2.ActivityUtils;
import app.analytics2.AnalyticsLogger;
import com.elrolix.light.ui.HomeActivity;
import com.elrolix.light.ui.SettingsActivity;

public final class HomeClickListener implements View.OnClickListener {

    public final int index;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int index) {
        this.index = index;
        // The switch has only a default branch, so the activity is stored for every index.
        switch (index) {
            default:
                this.activity =  activity;
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:     activity.onServerClick();       break;
            case 1:     activity.onServerClick();       break;

            case 2:
                if (activity.connectState == 0)
                    ActivityUtils.startActivityNoFinish$default(activity, SettingsActivity.class, null, 2);
                break;

            case 3:
                activity.connect(true, false);
                break;

            case 4:
                activity.connect(true, false);
                break;

            case 5:
                AnalyticsLogger.logEvent("safelight_clickpop");

                // Hides the guide before connecting, with different connect flags from those the 3
                // and 4 buttons pass.
                activity.getBinding().guide.setVisibility(View.GONE);
                activity.connect(false, false);
                break;

            case 6:
                if (activity.connectState == 0)
                    ActivityUtils.openSafeLink(activity,1);
                break;

            default:
                activity.getBinding().guide.setVisibility(View.GONE);
                AnalyticsLogger.logEvent("safelight_closepop");
                break;
        }
    }
}
