/*
 * Robolectric tests of AdDownloader.preloadAd: each test sets the configuration with adConfig,
 * preloads one AdType slot and drains the main looper until that slot's ad, loading or failed
 * field settles. They cover a waterfall stepping past a bad entry, a waterfall that runs out, Back
 * and Change interstitials held back by safelight_vshow, and the revenue report a paid event
 * sends. Fresh slots before each test and an empty config after it keep results from leaking
 * between tests.
 */
package advert

import android.os.Looper
import app.analytics2.AnalyticsReporter
import app.startup.idleUntil
import app.startup.remote
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Sets the ad configuration (and safelight_vshow) through remote-config defaults. */
fun adConfig(ads: String, vshow: String = "0") = remote("safelight_ads" to ads, "safelight_vshow" to vshow)

/**
 * The slots are enum constants shared by every test in the process, so their ad, loading and
 * failed fields have to be cleared by hand.
 */
fun resetSlots() = AdType.values().forEach { it.ad = null; it.loading = false; it.failed = false }

@RunWith(RobolectricTestRunner::class)
class AdDownloaderTest {
    @Before
    fun setUp() = resetSlots()

    @After
    fun tearDown() = adConfig("", "")

    @Test
    fun preloadWalksTheWaterfallPastAFailingBean() {
        // The first entry's empty id makes its load fail, and the loaded ad's body names its unit.
        // "Ad unit second" therefore shows the waterfall moved on to the next entry and stopped
        // there.
        adConfig("""{"Home":[{"id":"","type":"n"},{"id":"second","type":"n"},{"id":"third","type":"n"}]}""")
        AdDownloader.preloadAd(AdType.Home)
        // Waiting on failed as well lets a failed waterfall end the loop, so the assertion below
        // reports it.
        idleUntil { AdType.Home.ad != null || AdType.Home.failed }
        assertEquals("Ad unit second", (AdType.Home.ad as NativeAd).body)
    }

    @Test
    fun aWaterfallThatRunsOutMarksTheSlotFailed() {
        // The test expects both the empty-id entry and the banner entry to fail, leaving the slot
        // failed with no ad.
        adConfig("""{"Report":[{"id":"","type":"full_o"},{"id":"x","type":"banner"}]}""")
        AdDownloader.preloadAd(AdType.Report)
        idleUntil { AdType.Report.failed }
        assertNull(AdType.Report.ad)
        // No configuration: nothing loads.
        adConfig("")
        AdDownloader.preloadAd(AdType.Report)
        shadowOf(Looper.getMainLooper()).idle()
        // loading is read after one drain of the main looper, so a load start queued by preloadAd
        // would already have shown.
        assertFalse(AdType.Report.loading)
    }

    @Test
    fun backAndChangeInterstitialsFollowShouldShowVpnScreen() {
        val ads = """{"Back":[{"id":"b","type":"full_i"}],"Change":[{"id":"c","type":"full_i"}]}"""
        // VpnPrefsTest shows that, for a null referrer, vshow 3 gives shouldShowVpnScreen false
        // and vshow 0 gives true. Here neither slot may start loading under 3, while Change loads
        // under 0.
        adConfig(ads, vshow = "3")
        AdDownloader.preloadAd(AdType.Back)
        AdDownloader.preloadAd(AdType.Change)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AdType.Back.loading || AdType.Change.loading)
        adConfig(ads, vshow = "0")
        AdDownloader.preloadAd(AdType.Change)
        idleUntil { AdType.Change.ad != null }
        assertEquals("c", (AdType.Change.ad as InterstitialAd).adUnitId)
    }

    @Test
    fun aPaidEventPostsTheRevenueReport() {
        val server = MockWebServer()
        // Points AnalyticsReporter at the mock server so the revenue report can be read back
        // below.
        AnalyticsReporter.backendUrl = server.url("/").toString()
        adConfig("""{"Report":[{"id":"r1","source":"admob","type":"n"}]}""")
        AdDownloader.preloadAd(AdType.Report)
        idleUntil { AdType.Report.ad != null }
        // The SDK logs each app event it creates under APP_EVENTS.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        (AdType.Report.ad as NativeAd).onPaidEventListener!!.onPaidEvent(com.google.android.gms.ads.AdValue(3, "USD", 2500L))
        FacebookSdk.setIsDebugEnabled(false)
        // AdValue(3, "USD", 2500) is a precise value of 2500 micros, so the purchase event must
        // carry 2500 / 1,000,000 = 0.0025 as its value to sum.
        assertTrue(ShadowLog.getLogs().any { "\"_eventName\":\"fb_mobile_purchase\"" in it.msg && "\"_valueToSum\":0.0025" in it.msg })
        var body = JSONObject()
        // Other requests may reach the mock server first, so bodies are taken in arrival order
        // until one carries wham; takeRequest blocks until the next request arrives.
        while (!body.has("wham")) body = JSONObject(server.takeRequest().body.readUtf8())
        val wham = body.getJSONObject("wham")
        // The five wham keys, read in this order, must give the paid event's unit id, source, slot
        // name, micros and precision type.
        assertEquals("r1 admob Report 2500 PRECISE", listOf("ballroom", "selena", "polonium", "paulette", "adamson").joinToString(" ") { wham.getString(it) })
        server.shutdown()
    }
}
