package app.light.background

import app.analytics2.VpnPrefs
import com.elrolix.light.ui.ReportActivity
import kotlinx.coroutines.delay

suspend fun reportTimerCoroutine(activity: ReportActivity) {
    val startTime = VpnPrefs.openedTime
    while (true) {
        // For example, 3725 s shows 01:02:05. Hours do not wrap at 24.
        val elapsedSec = (System.currentTimeMillis() - startTime) / 1000
        val hours = elapsedSec / 60 / 60
        val minutes = elapsedSec / 60 % 60
        val seconds = elapsedSec % 60
        activity.binding.timeText.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        delay(500)
        // The check comes after the delay, so the text is always set at least once.
        if (!AppSettings.connected) break
    }
}
