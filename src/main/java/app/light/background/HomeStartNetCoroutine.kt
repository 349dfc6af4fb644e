/*
 * Connects from the home screen. It finds a saved server, waiting up to 5 seconds for
 * AnalyticsReporter.fetchConfig when none is stored, and reports Closed if there is still none or
 * the screen is no longer visible and resumed. Otherwise it records the server, prepares a
 * profile, starts the VPN service and reports Opened. The class only wraps homeStartNetCoroutine
 * so Java callers can launch it.
 */
package app.light.background

import advert.AdType
import android.database.sqlite.SQLiteCantOpenDatabaseException
import app.analytics2.AnalyticsReporter
import app.analytics2.VpnPrefs
import com.github.shadowsocks.bg.a_2
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.e_2
import com.elrolix.light.ui.HomeActivity
import core.VpnCore
import java.io.IOException
import java.sql.SQLException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import server.ServerConfig
import settings.ProfileStore
import timber.log.Timber

/** Java launches the start as `new HomeStartNetCoroutine(home, null)`. */
class HomeStartNetCoroutine(private val activity: HomeActivity, @Suppress("UNUSED_PARAMETER") c: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = homeStartNetCoroutine(activity)
}

suspend fun homeStartNetCoroutine(activity: HomeActivity) {
    val startTime = System.currentTimeMillis()
    if (HomeActivity.loadSavedServer(activity) == null) {
        // If fetchConfig never calls back, the timeout ends the wait after 5 seconds and returns
        // null instead of throwing.
        withTimeoutOrNull(5000L) {
            suspendCancellableCoroutine<Unit> { cont ->
                AnalyticsReporter.fetchConfig { cont.resume(Unit) }
            }
        }
    }

    // Read again, because the fetch may have stored a server.
    val config = HomeActivity.loadSavedServer(activity)
    if (config == null) {
        activity.onServiceStateChanged(a_2.Closed, false)
        return
    }
    // Başlangıçtan itibaren en az 2 saniye beklenir
    val elapsed = System.currentTimeMillis() - startTime
    // Example: the lookup took 700 ms, so it waits 1300 ms; past 2000 ms there is no wait.
    if (elapsed < 2000) {
        delay(2000 - elapsed)
    }
    if (!activity.isVisibleResumed()) {
        activity.onServiceStateChanged(a_2.Closed, false)
        return
    }

    // Recorded the way a pick in the country list is, so Home and the Report screen show it.
    VpnPrefs.INSTANCE.chosenCountry = config.toJson()
    activity.updateServerInfo()

    // On timeout the setup is cancelled, and Opened is still reported below.
    withTimeoutOrNull(10000L) { setupProfile(activity, config) }

    activity.reporting = false
    activity.onServiceStateChanged(a_2.Opened, false)
}

private suspend fun setupProfile(activity: HomeActivity, config: ServerConfig) {
    // Profiles match by host alone. On a mismatch the server's fields are copied in, and r_3 is
    // replaced by the result of b().
    val profile = VpnCore.currentProfile() ?: e_2()
    val profileMatches = profile.t == config.host

    if (!profileMatches) {
        profile.s = config.name
        profile.c(config.host)
        profile.u = config.port
        profile.f(config.password)
        profile.m(config.method)
        profile.r_3 = 0L
        profile.K = PrivateDatabase.p().e() ?: 0L
        profile.r_3 = PrivateDatabase.p().b(profile)
    }

    var existingProfile: e_2? = null
    try {
        // A database that cannot be opened becomes an IOException and ends the flow. Any other
        // SQLException is only logged, which leaves null, so a new profile is made below.
        existingProfile = PrivateDatabase.p().f(profile.r_3)
    } catch (e: SQLiteCantOpenDatabaseException) {
        throw IOException(e)
    } catch (e: SQLException) {
        Timber.w(e)
    }

    if (existingProfile == null) {
        existingProfile = e_2()
        existingProfile.r_3 = 0L
        existingProfile.K = PrivateDatabase.p().e() ?: 0L
        existingProfile.r_3 = PrivateDatabase.p().b(existingProfile)
    }

    ProfileStore.profileId = existingProfile.r_3
    activity.reporting = true

    // Waits 500 ms, then polls every 20 ms until AdType.Change.loading is false.
    VpnCore.startService()
    delay(500)
    while (AdType.Change.loading) {
        delay(20)
    }
}
