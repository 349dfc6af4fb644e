// Stand-in for the shadowsocks data store (not served): settings in SharedPreferences in device storage.
package settings

import android.content.Context
import core.VpnCore

object ProfileStore {
    private val store get() = VpnCore.deviceStorage.getSharedPreferences("config", Context.MODE_PRIVATE)
    val directBootAware get() = store.getBoolean("directBootAware", false)
    var profileId: Long
        get() = getLong("profileId") ?: 0L
        set(value) = putLong("profileId", value)

    fun getLong(key: String): Long? = if (store.contains(key)) store.getLong(key, 0L) else null

    fun putLong(key: String, value: Long) = store.edit().putLong(key, value).apply()
}
