/*
 * Registers one supplier per sign-in challenge and recovery presenter. Nothing is built at bind
 * time, and every request builds its presenter and analytics anew. Most entries combine core
 * pieces (the config source for analytics, pilot flags, context-based formatters) with a few taken
 * from the AppGraph: the locale, preferences, web view utilities, and the biometric and two-step
 * push repositories. The push prompt and untrusted device presenters go through
 * graph.twoStepPushRepository(). The push prompt also gets a CAMS repository, which
 * camsRepository() builds per request over that same graph call. Two suppliers create one
 * BiometricsUtil and pass it to more than one collaborator.
 */
package app.components.core;

import app.account.factory.MfaAnalytics;
import app.account.factory.MfaPresenter;
import app.auth.ui.BiometricLoginPresenter;
import app.biometrics.BiometricsAnalytics;
import app.biometrics.BiometricsUtil;
import biometric.BiometricAnalytics;
import biometric.BiometricPresenter;
import biometric.ServiceBundleFactory;
import app.core.CoreComponent;
import app.di4.PresenterFactory;
import app.error.ContactCentreAnalytics;
import app.error.ErrorScreenViewModel;
import app.network4.EnvironmentClientFactory;
import app.transactions.PasswordResetNoticeAnalytics;
import app.transactions.PasswordResetNoticePresenter;
import app.util.ResourceStringProvider;
import app.auth.ui2.AuthPresenter;
import app.biometrics.BiometricDialog;
import app.contacts.support.HtmlTextFormatter;
import app.di.session.ScreenFactory;
import app.di.session.TwoStepVerificationPNPresenter;
import app.inject.DeviceNotificationTipPresenter;
import app.network.ConnectivityChecker;
import app.network4.ApiClientFactory;
import app.results.UntrustedDevicePresenter;
import app.summary.UntrustedDeviceReasonsPresenter;
import app.twostep.TwoStepPushRepository;
import app.twostep.TwoStepVerificationAnalytics;
import cams.CamsApiProvider;
import cams.CamsRepository;
import com.mivaria.nova.security.twostepverification.network.cams.CamsAuthenticationApi;
import com.mivaria.nova.security.twostepverification.network.cams.CamsRegistrationApi;
import auth.oauth.JwtCodec;

/**
 * The sign-in challenge and recovery screens' part of the screen graph (AppGraph.bind): their
 * presenters over the sign-in state the sign-in screen shares (MarvelAuthState).
 */
final class SignInChallengesGraph {

    /**
     * One module per graph, passed to the app.di providers that several of the suppliers below
     * call.
     */
    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    /**
     * Supplies the locale, preferences, web view utilities and the biometric and two-step push
     * repositories.
     */
    private final AppGraph graph;
    private final CoreComponent core;
    private final EnvironmentClientFactory clients;

    SignInChallengesGraph(AppGraph graph, CoreComponent core, EnvironmentClientFactory clients) {
        this.graph = graph;
        this.core = core;
        this.clients = clients;
    }

