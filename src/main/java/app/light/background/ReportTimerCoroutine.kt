/*
 * Shows the time since VpnPrefs openedTime as HH:MM:SS on the report screen. The label refreshes
 * every 500 ms until VpnState.isVpnStarted turns false, and the class wraps this for Java.
 */
package app.light.background

import app.analytics2.VpnPrefs
import com.elrolix.light.ui.ReportActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Java form of [reportTimerCoroutine], passed to launch as the coroutine block. */
class ReportTimerCoroutine(private val activity: ReportActivity, @Suppress("UNUSED_PARAMETER") c: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = reportTimerCoroutine(activity)
}

suspend fun reportTimerCoroutine(activity: ReportActivity) {
    val startTime = VpnPrefs.INSTANCE.openedTime
    while (true) {
        // Example: 3725 s gives 01:02:05.
        val elapsedSec = (System.currentTimeMillis() - startTime) / 1000
        val hours = elapsedSec / 60 / 60
        val minutes = elapsedSec / 60 % 60
        val seconds = elapsedSec % 60
        activity.binding.time.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        delay(500)
        // Checked after the delay, so the label is written at least once.
        if (!VpnState.isVpnStarted) break
    }
}
