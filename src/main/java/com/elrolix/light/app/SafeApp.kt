/*
 * Sets up process-wide state in a fixed order each time a process of the app starts. onCreate
 * first publishes this instance to AppContainer and VpnCore, moves stored config and rule files
 * into device-protected storage, refreshes the copied ACL assets and sets up notification
 * channels, and these steps run in every process. The rest runs only when the current process name
 * equals the package name: activity lifecycle tracking, MMKV, network monitoring, the mobile ads
 * setup and two background jobs.
 */
package com.elrolix.light.app

import advert.AdRepositoryHolder
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Process
import android.os.RemoteException
import android.webkit.WebView
import b5.n_2
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.h0_2
import com.google.firebase.FirebaseApp
import com.facebook.FacebookSdk
import com.elrolix.light.ui.StartActivity
import com.safelight.unlimitedfast.R
import com.tencent.mmkv.MMKV
import f6.hx
import f6.jx
import f6.kp
import f6.tc0
import f6.vl
import com.github.shadowsocks.utils.DirectBoot
import app.dispatch.AdLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.startup.AppContainer
import app.startup.AppLifecycleTracker
import app.startup.FetchRemoteConfigJob
import app.startup.InstallReferrerJob
import startup.NetworkCallback
import core.VpnCore
import settings.ProfileStore
import timber.log.Timber
import com.github.shadowsocks.acl.Acl
import java.io.File
import java.io.IOException
import java.util.Objects

class SafeApp : Application() {

    /**
     * The repository is fetched from AdRepositoryHolder only when step 9 reads repository.value,
     * so only the main process touches it.
     */
    private val repository = lazy { AdRepositoryHolder.repository }

    /**
     * There is one tracker per application object, created on first access. onCreate forces it
     * early, and the main process registers that same instance for activity callbacks, which is
     * what appTracker returns.
     */
    private val services = lazy { AppLifecycleTracker() }

    val appTracker: AppLifecycleTracker get() = services.value

    override fun onCreate() {

        // 0. super.onCreate
        super.onCreate()

        // This is set first so that the later AppContainer.app() calls in this method, in the
        // process-name check and the connectivity lookup, return this instance.
        AppContainer.instance = this
        // Firebase's and Facebook's init providers have done these already where providers run;
        // then they are no-ops.
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)


        // 1. init data
        services.value

        // other processes get their own WebView data directory
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = Application.getProcessName()
            // Android does not allow processes to share one WebView data directory, so each
            // non-main process gets a suffix named after itself. In the main process the names
            // match and no suffix is set.
            if (AppContainer.app().packageName != Application.getProcessName()) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // We need application context pretty early
        VpnCore.application = this
        VpnCore.configureClass = StartActivity::class
        if (Build.VERSION.SDK_INT >= 24) {
            // move stored data to the device protected storage
            VpnCore.deviceStorage.moveDatabaseFrom(this, "config.db")
            // Rules that still sit in the context-based location are copied into the file from the
            // one-argument Acl.getFile and then deleted, so later starts skip this block. If
            // canRead is false, nothing happens.
            val oldRules = Acl.getFile("custom-rules-user", this)
            if (oldRules.canRead()) {
                Acl.getFile("custom-rules-user").writeText(oldRules.readText())
                oldRules.delete()
            }
        }
        System.setProperty("kotlinx.coroutines.debug", "on")

        if (Build.VERSION.SDK_INT >= 24 && ProfileStore.directBootAware && VpnCore.user.isUserUnlocked) DirectBoot.flushTrafficStats()

        // 5. now do update assets
        fun acl() {
            val assetManager = assets
            // The package's lastUpdateTime serves as the asset version. On first run the stored
            // value is -1, and after an app update it differs, so every file under assets/acl is
            // copied to noBackupFilesDir. When the values match, nothing is copied.
            val metadata = VpnCore.packageInfo.lastUpdateTime
            val cachedMetadata = ProfileStore.getLong("assetUpdateTime") ?: -1L
            if (cachedMetadata != metadata) {
                try {
                    for (file in assetManager.list("acl")!!) {
                        assetManager.open("acl/$file").use { iStream ->
                            File(VpnCore.deviceStorage.noBackupFilesDir, file).outputStream().use { oStream ->
                                iStream.copyTo(oStream)
                            }
                        }
                    }
                } catch (e: IOException) {
                    // A failed copy is only logged. The time is still stored below, so the copy is
                    // not retried until the next app update.
                    Timber.w(e)
                }
                // remember which asset version has been copied
                ProfileStore.putLong("assetUpdateTime", metadata)
            }
        }

