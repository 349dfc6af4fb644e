/*
 * ConnectivityManager callback that writes the last reported state into the app: onAvailable sets
 * the flag, and onLost and onUnavailable clear it.
 */
package startup

import android.net.ConnectivityManager
import android.net.Network
import com.elrolix.light.app.SafeApp

/** Keeps [SafeApp.isNetworkAvailable] current. */
class NetworkCallback(private val app: SafeApp) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        app.isNetworkAvailable = true
    }

    override fun onLost(network: Network) {
        app.isNetworkAvailable = false
    }

    override fun onUnavailable() {
        app.isNetworkAvailable = false
    }
}
