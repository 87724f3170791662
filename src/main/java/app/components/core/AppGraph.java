/*
 * Each registration hands PresenterFactory a lambda or factory, so a presenter is built only when
 * a screen asks, from whatever the graph's methods return then. Methods backed by a field are
 * synchronized on the graph and return one instance per graph; others, such as authRepository or
 * biometricsUtil, build a new object per call, so two presenters share such a collaborator only
 * through a local passed to both. Several CoreComponent getters and this graph's ScreenComponent
 * overrides return types their names do not suggest, so wiring goes by type. bind also hands the
 * graph or its client factory to other graphs.
 */
package app.components.core;

import android.content.Context;

import analytics.AnalyticsTracker;
import app.auth.challenge.AnalyticsLogger;
import app.auth.challenge.ChallengeFlowHandler;
import app.auth.model.JwtSigner;
import app.auth.model.MarvelAuthState;
import app.auth.oauth.AuthRepository;
import app.auth.oauth.OAuthAuthorizer;
import app.auth.oauth.SignInFlow;
import app.auth3.TokenCache;
import app.biometric.BiometricRepository;
import app.biometrics.BiometricsAnalytics;
import app.biometrics.BiometricsUtil;
import app.biometrics.ui.BiometricRegistrationPresenter;
import app.config3.FeatureFlags;
import app.context.ThemeResolver;
import app.contacts.support.ZalbetiaManager;
import app.device.DeviceInfo;
import app.di.NetworkApiModule;
import app.di.core.CamsPushCrypto;
import app.di.presenter.SessionLogout;
import app.assistant.AssistantAnalytics;
import app.auth.challenge.PushNotificationRouter;
import app.config2.UpgradeSoftChecker;
import app.di.accounts.AccountDetailsFactory;
import app.di.accounts.BottomNavAnalytics;
import app.di.accounts.HomePresenter;
import app.emt.di.MoveMoneyViewModel;
import app.environment.EnvironmentUrls;
import app.factory.presenter.AppWidgetHelper;
import app.factory.presenter.BraraVioAnalytics;
import app.factory.presenter.BraraVioWidgetPresenter;
import app.inject.alerts.BraraVioRepository;
import app.inject.alerts.BraraVioService;
import app.factory.session.PhoenixSessionService;
import app.factory.session.SessionRepository;
import app.factory3.LoginFlowResolver;
import app.health.HealthRepository;
import app.health.HealthService;
import app.inject.client.InvalidCertificateWarningAnalytics;
import app.inject.client.InvalidCertificateWarningScreen;
import app.network.ConnectivityChecker;
import app.network4.EnvironmentClientFactory;
import app.preferences.PreferenceStore;
import app.session.ThemeSettingsPresenter;
import app.twostep.TwoStepPushRepository;
import app.ui2.KeepAliveManager;
import app.wallet.WalletAddCardPresenter;
import app.canvas.CanvasPresenter;
import app.di.pricing.FormValidator;
import app.di.sessions.DiagnosticsPresenter;
import app.factory.service2.ProfileThemeAnalytics;
import app.factory.service2.ThemePresenter;
import app.inject.client.FraudulentWarningAnalytics;
import app.inject.client.FraudulentWarningScreen;
import app.more.MoreAnalytics;
import app.more.MorePresenter;
import app.renriria.RenriRiaAnalytics;
import app.renriria.RenriRiaSettingsPresenter;
import app.searchhelp.HelpAndSearchPresenter;
import app.ui3.AppSettings;
import app.webview.WebViewUtils;
import com.mivaria.nova.domain.renriria.network.RenriRiaApi;
import com.mivaria.nova.domain.renriria.network.RenriRiaRepository;
import com.mivaria.nova.renriria.RenriRiaPresenter;
import com.mivaria.nova.renriria.RenriRiaSignUpPresenter;
import com.mivaria.nova.renriria.RenriRiaSubscribedPresenter;
import com.mivaria.nova.more.profile.ProfileSettingsPresenter;
import com.mivaria.nova.domain.emt.EmtApi;
import com.mivaria.nova.domain.emt.EmtService;
import app.di.pricing.EmtAccessChecker;
import app.lorlevex.RenriRiaViewModel;
import app.session2.ValidationErrorViewModel;
import zalbetia.survey.ZalbetiaSurveyPresenter;
import app.wallet.WalletCardPresenter;
import app.wallet.WalletPresenter;
import app.wallet.WalletReturnPresenter;
import com.mivaria.nova.wallet.WalletResultPresenter;
import com.mivaria.nova.wallet.WalletWarningPresenter;
import app.wallet.WalletAnalytics;
import accountmodel.BraraVioStorage;
import auth.AuthService;
import auth.CodeVerifier;
import auth.OAuthHealthChecker;
import auth.OAuthService;
import auth.ServiceHealthChecker;
import auth.SessionService;
import auth.oauth.JwtCodec;
import com.mivaria.nova.braravio.network.BraraVioApi;
import com.mivaria.nova.common.network.health.NovaHealthApi;
import com.mivaria.nova.common.oauth.network.biometrics.BiometricAuthApi;
import com.mivaria.nova.common.oauth.network.SessionApi;
import com.mivaria.nova.login.profile.network.ProfileUpdateApi;
import com.mivaria.nova.wallet.network.WalletApi;
import com.mivaria.nova.wallet.network.WalletRepository;
import login.profile.password.PasswordUpdateRepository;
import parser.ParserFactory;
import nova.errors.NovaErrorHandler;
import app.auth.state.LightningInfoStore;
import app.contacts.AvatarColours;
import app.contacts.NameInitials;
import app.contacts.support.HtmlTextFormatter;
import app.core.CoreComponent;
import app.di.AppModule;
import app.di.factory.TransferAnalytics;
import app.di4.PresenterFactory;
import app.format.AccountNumberFormatter;
import app.format.CurrencyFormatter;
import app.format.DayDateFormat;
import app.format.IsoDateFormat;
import app.format.IsoDateTimeFormat;
import app.format.LocalizedDateFormat;
import app.format.NumericFormatterFactory;
import app.format.PhoneNumberFormatter;
import app.format.TransferAccountLabels;
import platform.Schedulers;
import app.session.SessionTimer;
import app.session.SessionTimerFactory;
import app.sessionclock.SessionState;
import app.sessionclock.TimeProvider;
import app.injection.Config;
import platform.Logger;
import com.mivaria.nova.details.investments.PrivoRiaAnalytics;
import account.prefetch.DmmRepository;
import account.prefetch.SingleProvider;
import app.accounts.di.BraraVioAnalyticsTracker;
import app.accounts.tracking.AccountsAnalytics;
import app.accounts6.AccountCustomisationPresenter;
import app.accounts6.MyBalancesAnalytics;
import app.accounts6.MyBalancesPresenter;
import app.inject.transfer.MyBalancesSettingsPresenter;
import app.accounts6.SavedAccountsPresenter;
import app.analytics.AccountsAnalyticsTracker;
import app.braravio.manage.BraraVioManageViewModel;
import app.braravio.manage.BraraVioPresenter;
import app.braravio.manage.ScreenFactory;
import app.campaigns.CampaignRewardsRepository;
import app.dashboard.DashboardPresenter;
import app.dashboard.SceneCardPresenter;
import app.dmm.DmmAnalyticsTracker;
import app.format.LocalizedDateFormat2;
import app.inject.alerts.AlertFactory;
import app.inject.transfer.TransferFactory;
import app.insights.ContextPresenterFactory;
import app.insights.InsightsTracker;
import app.lookup.LookupFactory;
import app.lookup.MyBalancesRepository;
import app.rewards.sceneplus.SceneFlowResolver;
import app.savings.details.BankAccountDetailsAnalytics;
import app.transfer.accountselector.AccountAvatarPresenter;
import com.mivaria.nova.details.rewards.network.AccountRewardsApi;
import com.mivaria.nova.details.rewards.network.AccountRewardsClient;
import com.mivaria.nova.dmm.network.DmmApi;
import com.mivaria.nova.fenrelix.network.FenreLixApi;
import com.mivaria.nova.home.network.HomeApi;
import com.mivaria.nova.home.network.HomeRepositoryProvider;
import com.mivaria.nova.mybalances.network.MyBalancesApiHolderFactory;
import com.mivaria.nova.mybalances.network.MyBalancesServiceFactory;
import com.mivaria.nova.pigeon.network.PigeonApi;
import com.mivaria.nova.pigeon.network.PigeonRepository;
import com.mivaria.nova.product.AccountPresenter;
import com.mivaria.nova.product.CategoryPresenterProvider;
import com.mivaria.nova.product.ChildAccountPresenter;
import com.mivaria.nova.product.ProductCardPresenterProvider;
import com.mivaria.nova.product.ProductListPresenter;
import com.mivaria.nova.product.SpringBoardAnalytics;
import fenrelix.FenreLixRepository;
import productclick.ProductClickHandler;
import rewards.cache.AccountRewardsRepository;
// Sign-in (SignInPresenter through ScreenComponentFactory)
import app.errors6.ErrorDictionary;
import auth.oauth.OAuthStateManager;
import account.prefetch.InsightsRepository;
import account.prefetch.PrefetchInsightsRepository;
import app.auth.challenge.PostAuthNavigator;
import app.auth.challenge.ScreenComponentFactory;
import app.auth.challenge.SessionFactory;
import app.auth.challenge.SignInPresenter;
import app.auth.challenge.SingletonFactory;
import app.auth.oauth.AccountsLoader;
import app.auth.state.AccountPrefetcher;
import app.auth4.ErrorStateHolder;
import app.auth4.RootedDeviceAnalytics;
import app.biometrics.BiometricDialog;
import app.bundle.OnboardingStorage;
import app.config.ClientConfigService;
import app.config.ConfigRepository;
import app.factory.aggregate.UserStateCleaner;
import app.factory2.UpdatePasswordAnalytics;
import app.galsavel.GalsaVelState;
import app.hardstop.AkyceHardStopAnalytics;
import app.movemoney.ImmBadgeStore;
import app.network4.ApiClientFactory;
import app.security.keystore.DeviceIntegrityChecker;
import app.session3.FeatureFlagSettings;
import app.twostep.TwoStepVerificationAnalytics;
import app.twostep.TwoStepVerificationPresenter2;
import app.ui2.FreshInstallStore;
import app.verification.DcvVerificationRepository;
import cams.CamsApiProvider;
import cams.CamsRepository;
import com.mivaria.nova.common.config.ClientConfigApi;
import com.mivaria.nova.login.dcv.network.DcvApi;
import com.mivaria.nova.security.twostepverification.network.cams.CamsAuthenticationApi;
import com.mivaria.nova.security.twostepverification.network.cams.CamsRegistrationApi;
import home.accounts.AccountsRepository;
import rdc.cheque.RdcFirstTimeInstructionState;
import app.di.profile.AppUpgradeAnalytics;
import app.di.profile.AppUpgradePresenter;
import app.factory.service.SubsequentSignInPresenter;
import app.factory2.PasswordAnalytics;
import app.factory2.PasswordPresenter;
import app.inject.client.FraudulentWarningAnalytics;
import app.inject.client.FraudulentWarningScreen;
import app.inject.profile.UsernamesAndCardsAnalytics;
import app.inject.profile.UsernamesAndCardsPresenter;
import signin.username.SignInUsernamePresenter;

