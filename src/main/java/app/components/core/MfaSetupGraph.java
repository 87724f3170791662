/*
 * Registers four suppliers for the security-question setup presenters, and each request builds a
 * fresh presenter with new analytics. The question and review presenters each get their own
 * repository over the shared client factory, while the start and answers presenters get none.
 */
package app.components.core;

import app.auth3.TokenCache;
import app.core.CoreComponent;
import app.di4.PresenterFactory;
import app.mfa2.MfaAnalytics;
import app.mfa2.MfaAnswersPresenter;
import app.mfa2.MfaQuestionsPresenter;
import app.mfa2.MfaSetupPresenter;
import app.mfa2.MfaStartPresenter;
import app.mfasetup.MfaSetupRepository;
import app.network4.EnvironmentClientFactory;
import com.mivaria.nova.login.mfasetup.network.MfaApiProvider;
import com.mivaria.nova.login.mfasetup.network.MfaServiceProvider;

/**
 * The security-question setup the sign-in flow leads to when the bank asks for it (AppGraph.bind):
 * the landing, question choice, answers and review screens' presenters, through their factories.
 */
final class MfaSetupGraph {

    /**
     * Passed to the app.di providers for the start and answers presenters.
     */
    private final app.di.ServiceModule serviceModule = new app.di.ServiceModule();

    private final CoreComponent core;
    private final EnvironmentClientFactory clients;

    MfaSetupGraph(CoreComponent core, EnvironmentClientFactory clients) {
        this.core = core;
        this.clients = clients;
    }

    void bind(PresenterFactory presenterFactory) {
        presenterFactory.register(MfaStartPresenter.class, () -> app.di.SessionFactory.provideSession(serviceModule, analytics()));
        presenterFactory.register(MfaQuestionsPresenter.class, () -> app.mfa2.PaymentProvider.newInstance(repository(),
                core.getStorageProvider(), analytics(), core.getFeatureResolver()));
        presenterFactory.register(MfaAnswersPresenter.class, () -> app.di.AccountRepositoryProvider.provide(serviceModule,
                analytics(), core.getPilotFlags()));
        presenterFactory.register(MfaSetupPresenter.class, () -> app.mfa2.TransferProvider.newInstance(repository(),
                analytics(), core.getPilotFlags(), core.getFeatureResolver()));
    }

    /**
     * Returns a new MfaAnalytics on each call, over the core config source.
     */
    private MfaAnalytics analytics() {
        return app.mfa2.ProfileProvider.newInstance(core.getConfigSource());
    }

    private MfaSetupRepository repository() {
        // A new repository per call, wrapping the MFA API built on the client factory and a
        // TokenCache over the core feature resolver.
        return MfaServiceProvider.newInstance(MfaApiProvider.newInstance(clients), new TokenCache(core.getFeatureResolver()));
    }
}
