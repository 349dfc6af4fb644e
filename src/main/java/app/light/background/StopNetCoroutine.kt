package app.light.background

import advert.AdType
import android.content.Intent
import core.VpnCore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Zaman aşımı bloğu, başlatılan 2 saniyelik iş bitene kadar da açık kalır.
 */
suspend fun stopNetCoroutine() {
    // The child launch keeps this block open for at least 2 seconds, at most 10, before the close
    // broadcast.
    withTimeoutOrNull(10000L) {
        launch {
            delay(2000)
        }
        while (AdType.Change.inProgress) {
            delay(20)
        }
    }
    val bg = VpnCore
    // setPackage limits the broadcast to this app's own package.
    bg.app().sendBroadcast(Intent("com.github.shadowsocks.CLOSE").setPackage(bg.app().packageName))
}
