package com.elrolix.light.ui

import advert.AdManager
import advert.AdType
import advert.loadAd
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.github.shadowsocks.bg.a_2
import com.safelight.unlimitedfast.R
import contract.StartVpnContract
import app.light.background.BaseBindingActivity
import app.light.background.SessionFlags
import app.light.background.VpnState
import app.binding.MainBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import server.ServerConfig
import server.serverList
import service.ServiceConnector
import service.ServiceData
import app.startup.AppContainer
import util.AdUtils
import app.analytics2.AnalyticsLogger
import app.analytics2.CountriesResultContract
import app.analytics2.VpnPrefs

class HomeActivity : BaseBindingActivity<MainBinding>(), ServiceConnector.Callback {
    private lateinit var chooseCountry: ActivityResultLauncher<Void?>
    private lateinit var changeNet: ActivityResultLauncher<Void?>
    private var isPaused: Boolean = false
    private var loadAdsOnConnect: Boolean = false
    private var connectJob: Job? = null

    private val pendingUnlockAds = MutableLiveData<Boolean>()
    private val serviceConnector = ServiceConnector()
    private var serviceBound = false
    private var connectState = 0
    private var autoConnect = false

    private var rotateAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        interpolator = LinearInterpolator()
        duration = 1000
        addUpdateListener {
            binding.connectingImage.rotation = it.animatedValue as Float
            binding.stoppingImage.rotation = it.animatedValue as Float
        }
        // -1 repeats forever. updateConnectionUi cancels it.
        repeatCount = -1
    }

    override val binding: MainBinding by lazy { MainBinding.inflate(layoutInflater) }

    override fun initViews() {
        chooseCountry = registerForActivityResult(CountriesResultContract()) {
            updateServerInfo()
        }

        changeNet = registerForActivityResult(StartVpnContract()) {
            // Any non-idle value blocks connect() and the country picker until pendingUnlockAds or
            // onPause sets it back to STATE_IDLE.
            connectState = 1
        }

        binding.countryLayout.setOnClickListener { launchCountryPicker() }
        binding.guideClose.setOnClickListener { binding.guideLayout.visibility = View.GONE }
        binding.switchImage.setOnClickListener { connect(true) }
        binding.netImage.setOnClickListener { connect(true) }
        binding.cityText.setOnClickListener { binding.guideButton.performClick() }
        binding.guideTip.setOnClickListener { binding.guideButton.performClick() }
        // Consumes taps so they don't reach views under the guide overlay.
        binding.guideLayout.setOnClickListener {}
        binding.guideButton.setOnClickListener {
            binding.scrollView.scrollTo(0, 0)
            binding.guideLayout.visibility = if (binding.guideLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        serviceConnector.connect(this, this)
        updateServerInfo()
        pendingUnlockAds.observe(this) {
            if (it) {
                connectState = STATE_IDLE
            }
        }
        AdManager.Home.shown = false
    }

    private fun connect(fromUser: Boolean, autoConnect: Boolean = false) {
        if (connectState != STATE_IDLE) {
            return
        }
        if (!AppContainer.app().isNetworkAvailable) {
            Toast.makeText(this, "No Network!", Toast.LENGTH_SHORT).show()
            return
        }
        if (fromUser) {
            AnalyticsLogger.logEvent("safelight_clickvpn")
        }
        // A manual connect clears the flag, so reportAll keeps already cached ads.
        if (!autoConnect) {
            this.autoConnect = false
        }
        // keeps the app-open ad from showing when returning from the VPN permission screen
        AppContainer.app().adState().showOpenAd = false
        changeNet.launch(null)
    }

    private fun playSwitchAnimation(on: Boolean) {
        rotateAnimator.start()
        binding.animationView.playAnimation()
        binding.animationView.visibility = View.VISIBLE
        binding.netImage.visibility = View.GONE
        if (on) {
            binding.animationView.speed = 1f
            binding.connectingImage.visibility = View.VISIBLE
        } else {
            // Negative speed plays the same animation backwards for disconnecting.
            binding.animationView.speed = -1f
            binding.stoppingImage.visibility = View.VISIBLE
        }
    }

    private fun launchCountryPicker() {
        if (connectState != STATE_IDLE) {
            return
        }
        chooseCountry.launch(null)
        overridePendingTransition(0, 0)
    }

    private fun updateServerInfo() {
        val prefs = VpnPrefs
        val saved = prefs.currentServerJson()
        // An empty value yields a default ServerConfig. A non-empty, malformed string makes
        // JSONObject throw here.
        val selected = if (saved.isNullOrEmpty()) ServerConfig() else {
            val json = JSONObject(saved)
            ServerConfig(country = json.optString("cou"), city = json.optString("cty"), code = json.optString("cc"), ip = json.optString("host"), port = json.optInt("ht"), cipher = json.optString("hm"), password = json.optString("hp"))
        }
        binding.cityText.text = selected.city
        binding.flagImage.setImageResource(serverList.flagOf(selected.code))
    }

    fun loadSavedServer(): ServerConfig? {
        val saved = VpnPrefs.currentServerJson()
        val config = if (saved.isNullOrEmpty()) ServerConfig() else {
            val json = JSONObject(saved)
            ServerConfig(country = json.optString("cou"), city = json.optString("cty"), code = json.optString("cc"), ip = json.optString("host"), port = json.optInt("ht"), cipher = json.optString("hm"), password = json.optString("hp"))
        }
        // An empty host means no usable saved server.
        if (config.ip.isNullOrEmpty()) {
            // no saved server: fall back to one picked from the server list
            serverList.load()
            return try {
                // Picks an entry by the clock, e.g. 1003 ms with 4 servers gives index 3. An empty
                // list makes the modulo throw, which is caught and returns null.
                serverList.servers[(System.currentTimeMillis() % serverList.servers.size).toInt()]
            } catch (e: Exception) {
                null
            }
        }
        return config
    }

    fun updateConnectionUi(connected: Boolean, fromUser: Boolean) {
        rotateAnimator.cancel()
        binding.animationView.cancelAnimation()
        binding.animationView.visibility = View.INVISIBLE
        binding.netImage.visibility = View.VISIBLE
        binding.stoppingImage.visibility = View.GONE
        binding.connectingImage.visibility = View.GONE
        if (connected) {
            binding.netImage.setImageResource(R.mipmap.net_open)
            binding.switchImage.setImageResource(R.mipmap.switch_open)
        } else {
            binding.netImage.setImageResource(R.mipmap.net_close)
            binding.switchImage.setImageResource(R.mipmap.switch_close)
        }
        // onPause and onResume read this to decide redraws and auto-connect.
        VpnState.connected = connected
        if (fromUser) {
            if (connected) {
                val prefs = VpnPrefs
                prefs.currentServer = prefs.pendingServer
                updateServerInfo()
            }
            return
        }
        // Only service-driven updates reach here. postValue defers the reset to the main thread,
        // so connectState stays non-idle until the observer runs.
        if (connectState != STATE_IDLE) {
            if (connected) {
                VpnPrefs.lastConnectTime = System.currentTimeMillis()
            }
            pendingUnlockAds.postValue(true)
        }
    }

    fun onServiceStateChanged(
        state: a_2,
        fromUser: Boolean
    ) {
        // dispatches on the state's position in its enum
        when (state.ordinal) {
            // With loadAdsOnConnect set, a connected state reloads ads and leaves the switch UI
            // untouched.
            1 -> if (!loadAdsOnConnect) updateConnectionUi(true, fromUser) else
                reportAll()
            3 -> updateConnectionUi(false, fromUser)
            4 -> playSwitchAnimation(true)
            5 -> playSwitchAnimation(false)
            else -> {}
        }
    }

    private fun reportAll() {
        loadAd(AdType.Change)
        loadAd(AdType.Report)
        loadAd(AdType.Back)

        // After an auto-connect, every cached ad is dropped and reloaded. Ads with no cache are
        // left alone.
        if (autoConnect) {
            AdType.values().forEach { ad ->
                if (ad.cachedAd != null) {
                    ad.cachedAd = null
                    loadAd(ad)
                }
            }
        }
    }

    override fun onServiceDisconnected() {
        onServiceStateChanged(a_2.Closed, false)
        serviceBound = false
    }

    override fun onServiceStateReceived(data: ServiceData) {
        try {
            // A state number outside the enum's range throws and is treated as Closed, so the UI
            // never stays mid-animation.
            onServiceStateChanged(a_2.values()[data.state], false)
        } catch (e: Throwable) {
            onServiceStateChanged(a_2.Closed, false)
        }
        serviceBound = true
    }

    override fun onStateChanged(state: a_2) {
        onServiceStateChanged(state, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is swallowed while a connect is in progress.
        if (connectState == 0) onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.Home.nativeAd?.let { AdUtils.destroy(it) }
    }

    override fun onPause() {
        super.onPause()
        // Abandoning a pending connect redraws from the last known state with fromUser = true. If
        // connected, that also copies pendingServer into currentServer.
        if (isPaused || connectState == 0) {
            return
        }
        connectJob?.cancel()
        connectState = 0
        onServiceStateChanged(if (VpnState.connected) a_2.Opened else a_2.Closed, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectState = STATE_IDLE
    }

    override fun onResume() {
        super.onResume()
        val prefs = VpnPrefs
        val hasAds = prefs.isAdEnabled()
        if (!hasAds) {
            binding.ad.visibility = View.GONE
        } else {
            binding.ad.visibility = View.VISIBLE
            AdManager.Home.show(lifecycleScope, binding.ad, true)
        }
        binding.guideButton.visibility = if (prefs.isGuideEnabled()) View.VISIBLE else View.GONE
        lifecycleScope.launch {
            // Waits in 300 ms steps until the service has reported a state. Each onResume starts
            // its own loop, and lifecycleScope cancels it on destroy.
            while (!serviceBound) {
                delay(300)
            }

            val state = VpnPrefs
            val rate = state.connectionRate
            // A missing or non-numeric config value falls back to 80. For example, rate 50 with
            // threshold 80 puts a new user in group B.
            val thresholdRate = AppContainer.remoteConfig().getString("safelight_b").toIntOrNull() ?: 80
            val isGroupB = rate < thresholdRate && state.isNewUser()
            if (!VpnState.userReported) {
                AnalyticsLogger.logInstanceEvent("safelight_user", if (isGroupB) "b" else "a")
                VpnState.userReported = true
            }
            // skipAutoConnect is one-shot: it suppresses a single auto-connect and is then
            // cleared.
            if (isGroupB && SessionFlags.skipAutoConnect) {
                SessionFlags.skipAutoConnect = false
            } else if (isGroupB && !VpnState.connected && !VpnState.autoConnectBlocked) {
                autoConnect = true
                connect(false, true)
            } else if (!isGroupB) {
                // 2 shows the guide to new users, 3 to active users, 4 never, and any other value
                // always. A missing value counts as 2.
                val guide = AppContainer.remoteConfig().getString("safe_light_guide").toIntOrNull() ?: 2
                val showGuide = when (guide) {
                    2 -> state.isNewUser()
                    3 -> state.isActiveUser()
                    else -> guide != 4
                }
                if (showGuide && !VpnState.guideShown) {
                    AnalyticsLogger.logEvent("safelight_showpop")
                    binding.scrollView.scrollTo(0, 0)
                    binding.guideLayout.visibility = View.VISIBLE
                    VpnState.guideShown = true
                }
            }
        }
    }

    companion object {
        const val STATE_IDLE = 0
    }
}
