/*
 * Reads the Play install referrer and reports it. run tries a fresh client connection once a
 * minute until referrerReported is true. The listener saves any nonblank referrer. If the referrer
 * has not yet been reported, the listener builds an INSTALL_REFERRER payload from the referrer
 * details and the package install times, then closes its client.
 */
package app.startup

import app.analytics2.AnalyticsReporter
import app.analytics2.ReportType
import app.analytics2.VpnPrefs
import android.os.Build
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.delay
import org.json.JSONObject

class InstallReferrerJob {
    suspend fun run() {
        val app = AppContainer.app()

        // Connection attempts repeat once a minute until the referrer has been reported. A closed
        // client cannot be reused, so each attempt builds its own.
        while (true) {
            if (VpnPrefs.INSTANCE.referrerReported) {
                break
            }
            // Errors from building or connecting are swallowed, so the loop keeps retrying.
            runCatching {
                val client = InstallReferrerClient.newBuilder(app).build()
                client.startConnection(InstallReferrerListener(client))
            }
            // The wait comes after each attempt, so the first attempt runs at once and its
            // callback may arrive during the wait.
            delay(60_000)
        }
    }

    private class InstallReferrerListener(
        private val client: InstallReferrerClient,
    ) : InstallReferrerStateListener {
        /**
         * A disconnect needs no handling, because run opens a new client on its next pass unless
         * the referrer has been reported.
         */
        override fun onInstallReferrerServiceDisconnected() = Unit
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // The service call may throw (RemoteException); that attempt then ends quietly.
            val details = if (responseCode != InstallReferrerResponse.OK) null
                else runCatching { client.installReferrer }.getOrNull()
            // A non-OK response or a failed read leaves details null, which skips straight to
            // endConnection.
            if (details != null) {
                val referrer = details.installReferrer
                if (referrer.isNullOrBlank().not()) {
                    // The referrer is saved on every successful nonblank read, even after it has
                    // been reported.
                    VpnPrefs.INSTANCE.referrer = referrer
                    // Install details are sent only while not yet reported
                    if (!VpnPrefs.INSTANCE.referrerReported) {
                        // The payload is buildPayload's JSON object, with the referrer fields
                        // nested under the "vaudois" key, sent as a string.
                        val payload = AnalyticsReporter.buildPayload().apply {
                            put("vaudois", JSONObject().apply {
                                put("manor", "build/" + Build.ID)
                                put("freshman", details.installReferrer)
                                put("tuskegee", details.installVersion)
                                put("infrared", AnalyticsReporter.distinctId)
                                put("assign", AnalyticsReporter.deviceId)
                                put("flask", details.referrerClickTimestampSeconds)
                                put("fateful", details.installBeginTimestampSeconds)
                                put("kresge", details.referrerClickTimestampServerSeconds)
                                put("caliber", details.installBeginTimestampServerSeconds)
                                put("pasteur", details.googlePlayInstantParam)
                                val packageInfo = AppContainer.app().packageManager
                                    .getPackageInfo(AppContainer.app().packageName, 0)
                                put("deduce", packageInfo.firstInstallTime)
                                put("crossbar", packageInfo.lastUpdateTime)
                            })
                        }.toString()
                        AnalyticsReporter.report(payload, ReportType.INSTALL_REFERRER)
                    }
                }
            }
            // Closes this attempt's client once the result has been handled; the next attempt
            // builds its own client.
            client.endConnection()
        }
    }
}
