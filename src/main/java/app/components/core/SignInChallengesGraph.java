package app.components.core;

import app.account.factory.MfaAnalytics;
import app.account.factory.MfaPresenter;
import app.auth.ui.BiometricLoginPresenter;
import app.biometrics.BiometricsAnalytics;
import app.biometrics.BiometricsUtil;
import app.core.CoreComponent;
import app.di4.PresenterFactory;
import app.error.ContactCentreAnalytics;
import app.error.ErrorScreenViewModel;
import app.network4.EnvironmentClientFactory;
import app.transactions.PasswordResetNoticeAnalytics;
import app.transactions.PasswordResetNoticePresenter;
import app.util.ResourceStringProvider;
import auth.oauth.JwtCodec;

/**
 * The sign-in challenge and recovery screens' part of the screen graph (AppGraph.bind): their
 * presenters over the sign-in state the sign-in screen shares (MarvelAuthState).
 */
final class SignInChallengesGraph {

    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    private final AppGraph graph;
    private final CoreComponent core;
    private final EnvironmentClientFactory clients;

    SignInChallengesGraph(AppGraph graph, CoreComponent core, EnvironmentClientFactory clients) {
        this.graph = graph;
        this.core = core;
        this.clients = clients;
    }

    void bind(PresenterFactory presenterFactory) {
        presenterFactory.register(MfaPresenter.class, () -> app.di.AlertsProvider.provide(serviceModule, graph.getLocale(),
                new JwtCodec(core.getRepository()), new MfaAnalytics(core.getConfigSource())));
        // The card replacement challenges (new card number, new CVV), their success and expired
        // pages, the access agreement and the generic pre-auth error page.
        presenterFactory.register(app.settings2.NewCardNumberPresenter.class, () -> app.di.DepositProvider.provide(serviceModule,
                new app.settings2.CardReplacementAnalytics(core.getConfigSource()), core.getPilotFlags(), graph.getLocale(),
                new JwtCodec(core.getRepository())));
        presenterFactory.register(app.settings2.CardReplacementCompletePresenter.class, () -> app.di.DepositSummaryProvider.provide(
                serviceModule, new app.settings2.CardReplacementAnalytics(core.getConfigSource())));
        presenterFactory.register(app.mapping.NewCvvPresenter.class, () -> app.di.AccountProvider.provideAccount(serviceModule,
                new app.mapping.CvvAnalytics(core.getConfigSource()), core.getPilotFlags(), graph.getLocale(),
                new JwtCodec(core.getRepository())));
        presenterFactory.register(app.mapping.Pre30Presenter.class, () -> app.di.AccountInfoProvider.provideAccountInfo(serviceModule,
                new app.mapping.CvvAnalytics(core.getConfigSource())));
        presenterFactory.register(app.mapping.ContactUsPresenter.class, () -> app.mapping.MappingListFactory.newInstance(
                new app.mapping.CvvAnalytics(core.getConfigSource()), core.getPilotFlags()));
        presenterFactory.register(app.daa.DaaPresenter.class, () -> app.di.DaaPresenterProvider.provideDaaPresenter(serviceModule,
                new app.daa.DaaAnalytics(core.getConfigSource()), graph.getLocale()));
        presenterFactory.register(app.dcv.DcvViewModel.class, () -> app.di.AccountsFactory.provideAccounts(serviceModule,
                new app.dcv.GenericDcvAnalytics(core.getConfigSource()), core.getPilotFlags()));
        // The locked-out page and the password reset notice.
        presenterFactory.register(ErrorScreenViewModel.class, () -> new ErrorScreenViewModel(
                new ContactCentreAnalytics(core.getConfigSource()), core.getPilotFlags()));
        presenterFactory.register(PasswordResetNoticePresenter.class, () -> app.di.ContactServiceFactory.provideContactService(serviceModule,
                new PasswordResetNoticeAnalytics(core.getConfigSource())));
        // The biometric sign-in setting (its registration dialog takes BiometricRegistrationPresenter
        // from the screen component).
        presenterFactory.register(BiometricLoginPresenter.class, () -> {
            BiometricsUtil biometrics = new BiometricsUtil(core.getContext(), core.getFeatureFlags(),
                    core.getServiceConnection(), core.getClock(), core.getFeatureResolver());
            return new BiometricLoginPresenter(core.getClock(), biometrics,
                    new BiometricsAnalytics(core.getConfigSource(), biometrics, core.getDebugSettings()),
                    new ResourceStringProvider(core.getContext()), core.getPilotFlags());
        });
    }
}
