// Stand-in for the shadowsocks core object (not served): an in-process VPN engine without a tunnel.
// start -> Starting, Opened; the CLOSE broadcast -> Stopping, Closed; states go to the connected callbacks.
package core

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.UserManager
import com.github.shadowsocks.bg.a_2
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.e_2
import service.ServiceConnector
import settings.ProfileStore
import kotlin.reflect.KClass

object VpnCore {
    private var current: Application? = null
    /** Set by the application as it starts; the engine of a new process starts idle. */
    var application: Application
        get() = current!!
        set(value) { current = value; started = false; state = a_2.Idle; callbacks.clear() }
    lateinit var configureClass: KClass<out Any>
    val deviceStorage: Context get() = application.createDeviceProtectedStorageContext()
    val notification get() = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val packageInfo: PackageInfo get() = application.packageManager.getPackageInfo(application.packageName, 0)
    val user get() = application.getSystemService(Context.USER_SERVICE) as UserManager

    var state = a_2.Idle
        private set
    val callbacks = mutableListOf<ServiceConnector.Callback>()
    @Volatile private var started = false
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            started = false
            application.unregisterReceiver(this)
            changeState(a_2.Stopping)
            changeState(a_2.Closed)
        }
    }

    fun app(): Application = application

    fun currentProfile(): e_2? = PrivateDatabase.p().f(ProfileStore.profileId)

    /**
     * A repeated call while started does nothing, and no service or tunnel is ever started, unlike
     * shadowsocks, which sends its VPN service a start request on each call.
     */
    @Synchronized
    fun startService() {
        if (started) return
        started = true
        val filter = IntentFilter("com.github.shadowsocks.CLOSE")
        if (Build.VERSION.SDK_INT >= 33) application.registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else application.registerReceiver(closeReceiver, filter)
        changeState(a_2.Starting)
        changeState(a_2.Opened)
    }

    private fun changeState(next: a_2) {
        Handler(Looper.getMainLooper()).post {
            state = next
            callbacks.toList().forEach { it.onStateChanged(next) }
        }
    }
}
