package app.analytics

import android.preference.PreferenceManager
import app.startup.AppContainer

/** Writes one string into the default preferences. */
class PrefsWriteTask(private val key: String, private val value: String) : Runnable {
    override fun run() = PreferenceManager.getDefaultSharedPreferences(AppContainer.app()).edit().putString(key, value).apply()
}
