/*
 * Drives HomeActivity from the launcher under Robolectric, using remote-config defaults, a server
 * list and one Change interstitial unit. setUp resets the static VpnState flags, the ads and the
 * server list. Each test reaches Home through launchHome, acts on the switch or other views, and
 * then checks connectState, VpnCore state, toasts and the next started activity. tearDown sends
 * the app's close broadcast and lets the looper handle it. In these tests connectState 0 is idle
 * and 1 follows a tap that started connecting.
 */
package com.elrolix.light.ui

import advert.AdDownloader
import advert.AdType
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.analytics2.VpnPrefs
import app.light.background.VpnState
import app.startup.idleUntil
import app.startup.remote
import com.elrolix.light.app.SafeApp
import com.github.shadowsocks.bg.a_2
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.safelight.unlimitedfast.R
import com.elrolix.light.ui.country.CountriesActivity
import core.VpnCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/** Home, connect and disconnect, from the launcher activity on. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as SafeApp

    @Before
    fun setUp() {
        VpnState.isVpnStarted = false
        VpnState.isAuthDenied = false
        VpnState.guideShown = false
        // A null prepare result makes VpnService.prepare report the permission as granted, so taps
        // go on without the system dialog.
        ShadowVpnService.setPrepareResult(null)
        // Ads are kept per AdType across tests, so each loaded ad and loading flag is cleared.
        AdType.values().forEach { it.ad = null; it.loading = false }
        VpnPrefs.INSTANCE.countryContent =
            """[{"cou":"United States","cty":"New York","cc":"us","host":"127.0.0.1","ht":8388,"hm":"aes-256-gcm","hp":"pw"}]"""
        // Tests that need group B or the guide call config again with other values before
        // launching.
        config("0", "4")
    }

    @After
    fun tearDown() {
        // Five seconds let the test's timers finish before the close broadcast, limited to the
        // app's package, is sent and given a second to be handled.
        idle(5)
        app.sendBroadcast(Intent("com.github.shadowsocks.CLOSE").setPackage(app.packageName))
        idle(1)
    }

    @Test
    fun switchConnectsStoresProfileShowsChangeAdAndOpensReport() {
        val home = launchHome()
        val changeAd = connect(home)
        assertEquals(a_2.Opened, VpnCore.state)
        assertTrue(VpnState.isVpnStarted)
        // The profile's t holds the server's host, the only one in setUp's list.
        assertEquals("127.0.0.1", VpnCore.currentProfile()!!.t)
        // AdType.Change.ad no longer holds the ad preloaded before the tap.
        assertNotSame(changeAd, AdType.Change.ad)
        assertEquals(ReportActivity::class.java.name, nextStarted()?.component?.className)
        // The state is back to idle once the Report screen has been requested.
        assertEquals(0, home.connectState)
    }

    @Test
    fun switchAgainStopsEngineAndOpensReportClosed() {
        val home = launchHome()
        connect(home)
        nextStarted()
        tap(home)
        // closeLoading shows as soon as the second tap is handled, before the engine has closed.
        assertEquals(View.VISIBLE, home.binding.closeLoading.visibility)
        idleUntil { VpnCore.state == a_2.Closed && home.connectState == 0 }
        assertEquals(a_2.Closed, VpnCore.state)
        assertFalse(VpnState.isVpnStarted)
        assertEquals(ReportActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun noNetworkShowsToastAndStartsNothing() {
        val home = launchHome()
        app.isNetworkAvailable = false
        home.binding.netSwitch.performClick()
        assertEquals("No Network!", ShadowToast.getTextOfLatestToast())
        // Four seconds later the refused click has still neither changed the state nor shown the
        // loading view.
        idle(4)
        assertEquals(0, home.connectState)
        assertEquals(View.GONE, home.binding.openLoading.visibility)
        assertNull(nextStarted())
    }

    @Test
    fun deniedPermissionSetsFlagAndStaysIdle() {
        val home = launchHome()
        // A non-null prepare result makes Home ask for the VPN permission with
        // startActivityForResult; answering RESULT_CANCELED plays the user refusing.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        home.binding.netSwitch.performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle(3)
        assertTrue(VpnState.isAuthDenied)
        assertEquals(0, home.connectState)
        assertEquals(View.GONE, home.binding.openLoading.visibility)
    }

    @Test
    fun groupAShowsGuideBySafeLightGuide() {
        // safe_light_guide 1 shows the guide at launch and records it in VpnState, without
        // connecting.
        config("0", "1")
        val home = launchHome()
        assertEquals(View.VISIBLE, home.binding.guide.visibility)
        assertTrue(VpnState.guideShown)
        assertFalse(VpnState.isVpnStarted)
    }

    @Test
    fun groupBAutoConnects() {
        // safelight_b 101 puts the device in group B, which connects during launch with no tap and
        // stores a positive opened time.
        config("101", "1")
        launchHome()
        assertEquals(a_2.Opened, VpnCore.state)
        assertTrue(VpnState.isVpnStarted)
        assertTrue(VpnPrefs.INSTANCE.openedTime > 0)
    }

    @Test
    @Suppress("DEPRECATION")
    fun settingsPickerAndBackActOnlyWhenIdle() {
        val home = launchHome()
        // While connectState is 1 the settings button, the country picker and back are all
        // ignored; once it is 0, the same clicks open their screens.
        home.connectState = 1
        home.binding.settings.performClick()
        home.binding.countryIcon.performClick()
        home.onBackPressed()
        assertNull(nextStarted())
        assertFalse(home.isFinishing)
        home.connectState = 0
        home.binding.settings.performClick()
        assertEquals(SettingsActivity::class.java.name, nextStarted()?.component?.className)
        home.binding.countryIcon.performClick()
        assertEquals(CountriesActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun popupClosesOnBackgroundAndConnectsFromItsButton() {
        config("0", "1")
        val home = launchHome()
        home.binding.guide.performClick()
        assertEquals(View.GONE, home.binding.guide.visibility)
        home.binding.guide.visibility = View.VISIBLE
        // After being made visible again, the guide is hidden by guideAnim's click, which also
        // starts connecting. connectState reaches 1 within at most 20 single main-loop tasks.
        home.binding.guideAnim.performClick()
        for (i in 0 until 20) if (home.connectState == 0) shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(View.GONE, home.binding.guide.visibility)
        assertEquals(1, home.connectState)
    }

    @Test
    fun noServerEndsClosedWithFailureToast() {
        // An empty server list leaves nothing to connect to, so the tap must end with the failure
        // toast and idle state.
        VpnPrefs.INSTANCE.countryContent = ""
        val home = launchHome()
        tap(home)
        // The failed config fetch and the Change ad's load answer from other threads.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Failed, please try again", ShadowToast.getTextOfLatestToast())
        assertFalse(VpnState.isVpnStarted)
        assertEquals(0, home.connectState)
        assertNull(nextStarted())
    }

    @Test
    fun listServerWithoutPickShowsOnHomeAndReport() {
        VpnPrefs.INSTANCE.countryContent = """[{"cou":"Japan","cty":"Tokyo","cc":"jp","host":"127.0.0.2","ht":8388,"hm":"aes-256-gcm","hp":"pw"},""" +
            """{"cou":"Germany","cty":"Berlin","cc":"de","host":"127.0.0.3","ht":8388,"hm":"aes-256-gcm","hp":"pw"},""" +
            """{"cou":"Canada","cty":"Toronto","cc":"ca","host":"127.0.0.4","ht":8388,"hm":"aes-256-gcm","hp":"pw"}]"""
        val home = launchHome()
        connect(home)
        // Three servers do not fix which one is picked. The chosen profile's host therefore
        // selects the city and flag expected on both Home and Report.
        val (city, flag) = mapOf("127.0.0.2" to ("Tokyo" to R.mipmap.flag_jp), "127.0.0.3" to ("Berlin" to R.mipmap.flag_de),
            "127.0.0.4" to ("Toronto" to R.mipmap.flag_ca))[VpnCore.currentProfile()!!.t]!!
        assertEquals(city, home.binding.title.text.toString())
        assertEquals(flag, shadowOf(home.binding.countryIcon.drawable).createdFromResId)
        // The Report intent is built into a real activity to check that it shows the same server.
        val report = Robolectric.buildActivity(ReportActivity::class.java, nextStarted()).setup().get()
        assertEquals(city, report.binding.countryName.text.toString())
        assertEquals(flag, shadowOf(report.binding.countryIcon.drawable).createdFromResId)
    }

    /** A Change ad is loaded first; returns it. Taps the switch and waits until the Report screen is asked for. */
    private fun connect(home: HomeActivity): Any? {
        AdDownloader.preloadAd(AdType.Change)
        // idle(0) runs the main-looper tasks already due; after that the Change ad must be an
        // InterstitialAd.
        idle(0)
        val changeAd = AdType.Change.ad
        assertTrue(changeAd is InterstitialAd)
        tap(home)
        assertEquals(View.VISIBLE, home.binding.openLoading.visibility)
        assertEquals(1, home.connectState)
        // Four seconds give the connection and the ad time to finish and the Report screen time to
        // be started.
        idle(4)
        return changeAd
    }

    /** Group B when the connection rate is below [b]; [guide] is safe_light_guide. Inter ads always allowed. */
    private fun config(b: String, guide: String) {
        // One Change unit, an AdMob full interstitial, which connect preloads.
        val ads = """{"Change":[{"id":"change-unit","source":"admob","type":"full_i"}]}"""
        // remote returns once the defaults are stored, and idle(0) then runs the main-thread work
        // that follows.
        remote("safelight_b" to b, "safe_light_guide" to guide, "safelight_ads" to ads, "safelight_vshow" to "4")
        idle(0)
    }

    /** Starts the launcher activity and follows the screens it opens until Home is up. */
    private fun launchHome(): HomeActivity {
        var screen: Activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // Up to 200 steps of 100 ms; a step with no new intent continues, and the loop stops once
        // Home is built.
        for (i in 0 until 200) {
            if (screen is HomeActivity) break
            idle(0, 100)
            val next = nextStarted() ?: continue
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        // Network availability is set after the launch so that taps are not refused with the No
        // Network toast.
        app.isNetworkAvailable = true
        idle(1)
        // Drains every intent started so far, so later nextStarted checks see only activities
        // started by the test's own actions.
        while (nextStarted() != null) Unit
        return screen as HomeActivity
    }

    /** Taps the switch and runs the main-loop tasks until the permission answer has been handled. */
    private fun tap(home: HomeActivity) {
        home.binding.netSwitch.performClick()
        // Runs at most 20 single tasks, stopping once connectState leaves 0; if it stays 0, as
        // when permission is refused, all 20 run.
        for (i in 0 until 20) if (home.connectState == 0) shadowOf(Looper.getMainLooper()).runOneTask()
    }

    /**
     * Each call removes the returned intent from the queue, so the next call sees a later one or
     * null.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun idle(seconds: Long, millis: Long = 0) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds).plusMillis(millis))
}
