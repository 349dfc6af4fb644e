package app.startup

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/**
 * Sets remote-config values through its defaults and waits for the Task that stores them: the
 * stores run on a thread pool, so only the Task tells that these values, not an earlier set's, are read.
 */
fun remote(vararg values: Pair<String, String>) {
    val stored = CountDownLatch(1)
    val task = AppContainer.remoteConfig().setDefaultsAsync(mapOf(*values))
    task.addOnCompleteListener(Executor { it.run() }) { stored.countDown() }
    stored.await()
    check(task.isSuccessful) { "remote config not set: ${task.exception}" }
}

/** Runs the main looper until [done] holds, waiting for the work that other threads hand back to it. */
fun idleUntil(done: () -> Boolean) {
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