/**
 * The screen graph over CoreComponent. Objects the screens share are built once, on first use;
 * the others anew on each call. Screens' presenters are registered in bind, one registration each.
 */
public final class AppGraph implements ScreenComponent {

    /**
     * One ServiceModule for the graph, passed to every static provide method here that takes one.
     */
    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    private final AppModule appModule;
    /**
     * Source of the platform objects here; the private helpers below rename several of its getters
     * after the types they return.
     */
    private final CoreComponent coreComponent;

    /**
     * Created on the first getLocale call; the auth repositories, the sign-in flow and every
     * SessionLogout built here hold this one instance.
     */
    private MarvelAuthState marvelAuthState;
    /**
     * Shared by the session timer, the logger and every SessionLogout this graph builds, so they
     * all see one session state.
     */
    private final SessionState sessionState = new SessionState();
    /**
     * Shared by the session timer, the logger and DashboardPresenter.
     */
    private final TimeProvider timeProvider = new TimeProvider();
    /**
     * Built by getParser, which getConfig also returns.
     */
    private SessionTimer sessionTimer;
    /**
     * Built by getLogger over sessionState and timeProvider.
     */
    private Logger logger;
    private Schedulers schedulers;
    /**
     * Supplies the APIs for PhoenixSessionService, AuthService and OAuthService, each built over
     * environmentUrls and the core HTTP client.
     */
    private final NetworkApiModule networkApiModule = new NetworkApiModule();
    /**
     * These fields stay null until their getter first runs. The getters are synchronized on the
     * graph, so concurrent first calls still build one instance: e.g. two screens asking for
     * SessionService at once, the second waits on the lock and then finds the field set.
     */
    private EnvironmentClientFactory environmentClientFactory;
    private CodeVerifier codeVerifier;
    private TokenCache tokenCache;
    private OAuthService oAuthService;
    private AuthService authService;
    private SessionService sessionService;
    private TwoStepPushRepository twoStepPushRepository;
    private SignInFlow signInFlow;
    private OAuthAuthorizer oAuthAuthorizer;
    private ZalbetiaManager zalbetiaManager;

