package sdk

import com.facebook.FacebookSdk

/** The Facebook SDK's app-event settings. */
object LoggingSettings {
    fun isAutoLogEnabled() = FacebookSdk.getAutoLogAppEventsEnabled()
}

/** The Facebook SDK's background executor. */
object SdkContext {
    fun getExecutor() = FacebookSdk.getExecutor()
}
