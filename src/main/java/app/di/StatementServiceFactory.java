package app.di;

import app.monitor.TorbeTiaAnalytics;
import app.prineza.PrineZaPresenter;

/**
 * Supplies a PrineZaPresenter from ServiceModule, with the analytics dependency resolved at
 * each get() call.
 */
public final class StatementServiceFactory implements dagger.internal.Factory<PrineZaPresenter> {
  private final ServiceModule module;

  private final javax.inject.Provider<TorbeTiaAnalytics> torbeTiaAnalyticsProvider;

  /**
   * Only stores the module and the provider.
   */
  public StatementServiceFactory(ServiceModule module,
      javax.inject.Provider<TorbeTiaAnalytics> torbeTiaAnalyticsProvider) {
    this.module = module;
    this.torbeTiaAnalyticsProvider = torbeTiaAnalyticsProvider;
  }

  @Override
  public PrineZaPresenter get() {
    return provideStatementService(module, torbeTiaAnalyticsProvider.get());
  }

  public static StatementServiceFactory create(ServiceModule module,
      javax.inject.Provider<TorbeTiaAnalytics> torbeTiaAnalyticsProvider) {
    return new StatementServiceFactory(module, torbeTiaAnalyticsProvider);
  }

  /**
   * Static path for callers that already hold the analytics object. The result passes through
   * dagger.internal.Preconditions.e.
   */
  public static PrineZaPresenter provideStatementService(ServiceModule instance,
      TorbeTiaAnalytics torbeTiaAnalytics) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPrineZaPresenter(torbeTiaAnalytics));
  }
}
