package advert

/**
 * A slot's callback while its native ad is being shown: once the ad is on screen it hands the ad to
 * onShown, frees the slot and preloads the next ad.
 */
class AdShowHolder(
    private val onShown: (Any?) -> Unit,
    private val ad: Any?,
    @Suppress("UNUSED_PARAMETER") colorful: Boolean,
    private val type: AdType
) : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        if (event != AdEvent.Shown) return
        onShown(ad)
        type.ad = null
        AdDownloader.preloadAd(type)
    }
}
