/*
 * Fetches and activates remote config every five seconds until cancelled.
 */
package app.startup

import kotlinx.coroutines.delay

class FetchRemoteConfigJob {
    suspend fun run() {
        while (true) {
            AppContainer.remoteConfig().fetchAndActivate()
            delay(5000)
        }
    }
}
