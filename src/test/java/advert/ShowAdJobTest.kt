/*
 * Robolectric tests of ShowAdJob through ReportActivity: with a loaded Back interstitial the
 * finish is held until the ad flow ends, and with no configuration it runs straight away.
 */
package advert

import app.startup.idleUntil
import com.elrolix.light.ui.ReportActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Report's Back press runs ShowAdJob(Back, report, false, finish). */
@RunWith(RobolectricTestRunner::class)
class ShowAdJobTest {
    @Before
    fun setUp() = resetSlots()

    @After
    fun tearDown() = adConfig("", "")

    @Test
    fun theBlockRunsOnceTheAdIsClosed() {
        adConfig("""{"Back":[{"id":"b","type":"full_i"}]}""")
        val report = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        idleUntil { AdType.Back.ad != null }
        report.onBackPressed()
        // Showing takes the ad out of its slot at once, while the activity is not yet finishing.
        assertNull(AdType.Back.ad)
        assertFalse(report.isFinishing)
        // The finish arrives later on the main looper, once the ad has been closed.
        idleUntil { report.isFinishing }
        // The slot is filled again for the next show.
        idleUntil { AdType.Back.ad != null }
    }

    @Test
    fun withoutAnAdTheBlockRunsAtOnce() {
        adConfig("")
        val report = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        report.onBackPressed()
        // No waiting is needed: with an empty configuration, onBackPressed finishes the activity
        // before returning.
        assertTrue(report.isFinishing)
    }
}
