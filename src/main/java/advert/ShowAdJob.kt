package advert

import app.light.background.BaseBindingActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Shows the slot's full-screen ad once the activity is visible and runs block when the ad is
 * closed or fails to show, or at once when there is no ad. With waitForLoad it first waits for a
 * running load. Java launches it as new ShowAdJob(type, activity, waitForLoad, block, null).
 */
class ShowAdJob(
    private val type: AdType,
    private val activity: BaseBindingActivity<*>,
    private val waitForLoad: Boolean,
    private val block: () -> Unit,
    @Suppress("UNUSED_PARAMETER") c: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        while (waitForLoad && type.loading) {
            delay(20)
        }
        val ad = type.ad
        if (ad !is InterstitialAd && ad !is AppOpenAd) {
            AdDownloader.preloadAd(type)
            block()
            return
        }
        activityAdWait(activity) {
            // The slot is freed before the show; the next ad is preloaded once this one is done.
            type.ad = null
            type.callback = {
                if (it != AdEvent.Shown) {
                    AdDownloader.preloadAd(type)
                    block()
                }
            }
            when (ad) {
                is InterstitialAd -> ad.show(activity)
                is AppOpenAd -> ad.show(activity)
            }
        }
    }
}
