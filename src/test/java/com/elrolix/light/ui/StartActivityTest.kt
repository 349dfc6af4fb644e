/*
 * Runs the splash screen against a MockWebServer backend and a three-slot ad config. It then
 * checks that the splash moves to HomeActivity with progress at 100, has preloaded the Home and
 * Report ads, and has posted both its payload and the Start ad's revenue.
 */
package com.elrolix.light.ui

import advert.AdType
import advert.adConfig
import advert.resetSlots
import android.os.Looper
import app.analytics2.AnalyticsReporter
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    @Test
    fun splashPostsPayloadPreloadsAdsShowsTheStartAdAndOpensHome() {
        resetSlots()
        val server = MockWebServer()
        AnalyticsReporter.backendUrl = server.url("/").toString()
        adConfig("""{"Start":[{"id":"s","type":"full_o"}],"Home":[{"id":"h","type":"n"}],"Report":[{"id":"r","type":"n"}]}""")
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = app.nextStartedActivity
        // Polls at most 50 times, idling 100 ms of looper time each, so the splash gets up to 5 s
        // to start its next activity.
        for (i in 0 until 50) { if (next != null) break; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); next = app.nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        assertTrue(splash.isFinishing)
        assertEquals(100, splash.binding.progress.progress)
        assertTrue(AdType.Home.ad != null && AdType.Report.ad != null)
        // The payload carries "emitted"; the shown Start ad reports its revenue.
        var payload = false
        var startShown = false
        while (!(payload && startShown)) {
            // takeRequest blocks until the next request arrives, so the loop ends only once both
            // posts have been seen; GET requests are skipped.
            val request = server.takeRequest()
            if (request.method != "POST") continue
            val body = JSONObject(request.body.readUtf8())
            payload = payload || body.has("emitted")
            startShown = startShown || body.optJSONObject("wham")?.optString("polonium") == "Start"
        }
        server.shutdown()
    }
}
