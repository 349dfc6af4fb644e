package app.analytics2

import android.os.Bundle
import android.provider.Settings
import app.startup.AppContainer
import core.VpnCore
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.UUID

enum class ReportType { INSTALL_REFERRER }

/** Talks to the app's backend: payloads, reports, events, and the config holding the server list. */
object AnalyticsReporter {
    @JvmField val instance = this

    /** The backend, on this machine unless -Dbackend.url says otherwise. */
    @JvmField var backendUrl: String = System.getProperty("backend.url", "http://127.0.0.1:8421/")

    private val client = OkHttpClient()

    val deviceId: String
        get() = Settings.Secure.getString(AppContainer.app().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** A random id kept for the life of the install. */
    val distinctId: String
        get() = VpnPrefs.INSTANCE.a().let { kv ->
            kv.decodeString("distinctId") ?: UUID.randomUUID().toString().also { kv.encode("distinctId", it) }
        }

    /** The public IP last looked up (IpLookupCallback). */
    fun getDetail() = VpnPrefs.host.getValue(VpnPrefs.INSTANCE, VpnPrefs.PROPERTIES[9]) as String

    /** The VPN engine's state name, e.g. Opened. */
    fun getStatus() = VpnCore.state.name

    /** The fields every payload starts with. */
    fun buildPayload(): JSONObject = JSONObject()
        .put("distinct_id", distinctId)
        .put("device_id", deviceId)
        .put("package", AppContainer.app().packageName)
        .put("time", System.currentTimeMillis())

    fun postJson(json: String, onDone: () -> Unit) = post("payload", json) { onDone() }

    /** A sent install referrer is marked reported, so it is sent once. */
    fun report(payload: String, type: ReportType) = post("report/" + type.name.lowercase(), payload) { ok ->
        if (ok && type == ReportType.INSTALL_REFERRER) VpnPrefs.INSTANCE.referrerReported = true
    }

    fun reportEvent(name: String, params: Bundle) {
        val values = JSONObject()
        for (key in params.keySet()) values.put(key, params.get(key))
        post("event", buildPayload().put("event", name).put("params", values).toString()) {}
    }

    /** Stores the config's server list and looks up the IP; onDone runs whether or not the fetch worked. */
    fun fetchConfig(onDone: () -> Unit) {
        client.newCall(Request.Builder().url(backendUrl + "ip").build()).enqueue(IpLookupCallback())
        send(Request.Builder().url(backendUrl + "config").build()) { body ->
            body?.let { runCatching { VpnPrefs.INSTANCE.countryContent = JSONObject(it).getJSONArray("servers").toString() } }
            onDone()
        }
    }

    private fun post(path: String, json: String, onResult: (Boolean) -> Unit) =
        send(Request.Builder().url(backendUrl + path).post(json.toRequestBody("application/json".toMediaType())).build()) {
            onResult(it != null)
        }

    /** Hands the body of a 2xx answer, or null on any failure, to onResult. */
    private fun send(request: Request, onResult: (String?) -> Unit) = client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = onResult(null)
        override fun onResponse(call: Call, response: Response) =
            onResult(runCatching { response.use { if (it.isSuccessful) it.body?.string() else null } }.getOrNull())
    })
}
