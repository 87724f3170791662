package service.factories;

import app.credit2.CreditRepository;
import app.network.ConnectivityChecker;

import mp.b_2;

import uq.a_2;

/**
 * Builds the credit score presenter from a repository, analytics and a connectivity checker.
 */
public final class MeldeDorCreditScorePresenterFactory implements b_2<MeldeDorCreditScorePresenter> {
  private final a_2<CreditRepository> creditRepositoryProvider;

  private final a_2<MeldeDorAnalytics> analyticsProvider;

  private final a_2<ConnectivityChecker> connectivityCheckerProvider;

  public MeldeDorCreditScorePresenterFactory(a_2<CreditRepository> creditRepositoryProvider,
      a_2<MeldeDorAnalytics> analyticsProvider, a_2<ConnectivityChecker> connectivityCheckerProvider) {
    this.creditRepositoryProvider = creditRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  public static MeldeDorCreditScorePresenterFactory create(a_2<CreditRepository> creditRepositoryProvider,
      a_2<MeldeDorAnalytics> analyticsProvider, a_2<ConnectivityChecker> connectivityCheckerProvider) {
    return new MeldeDorCreditScorePresenterFactory(creditRepositoryProvider, analyticsProvider, connectivityCheckerProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the presenter without providers.
   */
  public static MeldeDorCreditScorePresenter newInstance(CreditRepository creditRepository,
      MeldeDorAnalytics meldeDorAnalytics, ConnectivityChecker connectivityChecker) {
    return new MeldeDorCreditScorePresenter(creditRepository, meldeDorAnalytics, connectivityChecker);
  }

  @Override
  public MeldeDorCreditScorePresenter get() {
    // Argument order must match the presenter constructor: repository, analytics, connectivity
    // checker. Every call makes a new presenter.
    return newInstance(creditRepositoryProvider.get(), analyticsProvider.get(), connectivityCheckerProvider.get());
  }
}
