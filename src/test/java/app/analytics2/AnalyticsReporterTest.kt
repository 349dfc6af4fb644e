/*
 * Robolectric tests of AnalyticsLogger and AnalyticsReporter: a shadow records each event handed
 * to Firebase Analytics, and a MockWebServer answers the backend calls by request path. One test
 * checks that an event reaches Firebase and the /event endpoint with the same value and the
 * reporter's distinct id. The other checks that fetchConfig stores the server list from /config
 * and takes its detail from /ip, and that it still calls its block when the backend errors or is
 * down.
 */
package app.analytics2

import android.os.Bundle
import app.startup.idleUntil
import com.google.firebase.analytics.FirebaseAnalytics
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.CountDownLatch

/** Records what reaches Firebase Analytics. */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    /**
     * Replaces the real logEvent; instrumentedPackages in the test's Config lets Robolectric
     * shadow a class outside the Android framework.
     */
    @Implementation
    fun logEvent(name: String, params: Bundle?) { events += name to params }

    /**
     * The list is shared by all tests and never cleared, so the test reads only its last entry.
     */
    companion object { val events = mutableListOf<Pair<String, Bundle?>>() }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AnalyticsReporterTest {
    private val server = MockWebServer()
    private var answers = mapOf<String, MockResponse>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Paths with no prepared answer get a default MockResponse, a 200 with an empty body.
            override fun dispatch(request: RecordedRequest) = answers[request.path] ?: MockResponse()
        }
        // Each test starts a new server, so the reporter is pointed at its URL every time.
        AnalyticsReporter.backendUrl = server.url("/").toString()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun anEventReachesFirebaseAndTheBackendWithItsBundle() {
        AnalyticsLogger.logEventWithValue("safelight_stratime", "42")
        val (name, params) = ShadowFirebaseAnalytics.events.last()
        assertEquals("safelight_stratime 42", name + " " + params!!.getString("eventValue"))
        // takeRequest blocks until the backend request arrives, so no other wait is needed.
        val request = server.takeRequest()
        val body = JSONObject(request.body.readUtf8())
        assertEquals("/event safelight_stratime 42", request.path + " " + body.getString("event") + " " +
            body.getJSONObject("params").getString("eventValue"))
        assertEquals(AnalyticsReporter.distinctId, body.getString("distinct_id"))
    }

    @Test
    fun fetchConfigStoresTheServerListAndRunsItsBlockAlsoWhenTheBackendFails() {
        // countryContent is compared as text, so it must match this array character for character.
        val servers = """[{"cou":"Japan","cty":"Tokyo","cc":"jp","host":"127.0.0.1","ht":8388,"hm":"m","hp":"p"}]"""
        answers = mapOf("/config" to MockResponse().setBody("""{"servers":$servers}"""),
            "/ip" to MockResponse().setBody("""{"ip":"10.1.2.3"}"""))
        fetch()
        assertEquals(servers, VpnPrefs.INSTANCE.countryContent)
        // The detail is polled rather than read once, as the test does not rely on it being set
        // before the block runs.
        idleUntil { AnalyticsReporter.getDetail() == "10.1.2.3" }

        // failing backend: the stored list stays, the block still runs
        answers = mapOf("/config" to MockResponse().setResponseCode(500), "/ip" to MockResponse().setResponseCode(500))
        // Runs twice, first against 500 answers and then with the server shut down. Each time the
        // block must still run, or the latch would hang, and the stored list must stay.
        fetch()
        server.shutdown()
        fetch()
        assertEquals(servers, VpnPrefs.INSTANCE.countryContent)
    }

    private fun fetch() {
        // The latch turns the callback into a blocking call; await has no timeout, so a
        // fetchConfig that skipped its block would hang the test.
        val done = CountDownLatch(1)
        AnalyticsReporter.fetchConfig { done.countDown() }
        done.await()
    }
}
