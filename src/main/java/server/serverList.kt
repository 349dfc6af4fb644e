/*
 * load replaces servers wholesale from the stored countryContent JSON array, and flagOf maps a
 * country code to a flag mipmap id.
 */
package server

import app.analytics2.VpnPrefs
import com.safelight.unlimitedfast.R
import org.json.JSONArray

/** The server list fetched with the config (VpnPrefs countryContent), and the flag images. */
object serverList {
    @JvmField
    var servers: List<ServerConfig> = emptyList()

    fun load() {
        // The whole list is built before it is assigned, so any exception, such as malformed JSON,
        // leaves servers empty rather than partly filled.
        servers = try {
            val array = JSONArray(VpnPrefs.INSTANCE.countryContent)
            List(array.length()) { ServerConfig.fromJson(array.getJSONObject(it)) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Lowercases first, so "JP" and "jp" both give flag_jp; null and unlisted codes fall back to
     * flag_default.
     */
    fun flagOf(code: String?): Int = when (code?.lowercase()) {
        "us" -> R.mipmap.flag_us
        "gb" -> R.mipmap.flag_gb
        "de" -> R.mipmap.flag_de
        "fr" -> R.mipmap.flag_fr
        "jp" -> R.mipmap.flag_jp
        "sg" -> R.mipmap.flag_sg
        "ca" -> R.mipmap.flag_ca
        "nl" -> R.mipmap.flag_nl
        else -> R.mipmap.flag_default
    }
}
