/*
 * Robolectric tests of ActivityUtils on a plain Activity. openSafeLink must start an ACTION_VIEW
 * intent for the safe_hopp link in the safe_ht_ml remote config. The two start helpers must start
 * the named activity, and only the AndFinish form finishes the caller. Started intents are read
 * back through the Robolectric shadow.
 */
package app.analytics2

import android.app.Activity
import android.content.Intent
import app.startup.remote
import com.elrolix.light.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityUtilsTest {
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun openSafeLinkOpensTheConfiguredLinkWithHttpsAdded() {
        // One link has no scheme and gets https added; the other already has http and must keep
        // it.
        for ((link, opened) in mapOf("safe.example" to "https://safe.example", "http://a.example" to "http://a.example")) {
            remote("safe_ht_ml" to """{"safe_hopp":"$link"}""")
            val activity = activity()
            ActivityUtils.openSafeLink(activity, 1)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(opened, intent.dataString)
        }
    }

    @Test
    fun theStartHelpersStartAndFinishAsNamed() {
        val first = activity()
        ActivityUtils.`startActivityAndFinish$default`(first, SettingsActivity::class.java, null, 2)
        assertEquals(SettingsActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        // The first helper finishes its caller after starting; the second must leave it running.
        assertTrue(first.isFinishing)

        val second = activity()
        val block: (Intent) -> Unit = { it.putExtra("web_url", "x") }
        // Mask 0 means every argument is given, so the block runs and its extra reaches the
        // started intent.
        ActivityUtils.`startActivityNoFinish$default`(second, SettingsActivity::class.java, block, 0)
        assertEquals("x", shadowOf(second).nextStartedActivity.getStringExtra("web_url"))
        assertFalse(second.isFinishing)
    }
}
