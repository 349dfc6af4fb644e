/*
 * Sends named events to an underlying logger only when automatic logging is on, and keeps a
 * per-key store of hashed user data. storeUserData sets up the shared UserDataStore on first use
 * and merges each new hashed value into the comma-joined list kept for its key. It then serializes
 * the whole map to JSON and hands a write task to the SDK executor. Errors at either stage go to
 * CrashGuard, and a store already flagged as crashing makes the call return with no changes.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import crashguard.CrashGuard
import sdk.LoggingSettings
import sdk.SdkContext
import sdkutils.SdkUtils

/**
 * A class to log common events to the Facebook AppEvents system.
 */
class EventLogger(@JvmField val impl: EventLogImpl) {

    /**
     * Builds the implementation from a context alone, passing null for its other two arguments.
     */
    constructor(context: Context) : this(EventLogImpl(context, null, null))

    fun logEvent(
        eventName: String,
        parameters: Bundle?
    ) {
        // When automatic logging is off, the event is dropped without any signal.
        if (LoggingSettings.isAutoLogEnabled()) {
            impl.logEvent(
                eventName,
                null,
                parameters
            )
        }
    }

    companion object {
        /**
         * Store user data
         */
        @JvmStatic
        fun storeUserData(ud: Map<String, String>) {
            // Nothing is stored while the store is flagged as crashing
            if (CrashGuard.isCrashing(UserDataStore::class.java)) {
                return
            }
            try {
                if (!UserDataStore.initialized.get()) {
                    UserDataStore.initialize()
                }
                for ((key, value) in ud) {
                    // Spaces and control characters are stripped from both ends before
                    // normalizing, so padded input hashes the same as trimmed input.
                    val hashedValue = SdkUtils.hash(UserDataStore.normalize(key, value.trim { it <= ' ' }))
                    val internalUserData = UserDataStore.internalUserData
                    if (internalUserData.containsKey(key)) {
                        val originalValue = internalUserData[key]
                        val previousData = originalValue?.split(",".toRegex())?.toTypedArray() ?: arrayOf()
                        val values = mutableSetOf(*previousData)
                        if (values.contains(hashedValue)) {
                            // If the hash is already present, this key stays as it is and the
                            // next key is taken.
                            continue
                        }
                        val builder = StringBuilder()
                        if (previousData.isNotEmpty()) {
                            // Keep at most five values per key, dropping the oldest one
                            if (previousData.size >= 5) {
                                // With a previous list "a,b,c,d,e" and new hash "f", indices 1 to
                                // 4 give "b,c,d,e," and then "f" is added, so the key stores
                                // "b,c,d,e,f".
                                for (i in 1 until 5) {
                                    builder.append(previousData[i])
                                    builder.append(",")
                                }
                                builder.append(hashedValue)
                                values.remove(previousData[0])
                            } else {
                                // Shorter lists keep their text and gain the new hash at the end,
                                // so "a,b" becomes "a,b,h".
                                builder.append(originalValue)
                                builder.append(",")
                                builder.append(hashedValue)
                            }
                        } else {
                            builder.append(hashedValue)
                        }
                        UserDataStore.internalUserData[key] = builder.toString()
                    } else {
                        internalUserData[key] = hashedValue
                    }
                }
                // The whole map is serialized on every call, including keys that were not passed
                // in ud.
                val userDataJson = SdkUtils.mapToJson(UserDataStore.internalUserData)
                if (CrashGuard.isCrashing(UserDataStore)) {
                    return
                }
                try {
                    // The write runs on the executor, so this method returns before the data is
                    // persisted.
                    SdkContext.getExecutor().execute(
                        PrefsWriteTask("com.facebook.appevents.UserDataStore.internalUserData", userDataJson)
                    )
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, UserDataStore)
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, UserDataStore::class.java)
            }
        }
    }

}
