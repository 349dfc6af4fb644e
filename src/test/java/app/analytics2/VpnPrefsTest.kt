/*
 * Table-driven Robolectric tests of VpnPrefs: each row sets the referrer, then steps through
 * remote-config values and writes each boolean as t or f, so one string checks a whole row at
 * once.
 */
package app.analytics2

import app.startup.remote
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VpnPrefsTest {
    private val prefs = VpnPrefs.INSTANCE

    /** Per referrer: isAdReferrer, isFacebookReferrer / shouldShowVpnScreen in modes 1, 2, "", x, 3, 0. */
    @Test
    fun referrerChecksAndShouldShowVpnScreenFollowTheirModes() {
        val modes = listOf("1", "2", "", "x", "3", "0")
        // E.g. "ft/tfffft" for utm_source=facebook means not an ad referrer, a Facebook referrer,
        // and shouldShowVpnScreen true only in modes 1 and 0.
        val rows = mapOf(null to "ff/ffffft", "utm_source=facebook" to "ft/tfffft", "fb4a" to "tt/ttttft",
            "gclid=1" to "tf/ftttft", "utm_medium=not%20set" to "tf/ftttft")
        for ((referrer, expected) in rows) {
            prefs.referrer = referrer
            val checks = flag(prefs.isAdReferrer()) + flag(prefs.isFacebookReferrer()) + "/"
            val seen = checks + modes.joinToString("") { remote("safelight_vshow" to it); flag(prefs.shouldShowVpnScreen()) }
            assertEquals("referrer $referrer", expected, seen)
        }
    }

    /** Loop 1 (also when the config is empty or bad) needs an ad referrer, loop 2 always, other loops never. */
    @Test
    fun isSafeHtmlEnabledFollowsItsLoopCount() {
        val configs = listOf("", "bad", """{"safe_ht_mloop":1}""", """{"safe_ht_mloop":2}""", """{"safe_ht_mloop":3}""")
        // E.g. "ffftf" for organic means only the fourth config, loop 2, enables it.
        for ((referrer, expected) in mapOf("organic" to "ffftf", "gclid=1" to "ttttf")) {
            prefs.referrer = referrer
            assertEquals(expected, configs.joinToString("") { remote("safe_ht_ml" to it); flag(prefs.isSafeHtmlEnabled()) })
        }
    }

    private fun flag(b: Boolean) = if (b) "t" else "f"
}
