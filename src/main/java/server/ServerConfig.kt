package server

import org.json.JSONObject

/** One server entry of the config list (JSON keys cou, cty, cc, host, ht, hm, hp). */
data class ServerConfig @JvmOverloads constructor(
    @JvmField val country: String? = null,
    @JvmField val city: String? = null,
    @JvmField val code: String? = null,
    @JvmField val ip: String? = null,
    @JvmField val port: Int = 0,
    @JvmField val cipher: String? = null,
    @JvmField val password: String? = null,
    @JvmField val chosen: Boolean = false,
) {
    val host get() = ip
    val method get() = cipher
    val name get() = city

    /** The JSON a chosen server is stored as (VpnPrefs chosenCountry). */
    fun toJson() = JSONObject().put("cou", country).put("cty", city).put("cc", code)
        .put("host", host).put("ht", port).put("hm", method).put("hp", password).toString()

    companion object {
        @JvmStatic
        fun fromJson(json: String?): ServerConfig? = if (json.isNullOrEmpty()) null else fromJson(JSONObject(json))

        fun fromJson(o: JSONObject) = ServerConfig(o.optString("cou"), o.optString("cty"), o.optString("cc"),
            o.optString("host"), o.optInt("ht"), o.optString("hm"), o.optString("hp"))
    }
}
