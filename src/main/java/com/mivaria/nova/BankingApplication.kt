/*
 * Builds the process-wide dependency graphs and reacts when the app as a whole moves between
 * foreground and background. A CoreComponent is created lazily from the application. A
 * ScreenComponent graph is built lazily on top of it, and a PresenterFactory is bound into that
 * graph the first time it is read. onCreate registers a process lifecycle observer, starts startup
 * tracking, registers the MobileCore extensions and registers the application with storage. The
 * observer stops parser, config and storage on stop and restarts config and storage on a later
 * start, and it records the last observed state in the companion so any caller can read it without
 * an instance.
 */
package com.mivaria.nova

import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.contacts.support.ZalbetiaManager
import app.components.core.AppGraph
import app.components.core.ScreenComponent
import app.core.CoreComponent
import app.core.CoreComponentFactory
import app.core.CoreProvider
import app.di.AppModule
import app.di4.MobileExtensions
import app.di4.PresenterFactory
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobileServices
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import app.log.Logger2
import startup.StartupTracker

/**
 * This class handles the Application-level state, including lifecycle events.
 */
public class BankingApplication : Application(), CoreProvider {

    /**
     * Only ever set to true, by onStop, so every start and resume after the first background is
     * treated as a return from background.
     */
    private var wasBackgrounded: Boolean = false
    /**
     * Created on first access, either through coreComponent or when mainComponent is built; lazy's
     * default synchronized mode yields one instance per application.
     */
    private val appComponent: CoreComponent by lazy {
        CoreComponentFactory.builder().create(this)
    }
    /**
     * Built once from AppModule plus appComponent, so the first access also forces appComponent to
     * be created.
     */
    public val mainComponent: ScreenComponent by lazy {
        AppGraph.builder()
            .appModule(AppModule(this))
            .coreComponent(appComponent)
            .build()
    }

    /**
     * Hands CoreProvider callers the same lazily created instance rather than building another.
     */
    public override val coreComponent: CoreComponent get() = appComponent

    /**
     * The first read builds mainComponent if needed and binds the new factory into it once; later
     * reads return that same factory.
     */
    private val mobileExtensions: PresenterFactory by lazy {
        PresenterFactory().also { mainComponent.bind(it) }
    }

    public val extensions: PresenterFactory get() = mobileExtensions

    override fun onCreate() {
        super.onCreate()
        registerLifecycleObserver()
        StartupTracker.init(this)
        initMobileCore()
        MobileExtensions.getInstance().initialize(this)
        StartupTracker.setTimeout(15)
        // Accessing mainComponent here builds it, and appComponent with it, if nothing earlier in
        // onCreate has done so.
        mainComponent.getStorage().register(this)
    }

    private fun registerLifecycleObserver() {
        // ProcessLifecycleOwner reports the whole app, so these callbacks fire when the first
        // activity starts and after the last one stops, not once per screen.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    Logger2.debug("onAppForegrounded %s", owner.javaClass.getCanonicalName())
                    // Skipped on the first start after launch, since config and storage have not
                    // been stopped yet; after any onStop they are restarted here to mirror the
                    // stop calls.
                    if (wasBackgrounded) {
                        mainComponent.getConfig().start()
                        mainComponent.getStorage().resume()
                    }
                    currentState = LifecycleState.STARTED
                }

                override fun onResume(owner: LifecycleOwner) {
                    Logger2.debug("onAppResumed %s", owner.javaClass.getCanonicalName())
                    // Resume only if application was backgrounded previously
                    if (wasBackgrounded) {
                        ZalbetiaManager.getInstance().onAppResumed()
                    }
                    currentState = LifecycleState.STARTED
                }

                // Stops parser, config and storage in that order, while onStart restarts only
                // config and storage.
                override fun onStop(owner: LifecycleOwner) {
                    Logger2.debug("onAppBackgrounded %s", owner.javaClass.getCanonicalName())
                    mainComponent.getParser().onBackgrounded()
                    mainComponent.getConfig().stop()
                    mainComponent.getStorage().pause()
                    wasBackgrounded = true
                    currentState = LifecycleState.STOPPED
                }
            })
    }

    /**
     * The application is set before any extension registers; if a registration throws
     * InvalidInitException, the remaining registrations and start are skipped and the error is
     * only logged.
     */
    private fun initMobileCore() {
        MobileCore.setApplication(this)
        try {
            MobileServices.registerExtension()
            Analytics.registerExtension()
            UserProfile.registerExtension()
            Identity.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            // start takes a callback that MobileCore invokes once the registered extensions are
            // running; here that callback applies the app ID configuration.
            MobileCore.start(::submitLaunchEvent)
        } catch (e: InvalidInitException) {
            Logger2.error(e)
        }
    }

    /**
     * Runs as the MobileCore.start callback and configures the SDK with an app ID.
     */
    private fun submitLaunchEvent(data: Any?) {
        // Configure the SDK with the Launch app ID
        MobileCore.configureWithAppID("YOUR_ADOBE_APP_ID")
    }

    companion object {
        /**
         * Lives in the companion, so it is per process and readable statically; only the observer
         * callbacks above write it.
         */
        private var currentState = LifecycleState.NONE

        public val state: LifecycleState get() = currentState

        /**
         * Casts the application context, so it throws ClassCastException when the process's
         * application is not a BankingApplication.
         */
        @JvmStatic
        public fun from(context: Context): BankingApplication =
            context.getApplicationContext() as BankingApplication

        /**
         * Alias that delegates to from.
         */
        @JvmStatic
        public fun fromContext(context: Context): BankingApplication = from(context)

        /**
         * Alias that delegates to from.
         */
        @JvmStatic
        public fun get(context: Context): BankingApplication = from(context)
    }

    /**
     * NONE is the value until the first lifecycle callback arrives.
     */
    public enum class LifecycleState {
        NONE,
        STARTED,
        PAUSED,
        STOPPED
    }
}
