package advert

import app.startup.AppContainer
import org.json.JSONObject

/**
 * Reads the ad configuration from remote config key safelight_ads, a JSON object keyed by slot name:
 * {"Home":[{"id":"<unit id>","source":"admob","type":"n"}, ...], ...}. A missing or bad value gives
 * the slot no beans, so nothing loads.
 */
class AdRepository {
    fun prepare(type: AdType) {
        type.ads = runCatching {
            val list = JSONObject(AppContainer.remoteConfig().getString("safelight_ads")).getJSONArray(type.name)
            (0 until list.length()).map {
                list.getJSONObject(it).run { AdBean(getString("id"), optString("source"), getString("type")) }
            }
        }.getOrDefault(emptyList())
    }
}

object AdRepositoryHolder {
    @JvmField
    val repository = AdRepository()
}
