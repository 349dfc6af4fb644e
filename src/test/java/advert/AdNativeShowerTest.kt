/*
 * Robolectric tests that native ads loaded for the Home and Report slots are inflated into their
 * screens' containers through AdNativeShower. The first test builds both activities and polls
 * until each container holds a body view. The second calls showAd on Home directly with a
 * waterfall whose first entry fails, and checks that the wait job still shows the second entry's
 * ad. assertShows reads the headline and body views the shower puts in the container.
 */
package advert

import app.startup.idleUntil
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.elrolix.light.ui.HomeActivity
import com.elrolix.light.ui.ReportActivity
import com.safelight.unlimitedfast.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdNativeShowerTest {
    @Before
    fun setUp() {
        // The AdNativeShower constants keep ready and job between tests just like the AdType
        // slots, so both are reset.
        resetSlots()
        // A wait job left by another test's activity never ends: its queued main-looper work is dropped.
        AdNativeShower.values().forEach { it.ready = false; it.job = null }
    }

    @After
    fun tearDown() = adConfig("", "")

    @Test
    fun homeAndReportNativeAdsShowInTheirContainers() {
        adConfig("""{"Home":[{"id":"h1","type":"n"}],"Report":[{"id":"r1","type":"n"}]}""")
        // setup() takes each activity through create, start and resume, which the test relies on
        // to start that slot's showing.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().binding.roundedFrame
        val report = Robolectric.buildActivity(ReportActivity::class.java).setup().get().binding.reportFrame
        // Polls for both body views together, since neither load is bound to finish first.
        idleUntil { home.findViewById<TextView>(R.id.body_view) != null && report.findViewById<TextView>(R.id.body_view) != null }
        assertShows(home, "Ad unit h1")
        assertShows(report, "Ad unit r1")
    }

    @Test
    fun showWaitsForItsQueuedPreloadWhenTheFirstBeanFails() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Lets any job the activity started itself end before the new configuration is set, so
        // only the showAd call below works with it; a null job also ends this wait.
        idleUntil { AdNativeShower.Home.job?.isActive != true }
        adConfig("""{"Home":[{"id":"","type":"n"},{"id":"h1","type":"n"}]}""")
        AdNativeShower.Home.showAd(home.lifecycleScope, home.binding.roundedFrame, true)
        // The wait job runs on another thread before the main looper runs the queued preload.
        Thread.sleep(200)
        // Waits until the wait job is done or cleared before asserting on the container.
        idleUntil { AdNativeShower.Home.job?.isActive != true }
        assertShows(home.binding.roundedFrame, "Ad unit h1")
    }

    private fun assertShows(container: ViewGroup, body: String) {
        // Every ad in these tests shares this headline; only the body tells which unit served it.
        assertEquals("Stand-in ad", container.findViewById<TextView>(R.id.headline_view).text)
        assertEquals(body, container.findViewById<TextView>(R.id.body_view).text)
    }
}