    void bind(PresenterFactory presenterFactory) {
        // Every supplier that needs a JwtCodec builds its own over core.getRepository(); no codec
        // is shared between presenters.
        presenterFactory.register(MfaPresenter.class, () -> app.di.AlertsProvider.provide(serviceModule, graph.getLocale(),
                new JwtCodec(core.getRepository()), new MfaAnalytics(core.getConfigSource())));
        // The card replacement challenges (new card number, new CVV), their success and expired
        // pages, the access agreement and the generic pre-auth error page.
        presenterFactory.register(app.settings2.NewCardNumberPresenter.class, () -> app.di.DepositProvider.provide(serviceModule,
                new app.settings2.CardReplacementAnalytics(core.getConfigSource()), core.getPilotFlags(), graph.getLocale(),
                new JwtCodec(core.getRepository())));
        // The success page takes only analytics through its provider. The number and CVV entry
        // pages also need the locale, pilot flags and a JwtCodec.
        presenterFactory.register(app.settings2.CardReplacementCompletePresenter.class, () -> app.di.DepositSummaryProvider.provide(
                serviceModule, new app.settings2.CardReplacementAnalytics(core.getConfigSource())));
        // Built the same way as the new card number entry, but with CVV analytics and a different
        // app.di provider.
        presenterFactory.register(app.mapping.NewCvvPresenter.class, () -> app.di.AccountProvider.provideAccount(serviceModule,
                new app.mapping.CvvAnalytics(core.getConfigSource()), core.getPilotFlags(), graph.getLocale(),
                new JwtCodec(core.getRepository())));
        // Pre30Presenter and ContactUsPresenter each get a new instance of the CVV analytics
        // class.
        presenterFactory.register(app.mapping.Pre30Presenter.class, () -> app.di.AccountInfoProvider.provideAccountInfo(serviceModule,
                new app.mapping.CvvAnalytics(core.getConfigSource())));
        presenterFactory.register(app.mapping.ContactUsPresenter.class, () -> app.mapping.MappingListFactory.newInstance(
                new app.mapping.CvvAnalytics(core.getConfigSource()), core.getPilotFlags()));
        // The access agreement needs only its analytics and the graph's locale.
        presenterFactory.register(app.daa.DaaPresenter.class, () -> app.di.DaaPresenterProvider.provideDaaPresenter(serviceModule,
                new app.daa.DaaAnalytics(core.getConfigSource()), graph.getLocale()));
        // The new password a temporary one asks for.
        presenterFactory.register(app.factory2.UpdatePasswordPresenter.class, () -> app.di.UpdatePasswordPresenterProvider.provideUpdatePasswordPresenter(
                serviceModule, new app.factory2.UpdatePasswordAnalytics(core.getConfigSource()), core.getPilotFlags()));
        // The generic DCV page is a separate registration from DcvPresenter, with its own
        // analytics class and no repository.
        presenterFactory.register(app.dcv.DcvViewModel.class, () -> app.di.AccountsFactory.provideAccounts(serviceModule,
                new app.dcv.GenericDcvAnalytics(core.getConfigSource()), core.getPilotFlags()));
        // Device verification (DCV), after a temporary password is replaced.
        presenterFactory.register(app.dcv.DcvPresenter.class, () -> app.dcv.ScreenPresenterFactory.newInstance(
                new app.dcv.DcvAnalytics(core.getConfigSource()),
                new app.verification.DcvVerificationRepository(new com.mivaria.nova.login.dcv.network.DcvApi.ApiProvider(clients),
                        core.getPilotFlags()),
                new app.validation.ValidatorProvider(), graph.getPreferences(), graph.getLocale(),
                new JwtCodec(core.getRepository()), core.getPilotFlags(), core.getFeatureResolver()));
        // The locked-out page and the password reset notice.
        presenterFactory.register(ErrorScreenViewModel.class, () -> app.error.PaymentRequestFactory.newInstance(
                new ContactCentreAnalytics(core.getConfigSource()), core.getPilotFlags()));
        // The notice needs only its analytics, supplied through the service module provider.
        presenterFactory.register(PasswordResetNoticePresenter.class, () -> app.di.ContactServiceFactory.provideContactService(serviceModule,
                new PasswordResetNoticeAnalytics(core.getConfigSource())));
        // The biometric sign-in setting (its registration dialog takes BiometricRegistrationPresenter
        // from the screen component).
        presenterFactory.register(BiometricLoginPresenter.class, () -> {
            // One BiometricsUtil goes both to the presenter factory and into BiometricsAnalytics,
            // so the two use the same instance.
            BiometricsUtil biometrics = new BiometricsUtil(core.getContext(), core.getFeatureFlags(),
                    core.getServiceConnection(), core.getClock(), core.getFeatureResolver());
            return app.auth.ui.PayeeCoordinatorFactory.newInstance(core.getClock(), biometrics,
                    new BiometricsAnalytics(core.getConfigSource(), biometrics, core.getDebugSettings()),
                    new ResourceStringProvider(core.getContext()), core.getPilotFlags());
        });
        // The sign-in preference page (SignInPreferenceFragment): biometric or password sign-in.
        presenterFactory.register(BiometricPresenter.class, () -> ServiceBundleFactory.newInstance(core.getClock(),
                graph.getLocale(), graph.biometricRepository(), core.getServiceConnection(), core.getDebugSettings(),
                new BiometricAnalytics(core.getConfigSource()), new BiometricsUtil(core.getContext(), core.getFeatureFlags(),
                        core.getServiceConnection(), core.getClock(), core.getFeatureResolver()),
                core.getPilotFlags(), core.getFeatureResolver()));
        // 2SV: the push's "are you trying to sign in" page (ScreenFactory), the device notification pages and
        // the sign-in confirmed page, over the graph's one TwoStepPushRepository.
        presenterFactory.register(TwoStepVerificationPNPresenter.class, () -> {
            // Built once so that the presenter and the BiometricDialog.Builder share one instance.
            BiometricsUtil biometrics = new BiometricsUtil(core.getContext(), core.getFeatureFlags(),
                    core.getServiceConnection(), core.getClock(), core.getFeatureResolver());
            // twoStepAnalytics() is called once here, so this presenter has a single analytics
            // object. camsRepository() calls graph.twoStepPushRepository() again for the CAMS
            // side.
            return ScreenFactory.newInstance(graph.twoStepPushRepository(), camsRepository(),
                    new ConnectivityChecker(core.getContext()), new ResourceStringProvider(core.getContext()), biometrics,
                    new BiometricDialog.Builder(biometrics), core.getFeatureResolver(), twoStepAnalytics(), core.getPilotFlags(),
                    new HtmlTextFormatter(core.getContext()));
        });
        // Takes the same graph call for the push repository as the prompt above, plus its own
        // analytics.
        presenterFactory.register(UntrustedDevicePresenter.class, () -> app.results.ResultFactory.newInstance(twoStepAnalytics(),
                graph.twoStepPushRepository(), new ResourceStringProvider(core.getContext()), core.getPilotFlags(),
                new HtmlTextFormatter(core.getContext())));
        // Has no repository: only flags, HTML formatting and analytics.
        presenterFactory.register(UntrustedDeviceReasonsPresenter.class, () -> app.summary.SummaryDataFactory.newInstance(
                core.getPilotFlags(), new HtmlTextFormatter(core.getContext()), twoStepAnalytics()));
        // Like the reasons page, it has no repository, but it adds a string provider.
        presenterFactory.register(DeviceNotificationTipPresenter.class, () -> app.inject.TransferDetailsFactory.createDetails(
                core.getPilotFlags(), twoStepAnalytics(), new ResourceStringProvider(core.getContext()),
                new HtmlTextFormatter(core.getContext())));
        // Constructed directly with the locale, the core clock, 2SV analytics and pilot flags.
        presenterFactory.register(AuthPresenter.class, () -> new AuthPresenter(graph.getLocale(), core.getClock(),
                twoStepAnalytics(), core.getPilotFlags()));
        // The recovery web pages (password reset, online banking activation, 2SV device recovery, the
        // profile verification) and the AKYCE hard stop that opens the last.
        presenterFactory.register(app.transactions.WebFragmentPresenter.class, () -> app.transactions.StatementFactory.newInstance(
                core.getLocalStorage(), new app.transactions.LoginRecoveryAnalytics(core.getConfigSource()), graph.webViewUtils(),
                core.getPilotFlags(), new HtmlTextFormatter(core.getContext()), new app.format.PhoneNumberFormatter(),
                new ResourceStringProvider(core.getContext())));
        // Built directly and, like the recovery web pages, given core local storage.
        presenterFactory.register(app.hardstop.AkyceHardStopPresenter.class, () -> new app.hardstop.AkyceHardStopPresenter(
                core.getLocalStorage(), core.getPilotFlags(), new app.hardstop.AkyceHardStopAnalytics(core.getConfigSource()),
                new ResourceStringProvider(core.getContext()), new HtmlTextFormatter(core.getContext())));
        // The welcome intercept and onboarding pages (a session with an onboarding flow key), and the
        // prospect customer page (the session refused with AUT055).
        presenterFactory.register(app.factory.limits.OnboardingPresenter.class, () -> app.factory.limits.LimitsViewFactory.newInstance(
                app.factory.limits.LimitsFactory.newInstance(core.getConfigSource())));
        // CookieManager.getInstance() returns the process-wide WebView cookie manager, which is
        // passed together with local storage and the graph's web view utilities.
        presenterFactory.register(app.prospect.ProspectCustomerPresenter.class, () -> app.prospect.CookieSessionFactory.newInstance(
                new app.prospect.ProspectAnalytics(core.getConfigSource()), core.getFeatureResolver(), core.getLocalStorage(),
                android.webkit.CookieManager.getInstance(), graph.webViewUtils()));
    }

    /**
     * Returns new analytics on each call, so the 2SV presenters do not share one.
     */
    private TwoStepVerificationAnalytics twoStepAnalytics() {
        return new TwoStepVerificationAnalytics(core.getConfigSource());
    }

    /**
     * Called only by the push prompt supplier, so a new CAMS repository is built for each prompt
     * presenter.
     */
    private CamsRepository camsRepository() {
        TwoStepPushRepository priviTorUtils = graph.twoStepPushRepository();
        // Two separate API clients are built, one on the CAMS registration URL and one on the
        // authentication URL, both read from core local storage and running over the core HTTP
        // client. getApi() turns each into its API, and CamsApiProvider combines them with pilot
        // flags and the push repository.
        return new CamsRepository(CamsApiProvider.newInstance(
                new CamsRegistrationApi.CamsRegistrationApiProvider(new ApiClientFactory(
                        core.getLocalStorage().getCamsRegistrationUrl(), core.getHttpClient())).getApi(),
                new CamsAuthenticationApi.CamsAuthenticationApiProvider(new ApiClientFactory(
                        core.getLocalStorage().getCamsAuthenticationUrl(), core.getHttpClient())).getApi(),
                core.getPilotFlags(), priviTorUtils));
    }
}
