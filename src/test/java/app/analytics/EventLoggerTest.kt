package app.analytics

import android.preference.PreferenceManager
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class EventLoggerTest {
    @Test
    fun storeUserDataKeepsAtMostFiveHashesPerKeyAndWritesThem() {
        FacebookSdk.setExecutor(Executor { it.run() })
        UserDataStore.internalUserData.clear()
        for (i in 1..6) EventLogger.storeUserData(mapOf("em" to " User$i@Mail.com ", "ph" to "+1 (555) 01$i"))
        val hashes = UserDataStore.internalUserData["em"]!!.split(",")
        assertEquals((2..6).map { Utility.sha256hash("user$it@mail.com") }, hashes)
        assertEquals(Utility.sha256hash("1555016"), UserDataStore.internalUserData["ph"]!!.split(",").last())
        val saved = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(UserDataStore.KEY, null)
        assertEquals(UserDataStore.internalUserData, Utility.jsonStrToMap(saved!!))
    }
}
