package advert

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Full-screen callback of an interstitial or app-open ad: forwards show events to the slot's
 * callback and reports the ad's revenue with the detail and status read at load time.
 */
class InterstitialEventCallback(
    ad: Any,
    private val adBean: AdBean,
    private val adType: AdType,
    private val detail: String,
    private val status: String
) : FullScreenContentCallback() {

    init {
        when (ad) {
            is InterstitialAd -> ad.onPaidEventListener = OnPaidEventListener { paid(it, ad.responseInfo) }
            is AppOpenAd -> ad.onPaidEventListener = OnPaidEventListener { paid(it, ad.responseInfo) }
        }
    }

    private fun paid(value: AdValue, info: ResponseInfo) = AdDownloader.logAdRevenue(
        AdDownloader, value, info.mediationAdapterClassName ?: "", adBean, adType, adBean.type, detail, status
    )

    override fun onAdShowedFullScreenContent() = adType.callback(AdEvent.Shown)

    override fun onAdDismissedFullScreenContent() = adType.callback(AdEvent.Closed)

    override fun onAdFailedToShowFullScreenContent(error: AdError) = adType.callback(AdEvent.ShowFailed)
}
