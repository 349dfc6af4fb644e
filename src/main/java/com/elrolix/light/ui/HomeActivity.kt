/*
 * Runs a VPN client's home screen, which shows the selected server, starts the connect flow and
 * mirrors the background service's state in images and animations. initViews registers two result
 * launchers, wires the click listeners and binds the service through ServiceConnector. Every
 * Callback method hands its state to onServiceStateChanged, which animates, updates the UI or
 * preloads ads. A nonzero connectState blocks connecting, picking a country and going back, and
 * onPause resets it. onResume waits for the service to bind, then uses a remote threshold and
 * saved prefs to decide between auto-connecting and showing the guide popup.
 */
package com.elrolix.light.ui

import advert.AdDownloader
import advert.AdNativeShower
import advert.AdType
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
import app.light.background.HomeClickListener
import app.light.background.HomeResultHandler
import app.light.background.SessionFlags
import app.light.background.UiAnimationListener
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
import app.analytics2.ActivityUtils
import app.analytics2.AnalyticsLogger
import app.analytics2.CountriesResultContract
import app.analytics2.VpnPrefs

class HomeActivity : BaseBindingActivity<MainBinding>(), ServiceConnector.Callback {
    /**
     * Launches the country picker, and its result goes to HomeResultHandler with code 0; it is
     * lateinit, so any launch before initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var chooseCountry: ActivityResultLauncher<Void?>
    /**
     * Launches StartVpnContract from connect, and its result goes to HomeResultHandler with code
     * 1.
     */
    private lateinit var changeNet: ActivityResultLauncher<Void?>
    /**
     * While true, onPause leaves a connect in progress untouched.
     */
    @JvmField var isPaused: Boolean = false
    /**
     * While true, an Opened state preloads ads through reportAll instead of updating the
     * connection UI.
     */
    private var loadAdsOnConnect: Boolean = false
    @JvmField var connectJob: Job? = null
    /**
     * Delegates to loadAdsOnConnect through a property reference, so reads and writes share that
     * one field.
     */
    var reporting by ::loadAdsOnConnect

    /**
     * Set to true when a service-driven state change lands while connectState is nonzero; the
     * observer in initViews passes it on to HomeResultHandler with code 2.
     */
    private val pendingUnlockAds = MutableLiveData<Boolean>()
    val pendingAdVisible get() = pendingUnlockAds
    private val serviceConnector = ServiceConnector()
    /**
     * Becomes true when the first service state arrives and false on disconnect; the coroutine in
     * onResume polls it.
     */
    private var serviceBound = false
    /**
     * 0 (STATE_IDLE) means nothing is in flight; any other value blocks connect, the picker and
     * back presses, and makes onPause reset it.
     */
    @JvmField var connectState = 0
    /**
     * True when onResume started the connect itself; reportAll then also reloads every cached ad.
     */
    @JvmField var autoConnect = false

