/*
 * Runs the waterfall load for adType directly on the given list, without preloadAd's checks or
 * flag setup.
 */
package advert

import java.util.ArrayList

suspend fun preloadStartAd(adType: AdType, ads: ArrayList<AdBean>) = AdDownloader.continueLoadAd(adType, ads)
