/*
 * Sets up process-wide services when the app process starts. onCreate tags Crashlytics with the
 * user and initializes Bitmovin casting for the GPS flavor only. It then builds the CDS client and
 * publishes repository singletons, registers for process lifecycle events and starts Koin. Push
 * and analytics start only when online. On each return to the foreground after the first, it
 * relaunches SplashActivity if AppConfigRepository.userConfig is null.
 */
package uy.com.tordevel.veratv

import app.services.ServiceHolder

import app.collections.CallDispatcher
import app.cds.CdsRepository
import app.cds.AppConfigRepository
import app.cds.ElonApiRepository
import app.cds.SubscriptionRepository
import app.cds.favorites.RadioContentCache
import app.catalog.ContentSharer
import app.catalog.ContentViewUtils
import app.compat.ServiceLocator
import app.action.SectionType
import app.tv.coroutines.DiscardingSuspendLambda
import app.startup.AppStartupAction
import app.startup.DefaultLocationMode
import app.eventaccess.setup.AppFlavor
import app.prefs.DeviceInfo
import weather.repository.WeatherDispatcher
import weather.repository.WeatherRepository
import app.user.UserStore
import serialization.SerializationUtils
import app.push.PushClient

import android.content.Intent
import android.webkit.WebSettings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import org.koin.core.context.startKoin

import com.bitmovin.player.casting.BitmovinCastManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import uy.com.tordevel.cds.CDSClient
import uy.com.tordevel.cds.CDSClientBuilder
import uy.com.tordevel.veratv.ui.splash.SplashActivity

class VeraApplication : MultiDexApplication(), LifecycleObserver {

    companion object {
        /**
         * Assigned in init, so it is set as soon as the application object is constructed, before
         * onCreate runs.
         */
        lateinit var instance: VeraApplication

        val settingsHolder = ContentSharer()
    }

    init {
        instance = this
    }

    /**
     * Stays true until the first process ON_RESUME, so the splash relaunch check is skipped on the
     * initial launch.
     */
    var firstResume = true

    /**
     * A logged-in user's name goes into both the user id and the "username" key. Otherwise both
     * get the fixed "Sesión anónima" label.
     */
    fun updateCrashlyticsUser() {
        val apiCall = ServiceLocator.getApiCall(applicationContext)

        if (apiCall.isLoggedIn()) {
            val userName = apiCall.getUserName()
            FirebaseCrashlytics.getInstance().apply {
                setUserId(userName)
                setCustomKey("username", userName)
            }
        } else {
            FirebaseCrashlytics.getInstance().apply {
                setUserId("Sesión anónima")
                setCustomKey("username", "Sesión anónima")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first in onCreate, so crashes in the rest of startup are already tagged with the
        // user.
        updateCrashlyticsUser()

        if (DefaultLocationMode.defaultLocationMode == AppFlavor.GPS) {
            BitmovinCastManager.initialize(com.google.android.gms.cast.CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, "urn:x-cast:com.bitmovin.player.caf")
        }

        //Init cds client
        initCdsClients()

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        initKoin()
        // Checked only once per process, so if the device is offline at launch, push and analytics
        // stay uninitialized until the process restarts.
        if (ContentViewUtils.isNetworkConnected(this)) {
            PushClient.getInstance().init(this, AppStartupAction(this, 1), SectionType(7))
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        }
    }

    /**
     * Allowed once per process: a second call throws KoinApplicationAlreadyStartedException. The
     * container is global before startupAction loads the modules into it.
     */
    fun initKoin() {
        val startupAction = AppStartupAction(this, 0)
        startKoin(startupAction)
    }

    /**
     * Builds the CDS client first, because CdsRepository, created last, needs it together with
     * apiCall and the session manager. The same apiCall is shared by RadioContentCache,
     * SubscriptionRepository, ElonApiRepository and CdsRepository.
     */
    fun initCdsClients() {
        val userAgent = WebSettings.getDefaultUserAgent(this)
        val builder =
            CDSClientBuilder().withContext(this).addBaseUrl("https://cds-frontend.example")
                .addTracingUrl("https://cds-tracking.example")
        val cdsClient: CDSClient = builder.addUserAgent(userAgent)
            .addServiceConfig(3, "YOUR_SERVICE_KEY")
            .addFrontendId(1200)
            .addApiKey("YOUR_API_KEY")
            .addEnrichmentOperation(DiscardingSuspendLambda(1, null))
            .init()

        val apiCall = ServiceLocator.getApiCall(this)
        RadioContentCache.sessionHandler = apiCall

        val baseUrl = "https://webstore-api.example"
        // A blank URL throws, which stops startup.
        if (baseUrl.isBlank()) {
            throw Exception("La libreria necesita una url para funcionar correctamente")
        } else {
            CallDispatcher.baseUrl = baseUrl
        }
        val webStore = ServiceHolder(13)
        // Each singleton is built and assigned while holding its own class lock, so threads that
        // take the same lock see a fully set-up instance.
        synchronized(SubscriptionRepository::class.java) {
            val subscriptionRepository = SubscriptionRepository()
            subscriptionRepository.service = webStore
            subscriptionRepository.scope = apiCall
            val release = DeviceInfo.RELEASE
            subscriptionRepository.data = "StreamApp"
            SubscriptionRepository.instance = subscriptionRepository
        }
        // The UserStore created here is passed straight into ElonApiRepository below.
        val userStore = synchronized(UserStore::class.java) {
            UserStore(0)
        }
        synchronized(ElonApiRepository::class.java) {
            ElonApiRepository.instance = ElonApiRepository(apiCall, userStore)
        }

        val contentLoader = WeatherRepository.factory
        val weatherRepository = synchronized(WeatherDispatcher::class.java) {
            WeatherDispatcher(0)
        }
        // Hands the new WeatherDispatcher to the WeatherRepository factory.
        contentLoader.create(weatherRepository)


        val sessionManager = SerializationUtils.create(this)
        synchronized(CdsRepository::class.java) {
            CdsRepository.instance = CdsRepository(
                cdsClient, apiCall, sessionManager
            )
        }

    }

    /**
     * Fires on process ON_RESUME, that is, when any activity of the app comes to the foreground,
     * not per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Example: at launch firstResume is true, so no splash is shown. If the app later returns
        // to the foreground with userConfig still null, SplashActivity is started.
        if (AppConfigRepository.userConfig == null && !firstResume) {
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TOP
            // removes activities above an existing splash.
            val intent = Intent(this, SplashActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        firstResume = false
    }
}