        acl()

        // 6. now setup notification channels
        when {
            Build.VERSION.SDK_INT >= 26 -> {
                // On API 26 and above the four channels are created. The VPN channel uses minimum
                // importance from API 28 on and low importance before that.
                VpnCore.notification.createNotificationChannels(
                    listOf(
                        NotificationChannel("service-vpn", VpnCore.app().getText(R.string.service_vpn), if (Build.VERSION.SDK_INT >= 28)
                            NotificationManager.IMPORTANCE_MIN else NotificationManager.IMPORTANCE_LOW),
                        NotificationChannel("service-proxy",
                            VpnCore.app().getText(R.string.service_proxy), NotificationManager.IMPORTANCE_LOW),
                        NotificationChannel("service-transproxy",
                            VpnCore.app().getText(R.string.service_transproxy), NotificationManager.IMPORTANCE_LOW),
                        NotificationChannel("service-subscription",
                            VpnCore.app().getText(R.string.service_subscription), NotificationManager.IMPORTANCE_LOW)
                    ))
                // The old service-nat channel is removed after the current channels are
                // registered.
                VpnCore.notification.deleteNotificationChannel("service-nat")
            }
        }

        // 7. now handle other initializations
        val pm = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val pid: Int = Process.myPid()
        val processInfoListOuter: List<ActivityManager.RunningAppProcessInfo> = pm.runningAppProcesses

        // The name is found by matching this pid among the running processes. If none matches, the
        // empty string fails the check below and all main-process setup is skipped.
        val processName: String = processInfoListOuter.firstOrNull {
            it.pid == pid
        }?.processName ?: ""
        if (packageName == processName) {

            registerActivityLifecycleCallbacks(services.value)

            MMKV.initialize(this)

            // 8. do network
            val manager = (AppContainer.app()
                .getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
            // The callback reports changes; the state at start is read here.
            isNetworkAvailable = manager.activeNetwork != null
            // The callback is given this application instance so it can update isNetworkAvailable
            // after the initial value read above.
            manager.requestNetwork(NetworkRequest.Builder().build(), NetworkCallback(this))

            // 9. do ad init
            repository.value
            val testDeviceList = ArrayList<String>()
            val deviceId = listOf("72EB42626AF33B35A57B315698990C0F")

            // After clear and addAll, the list holds exactly the single entry of deviceId when it
            // becomes the last argument of n_2.
            testDeviceList.clear()
            testDeviceList.addAll(deviceId)
            val configuration = n_2(
                -1,
                -1,
                null,
                testDeviceList
            )

            with(h0_2.a()) {
                // Under the lock held in b, f is replaced by the new configuration. The previous
                // value is checked for null only when c is non-null.
                synchronized(b) {
                    val oldConfig = f
                    f = configuration

                    if (c != null) {
                        Objects.requireNonNull(oldConfig)
                    }
                }
            }
            val application = AppContainer.app()
            val settings = h0_2.a()
            synchronized(settings.b) {
                // Because d is set to true inside the same lock, a later entry skips this block
                // for the object returned by h0_2.a(). If a RemoteException aborts the remaining
                // steps, d stays true, so there is no retry in this process.
                if (!settings.d && !settings.e) {
                    settings.d = true
                    try {
                        if (hx.b == null) {
                            hx.b = hx()
                        }
                        hx.b.a(application, null)
                        settings.c(application)
                        settings.c.K4(jx())
                        settings.c.i()
                        settings.c.U4(null, ObjectWrapper.wrap<Any?>(null))
                        Objects.requireNonNull(settings.f)
                        Objects.requireNonNull(settings.f)
                        kp.c(application)
                        // When the kp.n3 check fails and settings.b() does not end in "0", a
                        // warning is logged and g is assigned. Otherwise g keeps its value.
                        if (!vl.d.c.a(kp.n3) && !settings.b().endsWith("0")) {
                            AdLog.warn("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                            settings.g = tc0(settings)
                        }
                    } catch (e: RemoteException) {
                        // initialization failures are ignored
                    }
                }
            }
            // Both jobs run on GlobalScope, concurrently with the rest of startup and tied to no
            // lifecycle. onCreate returns without waiting for them.
            GlobalScope.launch {
                FetchRemoteConfigJob().run()
            }
            GlobalScope.launch {
                InstallReferrerJob().run()
            }
        }

    }

    var appStarted = false

    /** Kept current by [NetworkCallback]. */
    var isNetworkAvailable = false


}
