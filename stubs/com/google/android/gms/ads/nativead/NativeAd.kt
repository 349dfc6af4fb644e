// Stand-in for Google Mobile Ads native ads (com.google.android.gms.ads.nativead); see ../MobileAds.kt.
// A native ad records its impression (listener + paid event) when a NativeAdView is given it.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.*

class NativeAd internal constructor(unitId: String, private val listener: AdListener?) {
    // Fixed texts here; the SDK takes them from the served ad.
    val headline: String? = "Stand-in ad"
    val body: String? = "Ad unit $unitId"
    val callToAction: String? = "Open"
    val mediaContent: MediaContent? = null
    val icon: Image? = null
    var onPaidEventListener: OnPaidEventListener? = null
    val responseInfo = ResponseInfo()

    internal fun recordImpression() {
        listener?.onAdImpression()
        onPaidEventListener?.onPaidEvent(paidValue)
    }

    fun destroy() {}

    fun interface OnNativeAdLoadedListener { fun onNativeAdLoaded(ad: NativeAd) }

    abstract class Image { abstract val drawable: Drawable? }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaView: MediaView? = null
    var iconView: View? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null

    /**
     * Unlike the SDK, which waits until the view is on screen, no visibility is checked.
     */
    fun setNativeAd(ad: NativeAd) = ad.recordImpression()
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setMediaContent(content: MediaContent) {}
    fun setImageScaleType(type: ImageView.ScaleType) {}
}
