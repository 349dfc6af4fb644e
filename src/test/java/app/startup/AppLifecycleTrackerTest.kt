/*
 * Checks how the app's lifecycle tracker treats an activity sent to the background. After more
 * than three seconds away the activity is finished, and the next activity to start opens
 * StartActivity. A return within that time keeps the activity, and so does leaving with the
 * tracker's resumed flag cleared.
 */
package app.startup

import android.app.Activity
import android.os.Looper
import com.elrolix.light.ui.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppLifecycleTrackerTest {
    /**
     * Advances the main looper's clock by ms and runs each task that falls due, which is what lets
     * the delayed finish fire.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun finishesAfterThreeSecondsInBackgroundAndOpensStartOnReturn() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause().stop()
        idle(2900)
        assertFalse(first.get().isFinishing)
        // 2900 + 200 = 3100 ms passes the limit, while 2900 alone does not.
        idle(200)
        assertTrue(first.get().isFinishing)

        val next = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(StartActivity::class.java.name, shadowOf(next).nextStartedActivity.component?.className)
    }

    @Test
    fun staysWhenBackInTimeOrLeftOnPurpose() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        screen.pause().stop()
        idle(2000)
        // Returning after 2000 ms and then waiting 5000 more shows that the pending finish is
        // dropped on return, not merely postponed.
        screen.start().resume()
        idle(5000)
        assertFalse(screen.get().isFinishing)

        // e.g. the VPN permission screen or the store was opened on purpose
        AppContainer.app().appTracker.resumed = false
        screen.pause().stop()
        idle(5000)
        assertFalse(screen.get().isFinishing)
    }
}
