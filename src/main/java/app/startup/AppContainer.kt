package app.startup

import com.elrolix.light.app.SafeApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Holds the application and the remote config for code that has no context at hand. */
object AppContainer {
    @JvmStatic
    lateinit var instance: SafeApp

    @JvmStatic
    fun app(): SafeApp = instance

    /** Firebase Remote Config: a missing key reads as "", so the caller's default applies. */
    @JvmStatic
    fun remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
