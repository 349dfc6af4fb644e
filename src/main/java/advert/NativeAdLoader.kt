/*
 * Starts loading one waterfall bean into a slot, native ads through AdLoader and app-open ads
 * through AppOpenAd.load. On success the ad goes into the slot and loading is cleared, which ends
 * ShowAdJob's wait. On a load failure the remaining beans go to RetryLoadAd on a coroutine.
 * Revenue events log the detail and status captured when the load began.
 */
package advert

import app.analytics2.AnalyticsReporter
import app.startup.AppContainer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * The next waterfall step after a failed bean; an empty rest ends the chain as failed.
 */
suspend fun RetryLoadAd(adType: AdType, ads: ArrayList<AdBean>) = AdDownloader.continueLoadAd(adType, ads)

fun NativeAdLoader(adBean: AdBean, adType: AdType, ads: ArrayList<AdBean>) {
    // Captured before the load, so a later revenue log reports the IP and VPN state from this
    // moment.
    val detail = AnalyticsReporter.getDetail()
    val status = AnalyticsReporter.getStatus()
    AdLoader.Builder(AppContainer.app(), adBean.id).forNativeAd { ad ->
        ad.onPaidEventListener = OnPaidEventListener {
            AdDownloader.logAdRevenue(AdDownloader, it, ad.responseInfo.mediationAdapterClassName ?: "", adBean, adType, adBean.type, detail, status)
        }
        "$adType load success ".loge
        // The ad is stored before loading is cleared, so a reader that sees loading false finds
        // the ad.
        adType.ad = ad
        adType.loading = false
    }.withAdListener(object : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            "$adType:  load ${adBean.id} ${ads.size} ad failed, ${error.message}.".loge
            // RetryLoadAd is a suspend function, so it needs a coroutine; GlobalScope ties it to
            // no screen's lifecycle.
            GlobalScope.launch { RetryLoadAd(adType, ads) }
        }

        // The impression tells the slot's current holder that the ad is on screen.
        override fun onAdImpression() = adType.callback(AdEvent.Shown)
    }).build().loadAd(AdRequest.Builder().build())
}

/**
 * Unlike the native loader, this one gets detail and status from its caller.
 */
fun AppOpenAdLoader(adBean: AdBean, adType: AdType, detail: String, status: String, ads: ArrayList<AdBean>) =
    AppOpenAd.load(AppContainer.app(), adBean.id, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            "$adType:  load ${adBean.id} ${ads.size} ad failed, ${error.message}.".loge
            GlobalScope.launch { RetryLoadAd(adType, ads) }
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            // Set before the ad reaches the slot, so show events and revenue go through this
            // bean's callback from the first show on.
            ad.fullScreenContentCallback = InterstitialEventCallback(ad, adBean, adType, detail, status)
            "$adType load success ".loge
            adType.ad = ad
            adType.loading = false
        }
    })
