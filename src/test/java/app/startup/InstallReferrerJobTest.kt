package app.startup

import android.os.Bundle
import app.analytics2.AnalyticsReporter
import app.analytics2.VpnPrefs
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InstallReferrerJobTest {
    private val server = MockWebServer()
    private val backend = AnalyticsReporter.backendUrl

    /** Stands in for the Play client; each built client answers OK with [referrer]. */
    private var connections = 0
    private fun client(referrer: String) = object : InstallReferrerClient() {
        override fun isReady() = true
        override fun startConnection(listener: InstallReferrerStateListener) {
            connections++
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
        }
        override fun endConnection() = Unit
        override fun getInstallReferrer() = ReferrerDetails(Bundle().apply { putString("install_referrer", referrer) })
    }

    /** Runs the job until its first report reaches the server, then stops it. */
    private fun runOnce(referrer: String) = runBlocking {
        val job = launch(Dispatchers.IO) { InstallReferrerJob { client(referrer) }.run() }
        val request = server.takeRequest(5, TimeUnit.SECONDS)
        job.cancel()
        request
    }

    @After
    fun stop() {
        AnalyticsReporter.backendUrl = backend
        server.shutdown()
    }

    @Test
    fun storesTheReferrerAndReportsItOnceRetryingAFailedReport() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())
        AnalyticsReporter.backendUrl = server.url("/").toString()

        val first = runOnce("utm_source=test")!!
        assertEquals("/report/install_referrer", first.path)
        assertTrue(first.body.readUtf8().contains("utm_source=test"))
        assertEquals("utm_source=test", VpnPrefs.INSTANCE.referrer2)
        Thread.sleep(300)
        assertFalse(VpnPrefs.INSTANCE.referrerReported)

        runOnce("utm_source=test")!!
        val deadline = System.currentTimeMillis() + 5000
        while (!VpnPrefs.INSTANCE.referrerReported && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(VpnPrefs.INSTANCE.referrerReported)

        // reported: the job ends without connecting or sending again
        runBlocking { withTimeout(5000) { InstallReferrerJob { client("other") }.run() } }
        assertEquals(2, connections)
        assertEquals(2, server.requestCount)
    }
}