    /**
     * Only Builder.build calls this, after checking that both parts were given.
     */
    private AppGraph(AppModule appModule, CoreComponent coreComponent) {
        this.appModule = appModule;
        this.coreComponent = coreComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The context every ConnectivityChecker, ThemeResolver and HtmlTextFormatter here is built
     * over.
     */
    private Context context() {
        return coreComponent.getContext();
    }

    /**
     * FeatureFlags come from getFeatureResolver, not from coreComponent.getFeatureFlags.
     */
    private FeatureFlags featureFlags() {
        return coreComponent.getFeatureResolver();
    }

    /**
     * coreComponent.getFeatureFlags supplies the PreferenceStore here; getClock further down is
     * built from this same value.
     */
    private PreferenceStore preferenceStore() {
        return coreComponent.getFeatureFlags();
    }

    /**
     * From getDebugSettings, which getSchedulers also reads; presenters that take
     * coreComponent.getDeviceInfo receive that getter's value, not this one.
     */
    private DeviceInfo deviceInfo() {
        return coreComponent.getDebugSettings();
    }

    /**
     * From getConfigSource, which getDispatcher and getFeatureFlags also pass straight to their
     * objects.
     */
    private AnalyticsTracker analyticsTracker() {
        return coreComponent.getConfigSource();
    }

    /**
     * From getLocalStorage; RdcFragment builds its own EnvironmentClientFactory from the same
     * CoreComponent value and HTTP client.
     */
    private EnvironmentUrls environmentUrls() {
        return coreComponent.getLocalStorage();
    }

    /**
     * One factory shared by every API holder built from it; bind passes it to CreditGraph and the
     * other graphs while registering, so it already exists before any presenter is made.
     */
    private synchronized EnvironmentClientFactory environmentClientFactory() {
        if (environmentClientFactory == null) {
            environmentClientFactory = new EnvironmentClientFactory(environmentUrls(), coreComponent.getHttpClient());
        }
        return environmentClientFactory;
    }

    /** One verifier: the challenge the passport is sent must match what the session is created with. */
    private synchronized CodeVerifier codeVerifier() {
        // OAuthService in getFormatter and SessionService both take this instance.
        if (codeVerifier == null) {
            codeVerifier = new CodeVerifier(coreComponent.getRepository());
        }
        return codeVerifier;
    }

    /**
     * SessionService, AuthService and each BiometricRepository built here hold this one cache.
     */
    private synchronized TokenCache tokenCache() {
        if (tokenCache == null) {
            tokenCache = new TokenCache(featureFlags());
        }
        return tokenCache;
    }

    /**
     * Built over the shared client factory, code verifier and token cache; authRepository, every
     * SessionLogout and several web presenters take it.
     */
    private synchronized SessionService sessionService() {
        if (sessionService == null) {
            sessionService = new SessionService(new SessionApi.SessionApiHolder(environmentClientFactory()),
                    codeVerifier(), coreComponent.getPilotFlags(), tokenCache());
        }
        return sessionService;
    }

    /**
     * A new object per call. signInFlow and signInPresenter keep one in a local so the objects
     * each builds share it: e.g. signInPresenter's LoginFlowResolver, BiometricsAnalytics and
     * BiometricDialog.Builder all hold its local instance, while signInFlow's objects hold
     * another.
     */
    private BiometricsUtil biometricsUtil() {
        return new BiometricsUtil(context(), preferenceStore(), coreComponent.getServiceConnection(),
                coreComponent.getClock(), featureFlags());
    }

    /**
     * A new repository per call, but over the cached OAuthService, AuthService, MarvelAuthState
     * and SessionService; two results differ in the repository object, its JwtCodec and its
     * password repository.
     */
    private AuthRepository authRepository() {
        return new AuthRepository(getFormatter(), getPreferences(), getLocale(), sessionService(),
                new JwtCodec(coreComponent.getRepository()), passwordUpdateRepository());
    }

    /**
     * New per call; authRepository and several presenters each get their own.
     */
    private PasswordUpdateRepository passwordUpdateRepository() {
        return new PasswordUpdateRepository(new ProfileUpdateApi.ApiProvider(environmentClientFactory()),
                deviceInfo(), coreComponent.getPilotFlags());
    }

    /**
     * Package-private, so code in this package holding the graph can reach the one instance; the
     * sign-in flow, the 2SV set-up, settings, the web utilities and the home presenter all take
     * it.
     */
    synchronized TwoStepPushRepository twoStepPushRepository() {
        if (twoStepPushRepository == null) {
            twoStepPushRepository = new TwoStepPushRepository(context(), featureFlags(), preferenceStore(),
                    coreComponent.getClock(), coreComponent.getRepository(), coreComponent.getServiceConnection(),
                    deviceInfo(), new CamsPushCrypto());
        }
        return twoStepPushRepository;
    }

    /** The sign-in screens' one authorisation: a screen asking while it is under way waits on it. */
    private synchronized OAuthAuthorizer oAuthAuthorizer() {
        // Keeps the AuthRepository built on its first call for the life of the graph; later
        // authRepository calls do not reach it.
        if (oAuthAuthorizer == null) {
            oAuthAuthorizer = new OAuthAuthorizer(authRepository(), coreComponent.getClock());
        }
        return oAuthAuthorizer;
    }

    /**
     * Built once: its challenge handler, login flow resolver and biometrics helper are made here
     * and held by the flow for the life of the graph.
     */
    private synchronized SignInFlow signInFlow() {
        if (signInFlow == null) {
            AuthRepository authRepository = authRepository();
            BiometricsUtil biometricsUtil = biometricsUtil();
            // Built from the same kinds of parts as signInPresenter's handler, but a separate
            // instance, held only by this flow.
            ChallengeFlowHandler challengeFlowHandler = new ChallengeFlowHandler(getLocale(),
                    new JwtCodec(coreComponent.getRepository()),
                    new JwtSigner(coreComponent.getServiceConnection(), coreComponent.getRepository()),
                    coreComponent.getClock(), new AnalyticsLogger(analyticsTracker()), authRepository,
                    new BiometricsAnalytics(analyticsTracker(), biometricsUtil, deviceInfo()),
                    new BraraVioStorage(preferenceStore(), coreComponent.getClock()), twoStepPushRepository());
            // The flow gets the cached authoriser and push repository, so the sign-in screens and
            // this flow work through the same ones.
            signInFlow = new SignInFlow(authRepository, coreComponent.getClock(), getLocale(),
                    new LoginFlowResolver(getLocale(), coreComponent.getClock(), biometricsUtil),
                    coreComponent.getAppConfig(), getClock(),
                    oAuthAuthorizer(), challengeFlowHandler,
                    twoStepPushRepository());
        }
        return signInFlow;
    }

    /** The 2SV set-up's presenter: the bank's 2SV status service, CAMS registration, the sign-in state. */
    private TwoStepVerificationPresenter2 twoStepSetupPresenter() {
        // One push repository for the 2SV status, CAMS and the presenter itself.
        TwoStepPushRepository priviTorUtils = twoStepPushRepository();
        SessionRepository sessionRepository = sessionRepository();
        // The CAMS registration and authentication APIs each get an ApiClientFactory on their own
        // URL rather than the shared client factory; the presenter also gets two
        // TwoStepVerificationAnalytics objects over one tracker.
        return new TwoStepVerificationPresenter2(priviTorUtils, coreComponent.getClock(), new LocalizedDateFormat(),
                new app.alerts.PriviTorRepository(new app.alerts.PriviTorRepository2(
                        new com.mivaria.nova.security.twostepverification.network.PriviTorApi.PriviTorApiProvider(environmentClientFactory()),
                        coreComponent.getPilotFlags(), priviTorUtils)),
                new CamsRepository(CamsApiProvider.newInstance(
                        new CamsRegistrationApi.CamsRegistrationApiProvider(new ApiClientFactory(
                                environmentUrls().getCamsRegistrationUrl(), coreComponent.getHttpClient())).getApi(),
                        new CamsAuthenticationApi.CamsAuthenticationApiProvider(new ApiClientFactory(
                                environmentUrls().getCamsAuthenticationUrl(), coreComponent.getHttpClient())).getApi(),
                        coreComponent.getPilotFlags(), priviTorUtils)),
                new ConnectivityChecker(context()), app.inject2.ServiceFactory.newInstance(), coreComponent.getPilotFlags(),
                new SessionLogout(signInFlow(), getClock(), sessionRepository, sessionService(), coreComponent.getClock(),
                        getLocale(), sessionState),
                featureFlags(), new TwoStepVerificationAnalytics(analyticsTracker()), getClock(), authRepository(),
                new analytics.FirebaseEventLogger(context()), new app.util.ResourceStringProvider(context()),
                new TwoStepVerificationAnalytics(analyticsTracker()), new HtmlTextFormatter(context()), signInFlow());
    }

    /**
     * New per call, each over a new PhoenixSessionService; callers building a SessionLogout keep
     * one in a local.
     */
    private SessionRepository sessionRepository() {
        return new SessionRepository(new PhoenixSessionService(
                networkApiModule.providePhoenixApi(environmentUrls(), coreComponent.getHttpClient()),
                getLocale(), environmentUrls()));
    }

    /**
     * The sign-in screen's presenter over the real sign-in classes: the repository and flows talk to
     * the bank's auth services, the state objects are the ones the other screens share.
     */
    private SignInPresenter signInPresenter() {
        AuthRepository authRepository = authRepository();
        BiometricsUtil biometricsUtil = biometricsUtil();
        // The OAuth state comes from coreComponent.getClock; the challenge handler,
        // BraraVioStorage, the logout and the per-user stores below all take it.
        OAuthStateManager oAuthState = coreComponent.getClock();
        // getPilotFlags supplies the ErrorDictionary; the CAMS, DCV and DMM repositories and the
        // factory all take this one.
        ErrorDictionary errorDictionary = coreComponent.getPilotFlags();
        // One repository, used only by this presenter's SessionLogout.
        SessionRepository sessionRepository = sessionRepository();
        // A new challenge handler per presenter, separate from the one inside signInFlow, which
        // the factory also receives.
        ChallengeFlowHandler challengeFlowHandler = new ChallengeFlowHandler(getLocale(),
                new JwtCodec(coreComponent.getRepository()),
                new JwtSigner(coreComponent.getServiceConnection(), coreComponent.getRepository()), oAuthState,
                new AnalyticsLogger(analyticsTracker()), authRepository,
                new BiometricsAnalytics(analyticsTracker(), biometricsUtil, deviceInfo()),
                new BraraVioStorage(preferenceStore(), oAuthState), twoStepPushRepository());
        // The factory's arguments are positional, so adding or moving one means matching its
        // parameter list. The shared parts (session state, sign-in flow, authoriser, push
        // repository, SessionService inside the logout) are the graph's cached instances; the
        // objects created with new in this call are made for this presenter.
        return ScreenComponentFactory.create(authRepository,
                new CamsRepository(CamsApiProvider.newInstance(
                        new CamsRegistrationApi.CamsRegistrationApiProvider(new ApiClientFactory(
                                environmentUrls().getCamsRegistrationUrl(), coreComponent.getHttpClient())).getApi(),
                        new CamsAuthenticationApi.CamsAuthenticationApiProvider(new ApiClientFactory(
                                environmentUrls().getCamsAuthenticationUrl(), coreComponent.getHttpClient())).getApi(),
                        errorDictionary, twoStepPushRepository())),
                oAuthState, getLocale(), new AccountsAnalyticsTracker(analyticsTracker()),
                new AnalyticsLogger(analyticsTracker()), errorDictionary,
                new ConfigRepository(new ClientConfigService(
                        new ClientConfigApi.ClientConfigApiProvider(environmentClientFactory()))),
                new DeviceIntegrityChecker(context(), featureFlags()),
                new DcvVerificationRepository(new DcvApi.ApiProvider(environmentClientFactory()), errorDictionary),
                new RootedDeviceAnalytics(analyticsTracker()), new UpdatePasswordAnalytics(analyticsTracker()),
                new BiometricsAnalytics(analyticsTracker(), biometricsUtil, deviceInfo()), sessionState,
                passwordUpdateRepository(), deviceInfo(), preferenceStore(), new ConnectivityChecker(context()),
                new LoginFlowResolver(getLocale(), oAuthState, biometricsUtil), new ErrorStateHolder(), biometricsUtil,
                coreComponent.getSecureStorage(), new BiometricDialog.Builder(biometricsUtil),
                new FreshInstallStore(preferenceStore()), coreComponent.getLaunchDarklyClient(), getClock(),
                coreComponent.getAppConfig(), signInFlow(),
                new SessionLogout(signInFlow(), getClock(), sessionRepository, sessionService(), oAuthState,
                        getLocale(), sessionState),
                featureFlags(), oAuthAuthorizer(),
                new AccountsLoader(new AccountPrefetcher(new AccountsRepository(
                        new HomeApi.HomeApiClient(environmentClientFactory()))), getClock()),
                new PrefetchInsightsRepository(new InsightsRepository(new DmmRepository(
                        new DmmApi.DmmApiHolder(environmentClientFactory()), errorDictionary)), getClock()),
                twoStepPushRepository(), coreComponent.getDeviceInfo(), coreComponent.getSessionRepository(),
                challengeFlowHandler, new FeatureFlagSettings(preferenceStore(), coreComponent.getSecureStorage()),
                new TwoStepVerificationAnalytics(analyticsTracker()),
                new UserStateCleaner(new BraraVioStorage(preferenceStore(), oAuthState),
                        new ImmBadgeStore(preferenceStore(), oAuthState), new OnboardingStorage(preferenceStore()),
                        new RdcFirstTimeInstructionState(preferenceStore()), new GalsaVelState(preferenceStore(), oAuthState),
                        twoStepPushRepository(), oAuthState),
                new AkyceHardStopAnalytics(analyticsTracker()), SingletonFactory.create(),
                new PostAuthNavigator(getLocale(), biometricsUtil), SessionFactory.create(authRepository));
    }

    /**
     * Registers a supplier per presenter class, directly or through other graphs and static
     * register helpers; the lambdas defer building each presenter until a screen asks for it.
     */
    @Override
    public void bind(PresenterFactory presenterFactory) {
        // This SignInPresenter is app.auth.challenge's; the app.signin one is registered
        // separately below.
        presenterFactory.register(SignInPresenter.class, this::signInPresenter);
        // A new health repository and checkers per presenter; the checkers wrap the cached
        // OAuthService and AuthService.
        presenterFactory.register(InvalidCertificateWarningScreen.class, () -> app.di.LoginFactory.provideLogin(serviceModule,
                new HealthRepository(new HealthService(new NovaHealthApi.NovaHealthApiProvider(environmentClientFactory()))),
                new OAuthHealthChecker(getFormatter()), new ServiceHealthChecker(getPreferences()),
                new InvalidCertificateWarningAnalytics(analyticsTracker())));
        // These helpers get CoreComponent and the graph and register their own presenters.
        DetailsPresenters.register(presenterFactory, coreComponent, this);
        InsightsPresenters.register(presenterFactory, coreComponent, this);
        BillsPresenters.register(presenterFactory, coreComponent, this);
        // Cheque deposit capture.
        presenterFactory.register(rdc.cheque.RdcCapturePresenter.class, () -> new rdc.cheque.RdcCapturePresenter(
                new rdc.DepositRepository(new rdc2.RdcRepository(
                        new com.mivaria.nova.domain.rdc.RdcApi.RdcApiProvider(environmentClientFactory()), coreComponent.getPilotFlags())),
                new app.capture.RdcAnalytics(analyticsTracker()), new errorhandling.ErrorViewModel(), featureFlags(),
                new RdcFirstTimeInstructionState(preferenceStore()), coreComponent.getPilotFlags(), keepAlive(), webViewUtils(),
                new analytics.FirebaseEventLogger(context())));
        // The capture presenter registered above builds its own DepositRepository and
        // RdcRepository, not the ones RdcFragment makes; this markdown presenter needs only the
        // error dictionary and an HTML formatter.
        presenterFactory.register(rdc.cheque.ErrorMarkdownPresenter.class, () -> new rdc.cheque.ErrorMarkdownPresenter(
                coreComponent.getPilotFlags(), new HtmlTextFormatter(context())));
        DepositPresenters.register(presenterFactory, coreComponent, this);
        // Sign-in screens.
        presenterFactory.register(SignInUsernamePresenter.class, () -> signin.username.CompositeProvider.newInstance(
                new signin.username.SignInAnalytics(analyticsTracker()), environmentUrls(), coreComponent.getPilotFlags()));
        // app.session4.SessionState.INSTANCE is a different class from the graph's sessionState
        // field; the presenter also shares the cached authoriser.
        presenterFactory.register(PasswordPresenter.class, () -> app.factory2.SessionFactory.newInstance(
                new PasswordAnalytics(analyticsTracker()), environmentUrls(), app.session4.SessionState.INSTANCE,
                coreComponent.getPilotFlags(), getLocale(), new JwtCodec(coreComponent.getRepository()),
                oAuthAuthorizer()));
        // Distinct from the SignInPresenter registered first, hence the full name.
        presenterFactory.register(app.signin.SignInPresenter.class, () -> new app.signin.SignInPresenter(
                new app.signin.SignInAnalytics(analyticsTracker()), biometricsUtil()));
        // Shares the cached authoriser with the sign-in flow and PasswordPresenter.
        presenterFactory.register(SubsequentSignInPresenter.class, () -> app.factory.service.ScreenViewModelFactory.newInstance(
                coreComponent.getClock(), getLocale(),
                new app.factory.service.SignInAnalytics(analyticsTracker(), deviceInfo()), biometricsUtil(),
                environmentUrls(), passwordUpdateRepository(), coreComponent.getPilotFlags(), deviceInfo(),
                preferenceStore(), new JwtCodec(coreComponent.getRepository()), featureFlags(),
                oAuthAuthorizer()));
        // Gets the same set of per-user stores that signInPresenter's UserStateCleaner takes, in a
        // different order, each new but over the same preference store.
        presenterFactory.register(UsernamesAndCardsPresenter.class, () -> app.di.SessionServiceProvider.provide(serviceModule,
                coreComponent.getClock(), new UsernamesAndCardsAnalytics(analyticsTracker()), passwordUpdateRepository(),
                deviceInfo(), preferenceStore(), new BraraVioStorage(preferenceStore(), coreComponent.getClock()),
                new ImmBadgeStore(preferenceStore(), coreComponent.getClock()), new OnboardingStorage(preferenceStore()),
                twoStepPushRepository(), new RdcFirstTimeInstructionState(preferenceStore()),
                new GalsaVelState(preferenceStore(), coreComponent.getClock())));
        presenterFactory.register(AppUpgradePresenter.class, () -> app.di.profile.ProfileViewModelFactory.newInstance(
                new AppUpgradeAnalytics(analyticsTracker())));
        presenterFactory.register(FraudulentWarningScreen.class, () -> app.di.ConfigServiceFactory.provideConfigService(serviceModule,
                new FraudulentWarningAnalytics(analyticsTracker())));
        // Home dashboard, balances, products and web pages.
        bindHome(presenterFactory);
        // Credit cards
        new CreditGraph(coreComponent, environmentClientFactory(), this::getStorage).bind(presenterFactory);
        // Wallet, more, settings, login security and the survey.
        bindSettings(presenterFactory);
        // Transfers and e-Transfer.
        TransfersGraph transfers = new TransfersGraph(this, coreComponent, environmentClientFactory());
        // The transfers graph stays in a local: HomePresenter, FundAccountPresenter and
        // PlanMovesGraph below use it, and the presenters call moveMoney when each is built.
        transfers.bind(presenterFactory);
        // The post-sign-in host's presenter: bottom tabs, session events, deep link routes.
        presenterFactory.register(HomePresenter.class, () -> homePresenter(transfers.moveMoney()));
        // The home's fund-account card: its options open the move-money flows through the same MoveMoneyViewModel.
        presenterFactory.register(app.fundaccount.FundAccountPresenter.class, () -> new app.fundaccount.FundAccountPresenter(
                new app.util.ResourceStringProvider(context()), new ConnectivityChecker(context()),
                new AccountsAnalytics(analyticsTracker()), transfers.moveMoney()));
        // An account's transfers and payments, registered-plan contributions.
        new PlanMovesGraph(coreComponent, transfers, environmentClientFactory()).bind(presenterFactory);
        // Sign-in challenges, recovery and device checks.
        new SignInChallengesGraph(this, coreComponent, environmentClientFactory()).bind(presenterFactory);
        // Security-question setup asked for at sign-in.
        new MfaSetupGraph(coreComponent, environmentClientFactory()).bind(presenterFactory);
        // Two-step verification set-up: login security's 2SV row.
        presenterFactory.register(TwoStepVerificationPresenter2.class, this::twoStepSetupPresenter);
        // International transfers.
        new ImmGraph(this, coreComponent, environmentClientFactory()).bind(presenterFactory);
        // Cash pickup.
        new TorbeTiaGraph(this, coreComponent, environmentClientFactory()).bind(presenterFactory);
    }

    // Home dashboard, my balances, products and quick balance.
    private SceneCardPresenter sceneCardPresenter;

    /**
     * sceneCardPresenter, cached below, is the one object both AccountPresenter and the
     * SpringBoardAnalytics registration receive.
     */
    private void bindHome(PresenterFactory presenterFactory) {
        // A method reference, so each request runs dashboardPresenter anew.
        presenterFactory.register(DashboardPresenter.class, this::dashboardPresenter);
        // Takes no repository or API client from the graph, only analytics, FeatureFlags and the
        // preference store.
        presenterFactory.register(AccountCustomisationPresenter.class, () -> new AccountCustomisationPresenter(
                new MyBalancesAnalytics(analyticsTracker()), featureFlags(), preferenceStore()));
        // MyBalancesPresenter and SavedAccountsPresenter each get their own repository, since
        // myBalancesRepository builds one per call.
        presenterFactory.register(MyBalancesPresenter.class, () -> new MyBalancesPresenter(myBalancesRepository(),
                new ConnectivityChecker(context()), new MyBalancesAnalytics(analyticsTracker()), getRouter(),
                coreComponent.getSecureStorage()));
        presenterFactory.register(SavedAccountsPresenter.class, () -> new SavedAccountsPresenter(myBalancesRepository(),
                new ConnectivityChecker(context()), new MyBalancesAnalytics(analyticsTracker()), getRouter()));
        presenterFactory.register(MyBalancesSettingsPresenter.class, () -> TransferFactory.newInstance(preferenceStore(),
                new MyBalancesAnalytics(analyticsTracker())));
        presenterFactory.register(AccountPresenter.class, () -> ProductCardPresenterProvider.newPresenter(getCache(),
                featureFlags(), new AccountsAnalytics(analyticsTracker()), sceneCardPresenter()));
        // getStateStore yields a CurrencyFormatter and getCache an AccountNumberFormatter.
        presenterFactory.register(ChildAccountPresenter.class, () -> app.di.ProductFactory.provideProduct(serviceModule, getStateStore(), getCache()));
        presenterFactory.register(ProductListPresenter.class, () -> app.di.ProductDetailsFactory.provideProductDetails(serviceModule, getStateStore(), getCache(),
                new BankAccountDetailsAnalytics(analyticsTracker())));
        // SpringBoardAnalytics is registered with a category presenter over the cached
        // SceneCardPresenter.
        presenterFactory.register(SpringBoardAnalytics.class, () -> CategoryPresenterProvider.newInstance(sceneCardPresenter()));
        presenterFactory.register(ProductClickHandler.class, () -> app.di.NotificationServiceFactory.provideNotificationService(serviceModule, new AccountsAnalytics(analyticsTracker())));
        // getImageLoader yields AvatarColours and getImageSource NameInitials.
        presenterFactory.register(AccountAvatarPresenter.class, () -> app.di.ContactsFormatterFactory.provideContactsFormatter(serviceModule, getImageLoader(), getImageSource()));
        // Through braraVioRepository, unlike getAccountsRepository, which builds its
        // BraraVioRepository with new.
        presenterFactory.register(BraraVioPresenter.class, () -> ScreenFactory.newInstance(braraVioRepository(),
                new BraraVioStorage(preferenceStore(), coreComponent.getClock()), coreComponent.getClock(),
                new BraraVioAnalyticsTracker(analyticsTracker())));
        // Takes the OAuth state from coreComponent.getClock and its own analytics, no repository.
        presenterFactory.register(BraraVioManageViewModel.class, () -> app.di.ProfileServiceFactory.provideProfileService(serviceModule, coreComponent.getClock(),
                new BraraVioAnalyticsTracker(analyticsTracker())));
        // The product, apply and offer pages.
        presenterFactory.register(app.apply.ProductLinksViewModel.class, () -> app.apply.ApplyRequestProvider.assemble(
                environmentUrls(), coreComponent.getClock(), new ConnectivityChecker(context()),
                app.di.HttpClientProvider.provide(new app.di.NetworkModule(), environmentUrls(), coreComponent.getHttpClient()),
                new com.mivaria.nova.more.network.SettingsCacheClient(
                        new com.mivaria.nova.more.network.SettingsApi.SettingsApiFactory(environmentClientFactory())),
                sessionService(), new app.screens.ChequingAnalytics(analyticsTracker()), featureFlags(),
                new app.data2.SavingsAccountAnalytics(analyticsTracker()),
                new app.billpayments.BillsAnalyticsEvents(analyticsTracker()), getLocale(), coreComponent.getSecureStorage(),
                keepAlive(), webViewUtils()));
        // The cookie manager is fetched when the presenter is built, not at registration.
        presenterFactory.register(valdevex.WebOffersPresenter.class, () -> valdevex.WebOffersPresenterFactory.newInstance(environmentUrls(),
                coreComponent.getClock(), new ConnectivityChecker(context()), sessionService(),
                new CampaignRewardsRepository(new PigeonRepository(new PigeonApi.Factory(environmentClientFactory()))),
                deviceInfo(), android.webkit.CookieManager.getInstance(), keepAlive(),
                new valdevex.PigeonAnalytics(analyticsTracker()), webViewUtils()));
        // The rewards site's page (ScotiaRewardsWebFragment): a redemption's sign-on, Scene+ pages.
        presenterFactory.register(app.inject.repository.RewardsWebPresenter.class, new app.inject.repository.CookieStoreFactory(
                android.webkit.CookieManager::getInstance, this::webViewUtils));
        // The mortgage's renewal web page (ScotiaHomeFragment): the bank's sign-on for the mortgage site.
        presenterFactory.register(app.nav.MortgageDetailsPresenter.class, app.nav.TransferFormFactory.create(this::environmentUrls,
                () -> new app.mortgage.account.MortgageAccountAnalytics(analyticsTracker()), () -> new ConnectivityChecker(context()),
                () -> new mortgage.MortgageDetailsRepository(new com.mivaria.nova.details.mortgages.scotiahome.network
                        .MortgageDetailsScotiaHomeApi.ApiHolder(environmentClientFactory())), this::webViewUtils));
        // The smart-investor web page: the investment screen's SigFig banner and GIC renewal open it.
        presenterFactory.register(app.di.presenters.SmartInvestorWebViewPresenter.class, app.di.presenters.ScreenPresenterProvider.create(
                this::keepAlive, this::webViewUtils, app.di.presenters.SmartInvestorUrlHelperFactory.create(this::environmentUrls),
                this::environmentUrls, this::getStorage));
        // Scene+ rewards: the scene graph's page, and the landing for a customer without Scene+.
        presenterFactory.register(app.rewards.sceneplus.ScenePlusRewardsPresenter.class, app.rewards.sceneplus.ViewFactory.create(
                () -> new app.util.ResourceStringProvider(context()), app.format.AccountNumberFormatter::new,
                app.format.CurrencyFormatter::new, () -> new ConnectivityChecker(context()), coreComponent::getPilotFlags,
                () -> new AccountRewardsRepository(new AccountRewardsClient(
                        new AccountRewardsApi.AccountRewardsApiFactory(environmentClientFactory()))),
                () -> new HtmlTextFormatter(context()), this::authRepository, this::featureFlags,
                () -> new app.alerts2.SsoUrlBuilder(environmentUrls()),
                () -> new app.rewards.sceneplus.RewardsAnalytics(analyticsTracker()),
                () -> new CampaignRewardsRepository(new PigeonRepository(new PigeonApi.Factory(environmentClientFactory()))),
                () -> new ThemeResolver(context()), app.rewards.sceneplus.SceneFlowResolver::new,
                () -> new app.rewards.sceneplus.AppToAppTracker(new analytics.FirebaseEventLogger(context()))));
        // DetailFactory.create gets suppliers, so FeatureFlags, the error dictionary, analytics
        // and the theme resolver are each produced only when the factory invokes them.
        presenterFactory.register(app.rewards.sceneplus.ScenePlusPresenter.class, app.rewards.sceneplus.DetailFactory.create(
                this::featureFlags, coreComponent::getPilotFlags,
                () -> new app.rewards.sceneplus.RewardsAnalytics(analyticsTracker()), () -> new ThemeResolver(context())));
    }

    /**
     * One DmmRepository goes both into SingleProvider and directly to the presenter, so both hold
     * the same repository.
     */
    private DashboardPresenter dashboardPresenter() {
        DmmRepository dmmRepository = new DmmRepository(new DmmApi.DmmApiHolder(environmentClientFactory()),
                coreComponent.getPilotFlags());
        // One InsightsTracker, passed to the presenter and also wrapped by DmmAnalyticsTracker.
        InsightsTracker insightsTracker = new InsightsTracker(analyticsTracker());
        // getStateStore is called twice in this call, giving the context presenter factory and the
        // presenter a formatter each.
        return new DashboardPresenter(
                HomeRepositoryProvider.provideHomeRepository(new HomeApi.HomeApiClient(environmentClientFactory())),
                new CampaignRewardsRepository(new PigeonRepository(new PigeonApi.Factory(environmentClientFactory()))),
                new FenreLixRepository(new FenreLixApi.FenreLixApiHolder(environmentClientFactory())),
                new AccountRewardsRepository(new AccountRewardsClient(
                        new AccountRewardsApi.AccountRewardsApiFactory(environmentClientFactory()))),
                SingleProvider.create(dmmRepository), dmmRepository,
                ContextPresenterFactory.newInstance(new LocalizedDateFormat2(), context(), getStateStore(), getCache()),
                new SceneFlowResolver(), new AccountsAnalyticsTracker(analyticsTracker()),
                new app.dashboard.AccountsAnalytics(analyticsTracker()), insightsTracker,
                new DmmAnalyticsTracker(insightsTracker), featureFlags(), preferenceStore(), timeProvider,
                coreComponent.getClock(), coreComponent.getSecureStorage(), getStateStore());
    }

    /**
     * The move-money model is passed in from the TransfersGraph bind keeps; the session repository
     * is used only by the logout.
     */
    private HomePresenter homePresenter(MoveMoneyViewModel moveMoney) {
        SessionRepository sessionRepository = sessionRepository();
        return AccountDetailsFactory.newInstance(preferenceStore(), new MoreAnalytics(analyticsTracker()),
                coreComponent.getLaunchDarklyClient(), featureFlags(), coreComponent.getClock(), getClock(),
                coreComponent.getPilotFlags(), new HtmlTextFormatter(context()), twoStepPushRepository(),
                coreComponent.getDeviceInfo(), coreComponent.getSessionRepository(), new AnalyticsLogger(analyticsTracker()),
                signInFlow(), new AssistantAnalytics(analyticsTracker()), new RdcFirstTimeInstructionState(preferenceStore()),
                new InsightsTracker(analyticsTracker()), getStorage(), new BottomNavAnalytics(analyticsTracker()),
                new SessionLogout(signInFlow(), getClock(), sessionRepository, sessionService(), coreComponent.getClock(),
                        getLocale(), sessionState),
                moveMoney, new UpgradeSoftChecker(coreComponent.getPilotFlags()), new SceneFlowResolver(),
                new PushNotificationRouter());
    }

    /**
     * Cached, so every AccountPresenter and springboard presenter gets this one object.
     */
    private synchronized SceneCardPresenter sceneCardPresenter() {
        if (sceneCardPresenter == null) {
            sceneCardPresenter = new SceneCardPresenter(new app.dashboard.AccountsAnalytics(analyticsTracker()),
                    new AccountsAnalyticsTracker(analyticsTracker()), new AccountsAnalytics(analyticsTracker()),
                    preferenceStore(), new ThemeResolver(context()));
        }
        return sceneCardPresenter;
    }

    /**
     * New per call, over a new service and API holder from the shared client factory.
     */
    private MyBalancesRepository myBalancesRepository() {
        return LookupFactory.newInstance(MyBalancesServiceFactory.provideService(
                MyBalancesApiHolderFactory.provideApi(environmentClientFactory())), getCache());
    }

    private BraraVioRepository braraVioRepository() {
        return AlertFactory.newInstance(new BraraVioService(
                new BraraVioApi.BraraVioApiProvider(environmentClientFactory()), coreComponent.getPilotFlags()));
    }

    /**
     * New per call; each wallet presenter gets its own repository.
     */
    private WalletRepository walletRepository() {
        return new WalletRepository(new WalletApi.WalletApiHolder(environmentClientFactory()), coreComponent.getPilotFlags());
    }

    /** The settings, alerts and wallet screens' presenters. */
    private void bindSettings(PresenterFactory presenterFactory) {
        // getRepository builds another WalletRepository for the add-card presenter.
        presenterFactory.register(WalletPresenter.class, () -> app.wallet.WalletPresenterFactory.newInstance(walletRepository(),
                coreComponent.getRepository(), new WalletAnalytics(analyticsTracker()), coreComponent.getPilotFlags()));
        presenterFactory.register(WalletCardPresenter.class, () -> app.wallet.WalletCardPresenterFactory.newInstance(walletRepository(),
                new WalletAnalytics(analyticsTracker())));
        // The result, return and warning presenters need only wallet analytics, plus FeatureFlags
        // for the warning.
        presenterFactory.register(WalletResultPresenter.class, () -> app.wallet.WalletProvider.newInstance(new WalletAnalytics(analyticsTracker())));
        presenterFactory.register(WalletReturnPresenter.class, () -> app.wallet.WalletReturnPresenterFactory.newInstance(new WalletAnalytics(analyticsTracker())));
        presenterFactory.register(WalletWarningPresenter.class, () -> app.wallet.WalletScreenFactory.newInstance(new WalletAnalytics(analyticsTracker()),
                featureFlags()));
        presenterFactory.register(MorePresenter.class, () -> new MorePresenter(new MoreAnalytics(analyticsTracker()), featureFlags(),
                coreComponent.getClock(), preferenceStore(), twoStepPushRepository()));
        // The PriviTor repository chain is built as in twoStepSetupPresenter, over the same cached
        // push repository.
        presenterFactory.register(kepler.SettingsPresenter.class, () -> new kepler.SettingsPresenter(coreComponent.getClock(),
                new com.mivaria.nova.more.network.SettingsCacheClient(new com.mivaria.nova.more.network.SettingsApi.SettingsApiFactory(environmentClientFactory())),
                environmentUrls(), new ConnectivityChecker(context()), featureFlags(), twoStepPushRepository(),
                new app.alerts.PriviTorRepository(new app.alerts.PriviTorRepository2(
                        new com.mivaria.nova.security.twostepverification.network.PriviTorApi.PriviTorApiProvider(environmentClientFactory()),
                        coreComponent.getPilotFlags(), twoStepPushRepository())),
                keepAlive(), webViewUtils()));
        // A new web utilities object and keep-alive manager per build.
        presenterFactory.register(app.webview2.WebViewPresenter.class, () -> new app.webview2.WebViewPresenter(coreComponent.getClock(),
                environmentUrls(), new ConnectivityChecker(context()), featureFlags(), webViewUtils(), new MoreAnalytics(analyticsTracker()),
                keepAlive()));
        presenterFactory.register(app.connectivity.ConnectivityPresenter.class, () -> app.connectivity.AlertsFactory.newInstance(
                new ConnectivityChecker(context())));
        presenterFactory.register(app.config4.PrivacyLegalViewModel.class, () -> app.config4.ConfigFactory.newInstance(
                new app.more.settings.PrivacyMenuBuilder(new MoreAnalytics(analyticsTracker()), featureFlags())));
        // LoginSecurityPresenter gets one composite built by PaymentFactory from the analytics,
        // biometrics helper, push repository and error dictionary.
        presenterFactory.register(loginsecurity.LoginSecurityPresenter.class, () -> new loginsecurity.LoginSecurityPresenter(
                app.more.settings.PaymentFactory.newInstance(new MoreAnalytics(analyticsTracker()), biometricsUtil(),
                        twoStepPushRepository(), coreComponent.getPilotFlags())));
        presenterFactory.register(ThemePresenter.class, () -> app.factory.service2.CompositeServiceFactory.newInstance(preferenceStore(),
                new ProfileThemeAnalytics(analyticsTracker()), new ThemeResolver(context())));
        presenterFactory.register(CanvasPresenter.class, () -> app.di.ProfileFactory.provideProfile(serviceModule, new AppSettings(context())));
        presenterFactory.register(DiagnosticsPresenter.class, () -> app.di.sessions.SessionProvider.newInstance(deviceInfo(), coreComponent.getSecureStorage()));
        presenterFactory.register(HelpAndSearchPresenter.class, () -> new HelpAndSearchPresenter(environmentUrls(),
                coreComponent.getClock(), featureFlags(), preferenceStore(), keepAlive(), webViewUtils(), coreComponent.getSecureStorage()));
        // The survey presenter gets the cached ZalbetiaManager through getStorage, the same one
        // CreditGraph was handed as this::getStorage.
        presenterFactory.register(ZalbetiaSurveyPresenter.class, () -> new ZalbetiaSurveyPresenter(webViewUtils(), environmentUrls(),
                getStorage(), keepAlive()));
        presenterFactory.register(FraudulentWarningScreen.class, () -> app.di.ConfigServiceFactory.provideConfigService(serviceModule,
                new FraudulentWarningAnalytics(analyticsTracker())));
        // The sign-up, main, settings and subscribed presenters each get a new repository and
        // analytics.
        presenterFactory.register(RenriRiaSignUpPresenter.class, () -> app.di.RenriRiaFactory2.provideRenriRia(serviceModule, renriRiaAnalytics(),
                coreComponent.getClock(), renriRiaRepository(), deviceInfo(), new ConnectivityChecker(context()),
                coreComponent.getStorageProvider()));
        presenterFactory.register(RenriRiaPresenter.class, () -> app.di.RenriRiaFactory.provideRenriRia(serviceModule, coreComponent.getClock(), renriRiaAnalytics(),
                renriRiaRepository(), new ConnectivityChecker(context()), deviceInfo(), new FormValidator(),
                coreComponent.getStorageProvider()));
        presenterFactory.register(RenriRiaSettingsPresenter.class, () -> app.di.RenriRiaProvider.provide(serviceModule, renriRiaRepository(),
                coreComponent.getClock(), renriRiaAnalytics(), deviceInfo(), new ConnectivityChecker(context()), new FormValidator(),
                passwordUpdateRepository(), preferenceStore(), coreComponent.getStorageProvider()));
        presenterFactory.register(RenriRiaSubscribedPresenter.class, () -> app.di.RenriRiaViewModelFactory.provideRenriRiaViewModel(serviceModule, renriRiaAnalytics(),
                deviceInfo(), coreComponent.getClock(), passwordUpdateRepository(), preferenceStore()));
        // EmtService here gets the error dictionary and FeatureFlags; RenriRiaViewModel wraps a
        // new repository.
        presenterFactory.register(ProfileSettingsPresenter.class, () -> app.factory.profile2.ProfilePresenterFactory.newInstance(
                new EmtService(new EmtApi.EmtApiBuilder(environmentClientFactory()), coreComponent.getPilotFlags(), featureFlags()),
                new RenriRiaViewModel(renriRiaRepository()), new MoreAnalytics(analyticsTracker()),
                new ConnectivityChecker(context()), new EmtAccessChecker(), featureFlags(),
                new BraraVioStorage(preferenceStore(), coreComponent.getClock()), braraVioRepository(),
                new DeviceIntegrityChecker(context(), featureFlags()), coreComponent.getPilotFlags(),
                new ValidationErrorViewModel(), preferenceStore()));
    }

    private RenriRiaAnalytics renriRiaAnalytics() {
        return new RenriRiaAnalytics(analyticsTracker());
    }

    /**
     * New per call over the shared client factory.
     */
    private RenriRiaRepository renriRiaRepository() {
        return new RenriRiaRepository(new RenriRiaApi.RenriRiaApiFactory(environmentClientFactory()));
    }

    /** Keeps the session alive while a web page is open. */
    private KeepAliveManager keepAlive() {
        // New per call; getStorage builds the same composition once for the survey manager.
        return new KeepAliveManager(new HealthRepository(new HealthService(
                new NovaHealthApi.NovaHealthApiProvider(environmentClientFactory()))), new ConnectivityChecker(context()));
    }

    /**
     * Package-private and new per call; it holds the cached push repository and MarvelAuthState.
     */
    WebViewUtils webViewUtils() {
        return app.webview.PresenterFactory.create(new ThemeResolver(context()), deviceInfo(), coreComponent.getSessionRepository(), environmentUrls(),
                getLocale(), twoStepPushRepository(), featureFlags());
    }

    /**
     * Unless synchronized, these overrides call a constructor or factory on every call and cache
     * nothing; getConfig instead returns getParser's cached timer.
     */
    @Override
    public TransferAnalytics getDispatcher() {
        return new TransferAnalytics(coreComponent.getConfigSource());
    }

    /**
     * A CurrencyFormatter despite the name; ChildAccountPresenter, ProductListPresenter and the
     * dashboard take it.
     */
    @Override
    public CurrencyFormatter getStateStore() {
        return NumericFormatterFactory.create();
    }

    @Override
    public IsoDateTimeFormat getNavigator() {
        return new IsoDateTimeFormat();
    }

    @Override
    public AvatarColours getImageLoader() {
        return new AvatarColours(context());
    }

    @Override
    public HtmlTextFormatter getAnalytics() {
        return new HtmlTextFormatter(context());
    }

    @Override
    public LocalizedDateFormat getSecurityPolicy() {
        return new LocalizedDateFormat();
    }

    /**
     * One auth state for the graph, whatever the interface's name for it.
     */
    @Override
    public synchronized MarvelAuthState getLocale() {
        if (marvelAuthState == null) {
            marvelAuthState = new MarvelAuthState();
        }
        return marvelAuthState;
    }

    /**
     * Built from getDebugSettings, the value deviceInfo returns.
     */
    @Override
    public synchronized Schedulers getSchedulers() {
        if (schedulers == null) {
            schedulers = new Schedulers(coreComponent.getDebugSettings());
        }
        return schedulers;
    }

    @Override
    public PhoneNumberFormatter getValidator() {
        return new PhoneNumberFormatter();
    }

    @Override
    public DayDateFormat getSession() {
        return new DayDateFormat();
    }

    @Override
    public IsoDateFormat getTracker() {
        return new IsoDateFormat();
    }

    /**
     * Not cached here: each call goes through AutopayStatusFactory.newInstance, given the value
     * preferenceStore returns.
     */
    @Override
    public LightningInfoStore getClock() {
        return app.auth.state.AutopayStatusFactory.newInstance(coreComponent.getFeatureFlags());
    }

    @Override
    public AccountNumberFormatter getCache() {
        return new AccountNumberFormatter();
    }

    /**
     * TransferAccountLabels, passed to the balances and saved-accounts presenters.
     */
    @Override
    public TransferAccountLabels getRouter() {
        return new TransferAccountLabels();
    }

    /**
     * A timer over the graph's sessionState and timeProvider, the same pair the logger holds.
     */
    @Override
    public synchronized SessionTimer getParser() {
        if (sessionTimer == null) {
            sessionTimer = SessionTimerFactory.newInstance(sessionState, timeProvider);
        }
        return sessionTimer;
    }

    /**
     * The same SessionTimer as getParser, typed as Config.
     */
    @Override
    public Config getConfig() {
        return getParser();
    }

    @Override
    public synchronized Logger getLogger() {
        if (logger == null) {
            logger = new Logger(sessionState, timeProvider);
        }
        return logger;
    }

    /**
     * Analytics over getConfigSource, despite the name.
     */
    @Override
    public PrivoRiaAnalytics getFeatureFlags() {
        return new PrivoRiaAnalytics(coreComponent.getConfigSource());
    }

    @Override
    public NameInitials getImageSource() {
        return new NameInitials();
    }

    /**
     * A new widget presenter per call, over the cached auth state, OAuthService, AuthService and
     * SessionService, and a BraraVioRepository built directly rather than through
     * braraVioRepository.
     */
    @Override
    public BraraVioWidgetPresenter getAccountsRepository() {
        return app.factory.presenter.MainPresenterFactory.newInstance(getLocale(), new JwtCodec(coreComponent.getRepository()), getFormatter(),
                sessionService(), getPreferences(), passwordUpdateRepository(), coreComponent.getClock(), featureFlags(),
                new BraraVioRepository(new BraraVioService(
                        new BraraVioApi.BraraVioApiProvider(environmentClientFactory()), coreComponent.getPilotFlags())),
                new BraraVioStorage(preferenceStore(), coreComponent.getClock()), new ConnectivityChecker(context()),
                new BraraVioAnalytics(analyticsTracker()), new NovaErrorHandler(), new AppWidgetHelper());
    }

    /**
     * The AuthService shares the token cache with SessionService and the biometric repositories,
     * and holds the graph's MarvelAuthState.
     */
    @Override
    public synchronized AuthService getPreferences() {
        if (authService == null) {
            authService = new AuthService(
                    networkApiModule.provideMarvelAuthApi(environmentUrls(), coreComponent.getHttpClient()),
                    getLocale(), coreComponent.getPilotFlags(), environmentUrls(), tokenCache(),
                    coreComponent.getClock());
        }
        return authService;
    }

    /**
     * The OAuthService holds the code verifier SessionService also holds.
     */
    @Override
    public synchronized OAuthService getFormatter() {
        if (oAuthService == null) {
            oAuthService = new OAuthService(
                    networkApiModule.providePassportApi(environmentUrls(), coreComponent.getHttpClient()),
                    codeVerifier());
        }
        return oAuthService;
    }

    /**
     * A new add-card presenter and WalletRepository per call.
     */
    @Override
    public WalletAddCardPresenter getRepository() {
        return app.wallet.WalletAddCardPresenterFactory.newInstance(walletRepository(), new ParserFactory(), new WalletAnalytics(analyticsTracker()));
    }

    /**
     * One session repository goes both to the presenter and to its SessionLogout.
     */
    @Override
    public ThemeSettingsPresenter getHttpClient() {
        SessionRepository sessionRepository = sessionRepository();
        return new ThemeSettingsPresenter(sessionRepository, featureFlags(), getClock(), twoStepPushRepository(),
                signInFlow(), preferenceStore(),
                new SessionLogout(signInFlow(), getClock(), sessionRepository, sessionService(),
                        coreComponent.getClock(), getLocale(), sessionState));
    }

    /** One survey manager: the application registers, pauses and resumes the same one. */
    @Override
    public synchronized ZalbetiaManager getStorage() {
        // The KeepAliveManager inside is built as keepAlive builds one, but only once, together
        // with the manager.
        if (zalbetiaManager == null) {
            zalbetiaManager = new ZalbetiaManager(deviceInfo(), new ThemeResolver(context()), featureFlags(),
                    new KeepAliveManager(
                            new HealthRepository(new HealthService(
                                    new NovaHealthApi.NovaHealthApiProvider(environmentClientFactory()))),
                            new ConnectivityChecker(context())));
        }
        return zalbetiaManager;
    }

    /**
     * A new presenter per call, its BiometricRepository built as biometricRepository builds one.
     */
    @Override
    public BiometricRegistrationPresenter getResources() {
        return new BiometricRegistrationPresenter(coreComponent.getClock(), getLocale(),
                new BiometricRepository(new BiometricAuthApi.BiometricAuthApiHolder(environmentClientFactory()),
                        tokenCache()),
                coreComponent.getServiceConnection(), deviceInfo(), biometricsUtil(), featureFlags());
    }

    /** The biometric key service over the graph's token cache (the sign-in preference page's, SignInChallengesGraph). */
    BiometricRepository biometricRepository() {
        return new BiometricRepository(new BiometricAuthApi.BiometricAuthApiHolder(environmentClientFactory()), tokenCache());
    }

    /**
     * Both setters must be called before build; calling one twice keeps the last value.
     */
    public static final class Builder {
        private AppModule appModule;
        private CoreComponent coreComponent;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public Builder coreComponent(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
            return this;
        }

        /**
         * Throws IllegalStateException when either part was not given.
         */
        public ScreenComponent build() {
            if (appModule == null || coreComponent == null) {
                throw new IllegalStateException("AppGraph needs an AppModule and a CoreComponent");
            }
            return new AppGraph(appModule, coreComponent);
        }
    }
}
