/*
 * Dagger factory that supplies a ProductClickHandler from ServiceModule.createProductClickHandler,
 * passing it an AccountsAnalytics resolved on each get().
 */
package app.di;

import app.accounts.tracking.AccountsAnalytics;
import productclick.ProductClickHandler;

public final class NotificationServiceFactory implements dagger.internal.Factory<ProductClickHandler> {
  private final ServiceModule module;

  /**
   * This provider is only stored; it is not queried until get() runs.
   */
  private final javax.inject.Provider<AccountsAnalytics> accountsAnalyticsProvider;

  public NotificationServiceFactory(ServiceModule module,
      javax.inject.Provider<AccountsAnalytics> accountsAnalyticsProvider) {
    this.module = module;
    this.accountsAnalyticsProvider = accountsAnalyticsProvider;
  }

  @Override
  public ProductClickHandler get() {
    return provideNotificationService(module, accountsAnalyticsProvider.get());
  }

  public static NotificationServiceFactory create(ServiceModule module,
      javax.inject.Provider<AccountsAnalytics> accountsAnalyticsProvider) {
    // Static equivalent of the constructor.
    return new NotificationServiceFactory(module, accountsAnalyticsProvider);
  }

  /**
   * Static path for callers holding resolved analytics. The result passes through dagger.internal.Preconditions.e.
   */
  public static ProductClickHandler provideNotificationService(ServiceModule instance,
      AccountsAnalytics accountsAnalytics) {
    // Throws NullPointerException if the module returns null; otherwise returns the handler
    // unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createProductClickHandler(accountsAnalytics));
  }
}
