/*
 * Checks what SafeApp sets up in onCreate. It registers itself in AppContainer, creates four
 * notification channels and registers its activity tracker. It follows network availability
 * through connectivity callbacks and copies the ACL assets again only after an app update. It also
 * starts the remote-config fetch and the install-referrer client.
 */
package com.elrolix.light.app

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import app.startup.AppContainer
import app.startup.idleUntil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import core.VpnCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SafeAppTest {
    /**
     * Robolectric builds the manifest's application and runs its onCreate before each test body,
     * so the cast holds and startup has already happened once.
     */
    private val app = RuntimeEnvironment.getApplication() as SafeApp

    @Test
    fun startSetsUpTheAppInTheMainProcess() {
        assertSame(app, AppContainer.app())
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
        assertEquals(setOf("service-vpn", "service-proxy", "service-transproxy", "service-subscription"), channels.toSet())
        // Application keeps its lifecycle callbacks in a private list with no public getter, so
        // reflection is used to find appTracker there.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        assertTrue((callbacks.get(app) as List<*>).contains(app.appTracker))
        val network = app.getSystemService(ConnectivityManager::class.java)
        assertTrue(app.isNetworkAvailable)
        // Calling onLost on each registered callback makes the active network go away, and
        // isNetworkAvailable must follow.
        shadowOf(network).networkCallbacks.forEach { it.onLost(network.activeNetwork!!) }
        assertFalse(app.isNetworkAvailable)
    }

    @Test
    fun copiesTheAclAssetsOncePerUpdate() {
        val acl = File(VpnCore.deviceStorage.noBackupFilesDir, "bypass-lan.acl")
        assertTrue(acl.readText().contains("[bypass_list]"))
        acl.delete()
        // A further onCreate with the same lastUpdateTime leaves the deleted file missing. Raising
        // that time by 1000 makes the next onCreate copy it again, so the copy is tied to the
        // package update time.
        app.onCreate()
        assertFalse(acl.exists())
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime += 1000
        app.onCreate()
        assertTrue(acl.exists())
    }

    @Test
    fun startsTheRemoteConfigAndReferrerJobs() {
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = store.packageName; versionCode = 80837300 })
            addServiceIfNotPresent(store)
            addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        }
        app.onCreate()
        val config = AppContainer.remoteConfig()
        // The fetch result and the unbind both come back from other threads. The looper is turned
        // until the fetch status has left NO_FETCH_YET and at least one service connection has
        // been unbound.
        idleUntil {
            config.info.lastFetchStatus != FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET &&
                shadowOf(app).unboundServiceConnections.isNotEmpty()
        }
        // offline the fetch fails; the referrer client connected to the store's service and closed again
        assertEquals(FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE, config.info.lastFetchStatus)
        assertTrue(shadowOf(app).unboundServiceConnections.isNotEmpty())
    }
}
