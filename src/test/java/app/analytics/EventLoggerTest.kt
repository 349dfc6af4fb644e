/*
 * Robolectric tests of EventLogger against the Facebook SDK itself. logEvent is checked through
 * the SDK's debug log lines, and the static storeUserData through UserDataStore's in-memory map
 * and the default shared preferences it writes. The second test replaces the SDK executor with one
 * that runs each task inline, so the write has finished before the assertions.
 */
package app.analytics

import android.os.Bundle
import android.preference.PreferenceManager
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class EventLoggerTest {
    @Test
    fun logEventHandsTheEventToTheSdkOnlyWhileAutoLoggingIsOn() {
        // The SDK logs each app event it creates under APP_EVENTS.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        val logger = EventLogger(RuntimeEnvironment.getApplication())
        logger.logEvent("on_event", Bundle().apply { putString("k", "v") })
        // With auto-logging off, the event must not reach the SDK; the setting is restored right
        // after so later tests run with it on.
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        logger.logEvent("off_event", Bundle().apply { putString("k", "v") })
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setIsDebugEnabled(false)
        // Only the SDK's "Created app event" lines count, so other APP_EVENTS messages cannot
        // satisfy the checks.
        val created = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("Created app event") }
        assertTrue(created.any { "\"_eventName\":\"on_event\"" in it && "\"k\":\"v\"" in it })
        assertTrue(created.none { "off_event" in it })
    }

    @Test
    fun storeUserDataKeepsAtMostFiveHashesPerKeyAndWritesThem() {
        FacebookSdk.setExecutor(Executor { it.run() })
        UserDataStore.internalUserData.clear()
        // Values are normalized before hashing: the email is trimmed and lowercased, and the phone
        // is reduced to digits, e.g. "+1 (555) 017" becomes 1555017.
        for (i in 1..6) EventLogger.storeUserData(mapOf("em" to " User$i@Mail.com ", "ph" to "+1 (555) 01$i"))
        // A value already stored for one key still lets the later keys be stored.
        EventLogger.storeUserData(mapOf("em" to "user6@mail.com", "ph" to "+1 (555) 017"))
        val hashes = UserDataStore.internalUserData["em"]!!.split(",")
        // The sixth call evicted the oldest hash, user1, and the repeated user6 was not appended,
        // so users 2 to 6 remain in insertion order.
        assertEquals((2..6).map { Utility.sha256hash("user$it@mail.com") }, hashes)
        assertEquals(Utility.sha256hash("1555017"), UserDataStore.internalUserData["ph"]!!.split(",").last())
        val saved = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(UserDataStore.KEY, null)
        // The saved JSON must decode to exactly the in-memory map.
        assertEquals(UserDataStore.internalUserData, Utility.jsonStrToMap(saved!!))
    }
}
