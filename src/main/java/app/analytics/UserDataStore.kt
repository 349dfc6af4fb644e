package app.analytics

import android.preference.PreferenceManager
import app.startup.AppContainer
import com.facebook.internal.Utility
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/** The hashed user data EventLogger.storeUserData keeps: key -> comma-joined hashes, saved in preferences. */
object UserDataStore {
    const val KEY = "com.facebook.appevents.UserDataStore.internalUserData"
    @JvmField val initialized = AtomicBoolean(false)
    @JvmField val internalUserData: MutableMap<String?, String?> = ConcurrentHashMap()

    /** Loads what an earlier run saved. */
    fun initialize() {
        PreferenceManager.getDefaultSharedPreferences(AppContainer.app()).getString(KEY, null)
            ?.let { internalUserData.putAll(Utility.jsonStrToMap(it)) }
        initialized.set(true)
    }

    /** Lower case; phone numbers ("ph") keep their digits only, gender ("ge") its first letter. */
    fun normalize(key: String, value: String): String = value.lowercase().let {
        when (key) { "ph" -> it.filter(Char::isDigit); "ge" -> it.take(1); else -> it }
    }
}
