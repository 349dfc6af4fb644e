/*
 * Tracks created and started activities so the app closes itself after staying in the background.
 * When the last started activity stops while resumed is set, a main-thread coroutine waits three
 * seconds, finishes every created activity and arms a redirect. The next started activity that is
 * not StartActivity or an AdActivity then opens StartActivity. Any start or stop cancels the
 * pending coroutine.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics2.ActivityUtils
import app.light.background.VpnState
import com.google.android.gms.ads.AdActivity
import com.elrolix.light.ui.StartActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Stack

class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private val createdActivities = Stack<Activity>()
    private val startedActivities = Stack<Activity>()
    /** Cleared before leaving for another app on purpose (VPN permission, store), so the app stays. */
    @JvmField
    var resumed = true
    private var delayedFinishJob: Job? = null
    private var redirectOnStart = false

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        createdActivities += activity
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities += activity
        // Coming back within the three seconds cancels the pending finish, so nothing is closed.
        delayedFinishJob?.cancel()
        if (redirectOnStart && activity !is StartActivity && activity !is AdActivity) {
            ActivityUtils.`startActivityNoFinish$default`(activity, StartActivity::class.java, null, 2)
        }
        // The redirect fires at most once for each background period.
        redirectOnStart = false
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = true
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        startedActivities -= activity
        delayedFinishJob?.cancel()
        if (startedActivities.isEmpty()) {
            // The VPN auth-denied flag is reset each time no activity remains started.
            VpnState.isAuthDenied = false
        }
        if (startedActivities.isEmpty() && resumed) {
            // After three seconds in the background all activities are finished
            delayedFinishJob = GlobalScope.launch(Dispatchers.Main) {
                delay(3000)
                redirectOnStart = true
                // A snapshot is iterated so that removals made by onActivityDestroyed cannot
                // disturb the loop.
                val activities = createdActivities.toList()
                for (created in activities) {
                    created.finish()
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        createdActivities -= activity
    }
}
