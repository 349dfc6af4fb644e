package advert

import android.util.Log

/**
 * One ad slot. Entries are singletons, so the loading state, the loaded ad and the beans persist
 * for the whole process.
 */
enum class AdType {
    Start, Home, Report, Back, Change;

    // Polled from other threads while a waterfall runs.
    @JvmField @Volatile var loading = false
    @JvmField @Volatile var ad: Any? = null
    // The waterfall in order, filled by AdRepository.prepare from the ad configuration.
    @JvmField var ads: List<AdBean> = emptyList()
    // Set when the last waterfall ran out without an ad.
    @JvmField @Volatile var failed = false
    @JvmField var callback: (AdEvent) -> Unit = {}
}

/**
 * One waterfall entry: ad unit id, network label, and type ("n" native, "full_o" app-open,
 * "full_i" interstitial).
 */
data class AdBean(val id: String, val source: String, val type: String)

enum class AdEvent { Shown, Closed, ShowFailed }

val String.loge get() = Log.e("advert", this)
