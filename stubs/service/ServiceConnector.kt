// Stand-in for the shadowsocks service connection (not served): connects a screen to the in-process VpnCore.
package service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.a_2
import core.VpnCore

class ServiceConnector {
    interface Callback {
        fun onServiceStateReceived(data: ServiceData)
        fun onStateChanged(state: a_2)
        fun onServiceDisconnected()
    }

    private var callback: Callback? = null

    /**
     * The context is ignored and nothing is bound, unlike the shadowsocks connection, which binds
     * its service.
     */
    fun connect(context: Context, callback: Callback) {
        this.callback = callback
        VpnCore.callbacks += callback
        Handler(Looper.getMainLooper()).post { callback.onServiceStateReceived(ServiceData(VpnCore.state.ordinal)) }
    }

    fun disconnect(context: Context) {
        callback?.let { VpnCore.callbacks -= it }
        callback = null
    }
}

class ServiceData(val state: Int)
