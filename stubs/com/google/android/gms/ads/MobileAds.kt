// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served with the API the app calls:
// requests, values, errors, callbacks, the native AdLoader and AdActivity. Loads answer at once: a blank
// ad unit id fails as an invalid request, any other id gets a stand-in ad. Shows and impressions call the
// callbacks and report a paid event; a shown full-screen ad is dismissed on the next main-loop turn.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

class AdRequest {
    class Builder { fun build() = AdRequest() }
}

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class ResponseInfo { val mediationAdapterClassName: String? = "com.google.ads.mediation.admob.AdMobAdapter" }

fun interface OnPaidEventListener { fun onPaidEvent(value: AdValue) }

interface MediaContent

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}

class AdActivity : Activity()

class AdLoader(private val unitId: String, private val onLoaded: NativeAd.OnNativeAdLoadedListener?, private val listener: AdListener?) {
    class Builder(context: Context, private val unitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null
        fun forNativeAd(l: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = l }
        fun withAdListener(l: AdListener) = apply { listener = l }
        fun build() = AdLoader(unitId, onLoaded, listener)
    }

    fun loadAd(request: AdRequest) =
        if (unitId.isBlank()) listener?.onAdFailedToLoad(invalidRequest) else onLoaded?.onNativeAdLoaded(NativeAd(unitId, listener))
}

internal val invalidRequest get() = LoadAdError(1, "Invalid request: missing ad unit ID.")

internal val paidValue get() = AdValue(1, "USD", 1000L)

internal fun <T> answer(unitId: String, callback: AdLoadCallback<T>, ad: () -> T) =
    if (unitId.isBlank()) callback.onAdFailedToLoad(invalidRequest) else callback.onAdLoaded(ad())

internal fun showFullScreen(callback: FullScreenContentCallback?, paid: OnPaidEventListener?) {
    callback?.onAdShowedFullScreenContent()
    paid?.onPaidEvent(paidValue)
    Handler(Looper.getMainLooper()).post { callback?.onAdDismissedFullScreenContent() }
}
