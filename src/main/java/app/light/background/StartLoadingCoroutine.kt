package app.light.background

import advert.AdType
import advert.PreloadAdJob
import android.animation.ValueAnimator
import com.elrolix.light.ui.StartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun startLoading(animator: ValueAnimator, activity: StartActivity) {
    val startTime = System.currentTimeMillis()

    // Caps ad waiting at ten seconds; on timeout startup simply continues.
    withTimeoutOrNull(10000) {
        val type = AdType.Start
        while (type.isLoading) {
            delay(200)
        }
        // Own scope: the preload outlives a timeout of this block.
        CoroutineScope(Dispatchers.Main).launch { PreloadAdJob(type) }
        while (AdType.Start.isLoading) {
            delay(200)
        }
    }

    // Keep the start screen visible for at least two seconds.
    val elapsed = System.currentTimeMillis() - startTime
    // E.g. 500 ms elapsed waits 1500 ms more.
    if (elapsed < 2000) delay(2000 - elapsed)

    withContext(Dispatchers.Main) {
        animator.cancel()
        activity.binding.progressBar.progress = 100
        activity.signal.value = true
    }
}