    /**
     * Turns 0 to 360 degrees linearly each 1000 ms, and repeatCount -1 makes it spin until
     * updateConnectionUi cancels it.
     */
    private var rotateAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        interpolator = LinearInterpolator()
        duration = 1000
        addUpdateListener(UiAnimationListener(this@HomeActivity))
        repeatCount = -1
    }

    /**
     * Lazy, so inflation waits until the binding is first used.
     */
    private val mainBinding: MainBinding by lazy { MainBinding.inflate(layoutInflater) }

    override fun getBinding() = mainBinding

    override fun initViews() {
        chooseCountry = registerForActivityResult(CountriesResultContract()) {
            HomeResultHandler(this, 0).onActivityResult(it)
        }

        changeNet = registerForActivityResult(StartVpnContract()) {
            HomeResultHandler(this, 1).onActivityResult(it)
        }

        // country 0/1, settings 2, connect 3/4, popup connect 5, safe link 6, any other closes the popup
        listOf(binding.country, binding.flagImage, binding.settings, binding.switchImage, binding.netImage,
            binding.guideAnim, binding.guideButton, binding.guideLayout).forEachIndexed { i, view ->
            view.setOnClickListener(HomeClickListener(this, i))
        }
        // Tapping the city text scrolls to the top and toggles the guide popup.
        binding.cityText.setOnClickListener {
            binding.scrollView.scrollTo(0, 0)
            binding.guideLayout.visibility = if (binding.guideLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Binds the background service, with this activity receiving its callbacks.
        serviceConnector.connect(this, this)
        updateServerInfo()
        // Only a true value is passed on; false values are ignored.
        pendingUnlockAds.observe(this) {
            if (it) {
                HomeResultHandler(this, 2).onChanged(it)
            }
        }
        AdNativeShower.Home.ready = false
    }

    /**
     * Does nothing unless idle and online. Calls that are not auto-connects clear autoConnect, so
     * an earlier auto-connect no longer counts.
     */
    fun connect(fromUser: Boolean, autoConnect: Boolean = false) {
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
        if (!autoConnect) {
            this.autoConnect = false
        }
        // keeps the app-open ad from showing when returning from the VPN permission screen
        AppContainer.app().appTracker.resumed = false
        changeNet.launch(null)
    }

    /**
     * Starting plays the animation forward at speed 1 with the connecting image, and stopping
     * plays it in reverse at speed -1 with the stopping image; updateConnectionUi clears both.
     */
    private fun playSwitchAnimation(on: Boolean) {
        rotateAnimator.start()
        binding.animationView.playAnimation()
        binding.animationView.visibility = View.VISIBLE
        binding.netImage.visibility = View.GONE
        if (on) {
            binding.animationView.speed = 1f
            binding.connectingImage.visibility = View.VISIBLE
        } else {
            binding.animationView.speed = -1f
            binding.stoppingImage.visibility = View.VISIBLE
        }
    }

    fun onServerClick() = launchCountryPicker()

    /**
     * Ignored while connecting; overridePendingTransition(0, 0) removes the screen transition.
     */
    private fun launchCountryPicker() {
        if (connectState != STATE_IDLE) {
            return
        }
        chooseCountry.launch(null)
        overridePendingTransition(0, 0)
    }

    /**
     * Builds a ServerConfig from the saved JSON, or a default one when nothing is saved. optString
     * gives an empty string for a missing key, and malformed JSON throws JSONException from the
     * JSONObject constructor.
     */
    fun updateServerInfo() {
        val prefs = VpnPrefs
        val saved = prefs.currentServerJson()
        val selected = if (saved.isNullOrEmpty()) ServerConfig() else {
            val json = JSONObject(saved)
            ServerConfig(country = json.optString("cou"), city = json.optString("cty"), code = json.optString("cc"), ip = json.optString("host"), port = json.optInt("ht"), cipher = json.optString("hm"), password = json.optString("hp"))
        }
        binding.cityText.text = selected.city
        binding.flagImage.setImageResource(serverList.flagOf(selected.code))
    }

    /**
     * Parses the saved server the same way as updateServerInfo. If it has no ip, it loads the list
     * and picks index currentTimeMillis % size, so a time ending ...567 with 10 servers gives
     * index 7.
     */
    fun loadSavedServer(): ServerConfig? {
        val saved = VpnPrefs.currentServerJson()
        val config = if (saved.isNullOrEmpty()) ServerConfig() else {
            val json = JSONObject(saved)
            ServerConfig(country = json.optString("cou"), city = json.optString("cty"), code = json.optString("cc"), ip = json.optString("host"), port = json.optInt("ht"), cipher = json.optString("hm"), password = json.optString("hp"))
        }
        if (config.ip.isNullOrEmpty()) {
            // no saved server: fall back to one picked from the server list
            serverList.load()
            return try {
                serverList.servers[(System.currentTimeMillis() % serverList.servers.size).toInt()]
            } catch (e: Exception) {
                // An empty list makes the modulo divide by zero, and the ArithmeticException is
                // turned into null here.
                null
            }
        }
        return config
    }

    /**
     * Stops both animations and sets the open or closed images. A user-driven change that connects
     * copies the pending server into the current server and refreshes the header. A service-driven
     * change made while connectState is nonzero records the connect time when connected and posts
     * pendingUnlockAds.
     */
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
        VpnState.isVpnStarted = connected
        if (fromUser) {
            if (connected) {
                val prefs = VpnPrefs
                prefs.currentServer = prefs.pendingServer
                updateServerInfo()
            }
            return
        }
        if (connectState != STATE_IDLE) {
            if (connected) {
                VpnPrefs.lastConnectTime = System.currentTimeMillis()
            }
            pendingUnlockAds.postValue(true)
        }
    }

    /**
     * States other than the four handled here are ignored.
     */
    fun onServiceStateChanged(
        state: a_2,
        fromUser: Boolean
    ) {
        when (state) {
            a_2.Opened -> if (!loadAdsOnConnect) updateConnectionUi(true, fromUser) else
                reportAll()
            a_2.Closed -> updateConnectionUi(false, fromUser)
            a_2.Starting -> playSwitchAnimation(true)
            a_2.Stopping -> playSwitchAnimation(false)
            else -> {}
        }
    }

    /**
     * Preloads the Change, Report and Back ads. After an auto-connect it also drops and reloads
     * every AdType that already held a cached ad.
     */
    private fun reportAll() {
        loadAd(AdType.Change)
        loadAd(AdType.Report)
        loadAd(AdType.Back)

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
            // data.state is used as an a_2 ordinal, and an out-of-range index falls back to
            // Closed.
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
        // Back is swallowed while a connect is in flight.
        if (connectState == 0) onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceConnector.disconnect(this)
        AdNativeShower.Home.ad?.let { ActivityUtils.closeIfCloseable(it) }
    }

    /**
     * Stops an unfinished connect: it cancels the job, returns to idle and reapplies the last
     * known VPN state as user-driven, so the UI resyncs without posting pendingUnlockAds.
     */
    override fun onPause() {
        super.onPause()
        if (isPaused || connectState == 0) {
            return
        }
        connectJob?.cancel()
        connectState = 0
        onServiceStateChanged(if (VpnState.isVpnStarted) a_2.Opened else a_2.Closed, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts idle so connect and the picker are allowed.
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
            AdNativeShower.Home.showAd(lifecycleScope, binding.ad, true)
        }
        // The guide button follows isGuideEnabled, which maps to isSafeHtmlEnabled.
        binding.guideButton.visibility = if (prefs.isGuideEnabled()) View.VISIBLE else View.GONE
        lifecycleScope.launch {
            // Polls every 300 ms until the service reports; lifecycleScope cancels the loop when
            // the activity is destroyed.
            while (!serviceBound) {
                delay(300)
            }

            val state = VpnPrefs
            val rate = state.connectionRate
            // Falls back to 80 when the remote value is missing or not an integer. Group B means
            // rate below the threshold and a new user, so rate 50 against 80 for a new user is B.
            val thresholdRate = AppContainer.remoteConfig().getString("safelight_b").toIntOrNull() ?: 80
            val isGroupB = rate < thresholdRate && state.isNewUser()
            // The a/b group is logged only once, guarded by VpnState.userReported.
            if (!VpnState.userReported) {
                AnalyticsLogger.logEventWithValue("safelight_user", if (isGroupB) "b" else "a")
                VpnState.userReported = true
            }
            // A group B user who was just onboarded has the flag cleared and skips auto-connect
            // this time only.
            if (isGroupB && SessionFlags.isOnboarded) {
                SessionFlags.isOnboarded = false
            } else if (isGroupB && !VpnState.isVpnStarted && !VpnState.isAuthDenied) {
                autoConnect = true
                connect(false, true)
            } else if (!isGroupB) {
                // Guide mode 2 shows it to new users, 3 to active users and 4 to nobody, and any
                // other value always shows it; 2 is the default.
                val guide = AppContainer.remoteConfig().getString("safe_light_guide").toIntOrNull() ?: 2
                val showGuide = when (guide) {
                    2 -> state.isNewUser()
                    3 -> state.isActiveUser()
                    else -> guide != 4
                }
                // guideShown keeps the popup to one showing.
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

        /**
         * Lets code that only holds a HomeActivity call loadSavedServer.
         */
        fun loadSavedServer(activity: HomeActivity) = activity.loadSavedServer()
    }
}

// The names this screen gives MainBinding's views, VpnPrefs and the ad loads.
private val MainBinding.ad get() = roundedFrame
private val MainBinding.animationView get() = animView
private val MainBinding.connectingImage get() = openLoading
private val MainBinding.stoppingImage get() = closeLoading
private val MainBinding.netImage get() = netState
private val MainBinding.switchImage get() = netSwitch
private val MainBinding.flagImage get() = countryIcon
private val MainBinding.cityText get() = title
private val MainBinding.guideLayout get() = guide
private val MainBinding.guideButton get() = viewGon
private val VpnPrefs get() = app.analytics2.VpnPrefs.INSTANCE
/**
 * Both this reader and pendingServer read chosenCountry, while currentServer maps to openCountry.
 */
private fun VpnPrefs.currentServerJson(): String? = chosenCountry
private var VpnPrefs.currentServer: String? get() = openCountry; set(v) { openCountry = v }
private val VpnPrefs.pendingServer: String? get() = chosenCountry
/**
 * Written by updateConnectionUi when a service-driven connect completes.
 */
private var VpnPrefs.lastConnectTime: Long get() = openedTime; set(v) { openedTime = v }
private fun VpnPrefs.isGuideEnabled() = isSafeHtmlEnabled() // guideButton is the safe-link button (index 6)
/**
 * Only forwards to AdDownloader.preloadAd.
 */
private fun loadAd(type: AdType) = AdDownloader.preloadAd(type)
private var AdType.cachedAd get() = ad; set(v) { ad = v }
