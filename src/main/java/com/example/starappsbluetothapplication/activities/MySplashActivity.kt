/*
 * Runs the launch screen. On creation it queues a user-consent request, starts the mobile ads SDK
 * when consent already allows ads, and fetches and activates remote config with a listener tied to
 * this activity's lifecycle. It also loads a native ad while the hasShownOnboarding preference is
 * false. initializeMobileAdsSdk is guarded by an atomic flag, so only its first call does work: it
 * dims the open button, schedules delayed actions on the animation, and joins or starts the shared
 * ads-SDK initialization. syncRemoteConfigToPrefs copies a counter and boolean ad flags from
 * remote config into the preferences holder created in onCreate, and pressing back ends the whole
 * process.
 */
package com.example.starappsbluetothapplication.activities

import app.ui2.ActionDispatcher
import actions.ConsentFailureListener
import adloader.AdLoader
import adsclient.AdListenerWrapper
import adsclient.AdLoaderBuilder
import adsclient.AdRequest
import adsclient.AdRequestBuilder
import adsclient.AdRequestFactory
import adsclient.AdSettings
import adsclient.AdsProvider
import adsclient.BackgroundInit
import adsclient.FallbackAdLoader
import adsclient.FallbackAdLoaderDelegate
import adsclient.MobileAdsSettingManager
import adsclient.NativeAdLoader
import adutil.AdExecutors
import adutil.AdLogger
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.os.RemoteException
import android.util.Log
import android.widget.ImageView
import appcore.FirebaseApp
import appcore.SplashTaskCallback
import app.ui.click.ClickAction
import com.airbnb.lottie.LottieAnimationView
import com.example.starappsbluetothapplication.R
import com.google.android.gms.internal.ads.F7
import com.google.android.gms.internal.ads.Fb
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.android.gms.internal.ads.Ka
import com.google.android.gms.internal.ads.Sl
import com.google.android.gms.internal.ads.g8
import com.google.android.gms.internal.ads.q9
import com.google.android.gms.internal.measurement.PreferencesHolder
import com.google.android.gms.internal.measurement.AppHelpers
import androidx.core.content.ContextCompat as ColorCompat
import configstore.ConfigSource
import configstore.RemoteConfigImpl
import configupdate.ConfigPublishRunnable
import consentinfo.ConsentManager
import consentinfo.ConsentRequestTask
import consentrequest.ConsentRequestParams
import executors.ConfigExecutor
import fetch.FetchRequest
import holder.ResultHolder
import app.ui3.InterstitialAds
import lifecycle.LifecycleFragment
import org.json.JSONException
import remoteconfig.ActivateContinuation
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigComponent
import requestconfig.RequestConfigurationBuilder
import scheduler.ConfigScheduler
import splash.AdListenerHolder
import splash.DelayedAction
import splash.InitCallback
import splash.SplashCallback
import tasks.AdLoadTask
import tasks.MainThreadExecutor
import tasks.TaskListener
import tasks.TaskOnStopCallback
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Suppresses the lint check that warns about custom splash screen activities, for this class only.
 */
@SuppressLint("CustomSplashScreen")
class MySplashActivity : Activity() {
    /**
     * Points at the process-wide ResultHolder singleton; its consent member is cast to
     * ConsentManager both for the request in onCreate and for the canRequestAds check.
     */
    private lateinit var consentManager: ResultHolder
    /**
     * Assigned only inside initializeMobileAdsSdk after its guard, so reading it before that
     * method has run throws UninitializedPropertyAccessException.
     */
    private lateinit var splashButton: ImageView
    /**
     * Starts false; getAndSet(true) lets exactly one caller of initializeMobileAdsSdk through,
     * even when two threads call at once, and every later call returns immediately.
     */
    private val mobileAdsInitialized = AtomicBoolean(false) // atomic flag
    /**
     * Created in onCreate; first is cast to SharedPreferences for reads and second to
     * SharedPreferences.Editor for writes. Being a public lateinit, touching it before onCreate
     * throws.
     */
    lateinit var sharedPreferences: PreferencesHolder
    /**
     * Null until onCreate asks for the default instance, and it stays null if that lookup returns
     * null; every reader checks for null first.
     */
    private var remoteConfig: RemoteConfig? = null

