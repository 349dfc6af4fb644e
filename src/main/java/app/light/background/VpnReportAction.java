/*
 * Follow-up that HomeResultHandler hands to ShowAdJob. When invoked it unpauses HomeActivity,
 * chooses an outcome from VpnState.isVpnStarted and connectState, then resets connectState and
 * autoConnect.
 */
package app.light.background;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.analytics2.ActivityUtils;
import app.analytics2.AnalyticsLogger;
import app.analytics2.VpnPrefs;
import com.elrolix.light.ui.HomeActivity;
import com.elrolix.light.ui.ReportActivity;

public final class VpnReportAction extends Lambda<Unit> implements Function0<Unit> {

    public final HomeActivity activity;

    public VpnReportAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        final HomeActivity activity = this.activity;
        activity.isPaused = false;
        // Started VPN: logs success with the paid status, copies the chosen country into
        // openCountry and opens ReportActivity.
        if (VpnState.isVpnStarted) {
            AnalyticsLogger.logEventWithParam("safelight_vpnT","Isbuy",String.valueOf(VpnPrefs.INSTANCE.isPayment()));
            String country = VpnPrefs.INSTANCE.getChosenCountry();
            VpnPrefs.openCountry.setValue(VpnPrefs.INSTANCE, VpnPrefs.PROPERTIES[3], country);

            ActivityUtils.startActivityNoFinish$default(activity, ReportActivity.class,null, 2);

        } else if (activity.connectState != -1) {
            // Not started and no stop requested (connectState not -1) counts as a failed start.
            Toast.makeText(activity, "Failed, please try again", Toast.LENGTH_SHORT).show();

            AnalyticsLogger.logEvent("safelight_vpnF");

        } else {
            // connectState -1 means a stop was requested, so the report screen also opens after a
            // disconnect.
            ActivityUtils.startActivityNoFinish$default(activity, ReportActivity.class,null, 2);
        }

        // Resetting to 0 lets home clicks act again.
        activity.connectState = 0;
        activity.autoConnect = false;
        return Unit.INSTANCE;
    }
}
