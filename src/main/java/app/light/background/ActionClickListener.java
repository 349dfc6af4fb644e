/*
 * Routes a click by a fixed index: 0 acts as Back on a ReportActivity, 1 opens a safe link from it
 * with code 2, and any other index finishes a WebActivity. The WebActivity constructor always sets
 * index 2, so that target takes the default branch.
 */
package app.light.background;

import android.view.View;

import app.analytics2.ActivityUtils;
import com.elrolix.light.ui.ReportActivity;
import com.elrolix.light.ui.WebActivity;

public final class ActionClickListener implements View.OnClickListener {

    public final int index;
    public final Object target;

    public ActionClickListener(ReportActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    public ActionClickListener(WebActivity target) {
        this.index = 2;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (index) {
            case 0:

                // The cast relies on this listener having been built with a ReportActivity.
                final ReportActivity report = (ReportActivity) target;

                report.onBackPressed();
                break;

            case 1:
                ActivityUtils.openSafeLink((ReportActivity) target,2);
                break;

            default:
                WebActivity web = (WebActivity) target;
                web.finish();

                break;
        }
    }
}