    /**
     * Loaded in onCreate from the splashStartBtnInterstitial preference, defaulting to true when
     * the key has never been written.
     */
    var showSplashInterstitial: Boolean = false
    var adHelper: InterstitialAds? = null
    /**
     * Steps run in a fixed order: the preferences holder comes first because later steps read it,
     * then the consent request, the ads start, the remote config fetch and finally the onboarding
     * ad.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        window.statusBarColor = ColorCompat.getColor(this, R.color.splash_bg_color)
        sharedPreferences = PreferencesHolder(this, 10)
        showSplashInterstitial = (sharedPreferences.first as SharedPreferences).getBoolean("splashStartBtnInterstitial", true)
        // The shared holder is created lazily with the application context rather than the
        // activity, and it outlives any one activity instance.
        if (ResultHolder.instance == null) {
            ResultHolder.instance = ResultHolder(applicationContext)
        }
        // The !! relies on the branch above having filled instance when it was null.
        val manager = ResultHolder.instance!!
        consentManager = manager

        val splashCallback = SplashCallback(this)

        // Test devices for the consent request
        val requestConfigurationBuilder = RequestConfigurationBuilder(this)
        requestConfigurationBuilder.debugMode = 1
        requestConfigurationBuilder.testDeviceIds.add("670DF50E6E1A52E44F8FA9B3E8D3DD67")
        requestConfigurationBuilder.testDeviceIds.add("5BB08D8C2B5865AC2EDE4D322F5C8B9A")
        val requestConfiguration = requestConfigurationBuilder.build()
        // The built configuration travels through a fresh ResultHolder into ConsentRequestParams;
        // this holder is separate from the shared singleton above.
        val paramsHolder = ResultHolder(1, false)
        paramsHolder.consent = requestConfiguration
        val params = ConsentRequestParams(paramsHolder)
        val consentInformation = manager.consent as ConsentManager
        // Both listeners receive the same splashCallback, so consent success and failure report
        // back through one callback object bound to this activity.
        val successListener = ActionDispatcher(10, this, splashCallback)
        val failureListener = ConsentFailureListener(splashCallback, 17)
        // The flag is set under the manager's lock before the task is queued, so any thread
        // reading it under that lock sees it set before the task can run.
        synchronized(consentInformation.lock) {
            consentInformation.requestStarted = true
        }
        val requester = consentInformation.requester
        val requestTask = ConsentRequestTask(requester, this, params, successListener, failureListener, 0)
        // The request runs on the requester's executor, so onCreate does not wait for it.
        requester.executor.execute(requestTask)

        // This is checked right after queueing, so the answer can come from consent state held
        // before this request completes; any further call to initializeMobileAdsSdk returns at its
        // guard.
        if ((consentManager.consent as ConsentManager).canRequestAds()) {
            initializeMobileAdsSdk()
        }

        val firebaseApp = FirebaseApp.getInstance()
        firebaseApp.checkState()
        // Looks up the remote config component in the app's component registry; getDefault may
        // return null, and the steps below check for that.
        val config = (firebaseApp.components.get(RemoteConfigComponent::class.java) as RemoteConfigComponent).getDefault()
        remoteConfig = config
        val settingsBuilder = FirebaseRemoteConfigSettings()
        // Read now to serve as the fallback when no stored minimum fetch interval exists.
        val defaultFetchInterval = RemoteConfigImpl.defaultFetchInterval
        // The value 3 set on the first settings object is copied into a second one, and only that
        // second object is handed to ConfigPublishRunnable.
        settingsBuilder.minimumFetchInterval = 3L
        val settings = FirebaseRemoteConfigSettings()
        settings.minimumFetchInterval = settingsBuilder.minimumFetchInterval
        if (config != null) {
            // Publishing the settings is queued on the config's own executor instead of running
            // inline.
            ConfigScheduler.run(config.executor, ConfigPublishRunnable(1, config, settings))
        }

        val currentConfig = remoteConfig
        if (currentConfig != null) {
            val fetchHandler = currentConfig.fetchHandler
            // The stored interval is used when the key exists; otherwise the default read earlier
            // is used.
            val minimumFetchInterval =
                fetchHandler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval)
            // Copying the headers into a new HashMap keeps the added fetch-type header out of
            // fetchHandler.headers itself.
            val requestHeaders = HashMap(fetchHandler.headers)
            requestHeaders["X-Firebase-RC-Fetch-Type"] = "BASE/1"
            // The chain starts from the cached fetch result. The fetch request follows on
            // fetchHandler's executor, SplashTaskCallback on ConfigExecutor, and activation on the
            // config's executor, each attached with onSuccessTask.
            val cachedTask = fetchHandler.fetchedCache.get()
            val fetchRequest = FetchRequest(fetchHandler, minimumFetchInterval, requestHeaders)
            val fetchTask = cachedTask.continueWithTask(fetchHandler.executor, fetchRequest)
                .onSuccessTask(ConfigExecutor.INSTANCE, SplashTaskCallback(25))
            val activateContinuation = ActivateContinuation(currentConfig)
            val activateTask = fetchTask.onSuccessTask(currentConfig.executor, activateContinuation)
            val resultCallback = SplashCallback(this)
            // The listener hands the activation result to resultCallback through
            // MainThreadExecutor.instance.
            val listener = TaskListener(MainThreadExecutor.instance, resultCallback)
            // The listener goes straight onto the task's list; the same listener is then
            // registered weakly with a stop callback on this activity's lifecycle fragment.
            activateTask.listeners.add(listener)

            // Tie the listener to this activity's lifecycle
            val activityFragments = LifecycleFragment.activityFragments
            // The static map is keyed by activity and holds WeakReferences, so a collected
            // fragment reads as null and is looked up again.
            val reference = activityFragments[this]
            var lifecycleFragment = reference?.get() as LifecycleFragment?
            if (lifecycleFragment == null) {
                // Falls back to the fragment manager by tag. A fragment of another type under that
                // tag becomes an IllegalStateException rather than being replaced.
                lifecycleFragment = try {
                    fragmentManager.findFragmentByTag("LifecycleFragmentImpl") as LifecycleFragment?
                } catch (e: ClassCastException) {
                    throw IllegalStateException(
                        "Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl",
                        e
                    )
                }
                // A fragment that is being removed is not reused; a new headless one is added
                // instead. commitAllowingStateLoss lets the commit go through even after the
                // activity's state has been saved.
                if (lifecycleFragment == null || lifecycleFragment.isRemoving) {
                    lifecycleFragment = LifecycleFragment()
                    fragmentManager.beginTransaction().add(lifecycleFragment, "LifecycleFragmentImpl")
                        .commitAllowingStateLoss()
                }
                // Stored weakly so that the map alone does not keep the fragment alive.
                activityFragments[this] = WeakReference(lifecycleFragment)
            }
            // Lookup and creation run under the fragment's lock, so they act as one step for every
            // thread that also locks the fragment.
            val stopCallback = synchronized(lifecycleFragment) {
                (lifecycleFragment.getCallbackOrNull(
                    TaskOnStopCallback::class.java,
                    "TaskOnStopCallback"
                ) as TaskOnStopCallback?) ?: TaskOnStopCallback(lifecycleFragment)
            }
            synchronized(stopCallback.listeners) {
                // The listener is held only through a WeakReference, so this registration does not
                // keep it alive; the add is made under the list's own lock.
                stopCallback.listeners.add(WeakReference(listener))
            }
            // Called only after the listener is attached to the task and registered with the stop
            // callback.
            activateTask.notifyIfComplete()
        }

        // hasShownOnboarding defaults to false, so a device that never stored the key loads the
        // native ad, while a stored true skips to the log in the else branch.
        if (!(sharedPreferences.first as SharedPreferences).getBoolean("hasShownOnboarding", false)) {
            val adUnitId = getString(R.string.google_onboarding_native_id)
            val adLoaderFactory = AdsProvider.instance.adLoaderFactory
            val adapterCreator = Ka()
            // The created object is cast to AdLoaderBuilder; any other runtime type throws
            // ClassCastException and ends onCreate here.
            val nativeAd = NativeAdLoader(adLoaderFactory, this, adUnitId, adapterCreator).create(this, false) as AdLoaderBuilder
            val nativeAdCallback = SplashTaskCallback(26)
            // A RemoteException while adding a listener is only logged, so building carries on
            // without that listener.
            try {
                nativeAd.addNativeAdListener(q9(nativeAdCallback, 1))
            } catch (e: RemoteException) {
                AdLogger.warn("Failed to add google native ad listener", e)
            }
            val adListenerHolder = AdListenerHolder()
            try {
                nativeAd.setAdListener(AdListenerWrapper(adListenerHolder))
            } catch (e: RemoteException) {
                AdLogger.warn("Failed to set AdListener.", e)
            }
            // If building throws RemoteException, an AdLoader around FallbackAdLoader is used
            // instead, so the code below always has a loader to call.
            val adLoader = try {
                AdLoader(this, nativeAd.build())
            } catch (e: RemoteException) {
                AdLogger.error("Failed to build AdLoader.", e)
                AdLoader(this, FallbackAdLoader(FallbackAdLoaderDelegate()))
            }
            val requestBuilder = AdRequestBuilder()
            requestBuilder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
            val adRequest = AdRequest(requestBuilder)
            val adContext = adLoader.context
            F7.a(adContext)
            // When both checks pass, loading is queued on the default executor and onCreate
            // returns. In every other case the ad loads directly below on the calling thread; the
            // return only skips that direct load, since nothing follows it.
            if (g8.c.p() as Boolean) {
                if (AdSettings.instance.flags.get(F7.La) as Boolean) {
                    AdExecutors.defaultExecutor.execute(AdLoadTask(adLoader, adRequest, 5, false))
                    return
                }
            }
            try {
                // A RemoteException from the direct load is logged and not rethrown, so the screen
                // carries on without the ad.
                adLoader.loader.loadAd(AdRequestFactory.create(adContext, adRequest))
            } catch (e: RemoteException) {
                AdLogger.error("Failed to load ad.", e)
            }
        } else {
            Log.d("NativeAd", "Not the first time, skipping onboarding ad load")
        }

    }
    /**
     * Needs onCreate to have run first, because sharedPreferences is lateinit. When remoteConfig
     * is null, every value written is 0 or false.
     */
    fun syncRemoteConfigToPrefs() {
        val preferences = sharedPreferences
        val config = remoteConfig
        // serverCounterValue is looked up in order: active cache, then defaults cache, then 0. An
        // active value of 7 is used as is; without it, a defaults value of 3 is used; with
        // neither, logMissing is called and 0 is stored.
        val remoteConfigValue = if (config != null) {
            val valueSource = config.valueSource
            val activeCache = valueSource.activeCache
            val activeContainer = ConfigSource.read(activeCache)
            // getLong throws JSONException for a missing or non-numeric key, and that case is
            // treated the same as having no active container.
            val activeValue: Long? = if (activeContainer != null) {
                try {
                    activeContainer.json.getLong("serverCounterValue")
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            val longValue: Long
            if (activeValue != null) {
                // onValueRead hears about the read only when the value came from the active cache;
                // defaults and the 0 fallback are not reported.
                valueSource.onValueRead("serverCounterValue", ConfigSource.read(activeCache))
                longValue = activeValue
            } else {
                var defaultValue: Long? = null
                val defaultContainer = ConfigSource.read(valueSource.defaultsCache)
                if (defaultContainer != null) {
                    try {
                        defaultValue = defaultContainer.json.getLong("serverCounterValue")
                    } catch (e: JSONException) {
                        // falls back to 0 below
                    }
                }
                if (defaultValue != null) {
                    longValue = defaultValue
                } else {
                    ConfigSource.logMissing("serverCounterValue", "Long")
                    longValue = 0L
                }
            }
            // toInt keeps only the low 32 bits, so out-of-range values change: 4294967297 becomes
            // 1, and 2147483648 becomes -2147483648.
            longValue.toInt()
        } else {
            0
        }
        val editor = preferences.second as SharedPreferences.Editor
        // apply queues the write to disk and does not wait for it to finish.
        editor.putInt("serverCounterValue", remoteConfigValue).apply()
        val prefs = preferences.first as SharedPreferences
        Log.d("FirebaseConfig", "serverCounterValue: " + prefs.getInt("serverCounterValue", 0))

        // Each line reads one boolean from remote config, or false when remoteConfig is null. It
        // passes that value to putFlag with the editor, key and a log label, then hands putFlag's
        // result to logFlag with prefs, the same key, a boolean and the FirebaseConfig tag.
        AppHelpers.logFlag(prefs, "wholeAppInterstitial", true, AppHelpers.putFlag(editor, "wholeAppInterstitial", remoteConfig?.getBoolean("wholeAppInterstitial") ?: false, "wholeAppInterstitial: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "splashStartBtnInterstitial", true, AppHelpers.putFlag(editor, "splashStartBtnInterstitial", remoteConfig?.getBoolean("splashStartBtnInterstitial") ?: false, "splashStartBtnInterstitial: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnFindDevicesInterstitial", true, AppHelpers.putFlag(editor, "btnFindDevicesInterstitial", remoteConfig?.getBoolean("btnFindDevicesInterstitial") ?: false, "btnFindDevicesInterstitial: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnFindDevicesInterstitialBack", true, AppHelpers.putFlag(editor, "btnFindDevicesInterstitialBack", remoteConfig?.getBoolean("btnFindDevicesInterstitialBack") ?: false, "btnFindDevicesInterstitialBack: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnPairDevicesInterstitial", true, AppHelpers.putFlag(editor, "btnPairDevicesInterstitial", remoteConfig?.getBoolean("btnPairDevicesInterstitial") ?: false, "btnPairDevicesInterstitial: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnPairDevicesInterstitialBack", true, AppHelpers.putFlag(editor, "btnPairDevicesInterstitialBack", remoteConfig?.getBoolean("btnPairDevicesInterstitialBack") ?: false, "btnPairDevicesInterstitialBack: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnNearByDevicesInterstitial", true, AppHelpers.putFlag(editor, "btnNearByDevicesInterstitial", remoteConfig?.getBoolean("btnNearByDevicesInterstitial") ?: false, "btnNearByDevicesInterstitial: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnNearByDevicesInterstitialBack", true, AppHelpers.putFlag(editor, "btnNearByDevicesInterstitialBack", remoteConfig?.getBoolean("btnNearByDevicesInterstitialBack") ?: false, "btnNearByDevicesInterstitialBack: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnEqualizerInterstitial", true, AppHelpers.putFlag(editor, "btnEqualizerInterstitial", remoteConfig?.getBoolean("btnEqualizerInterstitial") ?: false, "btnEqualizerInterstitial: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnEqualizerInterstitialBack", true, AppHelpers.putFlag(editor, "btnEqualizerInterstitialBack", remoteConfig?.getBoolean("btnEqualizerInterstitialBack") ?: false, "btnEqualizerInterstitialBack: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnBatteryIndicatorInterstitial", true, AppHelpers.putFlag(editor, "btnBatteryIndicatorInterstitial", remoteConfig?.getBoolean("btnBatteryIndicatorInterstitial") ?: false, "btnBatteryIndicatorInterstitial: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnBatteryIndicatorInterstitialBack", true, AppHelpers.putFlag(editor, "btnBatteryIndicatorInterstitialBack", remoteConfig?.getBoolean("btnBatteryIndicatorInterstitialBack") ?: false, "btnBatteryIndicatorInterstitialBack: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnScanAppInterstitial", true, AppHelpers.putFlag(editor, "btnScanAppInterstitial", remoteConfig?.getBoolean("btnScanAppInterstitial") ?: false, "btnScanAppInterstitial: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnScanAppInterstitialBack", true, AppHelpers.putFlag(editor, "btnScanAppInterstitialBack", remoteConfig?.getBoolean("btnScanAppInterstitialBack") ?: false, "btnScanAppInterstitialBack: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnBluetoothInfoInterstitial", true, AppHelpers.putFlag(editor, "btnBluetoothInfoInterstitial", remoteConfig?.getBoolean("btnBluetoothInfoInterstitial") ?: false, "btnBluetoothInfoInterstitial: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnBluetoothInfoInterstitialBack", true, AppHelpers.putFlag(editor, "btnBluetoothInfoInterstitialBack", remoteConfig?.getBoolean("btnBluetoothInfoInterstitialBack") ?: false, "btnBluetoothInfoInterstitialBack: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnSettingControlInterstitial", true, AppHelpers.putFlag(editor, "btnSettingControlInterstitial", remoteConfig?.getBoolean("btnSettingControlInterstitial") ?: false, "btnSettingControlInterstitial: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "btnSettingControlInterstitialBack", true, AppHelpers.putFlag(editor, "btnSettingControlInterstitialBack", remoteConfig?.getBoolean("btnSettingControlInterstitialBack") ?: false, "btnSettingControlInterstitialBack: "), "FirebaseConfig")

        AppHelpers.logFlag(prefs, "mainBanner", true, AppHelpers.putFlag(editor, "mainBanner", remoteConfig?.getBoolean("mainBanner") ?: false, "mainBanner: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "equalizerSettingBanner", true, AppHelpers.putFlag(editor, "equalizerSettingBanner", remoteConfig?.getBoolean("equalizerSettingBanner") ?: false, "equalizerSettingBanner: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "bluetoothInfoBanner", true, AppHelpers.putFlag(editor, "bluetoothInfoBanner", remoteConfig?.getBoolean("bluetoothInfoBanner") ?: false, "bluetoothInfoBanner: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "settingControlBanner", true, AppHelpers.putFlag(editor, "settingControlBanner", remoteConfig?.getBoolean("settingControlBanner") ?: false, "settingControlBanner: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "myBatterySettingBanner", true, AppHelpers.putFlag(editor, "myBatterySettingBanner", remoteConfig?.getBoolean("myBatterySettingBanner") ?: false, "myBatterySettingBanner: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "myDeviceSearchingBanner", true, AppHelpers.putFlag(editor, "myDeviceSearchingBanner", remoteConfig?.getBoolean("myDeviceSearchingBanner") ?: false, "myDeviceSearchingBanner: "), "FirebaseConfig")

        AppHelpers.logFlag(prefs, "batteryLevelNative", true, AppHelpers.putFlag(editor, "batteryLevelNative", remoteConfig?.getBoolean("batteryLevelNative") ?: false, "batteryLevelNative: "), "FirebaseConfig")
        AppHelpers.logFlag(prefs, "batteryLevelHomeIndicatorNative", true, AppHelpers.putFlag(editor, "batteryLevelHomeIndicatorNative", remoteConfig?.getBoolean("batteryLevelHomeIndicatorNative") ?: false, "batteryLevelHomeIndicatorNative: "), "FirebaseConfig")

        // Unlike every line above it, this call passes false as logFlag's third argument.
        AppHelpers.logFlag(prefs, "isOnBoardingEnable", false, AppHelpers.putFlag(editor, "isOnBoardingEnable", remoteConfig?.getBoolean("isOnBoardingEnable") ?: false, "isOnBoardingEnable: "), "FirebaseConfig")
    }

    /**
     * Must run on a thread that has a Looper, such as the main thread, because Handler() below
     * binds to the current thread's Looper and throws without one.
     */
    fun initializeMobileAdsSdk() {
        if (mobileAdsInitialized.getAndSet(true)) {
            return
        }

        Log.i("iaminad", "initializeMobileAdsSdk() called")
        val splashLottieAnimation: LottieAnimationView = findViewById(R.id.splash_animation)

        // Open Btn
        splashButton = findViewById(R.id.open_btn)
        // The button starts disabled and dimmed; nothing in this method enables it again.
        splashButton.isEnabled = false
        val flatAlpha = 120
        // White at alpha 120 out of 255, about 47% opaque, tints the image through setColorFilter.
        val color = Color.argb(flatAlpha, 255, 255, 255)
        splashButton.setColorFilter(color)


        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }

        // Wi-Fi or cellular transport picks the 5000 ms delayed action, and anything else gets
        // 2000 ms; for example, a device on Ethernet only, or with no active network, takes the
        // 2000 ms branch.
        if (network != null && networkCapabilities != null && (networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ))
        ) {

            // Delay for 5 seconds
            Handler().postDelayed(DelayedAction(this, splashLottieAnimation, 3), 5000)

        } else {

            // Delay for 2 seconds
            Handler().postDelayed(DelayedAction(this, splashLottieAnimation, 4), 2000)
        }

        // This third delayed action is posted in every case, 5000 ms after this call, alongside
        // whichever one the network check chose.
        Handler().postDelayed(DelayedAction(this, splashLottieAnimation, 5), 5000)
        Log.e("aaaaaa", "11111")

        // The handler is set while the button is still disabled, and a disabled view does not
        // deliver clicks, so it fires only once the button is enabled.
        splashButton.setOnClickListener(ClickAction(this, 7))
        // Initialize the Google Mobile Ads SDK.
        val initCallback = InitCallback(this)
        val settingManager = MobileAdsSettingManager.getInstance()
        // If initialization is under way, the callback joins the waiting list; if it is done, the
        // callback fires at once with the current status; otherwise this caller marks it started
        // and goes on. Each return leaves the whole method, skipping the service setup below.
        synchronized(settingManager.lock) {
            if (settingManager.initializing) {
                settingManager.listeners.add(initCallback)
                return
            }
            if (settingManager.initialized) {
                initCallback.onInitialized(settingManager.getStatus())
                return
            }
            settingManager.initializing = true
            settingManager.listeners.add(initCallback)
        }
        // Only the caller that marked initialization as started reaches this block. A
        // RemoteException while connecting or setting listeners is logged, and the code still goes
        // on to choose a thread.
        synchronized(settingManager.serviceLock) {
            try {
                settingManager.connect(this)
                settingManager.service.setInitializationListener(Sl(settingManager, 1))
                settingManager.service.setAdapterCreator(Ka())
            } catch (e: RemoteException) {
                AdLogger.warn("MobileAdsSettingManager initialization failed", e)
            }
            F7.a(this)
            // When the first pair of checks passes, BackgroundInit runs on the background
            // executor. When the first pair fails and the second passes, it runs on the default
            // executor; otherwise initialization runs synchronously on this thread.
            if ((g8.a.p() as Boolean) && (AdSettings.instance.flags.get(F7.Ka) as Boolean)) {
                AdLogger.info("Initializing on bg thread")
                AdExecutors.backgroundExecutor.execute(BackgroundInit(settingManager, this, 0))
            } else if ((g8.b.p() as Boolean) && (AdSettings.instance.flags.get(F7.Ka) as Boolean)) {
                AdExecutors.defaultExecutor.execute(BackgroundInit(settingManager, this, 1))
            } else {
                AdLogger.info("Initializing on calling thread")
                settingManager.initializeOnCallingThread(this)
            }
        }
    }

    /**
     * After the default back handling, the task moves back, the activity finishes and the process
     * is killed, so pending handler posts and executor work never run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        moveTaskToBack(true)
        finish()
        Process.killProcess(Process.myPid())
        System.exit(0)
    }

    companion object {
        @JvmField
        var nativeAd: Fb? = null
    }

}
