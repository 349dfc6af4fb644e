package app.light.background

import advert.AdDownloader
import advert.AdType
import android.animation.ValueAnimator
import com.elrolix.light.ui.StartActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** Java form of [startLoading], passed to launch as the coroutine block. */
class StartLoadingCoroutine(private val animator: ValueAnimator, private val activity: StartActivity, @Suppress("UNUSED_PARAMETER") c: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = startLoading(animator, activity)
}

suspend fun startLoading(animator: ValueAnimator, activity: StartActivity) {
    val startTime = System.currentTimeMillis()

    // Caps ad waiting at ten seconds; on timeout startup simply continues.
    withTimeoutOrNull(10000) {
        val type = AdType.Start
        while (type.loading) {
            delay(200)
        }
        // Own scope: the preload outlives a timeout of this block. Joined, so the poll below sees the
        // loading flag it sets.
        AdDownloader.preloadAd(type).join()
        while (type.loading) {
            delay(200)
        }
    }

    // Keep the start screen visible for at least two seconds.
    val elapsed = System.currentTimeMillis() - startTime
    // E.g. 500 ms elapsed waits 1500 ms more.
    if (elapsed < 2000) delay(2000 - elapsed)

    withContext(Dispatchers.Main) {
        animator.cancel()
        activity.binding.progress.progress = 100
        activity.signal.value = true
    }
}
