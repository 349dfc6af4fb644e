/*
 * Handles results and LiveData updates for HomeActivity. As an observer it reacts to a true
 * Boolean by hiding the pending ad, pausing the screen and launching a ShowAdJob with
 * VpnReportAction as its follow-up. As a result callback, index 0 applies a chosen ServerConfig
 * and reconnects, while any other index takes the VPN permission answer and toggles the VPN: stop
 * if running, otherwise start, recording the new connectState.
 */
package app.light.background;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import advert.AdType;
import advert.AdDownloader;
import advert.ShowAdJob;
import server.ServerConfig;
import app.analytics2.AnalyticsLogger;
import app.analytics2.VpnPrefs;
import com.elrolix.light.ui.HomeActivity;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class HomeResultHandler implements ActivityResultCallback, Observer {

    public final int index;
    public final HomeActivity activity;

    public HomeResultHandler(final HomeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {

        final HomeActivity home = activity;
        // Unboxing throws on a null value, so only non-null Booleans may be posted.
        boolean it = (Boolean) o;

            if (it) {
                home.getPendingAdVisible().setValue(Boolean.FALSE);
                // isPaused stays true until VpnReportAction clears it when the ad job calls back.
                home.isPaused = true;
                AdType adType = AdType.Change;
                VpnReportAction reportAction = new VpnReportAction(home);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(home), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdJob(adType, home, true, reportAction, null));
            }

    }

    @Override
    public void onActivityResult(Object o) {

        final int state;
        final HomeActivity home = activity;
        switch (index) {

            case 0:
                ServerConfig config = (ServerConfig)o;
                // A null result leaves the current server and connection untouched.
                if (config != null) {
                    home.updateServerInfo();
                    home.connect(false, false);
                }
                break;

            default:

                boolean it = (Boolean) o;

                // A false answer only sets VpnState.isAuthDenied and starts nothing.
                if (it) {
                    VpnPrefs prefs = VpnPrefs.INSTANCE;
                    Objects.requireNonNull(prefs);
                    // log the permission grant only once
                    if (!(Boolean) VpnPrefs.logVpnPermission.getValue(prefs, VpnPrefs.PROPERTIES[0])) {
                        AnalyticsLogger.logEvent("safelight_getauth");
                        VpnPrefs.logVpnPermission.setValue(prefs, VpnPrefs.PROPERTIES[0], Boolean.TRUE);
                    }

                    // Acts only when idle at 0; while a start (1) or stop (-1) is pending the
                    // answer is ignored.
                    if (home.connectState == 0) {
                        // Stop path: shows Stopping, preloads a Change ad and runs
                        // StopNetCoroutine on the IO dispatcher, leaving connectState at -1, which
                        // VpnReportAction reads as a requested stop rather than a failed start.
                        if (VpnState.isVpnStarted) {
                            home.onServiceStateChanged(com.github.shadowsocks.bg.a_2.Stopping, false);

                            AdType adType = AdType.Change;
                            AdDownloader.INSTANCE.preloadAd(adType);

                            home.connectJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(home), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StopNetCoroutine(null));
                            state = -1;
                        } else {

                            // The paid status is logged as the string "true" or "false".
                            String val = String.valueOf(prefs.isPayment());
                            AnalyticsLogger.logEventWithParam("safelight_startvpn", "Isbuy", val);

                            home.onServiceStateChanged(com.github.shadowsocks.bg.a_2.Starting, false);
                            // Set before the launch: the start may end at once when the config
                            // fetch answers before the coroutine suspends.
                            home.connectState = 1;
                            home.connectJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(home), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeStartNetCoroutine(home, null));
                            state = 1;
                        }
                        // Records -1 or 1 so later clicks and VpnReportAction can tell which
                        // operation is pending.
                        home.connectState = state;
                    }
                } else
                    VpnState.isAuthDenied = true;
                break;
        }
    }
}
