/*
 * Builds and keeps the app-wide dependencies for one Context. The two modules are created with the
 * component. Each lazy property runs its initializer on first read and keeps the result for this
 * instance. Many values are built from others, so one read can build a chain in dependency order;
 * featureFlags, for example, feeds clock, deviceInfo, debugSettings and sessionRepository.
 * Instances come only from the private Factory returned by builder(), which binds the component to
 * the application context.
 */
package app.core

import analytics.AnalyticsTracker
import analytics.FirebaseEventLogger
import android.content.Context
import app.base64.Base64Codec
import app.config3.FeatureFlags
import app.device.DeviceInfo
import app.device.SessionStoreFactory
import app.environment.EnvironmentUrls
import app.factory.context.FeatureFlagClient
import app.factory.context.FlagUserSession
import app.factory.context.PayeeItemViewFactory
import app.flags.FeatureFlagsFactory
import app.matcher.MatcherFactory
import app.matcher.ServiceProviderFactory
import app.network.ConnectivityChecker
import app.network.HttpConfigProvider
import app.network3.AuthHeaderInterceptor
import app.network3.ConnectivityInterceptor
import app.network3.DeviceHeaderInterceptor
import app.network3.PilotFlagInterceptor
import app.network3.SessionInterceptor
import app.network4.PilotFlagsManager
import app.network4.HandlerFactory
import app.network4.ParamsBuilderFactory
import app.preferences.PreferenceStore
import app.providers.SessionProvider
import app.providers.TwoStepVerificationSettings
import app.errors6.ErrorDictionary
import app.security.keystore.KeyStoreManager
import app.security.keystore.KeyStoreManagerFactory
import app.session3.DefaultProvider
import app.storage.EncryptedSharedPreferencesStorage
import app.storage.JsonCache
import app.util.ContextBoundFactory
import app.util.ContextColorProvider
import app.util.ResourceStringProvider
import auth.oauth.OAuthStateManager
import auth.oauth.OAuthStateManagerFactory
import okhttp3.OkHttpClient

/**
 * The app-wide component. Each dependency is built from its module or factory on first use and
 * then kept, so the whole process shares one of each. New accessors of CoreComponent go here the
 * same way: one lazy value built from what the others provide.
 */
class CoreComponentFactory private constructor(override val context: Context) : CoreComponent {

    /**
     * These two are created eagerly with the component, unlike the lazy values below. Every
     * provider call made through a module uses these same two instances.
     */
    private val coreModule = CoreModule()
    private val networkModule = NetworkModule()

    /**
     * This is a plain getter, not a lazy value: each read asks coreModule again and returns
     * whatever it gives.
     */
    override val storageProvider: JsonCache
        get() = coreModule.storageProvider

    /**
     * Several chains start here: clock, deviceInfo, debugSettings and sessionRepository all read
     * it. The encrypted storage is therefore opened on the first read of any of them.
     */
    override val featureFlags: PreferenceStore by lazy {
        coreModule.providePreferencesStorage(EncryptedSharedPreferencesStorage(context))
    }

    override val clock: OAuthStateManager by lazy { OAuthStateManagerFactory.newInstance(featureFlags) }

    override val localStorage: EnvironmentUrls by lazy { coreModule.provideLocalStorage(context) }

    override val secureStorage: ResourceStringProvider by lazy { ContextBoundFactory.provideInstance(context) }

    override val tokenStore: ContextColorProvider by lazy { ContextColorProvider(context) }

    override val repository: Base64Codec by lazy { ServiceProviderFactory.provide(MatcherFactory()) }

    override val serviceConnection: KeyStoreManager by lazy { KeyStoreManagerFactory.newInstance() }

    /**
     * The defaults are read from DefaultProvider once, when this value is first built. The same
     * object then goes to both FeatureFlagClient and provideFeatureResolver.
     */
    override val featureResolver: FeatureFlags by lazy {
        val defaults = DefaultProvider.getInstance().get()
        coreModule.provideFeatureResolver(FeatureFlagClient(context, defaults), defaults, context)
    }

    override val launchDarklyClient: FlagUserSession by lazy { PayeeItemViewFactory.newInstance(context) }

    override val deviceInfo: TwoStepVerificationSettings by lazy { SessionProvider.provide(featureFlags) }

    /**
     * Reading this first builds featureFlags and then clock.
     */
    override val debugSettings: DeviceInfo by lazy { SessionStoreFactory.newInstance(featureFlags, context, clock) }

    override val sessionRepository: PilotFlagsManager by lazy { HandlerFactory.newInstance(featureFlags, deviceInfo) }

    override val configSource: AnalyticsTracker by lazy { FeatureFlagsFactory().createFeatureFlags(context) }

    override val appConfig: FirebaseEventLogger by lazy { FirebaseEventLogger(context) }

    override val pilotFlags: ErrorDictionary by lazy { ErrorDictionary(context) }

    /**
     * The one client every Retrofit service of the app is built on.
     */
    override val httpClient: OkHttpClient by lazy {
        // The first read builds these values, and through them featureFlags and deviceInfo, before
        // the client itself. Each interceptor receives the component's kept instances rather than
        // new copies.
        networkModule.createOkHttpClient(
            DeviceHeaderInterceptor(debugSettings),
            HttpConfigProvider(context),
            AuthHeaderInterceptor(clock),
            SessionInterceptor(clock, ParamsBuilderFactory.newInstance(configSource), secureStorage),
            PilotFlagInterceptor(localStorage, sessionRepository),
            ConnectivityInterceptor(ConnectivityChecker(context))
        )
    }

    /**
     * It stores the application context of whatever Context it is given, so the component does not
     * hold the caller's Activity. Each create call makes a new component with its own lazy values.
     */
    private object Factory : CoreComponent.Factory {
        override fun create(context: Context): CoreComponent = CoreComponentFactory(context.applicationContext)
    }

    companion object {
        @JvmStatic
        fun builder(): CoreComponent.Factory = Factory
    }
}
