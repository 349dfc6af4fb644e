// Stand-in for Google Mobile Ads app-open ads (com.google.android.gms.ads.appopen); see ../MobileAds.kt.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.*

class AppOpenAd internal constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
    val responseInfo = ResponseInfo()

    // Displays nothing, unlike the SDK; it only runs the callbacks.
    fun show(activity: Activity) = showFullScreen(fullScreenContentCallback, onPaidEventListener)

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            answer(adUnitId, callback) { AppOpenAd(adUnitId) }
    }
}
