package app.light.background

import advert.AdType
import android.content.Intent
import core.VpnCore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** Java launches the stop as `new StopNetCoroutine(null)`. */
class StopNetCoroutine(@Suppress("UNUSED_PARAMETER") c: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = stopNetCoroutine()
}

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
        while (AdType.Change.loading) {
            delay(20)
        }
    }
    val bg = VpnCore
    // setPackage limits the broadcast to this app's own package.
    bg.app().sendBroadcast(Intent("com.github.shadowsocks.CLOSE").setPackage(bg.app().packageName))
}
