/*
 * Loads ads for a slot by walking a waterfall of AdBean entries and reports paid ad events.
 * preloadAd starts on the main dispatcher and skips the load if the slot is busy, already filled,
 * switched off or has no entries. Otherwise it copies the entry list, sets loading and clears
 * failed, then calls continueLoadAd. continueLoadAd takes the head entry and picks the native,
 * app-open or interstitial loader by its type string, passing along the rest of the list. The
 * AdType fields loading, failed and ad are the state that AdNativeShower polls and reads.
 */
package advert

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import app.analytics.EventLogImpl
import app.analytics2.AnalyticsReporter
import app.analytics2.NoOpBlock
import app.analytics2.VpnPrefs
import app.startup.AppContainer
import com.facebook.appevents.internal.AutomaticAnalyticsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.internal.ads.h0_2
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Currency

object AdDownloader {

    /**
     * Indexed by AdValue.precisionType; an index outside 0..3 falls back to "UNKNOWN" at the
     * adamson key.
     */
    val PRECISION_TYPES = arrayOf("UNKNOWN", "ESTIMATED", "PUBLISHER_PROVIDED", "PRECISE")

    /**
     * Reports one paid event twice: as a purchase in the Facebook event log and as a JSON payload
     * posted through AnalyticsReporter.
     */
    fun logAdRevenue(
        adDownloader: AdDownloader,
        adValue: AdValue,
        adNetWorkName: String,
        adBean: AdBean,
        adType: AdType,
        seven: String,
        eight: String,
        identify: String,
    ) {
        val app = AppContainer.app()
        val eventLog = EventLogImpl(app, null, null)
        // Micros become currency units through a Double string, e.g. valueMicros 1250000 gives
        // 1.25 and BigDecimal("1.25").
        val revenue = BigDecimal((adValue.valueMicros / 1E06).toString())
        // The purchase is always logged as USD; the JSON below carries adValue.currencyCode as
        // reported.
        val currency = Currency.getInstance("USD")
        // Any throwable from the check or the purchase log goes to handleThrowable, so the JSON report
        // below is still sent.
        if (!CrashShieldHandler.isObjectCrashing(eventLog)) {
            try {
                AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled()
                eventLog.logPurchase(revenue, currency, null, false)
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, eventLog)
            }
        }
        // The ad fields go into a nested object, two top-level keys are added, and the whole
        // object is posted as text.
        AnalyticsReporter.buildPayload().put(
            "wham",
            JSONObject().apply {
                put("paulette", adValue.valueMicros)
                put("tubular", adValue.currencyCode)
                put("peanut", adNetWorkName)
                put("selena", adBean.source)
                put("ballroom", adBean.id)
                put("polonium", adType.name)
                put("judas", seven)
                // An out-of-range index throws inside runCatching, so the lookup yields "UNKNOWN"
                // instead of failing the report.
                put("adamson", runCatching { PRECISION_TYPES[adValue.precisionType] }.getOrDefault("UNKNOWN"))
                put("raunchy", eight)
                put("cobalt", h0_2.a().b())
                put("convent", AnalyticsReporter.getDetail())
            }).put("safefe_qqct<vetch", identify
        ).put("safefe_zsct<vetch", AnalyticsReporter.getStatus()
        ).let { json -> AnalyticsReporter.postJson(json.toString(), NoOpBlock.INSTANCE) }
    }

    /**
     * Returns the launched Job so a caller can join it before polling type.loading.
     */
    fun preloadAd(type: AdType): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            AdRepositoryHolder.repository.prepare(type)
            if (type.loading) return@launch
            if (type.ad != null) return@launch
            // Back/Change inter ads may be switched off by remote config
            if (VpnPrefs.INSTANCE.skipInterAd(type)) return@launch
            // A copy, so that removeAt in continueLoadAd consumes this list and never type.ads.
            val ads = ArrayList(type.ads)
            if (ads.isEmpty()) return@launch
            // Set before the first attempt so that a second preloadAd call returns at the loading
            // check.
            type.loading = true
            type.failed = false
            continueLoadAd(type, ads)
        }
    }

    /**
     * Consumes the list one entry per attempt; each loader receives the remaining entries to fall
     * back on.
     */
    suspend fun continueLoadAd(adType: AdType, ads: ArrayList<AdBean>?) {
        try {
            if (ads.isNullOrEmpty()) {
                // The waterfall ran out: the slot is marked failed for AdNativeShower.
                adType.failed = true
                adType.loading = false
                return
            }
            // For example, [a, b, c] tries a and hands [b, c] onward.
            val adBean = ads.removeAt(0)

            when (adBean.type) {
                "n" -> withContext(Dispatchers.Main) {
                    NativeAdLoader(adBean, adType, ads)
                }

                "full_o" -> {
                    // Read before switching to Main and passed to the loader.
                    val detail = AnalyticsReporter.getDetail()
                    val status = AnalyticsReporter.getStatus()
                    withContext(Dispatchers.Main) {
                        AppOpenAdLoader(adBean, adType, detail, status, ads)
                    }
                }

                "full_i" -> interstitialAdLoad(adBean, adType, ads)

                else -> {
                    "$adType ad load failed, error ad type.".loge

                    // An entry with an unknown type is skipped and the next one is tried at once.
                    continueLoadAd(adType, ads)
                }
            }
        } catch (ignore: Exception) {
            adType.loading = false
        }
    }

    suspend fun interstitialAdLoad(adBean: AdBean, adType: AdType, ads: ArrayList<AdBean>) {
        // When the VPN screen is not to be shown, Back and Change skip this entry, and the
        // remaining list goes to RetryLoadAd.
        if (!VpnPrefs.INSTANCE.shouldShowVpnScreen() && (adType == AdType.Back || adType == AdType.Change)) {
            "not need load inter ad, $adType".loge

            GlobalScope.launch {
                RetryLoadAd(adType, ads)
            }
            return
        }
        // Captured at load time and handed to InterstitialEventCallback for later revenue
        // reporting.
        val eight = AnalyticsReporter.getDetail()
        val identify = AnalyticsReporter.getStatus()
        withContext(Dispatchers.Main) {
            // The load is issued on the main thread through withContext.
            InterstitialAd.load(
                AppContainer.app(),
                adBean.id,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        "$adType:  load ${adBean.id} ${ads.size} ad failed, ${loadAdError.message}.".loge

                        // The callback is not suspending, so RetryLoadAd is started from
                        // GlobalScope with the remaining entries.
                        GlobalScope.launch {
                            RetryLoadAd(adType, ads)
                        }
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        interstitialAd.fullScreenContentCallback =
                            InterstitialEventCallback(interstitialAd, adBean, adType, eight, identify)
                        "$adType load success ".loge
                        // The ad is stored before loading is cleared, so a poller that sees
                        // loading false finds the ad.
                        adType.ad = interstitialAd
                        adType.loading = false
                    }
                })
        }
    }
}
