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
import referrer.ReferrerClientImpl

class InstallReferrerJob {
    suspend fun run() {
        val app = AppContainer.getServices()
        val client = ReferrerClientImpl(app)

        // Connection attempts repeat once a minute until VpnPrefs.referrer2 holds a non-blank
        // value.
        while (true) {
            if (VpnPrefs.referrer2?.isBlank() == false) {
                break
            }
            // Exceptions from starting the connection are swallowed so the loop keeps retrying.
            runCatching {
                client.startConnection(InstallReferrerListener(client))
            }
            delay(60_000)
        }
    }

    private class InstallReferrerListener(
        private val client: InstallReferrerClient,
    ) : InstallReferrerStateListener {
        override fun onInstallReferrerServiceDisconnected() = Unit
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            if (responseCode == InstallReferrerResponse.OK) {
                val referrer = client.installReferrer.installReferrer
                // A null or blank referrer is neither stored nor reported.
                if (referrer.isNullOrBlank().not()) {
                    VpnPrefs.referrer = referrer
                    val details = client.installReferrer
                    // Install details are sent only while not yet reported
                    if (!VpnPrefs.referrerReported) {
                        val payload = AnalyticsReporter.getJ().apply {
                            put("vaudois", JSONObject().apply {
                                put("manor", "build/" + Build.ID)
                                put("freshman", details.installReferrer)
                                put("tuskegee", details.installVersion)
                                put("infrared", AnalyticsReporter.distinctId)
                                put("assign", AnalyticsReporter.deviceId)
                                // Click and install-begin times are in seconds, as given by the
                                // referrer service.
                                put("flask", details.referrerClickTimestampSeconds)
                                put("fateful", details.installBeginTimestampSeconds)
                                put("kresge", details.referrerClickTimestampServerSeconds)
                                put("caliber", details.installBeginTimestampServerSeconds)
                                put("pasteur", details.googlePlayInstantParam)
                                // First-install and last-update times come from the package
                                // manager, not from the referrer service.
                                val packageInfo = AppContainer.getServices().packageManager
                                    .getPackageInfo(AppContainer.getServices().packageName, 0)
                                put("deduce", packageInfo.firstInstallTime)
                                put("crossbar", packageInfo.lastUpdateTime)
                            })
                        }.toString()
                        AnalyticsReporter.report(payload, ReportType.INSTALL_REFERRER)
                    }
                }
            }
            // The connection is closed after every setup result, including non-OK codes.
            client.endConnection()
        }
    }
}
