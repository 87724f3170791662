/*
 * get() reads the credit repository, connectivity checker and analytics providers in that order
 * and passes the values, with the stored ServiceModule, to provide. provide returns the result of
 * createMeldeDorUserScoreStandingPresenter or throws NullPointerException if it is null. Nothing
 * is cached, so each call yields a new presenter.
 */
package app.di;

import app.credit2.CreditRepository;
import app.network.ConnectivityChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import service.factories.MeldeDorAnalytics;
import service.factories.MeldeDorUserScoreStandingPresenter;
import javax.inject.Provider;

/**
 * Produces a MeldeDorUserScoreStandingPresenter through ServiceModule from a credit repository,
 * a connectivity checker and analytics.
 */
public final class StatementProvider implements Factory<MeldeDorUserScoreStandingPresenter> {
    private final ServiceModule module;
    private final Provider<CreditRepository> creditRepositoryProvider;
    private final Provider<ConnectivityChecker> connectivityCheckerProvider;
    /**
     * MeldeDorAnalytics comes from service.factories, the same package as the presenter it feeds.
     */
    private final Provider<MeldeDorAnalytics> analyticsProvider;

    /**
     * The connectivity parameter has a descriptive name while the others are numbered; all three
     * are positional, match the module method's order and are stored without null checks.
     */
    public StatementProvider(ServiceModule module, Provider<CreditRepository> provider, Provider<ConnectivityChecker> connectivityChecker, Provider<MeldeDorAnalytics> provider3) {
        this.module = module;
        this.creditRepositoryProvider = provider;
        this.connectivityCheckerProvider = connectivityChecker;
        this.analyticsProvider = provider3;
    }

    public static StatementProvider create(ServiceModule module, Provider<CreditRepository> provider, Provider<ConnectivityChecker> connectivityChecker, Provider<MeldeDorAnalytics> provider3) {
        return new StatementProvider(module, provider, connectivityChecker, provider3);
    }

    public static MeldeDorUserScoreStandingPresenter provide(ServiceModule instance, CreditRepository creditRepository, ConnectivityChecker connectivity, MeldeDorAnalytics analytics) {
        // The three inputs are forwarded unchecked; only the returned presenter goes through
        // checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.createMeldeDorUserScoreStandingPresenter(creditRepository, connectivity, analytics));
    }

    @Override
    public MeldeDorUserScoreStandingPresenter get() {
        return provide(this.module, this.creditRepositoryProvider.get(), this.connectivityCheckerProvider.get(), this.analyticsProvider.get());
    }
}
