/*
 * Maps a fixed index to a settings action: 0 opens the country list without finishing settings, 1
 * closes the screen, 2 and 3 pass "privacy" and "share" to handleMenuAction, and other indices
 * pass "upgrade".
 */
package app.light.background;

import android.view.View;

import app.analytics2.ActivityUtils;
import com.elrolix.light.ui.SettingsActivity;
import com.elrolix.light.ui.country.CountriesActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final int index;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                ActivityUtils.startActivityNoFinish$default(activity, CountriesActivity.class, null, 2);
                break;

            case 1:

                activity.finish();
                break;

            case 2:
                activity.handleMenuAction("privacy");
                break;

            case 3:
                activity.handleMenuAction("share");
                break;

            // Any index above 3, or a negative one, lands here and triggers the upgrade action.
            default:
                activity.handleMenuAction("upgrade");
                break;
        }
    }
}
