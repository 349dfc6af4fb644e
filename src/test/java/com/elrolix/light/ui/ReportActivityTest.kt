/*
 * Robolectric tests of ReportActivity when connected and when closed. open writes the remote loop
 * value, the VPN-started flag, the stored server and the connect time into shared singletons
 * before it builds the activity. These values outlive a test, so each test sets what it relies on.
 */
package com.elrolix.light.ui

import android.os.Looper
import android.view.View
import app.analytics2.VpnPrefs
import app.light.background.SessionFlags
import app.light.background.VpnState
import app.startup.remote
import com.safelight.unlimitedfast.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    private fun open(connected: Boolean, safeLoop: Int): ReportActivity {
        // safeLoop goes in as safe_ht_mloop: 2 pairs with a visible viewGon, and 0 with a gone
        // one.
        remote("safe_ht_ml" to """{"safe_ht_mloop":$safeLoop}""")
        VpnState.isVpnStarted = connected
        VpnPrefs.INSTANCE.openCountry = """{"cou":"United States","cty":"New York","cc":"us","host":"h","ht":1,"hm":"m","hp":"p"}"""
        // 3,725,000 ms is 1 h 2 min 5 s, so the timer starts near 01:02:05; only the 01:02: prefix
        // is checked because the seconds may already have ticked.
        VpnPrefs.INSTANCE.openedTime = System.currentTimeMillis() - 3_725_000
        return Robolectric.buildActivity(ReportActivity::class.java).setup().get()
    }

    private fun resId(v: android.widget.ImageView) = shadowOf(v.drawable).createdFromResId

    @Test
    fun connectedShowsServerOpenedArtTicksAndBackFinishes() {
        val report = open(true, 2)
        assertEquals("New York", report.binding.countryName.text)
        assertEquals(R.mipmap.flag_us, resId(report.binding.countryIcon))
        assertEquals(R.mipmap.opened, resId(report.binding.stateText))
        val shown = report.binding.time.text.toString()
        assertTrue(shown, shown.startsWith("01:02:"))
        // Real time must pass for the shown seconds to change; idling the looper then runs the
        // pending tick.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotEquals(shown, report.binding.time.text.toString())
        assertEquals(View.VISIBLE, report.binding.viewGon.visibility)
        report.onBackPressed()
        assertTrue(report.isFinishing)
        VpnState.isVpnStarted = false
    }

    @Test
    fun closedShowsClosedArtMarksOnboardedAndHidesSafeLink() {
        // Starts false so the check below proves that the closed report set it.
        SessionFlags.isOnboarded = false
        val report = open(false, 0)
        assertEquals(R.mipmap.closed, resId(report.binding.stateText))
        assertEquals(R.mipmap.report_closed_bg, resId(report.binding.reportBg))
        assertTrue(SessionFlags.isOnboarded)
        assertEquals(View.GONE, report.binding.viewGon.visibility)
    }
}
