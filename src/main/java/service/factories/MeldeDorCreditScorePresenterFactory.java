/*
 * Dagger factory for MeldeDorCreditScorePresenter, built from a CreditRepository, a
 * MeldeDorAnalytics and a ConnectivityChecker. create and the constructor only store the three
 * providers; nothing is resolved until get, which reads each provider once and passes the results
 * to newInstance, producing a new presenter on every call.
 */
package service.factories;

import app.credit2.CreditRepository;
import app.network.ConnectivityChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeldeDorCreditScorePresenterFactory implements Factory<MeldeDorCreditScorePresenter> {
  private final Provider<CreditRepository> creditRepositoryProvider;

  private final Provider<MeldeDorAnalytics> analyticsProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  public MeldeDorCreditScorePresenterFactory(Provider<CreditRepository> creditRepositoryProvider,
      Provider<MeldeDorAnalytics> analyticsProvider, Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.creditRepositoryProvider = creditRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  public static MeldeDorCreditScorePresenterFactory create(Provider<CreditRepository> creditRepositoryProvider,
      Provider<MeldeDorAnalytics> analyticsProvider, Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new MeldeDorCreditScorePresenterFactory(creditRepositoryProvider, analyticsProvider, connectivityCheckerProvider);
  }

  public static MeldeDorCreditScorePresenter newInstance(CreditRepository creditRepository,
      MeldeDorAnalytics meldeDorAnalytics, ConnectivityChecker connectivityChecker) {
    return new MeldeDorCreditScorePresenter(creditRepository, meldeDorAnalytics, connectivityChecker);
  }

  @Override
  public MeldeDorCreditScorePresenter get() {
    // Providers are read in constructor order: repository, analytics, then connectivity checker;
    // whether these instances are shared is decided by whatever supplies the providers, not here.
    return newInstance(creditRepositoryProvider.get(), analyticsProvider.get(), connectivityCheckerProvider.get());
  }
}
