/*
 * Shows a native ad in a container for the Home and Report slots. Each enum entry keeps its
 * AdType, the Job of its current show attempt, a ready flag and the last object passed to its
 * callback. showAd starts a preload, waits for it and for the slot's loading flag to clear, then
 * switches to Main. There it installs an AdShowHolder callback and either binds a NativeAd into an
 * inflated AdBinding or reports ShowFailed and starts a new preload.
 */
package advert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import app.analytics2.ActivityUtils
import app.binding.AdBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Enum entries are singletons, so these mutable fields persist across screens that show the same
 * slot.
 */
enum class AdNativeShower(
    var type: AdType,
    var job: Job? = null,
    @JvmField var ready: Boolean = false,
    @JvmField var ad: Any? = null
) {
    Home(AdType.Home), Report(AdType.Report);

    fun showAd(lifecycleScope: LifecycleCoroutineScope, container: ViewGroup, colorful: Boolean) {
        // Once the callback has set ready, no further attempt is made for this entry.
        if (ready) return
        // A new attempt starts only when there is no job or the previous one has finished.
        if (job?.isActive != true) {
            val preload = AdDownloader.preloadAd(type)
            job = lifecycleScope.launch(Dispatchers.IO) {
                // Waits for the queued preload first, so a load it starts is polled below.
                preload.join()
                // The loop has no time limit and ends only when loading turns false.
                while (type.loading) {
                    delay(20)
                }
                withContext(Dispatchers.Main) {
                    val typed = type
                    // The lambda marks the entry ready, closes a previous different object through
                    // closeIfCloseable, then stores the new one.
                    typed.callback = AdShowHolder({
                        ready = true
                        if (ad != it) {
                            ad?.let { old -> ActivityUtils.closeIfCloseable(old) }
                        }
                        ad = it
                    }, typed.ad, colorful, typed)
                    // Branch order matters: failed, loading and null are checked before the
                    // NativeAd cast. Each failure branch clears failed and ad, reports ShowFailed
                    // and starts a preload without waiting for it.
                    when {
                        typed.failed -> {
                            "Load ad failed $typed".loge
                            typed.failed = false
                            typed.ad = null
                            typed.callback(AdEvent.ShowFailed)
                            AdDownloader.preloadAd(typed)
                        }

                        // Loading can be true again here if another preload started between the
                        // loop and the switch to Main.
                        typed.loading -> {
                            "Load ad timeout $typed".loge
                            typed.failed = false
                            typed.ad = null
                            typed.callback(AdEvent.ShowFailed)
                            AdDownloader.preloadAd(typed)
                        }

                        typed.ad == null -> {
                            "Show ad failed $typed".loge
                            typed.failed = false
                            typed.ad = null
                            typed.callback(AdEvent.ShowFailed)
                            AdDownloader.preloadAd(typed)
                        }

                        typed.ad is NativeAd -> (typed.ad as NativeAd).let { ad ->
                            val adView = AdBinding.inflate(
                                LayoutInflater.from(container.context),
                                container,
                                false
                            )

                            // Asset views are registered on the native ad view before setNativeAd
                            // at the end of this branch.
                            adView.mainView.mediaView = adView.videoView
                            adView.mainView.iconView = adView.pic
                            adView.mainView.headlineView = adView.next
                            adView.mainView.bodyView = adView.name
                            adView.mainView.callToActionView = adView.button

                            adView.next.text = ad.headline
                            adView.name.text = ad.body

                            // The button becomes visible only when there is a call to action;
                            // otherwise it keeps the layout's visibility.
                            val cta = ad.callToAction
                            if (cta != null) {
                                adView.button.text = cta
                                adView.button.visibility = View.VISIBLE
                            }

                            val mediaContent = ad.mediaContent
                            if (mediaContent != null) {
                                adView.videoView.setMediaContent(mediaContent)
                                adView.videoView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            }

                            // The icon is shown only when both the image and its drawable exist.
                            val icon = ad.icon
                            if (icon != null) {
                                val drawable = icon.drawable
                                if (drawable != null) {
                                    adView.pic.setImageDrawable(drawable)
                                    adView.pic.visibility = View.VISIBLE
                                }
                            }

                            adView.mainView.setNativeAd(ad)

                            // Replaces whatever the container showed before.
                            container.removeAllViews()
                            container.addView(adView.mainView)
                        }

                        else -> {
                            "Show ad unknown back $typed".loge
                            typed.failed = false
                            typed.ad = null
                            typed.callback(AdEvent.ShowFailed)
                            AdDownloader.preloadAd(typed)
                        }
                    }
                }
            }
        }
    }
}
