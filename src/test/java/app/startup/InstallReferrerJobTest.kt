/*
 * Runs InstallReferrerJob against a MockWebServer and a stub referrer service bound through
 * Robolectric. The job reads the referrer from the service, stores it in VpnPrefs and posts it to
 * the backend. The test shows three things: the referrer is stored even when the post fails, the
 * next run posts it again, and once reported a further run neither asks the service nor posts.
 */
package app.startup

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import app.analytics2.AnalyticsReporter
import app.analytics2.VpnPrefs
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallReferrerJobTest {
    private val server = MockWebServer()
    /**
     * backendUrl is global, so its value is kept here and put back after each test; otherwise
     * later tests would post to a shut-down server.
     */
    private val backend = AnalyticsReporter.backendUrl

    @After
    fun stop() {
        AnalyticsReporter.backendUrl = backend
        server.shutdown()
    }

    /** The Play Store and its referrer service, known to the package manager; answers [referrer]. */
    private var asked = 0
    /**
     * Registers the store package, its referrer service and the bind intent filter with the
     * package manager. It then binds that component to a stub whose c() counts calls in asked and
     * answers the given referrer under install_referrer.
     */
    private fun installStore(referrer: String) {
        val app = RuntimeEnvironment.getApplication()
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = store.packageName; versionCode = 80837300 })
            addServiceIfNotPresent(store)
            addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        }
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { asked++; putString("install_referrer", referrer) }
        })
    }

    @Test
    fun storesTheReferrerAndReportsItUntilAReportGetsThrough() {
        // The first post gets 500 and the second the default 200.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())
        AnalyticsReporter.backendUrl = server.url("/").toString()
        installStore("utm_source=test")

        // The job runs in GlobalScope while idleUntil turns the main looper for it, and it is
        // cancelled once the first request has arrived.
        val failed = GlobalScope.launch { InstallReferrerJob().run() }
        idleUntil { server.requestCount == 1 }
        failed.cancel()
        val first = server.takeRequest()
        assertEquals("/report/install_referrer", first.path)
        assertTrue(first.body.readUtf8().contains("utm_source=test"))
        assertEquals("utm_source=test", VpnPrefs.INSTANCE.referrer)

        // the failed report left the referrer unreported: the next run connects and reports again
        val retried = GlobalScope.launch { InstallReferrerJob().run() }
        idleUntil { VpnPrefs.INSTANCE.referrerReported }
        retried.cancel()
        assertEquals(2, server.requestCount)

        // reported: the job ends without connecting or sending again
        val calls = asked
        // runBlocking is enough here, because a reported referrer makes the job end without any
        // request to wait for.
        runBlocking { InstallReferrerJob().run() }
        assertEquals(calls, asked)
        assertEquals(2, server.requestCount)
    }
}
